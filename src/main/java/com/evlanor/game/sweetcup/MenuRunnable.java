/*
 * Opens the menu screen through the activity's ScreenManager; setupGame queues it after creating
 * that manager.
 */
package com.evlanor.game.sweetcup;

import app.game.GameScreen;

class MenuRunnable implements Runnable {
    final FindCardActivity activity;

    MenuRunnable(FindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gameController.openScreen(GameScreen.MENU);
    }
}
