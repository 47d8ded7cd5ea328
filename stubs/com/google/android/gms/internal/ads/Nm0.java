package com.google.android.gms.internal.ads;

/** Stand-in for the ads library's internal Nm0 type: a plain holder for what the project's files call. */
public class Nm0 {
}
