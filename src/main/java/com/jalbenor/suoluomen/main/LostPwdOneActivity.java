/*
 * First step of a password reset: it shows the phone number passed in the intent extra "phone" in
 * a locked field, lets the user request an SMS code, and then submits the code with the phone to
 * the server. A Handler runs a 60-second countdown on tvGetCode by posting message 66 to itself
 * once a second. The countdown field also serves as the guard against a second code request. Once
 * the server accepts the code, the activity starts LostPwdTwoActivity for result with request code
 * 100, and it finishes itself when that screen returns result code 88.
 */
package com.jalbenor.suoluomen.main;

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
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.StringCheckUtil;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LostPwdOneActivity extends BaseActivity {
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
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Set up in getLayout with explicit bounds, because setCompoundDrawables draws a drawable only
     * at the bounds it already has.
     */
    private Drawable back;
    /**
     * Starts as the intent extra and is overwritten from etAccount on every click; LostPwd and
     * jumpActivity read this field rather than the view.
     */
    private String phone;
    /**
     * 60 means idle, and any lower value means a countdown is running; onViewClicked refuses a new
     * code request while the value is below 60.
     */
    private int countdown = 60;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 66:
                    // Trace: a click sends 66 at once, so 60 becomes 59 and shows "59s"; each
                    // later tick subtracts one until "0s". The next tick finds 0, restores the
                    // label and resets to 60, about 60 seconds after the click.
                    if (countdown > 0) {
                        countdown--;
                        tvGetCode.setText(countdown + "s");
                        handler.sendEmptyMessageDelayed(66, 1000);// 每秒循环

                    } else {
                        tvGetCode.setText("获取验证码");
                        // Drops any pending tick so the loop stops here, before countdown is set
                        // back to 60 and requests are allowed again.
                        handler.removeCallbacksAndMessages(null);
                        countdown = 60;
                    }
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public int getLayout() {
        // Besides returning the layout id, this loads the back arrow and reads the phone extra.
        back = getResources().getDrawable(R.mipmap.return_h);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        phone = getIntent().getStringExtra("phone");
        return R.layout.activity_lost_pwd_one;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);

        // setElevation exists only from API 21, so older devices skip it and hide the head view.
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
        etAccount.setText(phone);
        // The account is shown from the extra and made non-focusable. Each click still reads the
        // phone back from this field.
        etAccount.setFocusable(false);

    }

    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);
    }


    @OnClick({R.id.tv_back, R.id.tv_get_code, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_get_code:
                phone = etAccount.getText().toString().trim();
                // Checks run in order and only the first failure shows a toast: empty phone, bad
                // format, then a countdown still running.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请填写手机号码");
                } else if (!StringCheckUtil.isMobileNO(phone)) {// 检查手机号码格式
                    ToastUtils.showToast(this, "请填写正规手机号码");
                } else if (countdown < 60) {
                    ToastUtils.showToast(this, "验证码正在发送中，请勿重复获取");
                } else {
                    // Clearing pending ticks first keeps a single tick chain running. The
                    // countdown starts before the request is sent, so the button stays locked even
                    // if sending fails.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(66);
                    getCode(phone);
                }

                break;
            case R.id.tv_button:
                // The phone is read here without trim, unlike in the get-code branch. Validation
                // order is empty phone, format, then empty code.
                String code = etYanzheng.getText().toString();
                phone = etAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入找回密码的账号");
                } else if (!StringCheckUtil.isMobileNO(phone)) {// 检查手机号码格式

                    ToastUtils.showToast(this, "手机号码格式不正确");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入验证码");
                } else {
                    LostPwd();

                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop so no more ticks are posted after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts user_phone to host + "login/sendsms". A code of 1 counts as sent only if rtnMsg parses
     * and has a "content" object; otherwise the exception text goes to the empty view. A code of 0
     * toasts rtnMsg as is, and other codes do nothing.
     */
    private void getCode(String phone) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(MyApp.host + "login/sendsms", map, "忘记密码验证码", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                if (code == 1) {
                    try {
                        new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(LostPwdOneActivity.this, "验证码已发送，请注意查收");

                    } catch (Exception e) {
                        showEmpityView(true, e.toString());
                    }

                } else if (code == 0) {
                    ToastUtils.showToast(LostPwdOneActivity.this, rtnMsg);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden for every state, and only state 4 shows the error view with
                // strError.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                }
            }
        });
    }

    /**
     * Sends the etYanzheng text as mobile_code together with the phone field to "login/do_load".
     * Code 1 with a JSON reply moves on to step two, and code 0 toasts the reply.
     */
    private void LostPwd() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("mobile_code", etYanzheng.getText().toString());
        map.put("user_phone", phone);
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(MyApp.host + "login/do_load", map, "忘记密码", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        // the reply must be valid JSON before moving on
                        new JSONObject(rtnMsg);
                        jumpActivity();
                    } else if (code == 0) {
                        ToastUtils.showToast(LostPwdOneActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    // A reply that doesn't parse is only logged, and only when MyApp.showLog is
                    // set; the user sees nothing and stays on this screen.
                    if (MyApp.showLog) Log.i("sun", "忘记密码异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // State 2 turns loading back on right after it is hidden. Any other state leaves
                // it off.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    private void jumpActivity() {
        // With countdown at 0, the next tick takes the reset branch, so a new code can be
        // requested within a second if the user comes back.
        countdown = 0;
        Intent intent = new Intent(this, LostPwdTwoActivity.class);
        intent.putExtra("phone", phone);
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100);
    }


    //onActiviteResult接受请求结果的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LostPwdTwoActivity sets 88 only after a successful reset, so this step closes too. Any
        // other result, such as leaving with back, keeps this screen open.
        if (requestCode == 100 && resultCode == 88) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
