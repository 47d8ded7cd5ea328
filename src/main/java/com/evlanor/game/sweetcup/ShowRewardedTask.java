package com.evlanor.game.sweetcup;

import util.Task;

class ShowRewardedTask extends Task {
    final FindCardActivity activity;

    ShowRewardedTask(FindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing when no rewarded ad is loaded or it was dismissed.
        if (activity.rewardedAd == null) {
            return;
        }
        activity.showRewardedAd();
    }
}
