/*
 * Receives the mobile ads SDK's initialization-complete callback for FindCardActivity; its body
 * does nothing, and ad loads start right after initialize without waiting for it.
 */
package com.evlanor.game.sweetcup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener {
    final FindCardActivity activity;

    AdInitListener(FindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
