package api.client;

import com.google.android.gms.common.api.Status;

/**
 * An exception containing just a Status.
 */
public class StatusException extends ApiException {

    /**
     * Class constructor.
     *
     * @param status The Status that indicates the general reason for failure.
     */
    public StatusException(Status status) {
        // Message format and the non-null status rule come from ApiException.
        super(status);
    }
}
