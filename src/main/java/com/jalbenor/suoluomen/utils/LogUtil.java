/*
 * Writes info logs under the tag "sun", but only while MyApp.showLog is true.
 */
package com.jalbenor.suoluomen.utils;

import android.util.Log;

import com.jalbenor.suoluomen.MyApp;

public class LogUtil {
    public static void i(String ss) {
        if (MyApp.showLog) {
            Log.i("sun", ss);
        }
    }
}
