package com.daldara.game.sdk;

/**
 * Receives each answer of GameSdkManager as a numeric code and a text.
 */
public interface SDKCallBackListener {
    void callBack(int code, String msg);
}
