/*
 * Loads an image through Glide as a 300x300 bitmap, writes it as a JPEG named after the given name
 * into a suoluomen folder under the public Pictures directory, asks the media scanner to index it,
 * and reports the outcome through ImageDownLoadCallBack. The constructor stores its arguments and
 * then calls run itself, so the download and the save happen during construction on the calling
 * thread. saveImageToGallery sets path and currentFile, and the finally block in run reads them to
 * choose the callback.
 */
package com.jalbenor.suoluomen.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitMapDownUtil implements Runnable {
    private String url;
    private ImageDownLoadCallBack callBack;
    private String path;
    private File currentFile;
    private String name;
    private Context context;

    public BitMapDownUtil(Context context, String url, ImageDownLoadCallBack callBack, String name) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
        this.name = name;
        run();
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .load(url)
                    .asBitmap() //必须
                    .into(300, 300)
                    .get();
            LogUtil.i("获取图片");
            if (bitmap != null) {
                saveImageToGallery(context, bitmap);
            }
        } catch (Exception e) {
            LogUtil.i("异常==" + e);
            e.printStackTrace();
        } finally {
            // Success needs both a bitmap and a file that exists after saving; a Glide failure
            // leaves bitmap null and leads to onDownLoadFailed.
            if (bitmap != null && currentFile.exists()) {
                callBack.onDownLoadSuccess(path);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }


    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        // 将其存储到公共Pictures目录下的suoluomen文件夹中
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "suoluomen");
        // mkdirs also creates missing parent folders, and its result is not checked, so a failure
        // to create the folder surfaces later as a FileNotFoundException that is only printed.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // An existing file of the same name is overwritten; for example, name "a" always writes
        // a.jpg in the same folder.
        String fileName = name + ".jpg";
        currentFile = new File(appDir, fileName);
        path = currentFile.getPath();
        LogUtil.i("保存路径==" + path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the highest JPEG setting; write errors are only printed, so run
            // decides success by whether the file exists.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            LogUtil.i("保存图片");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }

}
