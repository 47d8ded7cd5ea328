package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads service's banner size. */
public class AdSize {
    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    /** The width in dp as given; the height of an anchored banner, 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored here, while the SDK works out this height for each device.
        return new AdSize(width, 50);
    }
}
