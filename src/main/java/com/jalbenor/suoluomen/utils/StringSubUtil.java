package com.jalbenor.suoluomen.utils;

public class StringSubUtil {
    /**
     * Masks the middle: "13812345678" → "138****5678", "张三" → "张*", "张三丰" → "张*丰".
     * Seven or more characters keep the first 3 and the last 4.
     */
    public static String changStrPass(String str) {
        if (str == null || str.length() < 2) {
            return str;
        }
        int len = str.length();
        int head = len >= 7 ? 3 : 1;
        int tail = len >= 7 ? 4 : (len == 2 ? 0 : 1);
        StringBuilder sb = new StringBuilder(str.substring(0, head));
        for (int i = head; i < len - tail; i++) {
            sb.append('*');
        }
        sb.append(str.substring(len - tail));
        return sb.toString();
    }
}
