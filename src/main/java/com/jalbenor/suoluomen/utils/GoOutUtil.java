/*
 * Posts the current user's id and the given login flag to the server's login/is_login endpoint,
 * and the empty listener ignores both the result and the load state, so the caller gets no
 * feedback. MyApp.model must be set before the call because its id is read directly.
 */
package com.jalbenor.suoluomen.utils;

import android.content.Context;

import com.jalbenor.suoluomen.MyApp;

import java.util.HashMap;
import java.util.Map;

public class GoOutUtil {
    public static void goOut(Context context,String isLogin) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("is_login", isLogin);
        new OkNetUtil(context).setLog(MyApp.showLog).okPost(MyApp.host + "login/is_login", map, "登录", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String backData) {
            }

            @Override
            public void onLoadState(int state, String rtnMsg) {
            }
        });
    }

}
