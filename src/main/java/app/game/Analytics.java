/*
 * Static wrapper around Firebase Analytics plus lookups of three ad unit ids from string
 * resources. init must run first to store the shared FirebaseAnalytics instance; until then
 * logLevelComplete returns without sending anything. The three id getters only read a string from
 * the given Context's resources and use no stored state.
 */
package app.game;

import com.evlanor.game.sweetcup.R;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class Analytics {
    private static FirebaseAnalytics analytics;

    public static void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logLevelComplete(String levelName, int stars) {
        if (analytics==null) return;

        Bundle params = new Bundle();
        params.putString("level", levelName);
        params.putInt("star", stars);

        analytics.logEvent("complete", params);
    }

    public static String getBannerUnitId(Context context) {
        return context.getResources().getString(R.string.exit_label);
    }

    public static String getInterstitialUnitId(Context context) {
        return context.getResources().getString(R.string.menu_label);
    }

    public static String getRewardedUnitId(Context context) {
        return context.getResources().getString(R.string.play_label);
    }
}
