package com.example.hau.assitivetouch.Model;

/**
 * An app (pname is its package) or a built-in setting (pname is its Settings action) that a slot
 * can hold.
 */
public class InfoApps {
    private String appname;
    private String pname;
    private boolean isapp;

    public InfoApps(String appname, String pname, boolean isapp) {
        this.appname = appname;
        this.pname = pname;
        this.isapp = isapp;
    }

    public String getAppname() {
        return appname;
    }

    public String getPname() {
        return pname;
    }

    public boolean isApp() {
        return isapp;
    }
}
