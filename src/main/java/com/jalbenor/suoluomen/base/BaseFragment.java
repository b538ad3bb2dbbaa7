/*
 * Fragment form of the same base: onCreateView builds the loading dialog and the shared
 * empty-state view, inflates the subclass's layout and hands it to the abstract initView before
 * returning it. addView and showEmpityView manage an empty-state container the subclass supplies,
 * with the reload button routed to repost. Unlike the activity bases it drives the loading dialog
 * itself, showing it on request and dismissing it when the view is destroyed, and it can show a
 * toast from a background thread. Helpers that use getActivity() expect the fragment to be
 * attached.
 */
package com.jalbenor.suoluomen.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.utils.NetStateUtils;
import com.jalbenor.suoluomen.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {

    private Dialog dialog;
    private int layout;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoadingDiaLog();
        // Built before initView so initView can call addView.
        noData = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data,
                null);
        tvNoData = noData.findViewById(R.id.tv_no_data);
        tvRePost = noData.findViewById(R.id.tv_repost);
        layout = getLayout();
        LayoutInflater from = LayoutInflater.from(getActivity());
        // This local is the page root, not the view field, which holds the loading layout;
        // inflating with a null parent drops the root element's layout_ attributes.
        View view = from.inflate(layout, null);
        initView(view);
        return view;
    }

    public abstract int getLayout();

    /**
     * 当前出现异常 或者无数据 要显示此布局 ll_content
     */
    protected View noData;
    protected TextView tvRePost;
    protected TextView tvNoData;
    private LinearLayout llEmpty;

    public void addView(LinearLayout llContener) {
        llEmpty = llContener;
        // Detaches noData if this container held it; the single noData view cannot be added to a
        // second container while still in the first.
        llEmpty.removeAllViews();// 首先要把整个ll_content清空
        tvRePost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                repost();
            }
        });
        llEmpty.addView(noData);
        llEmpty.setVisibility(View.GONE);// 默认是让他不显示
        if (!NetStateUtils.isAvailable(getActivity())) {
            // Offline message goes to the two-argument overload, which a subclass can override.
            showEmpityView(true, "当前网络不可用，请检查您的网络");
        }
    }

    /**
     * 点击重新加载
     */
    public void repost() {

    }

    /**
     * 无数据的时候显示的添
     *
     * @param isShow
     */
    public void showEmpityView(boolean isShow) {
        // Throws if addView has not set llEmpty yet.
        if (isShow) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 无数据的时候显示的添加错方法
     *
     * @param isShow
     * @param text
     */
    public void showEmpityView(boolean isShow, String text) {
    }

    /**
     * 显示进度框
     */

    private void LoadingDiaLog() {
        view = View.inflate(getActivity(), R.layout.loading, null);
        dialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        dialog.setContentView(view);// 给dialog 加载view
        dialog.setCanceledOnTouchOutside(false);// 表示 点击dialog view 以外的区域不会消失
    }

    /**
     * 显示加载界面
     *
     * @param show
     */
    public void showLoading(boolean show) {
    }

    public void showLoadingDialog(boolean show) {
        if (show) {
            // Checked so a second show request while visible does nothing; hiding calls dismiss
            // whether or not it is showing.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog does not stay on screen after this fragment's view
        // is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 防止USER返回为null不可及异常
     *
     * @param info
     * @param strDefault
     */
    protected String txtNull(String info, String strDefault) {
        return TextUtils.isEmpty(info) || TextUtils.equals("null", info) ? strDefault
                : info;
    }

    public abstract void initView(View view);

    /**
     * 界面跳转
     *
     * @param cls
     * @param bundle
     */
    protected void jumpActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        // getActivity() is null once the fragment is detached, so each jumpActivity throws if
        // called then.
        getActivity().startActivity(intent);
    }

    /**
     * 界面跳转
     *
     * @param cls
     * @param name
     * @param value
     */
    protected void jumpActivity(Class<?> cls, String name, String value) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra(name, value);
        getActivity().startActivity(intent);
    }

    /**
     * 界面跳转
     *
     * @param cls
     * @param status
     */
    protected void jumpActivity(Class<?> cls, int status) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("status", status);
        getActivity().startActivity(intent);
    }

    /** Shows msg from any thread, unless the fragment has left its activity. */
    protected void showFailToast(final String msg) {
        // Captured once so the Runnable uses the same activity even if the fragment detaches
        // before it runs.
        final Activity activity = getActivity();
        if (activity == null) return;
        // Runs at once when already on the UI thread, otherwise is posted to it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(activity, msg);
            }
        });
    }

}
