package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads library's internal fw type: a plain holder for what the project's files call. */
public class fw implements zC0 {
    private final Context context;

    public fw(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }

    @Override
    public Object zzb() {
        return a();
    }
}
