/*
 * Logs a user in under one of two roles, chosen by the "biaoji" intent extra (1 or 2). The role
 * sets the label and icon, the endpoint that supplies the phone number shown on screen, and the
 * user_type sent with the credentials. getLayout must run before initView and onResume, because it
 * opens the "suoluomen" preferences and reads the role that both of them use. A successful login
 * saves the account, role and user id to preferences and to MyApp, then opens the role's main
 * screen. For role 1 that jump waits for the account status request, and a location post is also
 * sent. All four requests share the same loading and error-view handling.
 */
package com.jalbenor.suoluomen.main;

import android.content.Intent;
import android.content.SharedPreferences;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.utils.GoOutUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.StringCheckUtil;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LoginCheHuoActivity extends BaseActivity {
    @BindView(R.id.tv_lost_pwd)
    TextView tvLostPwd;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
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
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_phone_kefu)
    TextView tvPhoneKefu;

    /**
     * account and pwd hold the text read when the login button is pressed. login() and its
     * response handler read them, and onResume overwrites account with the stored value.
     */
    private String account;
    private String pwd;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Drawable back;
    private Drawable huozhu;
    /**
     * Role selector, where 1 and 2 pick the role branches below. getLayout replaces this initial
     * value with the "biaoji" extra, which defaults to 0 when absent. A missing extra therefore
     * leaves the role label blank, loads no phone number and makes login take the role-2 style
     * exit without opening a main screen.
     */
    private int flag = 1;

    @Override
    public int getLayout() {
        // Mode 0 is Context.MODE_PRIVATE. The same editor is reused for every write in the login
        // response handler.
        sp = getSharedPreferences("suoluomen", 0);
        editor = sp.edit();
        back = getResources().getDrawable(R.mipmap.return_lv);
        // setCompoundDrawables only draws a drawable inside bounds already set on it, so each icon
        // gets bounds equal to its minimum size before it is attached.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        huozhu = getResources().getDrawable(R.mipmap.hz_dl);
        huozhu.setBounds(0, 0, huozhu.getMinimumWidth(), huozhu.getMinimumHeight());
        flag = getIntent().getIntExtra("biaoji", 0);
        return R.layout.activity_login_che_huo;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come before any use of the view fields below, which stay null until then.
        ButterKnife.bind(this);
        addView(llNodata);
        // setElevation exists only from API 21, so the green header bar and the raised button are
        // limited to those versions; older versions hide the header view entirely.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }
        // The back view shows the green return icon on its left, using the bounds prepared in
        // getLayout.
        tvBack.setText("角色");
        tvBack.setTextColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        // Flag 1 labels the role as vehicle owner with the cz_dl icon. Flag 2 labels it as cargo
        // owner with the hz_dl icon loaded in getLayout. Either icon sits above the text.
        if (flag == 1) {
            tvRole.setText("我是车主");
            Drawable chezhu = getResources().getDrawable(R.mipmap.cz_dl);
            chezhu.setBounds(0, 0, chezhu.getMinimumWidth(), chezhu.getMinimumHeight());
            tvRole.setCompoundDrawables(null, chezhu, null, null);
        } else if (flag == 2) {
            tvRole.setText("我是货主");
            tvRole.setCompoundDrawables(null, huozhu, null, null);
        }
        // The phone number shown on screen comes from a per-role endpoint, and any other flag
        // value fetches nothing.
        if (flag == 1) {
            initData("login/che_login");
        } else if (flag == 2) {
            initData("login/huo_login");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prefills the last successful login's account. It is skipped when the stored type is 0
        // (a manager's account, saved by ManagerLoginActivity).
        account = sp.getString("account", null);
        int type = sp.getInt("type", 0);
        if (!TextUtils.isEmpty(account) && type != 0) {
            etAccount.setText(account);
        }
    }

    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);

    }

    @OnClick({R.id.tv_button, R.id.tv_register, R.id.tv_lost_pwd, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:
                // These writes update the fields that login() sends. An empty account or password
                // stops here with a prompt, and no request is made.
                account = etAccount.getText().toString();
                pwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(this, "请输入登录账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, "请输入登录密码");
                    return;
                }
                login();
                break;
            case R.id.tv_lost_pwd:
                // This local shadows the account field, so starting password recovery leaves the
                // field unchanged.
                String account = etAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(this, "请先填写您的登录账号");
                    return;
                }
                // Recovery continues only for an account in phone-number format, which is passed
                // on as the "phone" extra.
                if (!StringCheckUtil.isMobileNO(account)) {
                    ToastUtils.showToast(this, "您的登录账号不是手机号码格式");
                    return;
                }
                Intent lost = new Intent(this, LostPwdOneActivity.class);
                lost.putExtra("phone", account);
                startActivity(lost);
                break;
            case R.id.tv_register:
                Intent register = new Intent(this, RegisterActivity.class);
                // Passes the role under the same "biaoji" key this screen reads, so registration
                // opens in the current role.
                register.putExtra("biaoji", flag);
                startActivity(register);
                break;
        }
    }

    private void login() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        // The role number travels as text; for example, flag 2 becomes "2".
        map.put("user_type", flag + "");
        map.put("user_phone", account);
        map.put("password", pwd);

        OkNetUtil net = new OkNetUtil(this);
        net.setLog(MyApp.showLog).okPost(MyApp.host + "login/dologin", map, "登录", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        // Account and role are committed before "content" is read. A reply with
                        // code 1 but no content object still updates the prefilled account;
                        // getJSONObject then throws into the catch, which only logs, and the user
                        // stays on this screen.
                        editor.putString("account", account).commit();
                        editor.putInt("type", flag).commit();
                        JSONObject obj = object.getJSONObject("content");
                        // MyApp.model becomes the shared current-user record. getAccountStatus and
                        // postJingWei read its id, so it must be filled before either is called.
                        MyApp.model.name = account;
                        MyApp.model.id = obj.getString("user_id");
                        MyApp.model.type = obj.getString("user_type");
                        editor.putString("id", MyApp.model.id).commit();
                        // Role 1 sets MyApp.type to 0 and leaves navigation to getAccountStatus,
                        // which opens the main screen only once the status arrives. Any other role
                        // sets MyApp.type to 1 and leaves at once.
                        if (flag == 1) {
                            MyApp.type = 0;
                            getAccountStatus();
                            postJingWei(MyApp.jing, MyApp.wei);
                            GoOutUtil.goOut(LoginCheHuoActivity.this,"1");
                        } else {
                            MyApp.type = 1;
                            jumpActivity();
                            finish();
                        }

                        // Registers the user id as the JPush alias. The result callback ignores
                        // the outcome, so a failed registration goes unnoticed here.
                        JPushInterface.setAlias(LoginCheHuoActivity.this, MyApp.model.id, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                    } else if (code == 0) {
                        // On code 0, the reply text itself becomes the toast message.
                        ToastUtils.showToast(LoginCheHuoActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    // Parse failures are logged only when MyApp.showLog is set, and the user sees
                    // no message.
                    if (MyApp.showLog) Log.i("applog", "登录异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {

                // Every state first clears the spinner. State 4 then shows the empty view with
                // strError, and state 2 turns the spinner back on.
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
     * 跳转主页
     */
    private void jumpActivity() {
        // Flag 1 opens MainActivity and flag 2 opens MainHuoZhuActivity. Result code 100 is set in
        // every case before the screen closes, including when no main screen was opened.
        if (flag == 1) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (flag == 2) {
            startActivity(new Intent(this, MainHuoZhuActivity.class));
        }
        setResult(100);
        finish();
    }

    /**
     * GETs the role's path and shows content.telephone in tvPhoneKefu. A code 0 reply puts its
     * text in the empty view, and parse errors are only logged.
     */
    private void initData(String url) {
        showLoading(true);

        OkNetUtil net = new OkNetUtil(this);
        net.setLog(MyApp.showLog).okGet(MyApp.host + url, "登录", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {

                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        tvPhoneKefu.setText(obj.getString("telephone"));
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("applog", "登录异常==" + e);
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
     * 获取车主、货主认证状态
     */
    private void getAccountStatus() {
        showLoading(true);
        // Depends on MyApp.model.id, which login() sets just before calling this; the id goes in
        // the query string.
        String url = "user/userstatus?user_id=" + MyApp.model.id;
        OkNetUtil net = new OkNetUtil(this);
        net.setLog(MyApp.showLog).okGet(MyApp.host + url, "个人信息", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {

                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        // The status is stored in MyApp.stasus before the jump. Any other code, or
                        // a parse error, shows a retry toast and the user stays on this screen.
                        int stasus = obj.getInt("status");
                        MyApp.stasus = stasus;
                        jumpActivity();
                        finish();
                    } else {
                        ToastUtils.showToast(LoginCheHuoActivity.this, "获取认证状态失败，请重试");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(LoginCheHuoActivity.this, "获取认证状态失败，请重试");
                    if (MyApp.showLog) Log.i("applog", "登录异常==" + e);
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
     * Posts jing and wei as shi_jing and shi_wei along with the user id, which is also repeated in
     * the query string. A code 1 reply is only parsed, and failures there are just logged.
     */
    private void postJingWei(String jing, String wei) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("shi_jing", jing);
        map.put("shi_wei", wei);
        String url = MyApp.host + "member/shishi?user_id=" + MyApp.model.id;
        OkNetUtil net = new OkNetUtil(this);
        net.setLog(MyApp.showLog).okPost(url, map, "登陆位置", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {

                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");

                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("applog", "登陆位置异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {

                // Same state handling as in login().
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
