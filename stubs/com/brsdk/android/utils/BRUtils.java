/*
 * Stand-in for the login and payment SDK's helpers that the game code calls.
 */
package com.brsdk.android.utils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BRUtils {

    public static boolean isNotEmpty(Object value) {
        return value != null && !String.valueOf(value).isEmpty();
    }

    // Rounds to two decimals, as an amount of money is given.
    public static float fmtFloat(Float value) {
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static void longToast(final String text) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_LONG).show());
    }
}
