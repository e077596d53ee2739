// Stand-in for the IronSource mediation SDK: an error code and message (the app reads the message).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        // The code is dropped; the SDK's error also returns it.
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
