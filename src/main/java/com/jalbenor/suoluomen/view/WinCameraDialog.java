/*
 * Shows a bottom sheet of four text choices and turns a tap into an operation code for the
 * listener: take 1, album 2, preview 3, and cancel nothing. The constructor builds the dialog
 * through initDialog, so setImagePath and show work right after construction. The path given to
 * setImagePath is kept as the preview view's tag, and the listener gets it back from the view it
 * receives.
 */
package com.jalbenor.suoluomen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalbenor.suoluomen.R;

/**
 * Bottom sheet: 拍照 (1), 从相册选择 (2), 查看原图 (3, the view's tag is the path set by
 * setImagePath), 取消. Every choice closes the sheet first.
 */
public class WinCameraDialog implements View.OnClickListener {
    private Context mCtx;
    private Dialog dialog;
    private View tvPreview;
    private OnDyClickListener listener;

    public WinCameraDialog(Context context) {
        mCtx = context;
        initDialog();
    }

    public void setOnOperateListener(OnDyClickListener listener) {
        this.listener = listener;
    }

    public void setImagePath(String path) {
        tvPreview.setTag(path);
    }

    public void show() {
        // The isShowing guard makes a second show call do nothing while the sheet is already
        // visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initDialog() {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.win_camera_dialog, null);
        dialog = new Dialog(mCtx, R.style.Dialog_Dy_bottom);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height with bottom gravity lay the sheet along the lower edge
            // of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvPreview = view.findViewById(R.id.tv_camera_preview);
        view.findViewById(R.id.tv_camera_take).setOnClickListener(this);
        view.findViewById(R.id.tv_camera_album).setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        view.findViewById(R.id.tv_camera_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes first for every button, cancel included, and also when no listener is
        // set.
        dialog.dismiss();
        // For the cancel view, 0 stays, and the check below keeps it from reaching the listener.
        int operate = 0;
        switch (v.getId()) {
            case R.id.tv_camera_take:
                operate = 1;
                break;
            case R.id.tv_camera_album:
                operate = 2;
                break;
            case R.id.tv_camera_preview:
                operate = 3;
                break;
        }
        if (operate != 0 && listener != null) {
            listener.onClick(v, operate);
        }
    }
}
