package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the backend's payment history reply: status 1 with the redeem requests in data.
 */
public class SendPaymentHistory {
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Null, not empty, when the reply has no data array.
     */
    @SerializedName("data")
    @Expose
    private List<SendPaymentHistory_Data> data;

    public int getStatus() {
        return status;
    }

    public List<SendPaymentHistory_Data> getData() {
        return data;
    }
}
