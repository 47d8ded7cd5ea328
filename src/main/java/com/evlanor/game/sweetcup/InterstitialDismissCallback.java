/*
 * When an interstitial is dismissed, clears the activity's reference so showInterstitial skips it,
 * then calls loadInterstitial, which loads only when the completed-game count is 28 or more.
 */
package com.evlanor.game.sweetcup;

import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialDismissCallback extends FullScreenContentCallback {
    final FindCardActivity activity;

    InterstitialDismissCallback(FindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        activity.loadInterstitial();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
