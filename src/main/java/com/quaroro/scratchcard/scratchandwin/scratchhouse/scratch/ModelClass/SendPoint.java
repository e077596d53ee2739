package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the backend's redeem-request reply: status 1, or status 0 with a message.
 */
public class SendPoint {
    /**
     * A missing status reads as 0, the same as a failure.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
