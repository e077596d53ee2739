/*
 * Gson fills one element of the history's data array from the keys Fname, Point, Phone and
 * Picture. A key the element lacks leaves its field null, and Point stays a string for callers to
 * convert.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one redeem request in the payment history.
 */
public class SendPaymentHistory_Data {
    @SerializedName("Fname")
    @Expose
    private String fname;
    @SerializedName("Point")
    @Expose
    private String point;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Picture")
    @Expose
    private String picture;

    public String getFname() {
        return fname;
    }

    public String getPoint() {
        return point;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }
}
