/*
 * Shows the detail of one message and lets the user share it. getLayout reads the article id and a
 * share flag from the launching intent, and initView uses both, so getLayout has to run first.
 * initView sets up the share dialog and the WebView, then initData fetches the article with
 * OkHttp. The network callback stores the title and summary, posts the header text through
 * runOnUiThread, and passes the HTML body to the handler, which renders it with setWebData. Once
 * the page finishes loading, isCan is set and the share button opens a bottom dialog that shares
 * title, summary and url to WeChat friends, WeChat moments or QQ.
 */
package com.jalbenor.suoluomen.account;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.utils.DateUtils;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.utils.WechatShareManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 消息详情
 */
public class GongGaoDeticalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * The article id from the intent, used both in the detail request and in the share url.
     */
    private String id;
    private String content;
    private Drawable back;
    /**
     * Intent flag. Only the value 1 shows the share button; any other value, including the default
     * 0, leaves it as the layout declares.
     */
    private int biaoji = 0;
    private Tencent mTencent;
    /**
     * Becomes true after the WebView reports a finished page, and gates the share dialog.
     */
    private boolean isCan = false;
    private View ShareView;
    private Dialog ShareDialog;
    private TextView tvWechat;
    private TextView tvQq;
    private TextView tvFrends;
    private TextView tvCancel;
    private String url;
    /**
     * Filled from the detail response on the network thread and read later by the share handlers.
     * Both stay null if the request fails.
     */
    private String title, summary;

    private OkHttpClient client = new OkHttpClient();
    private BaseUiListener listener;
    /**
     * A Handler built without a Looper attaches to the thread that creates it. The activity is
     * constructed on the main thread, so setWebData runs there even though content arrives on a
     * network thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent only from the success branch of initData, after content has been assigned.
                case 88:
                    setWebData(content, web);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        id = getIntent().getStringExtra("id");
        biaoji = getIntent().getIntExtra("biaoji", 0);
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here to the drawable's natural size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_gong_gao_detical;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // ButterKnife.bind above attached a click listener, which makes the view clickable. This
        // reset therefore has to come after the bind, and the success callback turns clicking back
        // on.
        tvRight.setClickable(false);
        if (biaoji == 1) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("分享");
        }
        url = "http://www.app.example/news/" + id;
        initDialog();
        initWeb();
        addView(llNodata);
        // The colored head view is shown only on Lollipop and later; older versions hide it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvTitle.setText("消息");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvBack.setCompoundDrawables(back, null, null, null);
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        initData();
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                // Sharing needs a loaded page; until then a toast says the page has not finished
                // loading.
                if (isCan) {
                    ShareDialog.show();
                } else {
                    ToastUtils.showToast(this, "当前页面尚未加载完毕");
                }
                break;
        }
    }

    private void initData() {
        showLoading(true);
        // The query carries the logged-in user's id from MyApp.model and the article id. The reply
        // is expected as JSON with a code and a content object.
        String url = MyApp.host + "member/articledetail?user_id=" + MyApp.model.id + "&id=" + id;
        LogUtil.i("消息详情==url==" + url);
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                showLoading(false);
                if (MyApp.showLog) {
                    Log.i("sun", "消息详情==失败==" + e.toString());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEmpityView(true, e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the string is kept for both logging
                // and parsing.
                String jieguo = response.body().string();
                showLoading(false);
                if (MyApp.showLog) {
                    Log.i("sun", "消息详情==result==" + jieguo);
                }
                try {
                    JSONObject object = new JSONObject(jieguo);
                    int code = object.getInt("code");
                    // This throws if content is missing, which sends such a response to the catch
                    // block whatever its code.
                    JSONObject obj = object.getJSONObject("content");
                    // Code 1 is success. Code 0 carries a message that is shown in the empty view.
                    // Any other code leaves the screen unchanged.
                    if (code == 1) {
                        JSONObject bean = obj.getJSONObject("message");
                        final long createTime = bean.getLong("create_time");
                        title = bean.getString("title");
                        summary = bean.getString("abstract");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvRight.setClickable(true);
                                tvName.setText(title);
                                tvTime.setText(DateUtils.getCompleteTime2(createTime));
                            }
                        });

                        // Assigned before the message is sent, so the handler renders the new
                        // value.
                        content = bean.getString("content");
                        handler.sendEmptyMessage(88);
                    } else if (code == 0) {
                        final String message = obj.getString("message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showEmpityView(true, message);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse errors are only logged. Loading has already been hidden and no empty
                    // view is shown.
                    if (MyApp.showLog) {
                        Log.i("sun", "消息详情异常==" + e);
                    }
                }
            }
        });
    }

    /**
     * 设置Webdata
     */
    private void setWebData(String goodsDesc, WebView bWebView) {
        if (bWebView != null) {
            WebSettings webSettings = bWebView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            bWebView.getSettings().setDefaultTextEncodingName("utf-8");
            // This later setting replaces the SINGLE_COLUMN set above: TEXT_AUTOSIZING on KitKat
            // and later, NORMAL below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                bWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                bWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // An empty body loads a bundled 404 page, text starting with http is loaded as a url,
            // and anything else is treated as inline HTML with its images resized.
            if (TextUtils.isEmpty(goodsDesc)) {
                String asset = "file:///android_asset/html5/webview404.html";
                bWebView.loadUrl(asset);
            } else {
                if (goodsDesc.startsWith("http")) {
                    bWebView.loadUrl(goodsDesc);
                } else {
                    bWebView.loadDataWithBaseURL("", getNewContent(goodsDesc), "text/html", "UTF-8", "");
                }
            }

        }
    }

    private void initWeb() {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {   //页面加载完成
                // After every page load, this passes the body HTML to the interface registered
                // below under the name android, whose method only logs it.
                view.loadUrl("javascript:window.android.getData(document.body.innerHTML);");
                super.onPageFinished(view, url);
                // This is set after any finished page, including the 404 asset, so sharing is
                // enabled even when the content was empty.
                isCan = true;
            }
        });
        web.addJavascriptInterface(new GetData(), "android");
    }

    /**
     * Parses the HTML with Jsoup and sets width 100% and height auto on every img, so images scale
     * to the WebView width. For example, an img with width 800 becomes width 100% with height
     * auto. The returned string is the whole document, with the html, head and body wrappers the
     * parser adds.
     */
    public static String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    public class GetData {
        @JavascriptInterface
        public void getData(String result) {
            //result得到HTML
            LogUtil.i("文章内容==" + result);
        }
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        ShareView = LayoutInflater.from(this).inflate(R.layout.dialog_yaoqing, null);
        tvWechat = ShareView.findViewById(R.id.tv_wechat);
        tvQq = ShareView.findViewById(R.id.tv_qq);
        tvFrends = ShareView.findViewById(R.id.tv_frends);
        tvCancel = ShareView.findViewById(R.id.tv_cancel);
        tvWechat.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvFrends.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ShareDialog = new Dialog(this, R.style.setpicture_dailog_style);
        ShareDialog.setContentView(ShareView);
        ShareDialog.setCanceledOnTouchOutside(false);
        // The layout params exist only once setContentView has attached the view, so this step
        // must follow it. The width is set to the full screen width.
        ViewGroup.LayoutParams layoutParams = ShareView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        ShareView.setLayoutParams(layoutParams);
        // The dialog is anchored to the bottom of the screen with a slide-style window animation.
        ShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        ShareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // url is built in initView, so this check passes whenever the dialog exists. Title
                // and summary can still be null if the detail request failed.
                if (url != null) {
                    LogUtil.i("分享路径==" + url);
                    WechatShareManager.ShareContentWebpage shareContentWebpage = (WechatShareManager.ShareContentWebpage) WechatShareManager
                            .getInstance(this).getShareContentWebpag(title, summary, url, R.mipmap.zmtp);
                    // 0: 微信好友
                    WechatShareManager.getInstance(this).shareByWebchat(shareContentWebpage, 0);
                }
                break;
            case R.id.tv_frends:
                if (url != null) {
                    LogUtil.i("分享路径==" + url);
                    WechatShareManager.ShareContentWebpage shareContentWebpage2 = (WechatShareManager.ShareContentWebpage) WechatShareManager
                            .getInstance(this).getShareContentWebpag(title, summary, url, R.mipmap.zmtp);
                    // 1: 朋友圈
                    WechatShareManager.getInstance(this).shareByWebchat(shareContentWebpage2, 1);
                }
                break;
            case R.id.tv_qq:
                if (url != null) {
                    LogUtil.i("分享路径==" + url);
                    // The QQ share request carries the same title, summary and url as the WeChat
                    // shares, plus a fixed remote logo image.
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", title);
                    params.putString("summary", summary);
                    params.putString("targetUrl", url);
                    params.putString("imageUrl", "http://www.app.example/public/static/portal/LOGO.png");
                    listener = new BaseUiListener();
                    mTencent.shareToQQ(this, params, listener);
                }
                break;
            case R.id.tv_cancel:
                ShareDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog when the activity pauses, such as when another app opens to complete a
        // share.
        if (ShareDialog.isShowing()) {
            ShareDialog.dismiss();
        }
    }

    /**
     * Shows a toast for success or failure of a QQ share; a cancel is ignored.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast(GongGaoDeticalActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showToast(GongGaoDeticalActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {
        }
    }
}
