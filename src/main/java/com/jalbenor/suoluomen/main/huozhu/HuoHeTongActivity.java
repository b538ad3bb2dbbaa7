/*
 * Shows a contract as HTML in a WebView. The id comes from the launching intent, and getData asks
 * the member/hetong endpoint for it on behalf of the user in MyApp.model. The returned content is
 * passed to RegisterXieYiActivity.setWebData. getLayout stores the id and sizes the back icon,
 * which initView uses when it binds views, styles the green header and starts the request. Server
 * and network errors appear as toasts, and llNodata is handed to the base class through addView.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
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
import com.jalbenor.suoluomen.main.RegisterXieYiActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 合同: the cargo owner's contract for the demand "id".
 */
public class HuoHeTongActivity extends BaseActivity {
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
     * Taken from the intent extra "id". If the extra is absent this is null, and the URL then
     * carries the text "null".
     */
    private String id;

    @Override
    public int getLayout() {
        id = getIntent().getStringExtra("id");
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is given
        // its minimum size here.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_huo_he_tong;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // The head view is shown and tinted green only on API 21 and above; older versions hide
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setText("合同");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        getData();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        // MyApp.model must be non-null here, or reading its id throws NullPointerException before
        // any request is made.
        String url = MyApp.host + "member/hetong?user_id=" + MyApp.model.id + "&id=" + id + "&type=2";
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "合同", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Code 1 carries the HTML under content.content; optString yields "" if the
                    // inner key is missing. Code 0 toasts rtnMsg, and any other code does nothing.
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        RegisterXieYiActivity.setWebData(txtNull(obj.optString("content"), ""), web);
                    } else if (code == 0) {
                        ToastUtils.showToast(HuoHeTongActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    // A JSON failure is only logged, and only when MyApp.showLog is set; the
                    // WebView then stays empty.
                    if (MyApp.showLog) Log.i("sun", "合同异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Every state first hides the loader. State 2 shows it again, state 4 toasts
                // strError, and other states leave it hidden.
                showLoading(false);
                if (state == 4) {
                    ToastUtils.showToast(HuoHeTongActivity.this, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }
}
