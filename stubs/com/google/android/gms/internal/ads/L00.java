package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for the ads library's internal L00 type: a plain holder for what the project's files call. */
public final class L00 {
    public final Nm0 a;
    public final Nm0 b;
    public final Context c;
    public final U90 d;
    public final ViewGroup e;

    public L00(Nm0 a, Nm0 b, Context c, U90 d, ViewGroup e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
