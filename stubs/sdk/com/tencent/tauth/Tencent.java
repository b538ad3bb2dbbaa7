// Stand-in for the Tencent (QQ) Open SDK's Tencent: shareToQQ records the last share asked for and
// answers on the main thread: onComplete ({"ret":0}) for a web-page share with a title and a target
// URL, else onError, as QQ refuses such a share.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static Bundle lastShare;
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		lastShare = new Bundle(params);
		lastShare.putString("appId", appId);
		final boolean ok = !TextUtils.isEmpty(params.getString("title")) && !TextUtils.isEmpty(params.getString("targetUrl"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!ok) {
					listener.onError(new UiError());
					return;
				}
				JSONObject response = new JSONObject();
				try {
					response.put("ret", 0);
				} catch (JSONException ignored) {
				}
				listener.onComplete(response);
			}
		});
	}
}
