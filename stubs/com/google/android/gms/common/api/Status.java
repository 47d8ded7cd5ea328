package com.google.android.gms.common.api;

/** Stand-in for the services' result status: a code and an optional message. */
public final class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /**
     * Lacks the SDK's isSuccess and resolution methods.
     */
    public int getStatusCode() { return statusCode; }
    public String getStatusMessage() { return statusMessage; }
}
