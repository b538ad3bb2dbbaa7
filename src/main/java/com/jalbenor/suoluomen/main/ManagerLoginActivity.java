/*
 * Lets an administrator sign in with an account name and a password. Setup happens in getLayout
 * and initView, and onResume refills the remembered account. The submit click checks both fields
 * before login posts them. A successful reply saves the account, a type of 0 and the returned id
 * to preferences, copies the name and id into MyApp.model, opens the manager main screen and
 * finishes with result 100.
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

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.manage.ManagerMainActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ManagerLoginActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView       tvBack;
    @BindView(R.id.fl_head)
    FrameLayout    flHead;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView      ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView       tvHeadInfo;
    @BindView(R.id.et_account)
    EditText       etAccount;
    @BindView(R.id.et_pwd)
    EditText       etPwd;
    @BindView(R.id.tv_button)
    TextView       tvButton;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private Drawable back;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String account, pwd;


    @Override
    public int getLayout() {
        // sp and editor are created here and used later by onResume and login. The back drawable
        // gets bounds because setCompoundDrawables uses the bounds as they are set.
        sp = getSharedPreferences("suoluomen", MODE_PRIVATE);
        editor = sp.edit();
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());

        return R.layout.activity_manager_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so when the condition below holds, the saved account replaces
        // whatever is in the field each time the screen returns.
        account = sp.getString("account", null);
        int type = sp.getInt("type", 0);
        // Prefill needs a saved type of 0, which login() below writes.
        if (!TextUtils.isEmpty(account) && type == 0) {
            etAccount.setText(account);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Binding comes first because every line below touches bound views.
        ButterKnife.bind(this);
        addView(llNodata);
        // setElevation exists only from Lollipop on, so older devices skip it and hide the head
        // view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10.0f);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setText("角色");
        tvBack.setTextColor(getResources().getColor(R.color.white));
        tvBack.setCompoundDrawables(back, null, null, null);
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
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
                account = etAccount.getText().toString();
                pwd = etPwd.getText().toString();

                // An empty account or password shows a toast and returns before any request is
                // sent.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(ManagerLoginActivity.this, "请输入登录账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(ManagerLoginActivity.this, "请输入登录密码");
                    return;
                }
                login();
                break;
        }
    }

    private void login() {
        // The loading state shown here is cleared in onLoadState.
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("admin_name", account);
        map.put("password", pwd);
        new OkNetUtil(this).
                setLog(MyApp.showLog).okPost(MyApp.host + "login/doadminlogin", map, "管理员登录", new OkNetUtilListener() {
            @Override
            public void onSuccess(int successCode, String resultMsg) {
                try {
                    if (successCode == 1) {
                        final JSONObject object = new JSONObject(resultMsg);
                        // account and type are saved before content is read. So a reply without
                        // content still stores them; the catch then logs the error and the screen
                        // does not change.
                        editor.putString("account", account).commit();
                        editor.putInt("type", 0).commit();
                        JSONObject obj = object.getJSONObject("content");
                        MyApp.model.name = obj.getString("admin_name");
                        MyApp.model.id = obj.getString("admin_id");
                        editor.putString("id", MyApp.model.id).commit();

                        // Starts the manager screen, reports result 100 to the caller and closes
                        // this screen, so pressing back from the manager screen does not land
                        // here.
                        jumpActivity();
                        ManagerLoginActivity.this.setResult(100);
                        ManagerLoginActivity.this.finish();
                    } else if (successCode == 0) {
                        // With successCode 0, the raw resultMsg is shown as the toast text.
                        ToastUtils.showToast(ManagerLoginActivity.this, resultMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog)
                        Log.i("sun", "管理员登录异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String desc) {
                // Loading is hidden first. Then state 4 shows the empty view with desc, and state
                // 2 turns loading back on.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, desc);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    private void jumpActivity() {
        Intent manager = new Intent(ManagerLoginActivity.this, ManagerMainActivity.class);
        ManagerLoginActivity.this.startActivity(manager);
    }
}
