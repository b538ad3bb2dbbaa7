/*
 * Second step of a password reset: it takes the phone from the intent extra "phone", checks the
 * two new-password fields, and posts user_phone, password and re_password to "login/doreset". When
 * the reply code is 1 and the reply has content.message, it shows that message, sets result 88 and
 * finishes. LostPwdOneActivity, which started this screen with request code 100, closes itself on
 * that result.
 */
package com.jalbenor.suoluomen.main;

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

public class LostPwdTwoActivity extends BaseActivity {
    @BindView(R.id.et_pwd_two)
    EditText etPwdTwo;
    @BindView(R.id.tv_button)
    TextView tvButton;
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
    @BindView(R.id.et_pwd_one)
    EditText etPwdOne;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private Drawable back;
    private String phone;
    /**
     * Filled from etPwdOne at click time and read by LostPwd, so the request sends exactly the
     * text that passed the checks.
     */
    private String pwd;
    /**
     * The confirmation text, captured at the same time as pwd and sent as re_password.
     */
    private String pwd2;

    @Override
    public int getLayout() {
        // Bounds are set here because setCompoundDrawables in initView uses the drawable's
        // existing bounds.
        back = getResources().getDrawable(R.mipmap.return_h);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_lost_pwd_two;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent; the value is stored without any
        // check.
        phone = getIntent().getStringExtra("phone");
        addView(llNodata);
        // setElevation exists only from API 21; older devices hide the head view instead.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }

        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.text_black_3));
        tvTitle.setText("忘记密码");
    }

    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);
    }


    @OnClick({R.id.tv_back, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:

                 // Neither field is trimmed, so spaces count toward length. Checks run in order
                 // and the first failure wins: empty, fewer than 6 characters, empty repeat,
                 // mismatch. For example "abc12" has 5 characters and fails on length. "abcdef"
                 // against "abcdeF" fails on mismatch, because TextUtils.equals compares exactly.
                 pwd = etPwdOne.getText().toString();
                 pwd2 = etPwdTwo.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, "请输入新密码");
                }else if(pwd.length()<6){
                    ToastUtils.showToast(this, "新密码不得少于6位");
                } else if (TextUtils.isEmpty(pwd2)) {
                    ToastUtils.showToast(this, "请再次输入新密码");
                } else if (!TextUtils.equals(pwd, pwd2)) {
                    ToastUtils.showToast(this, "两次输入的新密码不一致");
                } else {
                    LostPwd();

                }


                break;
        }
    }

    private void LostPwd() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        map.put("password",pwd);
        map.put("re_password", pwd2);
        // Code 0 toasts rtnMsg raw, and other codes do nothing.
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(MyApp.host + "login/doreset", map, "忘记密码2", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        // A code-1 reply without a content object or message string throws here;
                        // the catch below only logs it, so no result is set and the screen stays
                        // open.
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(LostPwdTwoActivity.this,obj.getString("message"));
                        // The result is set before finish so the caller sees 88 together with its
                        // request code 100.
                        setResult(88);
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(LostPwdTwoActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "忘记密码异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Same state handling as step one: loading is always hidden first, state 4 shows
                // the error view, and state 2 turns loading back on.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }


}
