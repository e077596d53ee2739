/*
 * Carries one listed app's details as plain String fields with getters and setters, doing no
 * parsing, validation or equality checks.
 */
package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

public class InstalAppModel {
    private String App_PackageName;
    private String App_Logo;
    private String App_Name;
    private String App_Id;
    /**
     * Install_Amount is kept as a String, so any arithmetic on it needs the caller to parse it and
     * handle non-numeric text.
     */
    private String Install_Amount;
    private String App_Desc;
    public String getApp_Id() {
        return App_Id;
    }

    public void setApp_Id(String app_Id) {
        // No this. is needed because the parameter differs from the field only by its lowercase
        // first letter.
        App_Id = app_Id;
    }

    public String getApp_PackageName() {
        return App_PackageName;
    }

    public void setApp_PackageName(String app_PackageName) {
        App_PackageName = app_PackageName;
    }

    public String getApp_Logo() {
        return App_Logo;
    }

    public void setApp_Logo(String app_Logo) {
        App_Logo = app_Logo;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getInstall_Amount() {
        return Install_Amount;
    }

    public void setInstall_Amount(String install_Amount) {
        Install_Amount = install_Amount;
    }

    public String getApp_Desc() {
        return App_Desc;
    }

    public void setApp_Desc(String app_Desc) {
        App_Desc = app_Desc;
    }
}
