package com.daldara.game.sdk;

/**
 * The game's app id and app key, handed to GameSdkManager.init.
 */
public class DaldaRaSdkSetting {
    private String appid;
    private String appkey;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
