/*
 * Lets the user change the login password. Three text fields are checked on the device and, if
 * they pass, posted to the server with the user id in the query string. BaseActivity drives setup
 * through getLayout and initView, and it supplies the loading and empty-state views used during
 * the request. checkCondition copies the field texts into old, newPwd1 and newPwd2, and getData
 * then reads those fields, so validation must run before each request. A successful reply shows
 * the server's message and closes the screen.
 */
package com.jalbenor.suoluomen.account;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyLoginActivity extends BaseActivity {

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
    @BindView(R.id.et_pwd_old)
    EditText etPwdOld;
    @BindView(R.id.et_pwd_one)
    EditText etPwdOne;
    @BindView(R.id.et_pwd_two)
    EditText etPwdTwo;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private Drawable back;
    private String old;
    private String newPwd1;
    private String newPwd2;

    @Override
    public int getLayout() {
        // The bounds are set here because setCompoundDrawables in initView draws the icon at the
        // drawable's own bounds, which start out empty.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_modify_login;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        addView(llNodata);

        // setElevation exists only from API 21, so the button shadow and the green head view are
        // applied only there. Older devices hide the head view.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }
        tvTitle.setText("登录密码");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
    }

    @OnClick({R.id.tv_back, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:
                if (checkCondition()) {
                    getData();
                }
                break;
        }
    }

    private void getData() {
        // The loading view goes up before the request. onLoadState takes it down again for every
        // state except 2.
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("pass", old);
        map.put("user_pass", newPwd1);
        map.put("re_user_pass", newPwd2);
        String url = MyApp.host + "member/chong?" + "user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "修改登录", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                JSONObject obj;
                try {
                    if (code == 1) {
                        obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(ModifyLoginActivity.this, obj.getString("message"));
                        // The screen closes only on code 1. On code 0 the form stays open and the
                        // server's text is shown as the toast.
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(ModifyLoginActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "修改登录异常==" + e);
                }
            }

            @Override
            public void onLoadState(int load_state, String strError) {
                // Loading is hidden first for every state. State 4 then shows the empty view with
                // strError, and state 2 brings loading back.
                ModifyLoginActivity.this.showLoading(false);
                // 4: load failed, 2: loading
                if (load_state == 4) {
                    ModifyLoginActivity.this.showEmpityView(true, strError);
                } else if (load_state == 2) {
                    ModifyLoginActivity.this.showLoading(true);
                }
            }

        });
    }


    /**
     * Checks run in order and stop at the first failure, so at most one toast appears. With old
     * "abc" and new "12345", the six-character message shows. With new "123456" and confirmation
     * "123457", only the mismatch message shows. Only the new password has a length rule; the old
     * one just must not be empty.
     */
    private boolean checkCondition() {
        boolean flag = true;
        old = etPwdOld.getText().toString();
        newPwd1 = etPwdOne.getText().toString();
        newPwd2 = etPwdTwo.getText().toString();
        if (TextUtils.isEmpty(old)) {
            flag = false;
            ToastUtils.showToast(this, "请输入原密码");
        } else if (TextUtils.isEmpty(newPwd1)) {
            flag = false;
            ToastUtils.showToast(this, "请输入新密码");
        } else if (newPwd1.length() < 6) {
            flag = false;
            ToastUtils.showToast(this, "新密码长度不得少于6位");
        } else if (TextUtils.isEmpty(newPwd2)) {
            flag = false;
            ToastUtils.showToast(this, "请再一次输入新密码");
        } else if (!TextUtils.equals(newPwd2, newPwd1)) {
            flag = false;
            ToastUtils.showToast(this, "两次输入新密码不一致，请确认后重新输入");
        }
        return flag;
    }
}
