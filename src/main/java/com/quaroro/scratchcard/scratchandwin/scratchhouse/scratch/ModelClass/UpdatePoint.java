package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the backend's update-point reply: status 1 with the stored points in data, or
 * status 0 with a message.
 */
public class UpdatePoint {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Lowercase "point" here, unlike "Point" in Register; Gson matches keys by case.
         */
        @SerializedName("point")
        @Expose
        private String point;

        public String getPoint() {
            return point;
        }
    }
}
