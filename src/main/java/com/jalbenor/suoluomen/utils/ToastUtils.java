package com.jalbenor.suoluomen.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Short toast. A null context (a fragment already detached) shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
