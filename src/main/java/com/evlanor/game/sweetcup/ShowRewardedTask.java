/*
 * Runs on the UI thread via runOnUiThread and shows the rewarded ad only if one is loaded;
 * otherwise the request is dropped.
 */
package com.evlanor.game.sweetcup;

class ShowRewardedTask implements Runnable {
    final FindCardActivity activity;

    ShowRewardedTask(FindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rewardedAd == null) {
            return;
        }
        activity.showRewardedAd();
    }
}
