/*
 * Clears the activity's rewardedAd on dismissal, so ShowRewardedTask does nothing until
 * RewardedLoadCallback stores a newly loaded ad.
 */
package com.evlanor.game.sweetcup;

import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedAdCallback extends FullScreenContentCallback {
    final FindCardActivity activity;

    RewardedAdCallback(FindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
