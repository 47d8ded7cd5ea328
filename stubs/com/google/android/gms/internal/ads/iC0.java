package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal iC0 type: a plain holder for what the project's files call. */
public interface iC0 {
    L00 zzb();
}
