package api.client;

import com.google.android.gms.common.api.Status;

/**
 * A general exception signaling that a request was unsuccessful. It carries
 * the Status of the failure.
 */
public class ApiException extends Exception {
    /**
     * The Status of the failure.
     */
    protected final Status status;

    /**
     * Class constructor.
     *
     * @param status The Status that indicates the general reason for failure.
     */
    public ApiException(Status status) {
        // The message is "code: text", with empty text when the status has no message, for example
        // "7: ". The status must not be null.
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    /**
     * Retrieve the Status that indicates the general reason for failure.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the status code of the underlying failure status.
     */
    public int getStatusCode() {
        return status.getStatusCode();
    }
}
