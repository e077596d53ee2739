/*
 * Gson fills the private fields by reflection from the JSON keys named in SerializedName, so the
 * keys must match the backend's exact spelling and case, such as "Fname" and "UserID". There are
 * no setters, and any missing key leaves its field at the default. A missing status therefore
 * reads as 0, the same as a failure.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the backend's register reply: status 1 with the user in data, or status 0 with
 * a message.
 */
public class Register {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is null when the reply has no "data" key, so check status before calling getData.
     */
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
        @SerializedName("GoogleID")
        @Expose
        private String googleID;
        @SerializedName("Fname")
        @Expose
        private String fname;
        @SerializedName("Phone")
        @Expose
        private String phone;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("UserID")
        @Expose
        private String userID;
        @SerializedName("Picture")
        @Expose
        private String picture;
        /**
         * Points arrive as a string, and callers convert it themselves.
         */
        @SerializedName("Point")
        @Expose
        private String point;
        /**
         * APIService's updatepoint and sendpoint calls each take an AccessToken field alongside
         * UserID.
         */
        @SerializedName("AccessToken")
        @Expose
        private String accessToken;

        public String getGoogleID() {
            return googleID;
        }

        public String getFname() {
            return fname;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getUserID() {
            return userID;
        }

        public String getPicture() {
            return picture;
        }

        public String getPoint() {
            return point;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
