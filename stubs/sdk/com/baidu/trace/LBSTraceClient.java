// Stand-in for the Baidu Trace (Yingyan) SDK's LBSTraceClient. Nothing in the app gathers a track
// with this service, so the stand-in holds no points: it answers a query, on the main thread,
// with status 0 and an empty track.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;

public class LBSTraceClient {
	public LBSTraceClient(Context context) {
	}

	public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onHistoryTrackCallback(new HistoryTrackResponse());
			}
		});
	}
}
