/*
 * Holds a set of ad unit identifier strings read from JSON by Gson, one field per key. Fields come
 * in two parallel groups, the unsuffixed names and the same names ending in Fb or FB, plus id,
 * startapp and rewardVideAdID, which have no pair. Nothing here chooses between the groups or
 * validates values: callers read whichever getter they need, and any key missing from the JSON
 * leaves its field null.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written with Java serialization, and every field
 * is a String, so no field blocks it.
 */
public class FBAds_Data implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * publishIDFB and publishID are separate keys read independently, so the JSON may fill one and
     * leave the other null. The same holds for each Fb-suffixed field and its unsuffixed pair.
     */
    @SerializedName("publishIDFB")
    @Expose
    private String publishIDFB;
    @SerializedName("publishID")
    @Expose
    private String publishID;
    @SerializedName("bannerOne")
    @Expose
    private String bannerOne;
    /**
     * The numbered keys One, Two and Three are distinct fields with no ordering or fallback
     * between them.
     */
    @SerializedName("interestialOne")
    @Expose
    private String interestialOne;
    @SerializedName("interestialTwo")
    @Expose
    private String interestialTwo;
    @SerializedName("interestialThree")
    @Expose
    private String interestialThree;
    @SerializedName("nativeID")
    @Expose
    private String nativeID;
    @SerializedName("nativeBannerOne")
    @Expose
    private String nativeBannerOne;
    @SerializedName("nativeBannerTwo")
    @Expose
    private String nativeBannerTwo;
    @SerializedName("bannerOneFb")
    @Expose
    private String bannerOneFb;
    @SerializedName("interestialOneFb")
    @Expose
    private String interestialOneFb;
    @SerializedName("interestialTwoFb")
    @Expose
    private String interestialTwoFb;
    @SerializedName("interestialThreeFb")
    @Expose
    private String interestialThreeFb;
    @SerializedName("nativeIDFb")
    @Expose
    private String nativeIDFb;
    @SerializedName("nativeBannerOneFb")
    @Expose
    private String nativeBannerOneFb;
    @SerializedName("nativeBannerTwoFb")
    @Expose
    private String nativeBannerTwoFb;
    @SerializedName("startapp")
    @Expose
    private String startapp;
    /**
     * The JSON key begins with a capital R while the field begins with a lowercase r. Only the
     * annotation ties them, so the JSON must spell it RewardVideAdID.
     */
    @SerializedName("RewardVideAdID")
    @Expose
    private String rewardVideAdID;
    /**
     * Accessors store and return the raw strings with no checks or defaults, so a getter returns
     * null for an absent key.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishID() {
        return publishID;
    }

    public void setPublishID(String publishID) {
        this.publishID = publishID;
    }

    public String getPublishIDFB() {
        return publishIDFB;
    }

    public void setPublishIDFB(String publishIDFB) {
        this.publishIDFB = publishIDFB;
    }

    public String getBannerOne() {
        return bannerOne;
    }

    public void setBannerOne(String bannerOne) {
        this.bannerOne = bannerOne;
    }

    public String getInterestialOne() {
        return interestialOne;
    }

    public void setInterestialOne(String interestialOne) {
        this.interestialOne = interestialOne;
    }

    public String getInterestialTwo() {
        return interestialTwo;
    }

    public void setInterestialTwo(String interestialTwo) {
        this.interestialTwo = interestialTwo;
    }

    public String getInterestialThree() {
        return interestialThree;
    }

    public void setInterestialThree(String interestialThree) {
        this.interestialThree = interestialThree;
    }

    public String getNativeID() {
        return nativeID;
    }

    public void setNativeID(String nativeID) {
        this.nativeID = nativeID;
    }

    public String getNativeBannerOne() {
        return nativeBannerOne;
    }

    public void setNativeBannerOne(String nativeBannerOne) {
        this.nativeBannerOne = nativeBannerOne;
    }

    public String getNativeBannerTwo() {
        return nativeBannerTwo;
    }

    public void setNativeBannerTwo(String nativeBannerTwo) {
        this.nativeBannerTwo = nativeBannerTwo;
    }

    public String getBannerOneFb() {
        return bannerOneFb;
    }

    public void setBannerOneFb(String bannerOneFb) {
        this.bannerOneFb = bannerOneFb;
    }

    public String getInterestialOneFb() {
        return interestialOneFb;
    }

    public void setInterestialOneFb(String interestialOneFb) {
        this.interestialOneFb = interestialOneFb;
    }

    public String getInterestialTwoFb() {
        return interestialTwoFb;
    }

    public void setInterestialTwoFb(String interestialTwoFb) {
        this.interestialTwoFb = interestialTwoFb;
    }

    public String getInterestialThreeFb() {
        return interestialThreeFb;
    }

    public void setInterestialThreeFb(String interestialThreeFb) {
        this.interestialThreeFb = interestialThreeFb;
    }

    public String getNativeIDFb() {
        return nativeIDFb;
    }

    public void setNativeIDFb(String nativeIDFb) {
        this.nativeIDFb = nativeIDFb;
    }

    public String getNativeBannerOneFb() {
        return nativeBannerOneFb;
    }

    public void setNativeBannerOneFb(String nativeBannerOneFb) {
        this.nativeBannerOneFb = nativeBannerOneFb;
    }

    public String getNativeBannerTwoFb() {
        return nativeBannerTwoFb;
    }

    public void setNativeBannerTwoFb(String nativeBannerTwoFb) {
        this.nativeBannerTwoFb = nativeBannerTwoFb;
    }

    public String getStartapp() {
        return startapp;
    }

    public void setStartapp(String startapp) {
        this.startapp = startapp;
    }

    public String getRewardVideAdID() {
        return rewardVideAdID;
    }

    public void setRewardVideAdID(String rewardVideAdID) {
        this.rewardVideAdID = rewardVideAdID;
    }
}
