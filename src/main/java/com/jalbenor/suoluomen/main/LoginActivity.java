/*
 * Shows a login entry screen. Two text views open LoginCheHuoActivity with a biaoji extra of 1 or
 * 2, and a long press on the logo opens ManagerLoginActivity. A GET request to login/index fills
 * tvKefu with a telephone number from the response. All three screens are started with request
 * code 200, and this screen finishes when one of them returns result code 100. Loading and
 * empty-state display go through BaseActivity's showLoading and showEmpityView, with llNodata
 * handed over in initView.
 */
package com.jalbenor.suoluomen.main;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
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
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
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
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_chezhu)
    TextView tvChezhu;
    @BindView(R.id.tv_huozhu)
    TextView tvHuozhu;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Views must be bound before anything below uses them.
        ButterKnife.bind(this);

        addView(llNodata);
        // The head view is used only from API 21 up. Below that it is GONE, so it takes no layout
        // space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent manager = new Intent(LoginActivity.this, ManagerLoginActivity.class);
                startActivityForResult(manager, 200);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        initData();
    }

    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);
    }

    @OnClick({R.id.tv_chezhu, R.id.tv_huozhu})
    public void onViewClicked(View view) {
        // Both options open the same LoginCheHuoActivity; only the biaoji extra differs (1 for
        // tv_chezhu, 2 for tv_huozhu). Both use request code 200, so onActivityResult handles them
        // alike.
        switch (view.getId()) {
            case R.id.tv_chezhu:
                Intent che = new Intent(this, LoginCheHuoActivity.class);
                che.putExtra("biaoji", 1);
                startActivityForResult(che, 200);
                break;
            case R.id.tv_huozhu:
                Intent huo = new Intent(this, LoginCheHuoActivity.class);
                huo.putExtra("biaoji", 2);
                startActivityForResult(huo, 200);
                break;
        }
    }

    private void initData() {
        // The spinner is turned on here and turned off in onLoadState, not in onSuccess.
        showLoading(true);
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(MyApp.host + "login/index", "登录", new OkNetUtilListener() {

            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // code 1 reads content.telephone from the JSON body. code 0 passes rtnMsg to
                    // the empty view as its text. Any other code changes nothing on screen.
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg);
                        obj = obj.getJSONObject("content");
                        tvKefu.setText(obj.getString("telephone"));
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    // A JSON error or a missing key ends up here. It is logged only when
                    // MyApp.showLog is true, and tvKefu keeps its old text.
                    if (MyApp.showLog) Log.i("sun", "登录异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden first for every state. Only state 2 ends with it visible
                // again, and state 4 also shows strError in the empty view.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    @Override
    public void repost() {
        // A retry reruns the whole request, which turns the spinner on again.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 100 from any screen started with code 200 closes this screen, and other results
        // leave it open. super is called in every case.
        if (requestCode == 200 && resultCode == 100) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
