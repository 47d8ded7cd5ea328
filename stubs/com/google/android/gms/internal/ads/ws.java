package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal ws type: a plain holder for what the project's files call. */
public final class ws {
    public static final Nm0 a = new Nm0();

    private ws() {
    }
}
