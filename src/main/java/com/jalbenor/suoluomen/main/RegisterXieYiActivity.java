/*
 * Shows the registration agreement in a WebView. The role number from the "flag" intent extra
 * picks the server path: 1 or 2 start a request, and any other value loads nothing. OkHttp fetches
 * the JSON in the background. When "code" is 1, the inner content string is stored in the content
 * field and message 88 is posted to the handler. The handler then passes it to setWebData, which
 * loads it as a URL, as rewritten HTML, or as a local 404 page when empty.
 */
package com.jalbenor.suoluomen.main;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.jalbenor.suoluomen.utils.LogUtil;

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

public class RegisterXieYiActivity extends BaseActivity {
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
    /**
     * One client per screen; every request from initData goes through it.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * Written by the OkHttp callback before message 88 is sent and read by the handler; it stays
     * null until a successful response arrives.
     */
    private String content;
    private int flag = 0;//1车主 2货主

    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_register_xie_yi;
    }

    @Override
    public void onBackPressed() {
        // Back press closes only this screen, the same as the back button in the header.
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        flag = getIntent().getIntExtra("flag", 0);
        ButterKnife.bind(this);
        addView(llNodata);
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setText("注册协议");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        // With any other flag no request is made, so the loading indicator never shows and the
        // WebView stays empty.
        if (flag == 1) {
            initData("login/che_register");
        }else if (flag == 2) {
            initData("login/huo_register");
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private void initData(String url) {
        showLoading(true);

        LogUtil.i("注册协议==url==" + url);
        Request request = new Request.Builder()
                .url(MyApp.host + url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoading(false);
                if (MyApp.showLog) {
                    Log.i("sun", "注册协议==失败==" + e.toString());
                }
                showEmpityView(true, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in jieguo for both logging and
                // parsing.
                String jieguo = response.body().string();
                showLoading(false);
                if (MyApp.showLog) {
                    Log.i("sun", "注册协议==result==" + jieguo);
                }
                try {
                    JSONObject object = new JSONObject(jieguo);
                    int code = object.getInt("code");
                    // "content" is read before code is checked, so a reply without it throws even
                    // when code is 0; that case is only logged.
                    JSONObject obj = object.getJSONObject("content");
                    if (code == 1) {
                        content = obj.getString("content");
                        // The handler is created on the main thread, so this message moves the
                        // WebView update off the OkHttp callback thread.
                        handler.sendEmptyMessage(88);
                    } else if (code == 0) {
                        showEmpityView(true, obj.getString("message"));
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "注册协议异常==" + e);
                    }
                }

            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88:
                    // Loads whatever content holds when the message arrives, using the web view
                    // bound in initView.
                    setWebData(content, web);
                    break;
            }
        }
    };

    /**
     * 处理html格式的数据
     *
     * @param goodsDesc
     * @param bWebView
     */
    public static void setWebData(String goodsDesc, WebView bWebView) {
        if (bWebView != null) {
            WebSettings webSettings = bWebView.getSettings();
            // The encoding is set twice to the same value, and the SINGLE_COLUMN set here is
            // replaced by the version check below, which makes the final choice.
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            bWebView.getSettings().setDefaultTextEncodingName("utf-8");
            if (Build.VERSION.SDK_INT >= 19) {
                bWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                bWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // Empty or null content shows the bundled 404 page instead of a blank view.
            if (TextUtils.isEmpty(goodsDesc)) {
                bWebView.loadUrl("file:///android_asset/html5/webview404.html");
            } else {
                // Any string starting with "http", including "https", is treated as a page address
                // rather than as markup.
                if (goodsDesc.startsWith("http")) {
                    bWebView.loadUrl(goodsDesc);
                } else {
                    // The markup goes through getNewContent first so images fit the width; the
                    // base URL is empty, so relative links have no base.
                    bWebView.loadDataWithBaseURL("", getNewContent(goodsDesc), "text/html", "UTF-8", "");
                }
            }
        }
    }
    private String getHtmlData(String bodyHTML) {
        // Wraps a body fragment in a full page with a device-width viewport and a style that keeps
        // images no wider than the screen.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
    /**
     * 富文本图片加载问题
     *
     * @param htmltext
     * @return
     */
    public static String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in html, head and body elements, so the returned string is always
        // a complete document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Example: <img src="a.png"> becomes <img src="a.png" width="100%" height="auto">,
            // overwriting any existing width or height.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
