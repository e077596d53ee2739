package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the backend's promo link reply: status 1 with the image and web url in data.
 */
public class SplashResponse {
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Null when the reply has no data, so check status or null before reading image and weburl.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("weburl")
        @Expose
        private String weburl;

        public String getImage() {
            return image;
        }

        public String getWeburl() {
            return weburl;
        }
    }
}
