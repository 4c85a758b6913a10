/*
 * Stand-in for the login and payment SDK's result of a call: a code and a message.
 */
package com.brsdk.android.bean;

public class BRSdkState {

    public enum Code {
        success, fail, cancel
    }

    private final Code code;
    private final String msg;

    public BRSdkState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Code getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == Code.success;
    }

    public String getMsg() {
        return msg;
    }
}
