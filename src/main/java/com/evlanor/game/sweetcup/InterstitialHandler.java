/*
 * Handler on the looper passed in by FindCardActivity.initHandler; onGameCompleted sends it
 * message 2 after a delay, it calls showInterstitial, and other message codes are ignored.
 */
package com.evlanor.game.sweetcup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InterstitialHandler extends Handler {
    final FindCardActivity activity;

    InterstitialHandler(FindCardActivity activity, Looper myLooper) {
        super(myLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // message 2 is sent once enough games were completed
        if (msg.what == 2) {
            activity.showInterstitial();
        }
    }
}
