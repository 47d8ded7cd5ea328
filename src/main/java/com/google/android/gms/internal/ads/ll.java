/*
 * Binder IInterface with one method, d1, taking a raw List.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.List;

public interface ll extends IInterface {
    void d1(List results);
}
