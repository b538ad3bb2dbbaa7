/*
 * Displays a fixed external page inside a WebView under a green title bar. getLayout prepares the
 * back-arrow drawable, then initView binds and styles the header and calls initWeb to configure
 * and load the WebView. Links stay inside the WebView, except URLs containing the custom marker
 * checked in shouldOverrideUrlLoading, whose text is decoded and shown as a toast. Back steps
 * through web history before leaving the activity.
 */
package com.jalbenor.suoluomen.account;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.net.URLDecoder;

public class WeiZhangActivity extends BaseActivity {

    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private Drawable back;

    @Override
    public int getLayout() {
        // back is created here and used in initView, so getLayout must run first. setBounds is
        // required because setCompoundDrawables draws nothing for a drawable without bounds.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_wei_zhang;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // On API 21 and above the head view is shown in the title-bar color; below that it is
        // hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }

        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("违章查询");
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));

        initWeb();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private void initWeb() {
        Log.i("sun", "url==");
        String url = "https://m.jiazhao.com/weizhang/";
        Log.i("sun", "url==" + url);

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        web.setHorizontalScrollBarEnabled(false);//水平不显示
        web.setVerticalScrollBarEnabled(false); //垂直不显示
        web.setWebChromeClient(new WebChromeClient());
        // Loading the URL in this view and returning true keeps every link inside the WebView
        // rather than handing it to another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("sun", "url==//" + url);
                if (url.contains("toyun://")) {
                    Log.i("sun", "进入==//");
                    String ss = null;
                    try {
                        ss = URLDecoder.decode(url.split("//")[1], "utf-8");
                    } catch (Exception e) {

                    }
                    ToastUtils.showToast(WeiZhangActivity.this, ss);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }


        });
        web.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Goes back through the WebView's history first and closes the activity only when no page
        // is left to go back to.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
