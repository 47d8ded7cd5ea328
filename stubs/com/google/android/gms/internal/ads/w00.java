package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal w00 type: a plain holder for what the project's files call. */
public interface w00 {
    void a(Object result);

    void zza();
}
