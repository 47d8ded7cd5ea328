/*
 * Receives rewarded ad load results from loadRewardedAd. On success it stores the ad on the
 * activity, attaches the dismiss callback, and sets the reward-ready flag that initAds cleared.
 */
package com.evlanor.game.sweetcup;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.game.GameSettings;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final FindCardActivity activity;

    RewardedLoadCallback(FindCardActivity activity, FullScreenContentCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    final FullScreenContentCallback callback;

    public void setRewardedAd(RewardedAd rewardedAd) {
        activity.rewardedAd = rewardedAd;
        activity.rewardedAd.setFullScreenContentCallback(callback);
        // A loaded ad makes the reward ready, so the time-up popup offers it.
        GameSettings.setRewardReady(activity, true);
    }

    /**
     * The failure method is not overridden, so a failed load changes neither the flag nor
     * rewardedAd.
     */
    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        setRewardedAd(rewardedAd);
    }
}
