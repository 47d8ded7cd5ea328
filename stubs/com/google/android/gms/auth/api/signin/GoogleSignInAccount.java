package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the sign-in service's account: what its stored JSON holds. */
public class GoogleSignInAccount {
    private final JSONObject json;

    private GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    /** Parses a stored account; bad JSON throws. */
    public static GoogleSignInAccount S(String serialized) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(serialized));
    }

    /**
     * Only getter kept of the SDK's account getters.
     */
    public String getEmail() {
        return json.optString("email", null);
    }
}
