package com.jalbenor.suoluomen.view;

import android.view.View;

public interface OnDyClickListener {
    /**
     * operate: 1 拍照, 2 从相册选择, 3 查看原图 (v's tag holds the picture path)
     */
    void onClick(View v, int operate);
}
