/*
 * Stand-in for the login and payment SDK's logger: writes to the Android log.
 */
package com.brsdk.android.utils;

import android.util.Log;

import java.util.Arrays;

public class BRLogger {

    private static final String TAG = "BRSdk";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void w(Throwable e, Object... msg) {
        Log.w(TAG, Arrays.toString(msg), e);
    }
}
