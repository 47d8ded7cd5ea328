package com.google.android.gms.internal.ads;

import android.view.ViewGroup;

/** Stand-in for the ads library's internal JA type: a plain holder for what the project's files call. */
public class JA implements zC0 {
    private final ViewGroup viewGroup;

    public JA(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup a() {
        return viewGroup;
    }

    @Override
    public Object zzb() {
        return a();
    }
}
