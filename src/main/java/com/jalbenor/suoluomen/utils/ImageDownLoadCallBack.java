/*
 * Result callback for BitMapDownUtil; on success it receives the saved file's path.
 */
package com.jalbenor.suoluomen.utils;

public interface ImageDownLoadCallBack {

    /**
     * 下载失败
     */
    void onDownLoadFailed();

    /**
     * 下载成功
     */
    void onDownLoadSuccess(String path);
}
