package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal pE type: a plain holder for what the project's files call. */
public class pE implements zC0 {
    private final U90 screen;

    public pE(U90 screen) {
        this.screen = screen;
    }

    public U90 a() {
        return screen;
    }

    @Override
    public Object zzb() {
        return a();
    }
}
