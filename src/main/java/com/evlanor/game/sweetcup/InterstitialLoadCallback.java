/*
 * Receives the result of InterstitialAd.load from loadInterstitial. On success setInterstitial
 * stores the ad on the activity and attaches the dismiss callback it was given, so the ad is
 * cleared and reloaded after it closes.
 */
package com.evlanor.game.sweetcup;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final FindCardActivity activity;

    InterstitialLoadCallback(FindCardActivity activity, FullScreenContentCallback interstitialCallback) {
        super();
        this.activity = activity;
        this.callback = interstitialCallback;
    }

    final FullScreenContentCallback callback;

    /**
     * The callback is attached as soon as the ad is stored, because showInterstitial checks only
     * for null before showing.
     */
    public void setInterstitial(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        activity.interstitialAd.setFullScreenContentCallback(callback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // On failure nothing is stored, so interstitialAd keeps its earlier value.
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        setInterstitial(interstitialAd);
    }
}
