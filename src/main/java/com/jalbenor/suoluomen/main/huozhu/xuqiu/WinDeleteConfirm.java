/*
 * Wraps a bottom-style confirmation dialog with a hint text and ok and no buttons, and reports how
 * it closed through OnOperateListener. instruct holds the outcome: show sets it to 1, ok sets 2
 * and no sets 1. The dismiss listener passes instruct together with "1" and "exit" to the
 * listener.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.utils.OnOperateListener;

public class WinDeleteConfirm {


    private Dialog dialog;
    private Context mCtx;
    private TextView txtHint;
    private OnOperateListener listener;
    private int instruct;


    /**
     * 构造方法
     *
     * @param context
     */
    public WinDeleteConfirm(Context context) {
        mCtx = context;
        initDialog();
    }

    /**
     * 设置提示内容
     *
     * @param s
     * @return
     */
    public WinDeleteConfirm setInfo(String s) {
        // setInfo works only once initDialog has found txtHint, which the constructor ensures;
        // null or empty text falls back to the default prompt.
        if (txtHint != null) {
            if (TextUtils.isEmpty(s))
                s = "确定吗？";
            txtHint.setText(s);
        }
        return this;
    }

    /**
     * 设置回调对象
     *
     * @param listener
     * @return
     */
    public WinDeleteConfirm setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Reset to 1, so that a close by back key or outside touch reports 1 unless ok is pressed.
        // Calling show while the dialog is showing closes it.
        instruct = 1;
        // dialog is null after ok was pressed, so the next show builds a new dialog and a new hint
        // view, and earlier setInfo text is not carried over.
        if (dialog == null)
            initDialog();
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * 初始化
     */
    private void initDialog() {
        View view = LayoutInflater.from(mCtx).inflate(
                R.layout.win_delete_confirm, null);
        this.dialog = new Dialog(mCtx, R.style.Dialog_Dy_bottom);
        this.dialog.setCancelable(true);
        this.dialog.setContentView(view);
        // 设置可以点击空白处关闭
        this.dialog.setCanceledOnTouchOutside(true);
        // 关闭时把操作结果回调出去
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != listener) {
                    // Fires for every way the dialog closes, reporting 2 after ok and 1 otherwise.
                    listener.operate(instruct, "1", "exit");
                }
            }
        });

        txtHint = view.findViewById(R.id.txt_hint);

        view.findViewById(R.id.btn_ok).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // instruct is set before closing so that the dismiss listener sees 2;
                        // dialog is nulled afterwards so that show rebuilds it.
                        instruct = 2;
                        dialog.cancel();
                        dialog.dismiss();
                        dialog = null;
                    }

                });
        view.findViewById(R.id.btn_no).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        instruct = 1;
                        dialog.dismiss();
                    }

                });
    }

}
