/*
 * Runs the first step of changing the account's phone number. It fetches the number currently
 * bound to the account, lets the user request an SMS code to it, and has the server check that
 * code before it opens ModifyPhoneTwoActivity. initView calls getData, whose response fills
 * tvPhone. The get-code click reads that number back, starts the countdown Handler and calls
 * getCode, and the submit click calls checkCode with the typed code. The countdown field is shared
 * by the click handler, the Handler and jumpActivity, and a value of 60 means no countdown is
 * running. When the second step returns result code 88, this screen finishes as well.
 */
package com.jalbenor.suoluomen.account.person;

import android.content.Intent;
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

public class ModifyPhoneActivity extends BaseActivity {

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
    @BindView(R.id.et_yanzheng)
    EditText etYanzheng;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Back arrow drawn to the left of tvBack. It is created in getLayout with its bounds already
     * set, because setCompoundDrawables draws a drawable at the bounds it already has.
     */
    private Drawable back;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Seconds left before another code may be requested. 60 means idle, and the click handler
     * starts a request only at 60 or above.
     */
    private int countdown = 60;
    /**
     * Number read from tvPhone when a code is requested; checkCode reads tvPhone again rather than
     * using this field.
     */
    private String phone;

    @Override
    public int getLayout() {
        // back must be ready before initView passes it to setCompoundDrawables; setBounds gives it
        // its minimum intrinsic size, since that call does not size the drawable.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView() {
        super.initView();
        // Fills the @BindView fields and the click binding, so it must run before any of those
        // fields is used below.
        ButterKnife.bind(this);
        addView(llNodata);
        // The head view is shown, tinted and given button elevation only on API 21 and above,
        // where setElevation exists; below that the head is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10f);
        } else {
            head.setVisibility(View.GONE);
        }
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back,null,null,null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("修改手机");
        // Runs last, after the views are bound, because its callback writes into tvPhone.
        getData();
    }

    @OnClick({R.id.tv_back, R.id.tv_get_code, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The number comes from the server-filled tvPhone, so a placeholder of "----"
                // fails isMobileNO and only shows the format toast.
                phone = tvPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(ModifyPhoneActivity.this, "请填写手机号码");
                } else if (!StringCheckUtil.isMobileNO(phone)) {
                    ToastUtils.showToast(ModifyPhoneActivity.this, "请填写正规手机号码");
                } else if (countdown >= 60) {
                    // Clearing the queue first keeps a single tick chain, so the label cannot
                    // count down twice per second.
                    handler.removeCallbacksAndMessages(null);
                    // The first tick is sent at once, so the label shows 59s immediately.
                    handler.sendEmptyMessage(66);
                    getCode(phone);
                } else
                    ToastUtils.showToast(ModifyPhoneActivity.this, "验证码正在发送中，请勿重复获取");
                break;
            case R.id.tv_button:
                // The code is not trimmed, so any surrounding spaces are sent as typed.
                String code = etYanzheng.getText().toString();
                if (TextUtils.isEmpty(code))
                    ToastUtils.showToast(ModifyPhoneActivity.this, "请填写验证码");
                else//否则由服务器验证后跳转
                    checkCode(code);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none runs against the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void getData() {
        showLoading(true);
        // The user id is appended to the query string, so MyApp.model must already be set.
        String host = MyApp.host + "member/phone?user_id=" + MyApp.model.id;
        OkNetUtil okNetUtil = new OkNetUtil(this);
        okNetUtil.setLog(MyApp.showLog).okGet(host, "修改手机号", new OkNetUtilListener() {
            @Override
            public void onSuccess(int type, String rtnMsg) {
                try {
                    // type 0 passes rtnMsg straight to the empty view; type 1 is parsed as JSON
                    // whose content.message holds the bound number.
                    if (type == 0)
                        showEmpityView(true, rtnMsg);
                    else if (type == 1) {
                        JSONObject jsonObject = new JSONObject(rtnMsg);
                        JSONObject content = jsonObject.getJSONObject("content");
                        String status_code = content.getString("message");
                        // An empty value and the literal text null both show "----" instead of a
                        // number.
                        if (TextUtils.isEmpty(status_code)||TextUtils.equals("null",status_code))
                            tvPhone.setText("----");
                        else
                            tvPhone.setText(status_code);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and only when MyApp.showLog is on; tvPhone
                    // keeps its previous text.
                    if (MyApp.showLog)
                        Log.i("dev", "修改手机号异常==" + e);
                }
            }

            @Override
            public void onLoadState(int what, String strError) {
                // Loading is hidden for every state first; what 4 then shows strError in the empty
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
                        // The parsed content object is discarded: the call only checks that it
                        // exists, so a response without it skips the toast and is logged instead.
                        new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(ModifyPhoneActivity.this, "验证码已发送，请注意查收");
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

    private void checkCode(String code) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        // The number is read from tvPhone again here, not from the phone field.
        map.put("user_phone", tvPhone.getText().toString().trim());
        map.put("mobile_code", code);
        OkNetUtil okNetUtil = new OkNetUtil(this);
        okNetUtil.setLog(MyApp.showLog).okPost(MyApp.host + "login/do_load", map, "验证当前手机", new OkNetUtilListener() {
            @Override
            public void onSuccess(int type, String rtnMsg) {
                // type 0 shows the server's message as a toast; type 1 means the code was accepted
                // and opens the second step.
                if (type == 0)
                    ToastUtils.showToast(ModifyPhoneActivity.this, rtnMsg);
                else if (type == 1)
                    jumpActivity();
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
     * Counts down by posting message 66 to itself every second. At countdown 1 it shows 0s; on the
     * next tick, with countdown 0, it restores the label, clears the queue and resets countdown to
     * 60 so a new code can be requested.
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

    private void jumpActivity() {
        // Setting countdown to 0 makes the next pending tick end the countdown and reset it to 60.
        countdown = 0;
        Intent intent = new Intent(ModifyPhoneActivity.this, ModifyPhoneTwoActivity.class);
        // Request code 100 is the one matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 88 is the result ModifyPhoneTwoActivity sets after saving the new number, so both steps
        // close together; any other result keeps this screen open.
        if (requestCode == 100 && resultCode == 88)
            finish();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
