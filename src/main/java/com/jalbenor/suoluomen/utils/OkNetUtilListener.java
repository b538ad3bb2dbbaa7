package com.jalbenor.suoluomen.utils;

/**
 * Both callbacks run on the main thread.
 */
public interface OkNetUtilListener {
    /**
     * code is the reply's own code; msg is the whole body, except for code 0, where it is
     * content.message. A reply without a code (an outside service) comes as code 3.
     */
    void onSuccess(int code, String msg);

    /**
     * state 2: the request starts; state 4: it failed, text says why.
     */
    void onLoadState(int state, String text);
}
