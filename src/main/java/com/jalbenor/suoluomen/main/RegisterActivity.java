/*
 * Runs the sign-up screen. The role number comes from the "biaoji" intent extra and is shown as a
 * label, sent as user_type and passed on to the agreement screen. The get-code button starts a
 * 60-second countdown and posts the phone number to "login/send". The submit button first runs
 * checkCondition, then posts phone, both passwords, role and code to "login/doregister". On
 * success it saves the account and role in the "suoluomen" preferences and closes. netFlag
 * remembers which request ran last, so repost() can retry it.
 */
package com.jalbenor.suoluomen.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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

public class RegisterActivity extends BaseActivity {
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
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_pwd_one)
    EditText etPwdOne;
    @BindView(R.id.et_pwd_two)
    EditText etPwdTwo;
    @BindView(R.id.et_yanzheng)
    EditText etYanzheng;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieyi;
    private int flag = 0;//1车主 2货主
    private String phone;
    private String pwd;
    private String pwd2, xieyi;
    private Drawable back;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private int netFlag;//1获取验证码 2注册
    /**
     * Seconds left on the code button. 60 means idle, and only that value lets onViewClicked start
     * a new code request; the handler counts it down and puts it back to 60 at the end.
     */
    private int countdown = 60;
    /**
     * 1s 更新一次文字
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    // Trace from 60: the first message shows "59s", then one message follows each
                    // second. At countdown 1 the text becomes "0s"; the next message takes the
                    // else branch, restores the button text and resets to 60, so roughly 61
                    // seconds pass before another request is allowed.
                    if (countdown > 0) {
                        countdown--;
                        tvGetCode.setText(countdown + "s");
                        handler.sendEmptyMessageDelayed(66, 1000);
                    } else {
                        tvGetCode.setText("获取验证码");
                        handler.removeCallbacksAndMessages(null);//清除所有
                        // The reset comes last, and only here, so a second code request stays
                        // blocked until the whole countdown has run out.
                        countdown = 60;
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        // getLayout also fills sp, editor, back and flag, which initView and the network callbacks
        // read later, so it must have run before them.
        sp = getSharedPreferences("suoluomen", Activity.MODE_PRIVATE);
        editor = sp.edit();
        back = getResources().getDrawable(R.mipmap.return_lv);
        // setCompoundDrawables draws a drawable using its own bounds, so without this call the
        // back icon would have zero size and not show.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        // Defaults to 0 when the extra is missing; then the role label keeps its layout text and
        // "0" is sent as user_type.
        flag = getIntent().getIntExtra("biaoji", 0);
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            // setElevation exists only from API 21, which is why it sits inside this version
            // check.
            tvButton.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        if (flag == 1) {
            tvRole.setText("我是车主");
        } else if (flag == 2) {
            tvRole.setText("我是货主");
        }
    }

    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);
    }

    @OnClick({R.id.tv_back, R.id.tv_button, R.id.tv_get_code, R.id.ll_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:
                // Registration is posted only when every check passes; otherwise checkCondition
                // has already shown a toast explaining the first failure.
                if (checkCondition()) {
                    postRegister();
                }
                break;
            case R.id.tv_get_code:
                // Trimmed here, but checkCondition later overwrites phone with the untrimmed text
                // before registration.
                phone = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请填写手机号码");
                } else if (!StringCheckUtil.isMobileNO(phone)) {
                    ToastUtils.showToast(this, "请填写正规手机号码");
                } else {
                    // The countdown starts before the server answers and is not reset on failure,
                    // so a failed send still blocks retries until it ends.
                    if (countdown >= 60) {
                        // Clearing pending messages first makes sure only one once-per-second
                        // chain of message 66 is running.
                        handler.removeCallbacksAndMessages(null);//移除消息
                        handler.sendEmptyMessage(66);
                        getCode(phone);
                    } else {
                        ToastUtils.showToast(this, "验证码正在发送中，请勿重复获取");
                    }
                }
                break;
            case R.id.ll_xieyi:
                // The agreement box is ticked as soon as the agreement screen is opened, which
                // satisfies the checkbox rule in checkCondition.
                cbXieyi.setChecked(true);
                Intent xieyi = new Intent(RegisterActivity.this, RegisterXieYiActivity.class);
                xieyi.putExtra("flag", flag);
                startActivity(xieyi);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁所有定时器+销毁所有消息
        handler.removeCallbacksAndMessages(null);
    }

    private void getCode(String phone) {
        // Recorded before the request so that repost() resends this request and not the
        // registration.
        netFlag = 1;
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        new OkNetUtil(RegisterActivity.this)
                .setLog(MyApp.showLog).okPost(MyApp.host + "login/send", map, "注册验证码", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                if (code == 1) {
                    try {
                        // Only checks that a "content" object is present; if it is missing, the
                        // parse error text goes into the empty view instead of the success toast.
                        new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(RegisterActivity.this, "验证码已发送，请注意查收");
                    } catch (Exception e) {
                        showEmpityView(true, e.toString());
                    }

                } else if (code == 0) {
                    showEmpityView(true, rtnMsg);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                // Only state 4 shows the error view; for every other state the loading indicator
                // is simply hidden.
                if (state == 4) {
                    showEmpityView(true, strError);
                }
            }
        });
    }

    private void postRegister() {
        netFlag = 2;
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        // phone, pwd and pwd2 hold the values checkCondition read just before this call; a retry
        // through repost() resends those same values.
        map.put("user_phone", phone);
        map.put("password", pwd);
        map.put("re_password", pwd2);
        map.put("user_type", flag + "");
        // Always "1", because checkCondition refuses to continue unless the agreement box is
        // ticked.
        map.put("xieyi", "1");
        // Read directly at send time and not trimmed, unlike the phone used for the code request.
        map.put("mobile_code", etYanzheng.getText().toString());
        new OkNetUtil(RegisterActivity.this)
                .setLog(MyApp.showLog).okPost(MyApp.host + "login/doregister", map, "注册", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        ToastUtils.showToast(RegisterActivity.this, obj.getString("message"));
                        // The "account" and "type" values are saved before finish(), so they are
                        // in place before this screen closes.
                        editor.putString("account", phone).commit();
                        editor.putInt("type", flag).commit();
                        RegisterActivity.this.finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(RegisterActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "注册异常==" + e);
                    }
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * 检测条件
     *
     * @return
     */
    private boolean checkCondition() {
        // This local shadows the role field flag; user_type in postRegister still uses the field.
        boolean flag = false;
        phone = etPhoneNum.getText().toString();
        pwd = etPwdOne.getText().toString();
        pwd2 = etPwdTwo.getText().toString();
        String code = etYanzheng.getText().toString();
        // Checks run in this order and stop at the first failure, which is the only one shown as a
        // toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号码");
        } else if (!StringCheckUtil.isMobileNO(phone)) {
            ToastUtils.showToast(this, "手机号码格式不正确，请重新输入");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(this, "请输入登录密码");
        } else if (pwd.length() < 6) {
            ToastUtils.showToast(this, "登录密码不得少于6位");
        } else if (TextUtils.isEmpty(pwd2)) {
            ToastUtils.showToast(this, "请再次输入登录密码");
        } else if (!TextUtils.equals(pwd, pwd2)) {
            ToastUtils.showToast(this, "两次输入密码不一致");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请输入验证码");
        } else if (!cbXieyi.isChecked()) {
            ToastUtils.showToast(this, "请阅读并同意当前协议后,进行下一步操作");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void repost() {
        super.repost();
        // netFlag 0, meaning no request yet, retries nothing.
        if (netFlag == 1) {
            getCode(phone);
        } else if (netFlag == 2) {
            postRegister();
        }
    }
}
