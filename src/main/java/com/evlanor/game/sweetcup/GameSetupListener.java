/*
 * Timer listener for the splash scene: on tick it registers the timer with the activity's engine
 * and runs setupGame.
 */
package com.evlanor.game.sweetcup;

import timer.Timer;
import timer.TimerListener;

class GameSetupListener implements TimerListener {
    final FindCardActivity activity;

    GameSetupListener(FindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(Timer timer) {
        activity.engine.registerTimer(timer);
        activity.setupGame();
    }
}
