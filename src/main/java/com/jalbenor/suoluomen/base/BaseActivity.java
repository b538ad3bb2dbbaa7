/*
 * Base activity: onCreate builds a loading dialog and one shared empty-state view, then sets the
 * subclass's layout and calls initView. A subclass later passes a container to addView, which puts
 * the empty-state view in it hidden and routes its reload button to repost; showEmpityView then
 * toggles that container. txtNull maps blank text to a default, and jumpActivity starts other
 * activities with extras.
 */
package com.jalbenor.suoluomen.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.utils.NetStateUtils;

public abstract class BaseActivity extends Activity {

	private Dialog dialog;
	private int layout;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoadingDiaLog();
		// Inflated before setContentView and initView, so a subclass may call addView from
		// initView.
		noData = LayoutInflater.from(this).inflate(R.layout.layout_no_data,
				null);
		tvNoData = noData.findViewById(R.id.tv_no_data);
		tvRePost = noData.findViewById(R.id.tv_repost);
		layout = getLayout();
		setContentView(layout);
		initView();
	}

	public void initView() {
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
		// Clearing first detaches noData if this container already held it, so repeat calls with
		// the same container work; noData is a single view, so passing a different container while
		// it still sits in the first makes addView throw.
		llEmpty.removeAllViews();// 首先要把整个ll_content清空
		tvRePost.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				repost();
			}
		});
		llEmpty.addView(noData);
		llEmpty.setVisibility(View.GONE);// 默认是让他不显示
		// When offline at setup, the message goes to the two-argument overload, which a subclass
		// can override.
		if (!NetStateUtils.isAvailable(this)) {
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
		// addView must have run first, since llEmpty is null until then.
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
		view = View.inflate(this, R.layout.loading, null);
		dialog = new Dialog(this, R.style.setpicture_dailog_style);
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
	}

	/**
	 * 防止USER返回为null不可及异常
	 *
	 * @param info
	 * @param strDefault
	 */
	protected String txtNull(String info, String strDefault) {
		// null, empty and the literal text "null" all give strDefault: txtNull("null", "-")
		// returns "-", while txtNull("abc", "-") returns "abc".
		return TextUtils.isEmpty(info) || TextUtils.equals("null", info) ? strDefault
				: info;
	}

	/**
	 * 界面跳转
	 *
	 * @param cls
	 * @param bundle
	 */
	protected void jumpActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 界面跳转
	 *
	 * @param cls
	 * @param name
	 * @param value
	 */
	protected void jumpActivity(Class<?> cls, String name, String value) {
		Intent intent = new Intent(this, cls);
		intent.putExtra(name, value);
		startActivity(intent);
	}

	/**
	 * 界面跳转
	 *
	 * @param cls
	 * @param status
	 */
	protected void jumpActivity(Class<?> cls, int status) {
		Intent intent = new Intent(this, cls);
		// Sent under the fixed key "status"; the target reads it with getIntExtra.
		intent.putExtra("status", status);
		startActivity(intent);
	}

}
