package com.google.android.gms.ads;

/** Stand-in for the ads service's request: nothing reaches an ad server here. */
public class AdRequest {
    AdRequest() {
    }

    /** Stand-in for the request builder. */
    public static class Builder {
        /**
         * Always builds an empty request, unlike the SDK builder, which takes keywords and extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
