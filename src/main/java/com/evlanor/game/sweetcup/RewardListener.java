/*
 * Called when the user earns a rewarded ad's reward: grants random props through grantReward, then
 * starts loading the next rewarded ad at once.
 */
package com.evlanor.game.sweetcup;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardListener implements OnUserEarnedRewardListener {
    final FindCardActivity activity;

    RewardListener(FindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        activity.grantReward(rewardItem);
        activity.loadRewardedAd();
    }
}
