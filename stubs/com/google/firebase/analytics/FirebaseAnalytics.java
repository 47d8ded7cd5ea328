package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics service: it keeps and logs each event, as no server is reached. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();
    private final List<Bundle> params = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public List<String> getEvents() { return events; }
    public List<Bundle> getParams() { return params; }

    public void logEvent(String name, Bundle bundle) {
        // Kept unchecked here; the SDK drops events whose names break its naming rules.
        events.add(name);
        params.add(bundle);
        Log.i("FirebaseAnalytics", name + " " + bundle);
    }
}
