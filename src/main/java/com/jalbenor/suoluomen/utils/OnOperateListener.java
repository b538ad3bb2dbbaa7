package com.jalbenor.suoluomen.utils;

public interface OnOperateListener {
    /**
     * instruct: 1 closed, 2 confirmed
     */
    void operate(int instruct, String first, String second);
}
