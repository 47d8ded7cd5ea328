package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal qC0 type: a plain holder for what the project's files call. */
public final class qC0 {
    private qC0() {
    }

    /** A provided value must not be null. */
    public static <T> T b(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
