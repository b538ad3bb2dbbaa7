/*
 * Downloads a URL with one shared OkHttpClient and writes the body to a file named after the URL's
 * last path segment. download builds the request, enqueues it, and reports through
 * OnDownloadListener. It sends progress percentages as bytes arrive, then success. Failure is
 * reported for a bad URL, an HTTP error, a network error or an I/O error. The finished file is
 * published through the static file field.
 */
package com.jalbenor.suoluomen.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into external storage/saveDir. The callbacks run on OkHttp's thread.
 * file is complete and set before progress 100 is reported.
 */
public class DownloadUtil {
    /**
     * Created lazily by get and then reused, so all downloads share one client.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Refers to the last file that downloaded completely. A failed download leaves the previous
     * value in place.
     */
    public static File file;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            // An unparseable URL is reported as a failure right away on the caller's thread,
            // before anything is enqueued.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                int len;
                try {
                    // Non-2xx responses are closed and reported as failure before any directory or
                    // file is created.
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onDownloadFailed();
                        return;
                    }
                    // saveDir is relative to the external storage root. If mkdirs fails, opening
                    // the file throws and the catch reports failure.
                    File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File target = new File(dir, getNameFromUrl(url));
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(target);
                    long sum = 0;
                    int last = -1;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is capped at 99, so 100 comes only after the file is closed.
                        // With an unknown length (contentLength -1) it stays 0; for example 512 of
                        // 2048 bytes gives 25.
                        int progress = total > 0 ? (int) Math.min(99, sum * 100 / total) : 0;
                        // Only changed values are sent, and since progress never decreases, at
                        // most 100 calls come from this loop.
                        if (progress != last) {
                            last = progress;
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    fos.close();
                    // Nulled so the finally block does not close the stream a second time.
                    fos = null;
                    file = target;
                    listener.onDownloading(100);
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    LogUtil.i("下载失败==" + e);
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Drops the query, then keeps the text after the last slash. For example "a/b/app.apk?v=1"
     * gives "app.apk", and a URL ending in "/" gives "download.apk".
     */
    private String getNameFromUrl(String url) {
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download.apk" : name;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
