package com.google.android.gms.ads;

/** Stand-in for the ads service's full-screen ad callback. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
