/*
 * Runs the second step of changing the phone number: the user types a new number, requests an SMS
 * code for it, and submits the code to save the number on the server. The get-code click validates
 * the typed number, stores it in phone, starts the countdown Handler and calls getCode. The submit
 * click calls postPhone only when a code is entered and the typed number still equals the stored
 * one. postPhone sends the stored number with the code; on success it sets result 88 and finishes,
 * which ModifyPhoneActivity takes as its signal to close too. countdown is shared by the click
 * handler and the Handler, with 60 meaning no countdown is running.
 */
package com.jalbenor.suoluomen.account.person;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.StringCheckUtil;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyPhoneTwoActivity extends BaseActivity {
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
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_yanzheng)
    EditText etYanzheng;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Back arrow for tvBack, created with bounds in getLayout so setCompoundDrawables can draw it.
     */
    private Drawable back;
    /**
     * Seconds left before another code may be requested; 60 means idle.
     */
    private int countdown = 60;

    @Override
    public int getLayout() {
        // back must exist before initView uses it; setBounds gives it its minimum intrinsic size.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_modify_phone_two;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // The head view is shown and tinted, and the button gets elevation, only on API 21 and
        // above; below that the head is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10f);
        } else {
            head.setVisibility(View.GONE);
        }
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("修改手机");
    }

    @OnClick({R.id.tv_back, R.id.tv_get_code, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Unlike the first step, the number comes from the editable field, not from the
                // server.
                String inputPhone = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(inputPhone)) {
                    ToastUtils.showToast(ModifyPhoneTwoActivity.this, "请填写手机号码");
                } else if (!StringCheckUtil.isMobileNO(inputPhone)) {
                    ToastUtils.showToast(ModifyPhoneTwoActivity.this, "请填写正规手机号码");
                } else if (countdown >= 60) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(66);
                    // Stored only after validation, so phone holds the last number for which
                    // getCode was called.
                    phone = inputPhone;
                    getCode(phone);
                } else
                    ToastUtils.showToast(ModifyPhoneTwoActivity.this, "验证码正在发送中，请勿重复获取");
                break;
            case R.id.tv_button:
                String code = etYanzheng.getText().toString();
                String newPhone = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(code))
                    ToastUtils.showToast(ModifyPhoneTwoActivity.this, "请填写验证码");
                else if (!TextUtils.equals(newPhone, phone)) {
                    // Zeroing countdown makes the next pending tick end the countdown and reset it
                    // to 60, so a code for the corrected number can be requested.
                    countdown = 0;
                    ToastUtils.showToast(ModifyPhoneTwoActivity.this, "获取验证码的手机号和当前填写的不一致，请确认后重新填写");
                } else    //否则提交
                    postPhone();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so none updates tvGetCode after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Number the last code was requested for, or null before the first request; postPhone sends
     * this value.
     */
    private String phone;

    private void getCode(String phone) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        OkNetUtil okNetUtil = new OkNetUtil(this);
        okNetUtil.setLog(MyApp.showLog).okPost(MyApp.host + "login/sendsms", map, "忘记密码验证码", new OkNetUtilListener() {
            @Override
            public void onSuccess(int type, String rtnMsg) {
                if (type == 0)
                    showEmpityView(true, rtnMsg);
                else if (type == 1) {
                    try {
                        // Only checks that the content object exists; if it is missing, the
                        // success toast is skipped and the exception is logged.
                        new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(ModifyPhoneTwoActivity.this, "验证码已发送，请注意查收");
                    } catch (Exception e) {
                        LogUtil.i(e.toString());
                    }
                }
            }

            @Override
            public void onLoadState(int what, String strError) {
                showLoading(false);
                if (what == 4)
                    showEmpityView(true, strError);
            }
        });
    }


    /**
     * Same countdown as the first step: it posts message 66 each second until countdown reaches 0,
     * then restores the label, clears the queue and resets countdown to 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    if (countdown > 0) {
                        countdown--;
                        tvGetCode.setText(countdown + "s");
                        handler.sendEmptyMessageDelayed(66, 1000);
                    } else {
                        tvGetCode.setText("获取验证码");
                        handler.removeCallbacksAndMessages(null);
                        countdown = 60;
                    }
                    break;
            }
        }
    };

    private void postPhone() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        // Sends the stored number, which the submit check has already matched against the field;
        // the code is read from the field again, untrimmed.
        map.put("phone", phone);
        map.put("mobile_code", etYanzheng.getText().toString());
        OkNetUtil okNetUtil = new OkNetUtil(this);
        // The user id is appended to the query string, so MyApp.model must already be set.
        okNetUtil.setLog(MyApp.showLog).okPost(MyApp.host + "member/newphone?user_id=" + MyApp.model.id, map, "忘记密码", new OkNetUtilListener() {
            @Override
            public void onSuccess(int type, String rtnMsg) {
                try {
                    // type 0 toasts the server's message and stays on this screen; type 1 toasts
                    // content.message and completes the change.
                    if (type == 0)
                        ToastUtils.showToast(ModifyPhoneTwoActivity.this, rtnMsg);
                    else if (type == 1) {
                        JSONObject jsonObject = new JSONObject(rtnMsg);
                        JSONObject content = jsonObject.getJSONObject("content");
                        String status_code = content.getString("message");
                        ToastUtils.showToast(ModifyPhoneTwoActivity.this, status_code);
                        // The result must be set before finish so ModifyPhoneActivity receives 88
                        // and closes itself.
                        setResult(88);
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and only when showLog is on, so no result is
                    // set and both screens stay open.
                    if (MyApp.showLog)
                        Log.i("dev", "忘记密码异常==" + e);
                }
            }

            @Override
            public void onLoadState(int what, String strError) {
                // Loading is hidden for every state first; what 4 shows strError in the empty
                // view, and what 2 turns loading back on.
                showLoading(false);
                if (what == 4)
                    showEmpityView(true, strError);
                else if (what == 2) {
                    showLoading(true);
                }
            }
        });
    }
}
