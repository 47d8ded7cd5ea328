package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal Mo0 type: a plain holder for what the project's files call. */
public final class Mo0 {
    public Mo0(No0 marker) {
    }
}
