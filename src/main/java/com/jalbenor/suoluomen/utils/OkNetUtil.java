package com.jalbenor.suoluomen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET and form POST on OkHttp. Every callback is posted to the main looper.
 */
public class OkNetUtil {
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean showLog;

    public OkNetUtil(Context context) {
        this.context = context;
    }

    public OkNetUtil setLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public void okGet(String url, String label, OkNetUtilListener listener) {
        log(label, "GET " + url);
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            fail("网络地址错误", listener);
            return;
        }
        send(builder.build(), label, listener);
    }

    public void okPost(String url, Map<String, String> map, String label, OkNetUtilListener listener) {
        log(label, "POST " + url + " " + map);
        FormBody.Builder form = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url).post(form.build());
        } catch (IllegalArgumentException e) {
            fail("网络地址错误", listener);
            return;
        }
        send(builder.build(), label, listener);
    }

    private void send(Request request, final String label, final OkNetUtilListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadState(2, "");
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log(label, "失败==" + e);
                fail("网络连接失败，请稍后重试", listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                log(label, "返回==" + response.code() + " " + body);
                if (!response.isSuccessful()) {
                    fail("服务器错误（" + response.code() + "）", listener);
                    return;
                }
                int code = 3;
                String msg = body;
                try {
                    JSONObject obj = new JSONObject(body);
                    if (obj.has("code")) {
                        code = obj.getInt("code");
                        if (code == 0) {
                            JSONObject content = obj.optJSONObject("content");
                            msg = content != null ? content.optString("message") : obj.optString("message");
                        }
                    }
                } catch (Exception e) {
                    log(label, "非JSON返回==" + e);
                }
                final int c = code;
                final String m = msg;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(c, m);
                    }
                });
            }
        });
    }

    private void fail(final String text, final OkNetUtilListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadState(4, text);
            }
        });
    }

    private void log(String label, String text) {
        if (showLog) {
            LogUtil.i(label + "==" + text);
        }
    }
}
