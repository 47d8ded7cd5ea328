package api.client;

import com.google.android.gms.common.Feature;

/**
 * Exception indicating that a requested {@link Feature} is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {

    private final Feature feature;

    /**
     * Create an exception object for the given missing feature.
     */
    public MissingFeatureException(Feature feature) {
        // No message is passed to super; getMessage builds it from the feature on each call.
        this.feature = feature;
    }

    /**
     * Message is "Missing " followed by the feature.
     */
    @Override
    public String getMessage() {
        // A null feature reads as "Missing null".
        return "Missing " + feature;
    }
}
