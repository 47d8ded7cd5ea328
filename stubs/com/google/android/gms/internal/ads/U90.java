package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal U90 type: a plain holder for what the project's files call. */
public class U90 {
}
