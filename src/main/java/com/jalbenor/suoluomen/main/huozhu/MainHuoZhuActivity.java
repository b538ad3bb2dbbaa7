/*
 * Runs the cargo-owner home screen. A bottom bar swaps one frame between an account fragment and a
 * points-market fragment, and a third button opens the publishing screen only when both
 * verification checks have passed. onCreate prepares the tab icons, shows the account tab and
 * starts the real-name status request; its success handler then requests the company status. Both
 * handlers store a small status number in fields that the route button reads later. A broadcast
 * with the action "guanbishouye" closes the activity, and the back key must be pressed twice
 * within two seconds to leave.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.market.JiFenMarketFragment;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 货主页面
 */
public class MainHuoZhuActivity extends FragmentActivity {
    /**
     * Receiver that finishes this activity; it is registered in onCreate and unregistered in
     * onDestroy, so it lives exactly as long as the activity.
     */
    private MyBroad broad;
    @BindView(R.id.tv_jifen_market)
    TextView tvJifenMarket;
    @BindView(R.id.tv_luxian)
    TextView tvLuxian;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    private HuoZhuAccountFragment accoutFragment;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    private JiFenMarketFragment jiFenMarketFragment;
    /**
     * Selected and unselected top icons for the account and market tabs, swapped in by clearBottom
     * and clickFragment.
     */
    private Drawable zhanghuOK, zhanghuNO, JiFenOK, JiFenNo;

    /**
     * Both statuses start at 0, and the network callbacks rewrite them: server status 0, 1 or 2
     * becomes 1, 2 or 3, and a reply with code 2 sets 0 again.
     */
    private int realnameStatus;
    private int companyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broad = new MyBroad();
        register();

        zhanghuOK = getResources().getDrawable(R.mipmap.zhhu);
        zhanghuNO = getResources().getDrawable(R.mipmap.zhhu_w);
        JiFenOK = getResources().getDrawable(R.mipmap.sc_xz);
        JiFenNo = getResources().getDrawable(R.mipmap.sc_wd);

        // setCompoundDrawables draws each drawable at its own bounds, so every icon is given its
        // minimum size here before any tab switch uses it.
        zhanghuOK.setBounds(0, 0, zhanghuOK.getMinimumWidth(), zhanghuOK.getMinimumHeight());
        zhanghuNO.setBounds(0, 0, zhanghuNO.getMinimumWidth(), zhanghuNO.getMinimumHeight());
        JiFenOK.setBounds(0, 0, JiFenOK.getMinimumWidth(), JiFenOK.getMinimumHeight());
        JiFenNo.setBounds(0, 0, JiFenNo.getMinimumWidth(), JiFenNo.getMinimumHeight());

        setContentView(R.layout.activity_main_huo_zhu);
        ButterKnife.bind(this);
        clickFragment(1, 0);

        // getCompanyInfo is started only from getRealNameInfo's success path, so the two status requests run
        // one after the other.
        getRealNameInfo();
    }

    /**
     * Fragment的选择
     */
    public void selectFragment(int flagInt, int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every fragment already added is hidden first, so only the one shown or added below is
        // visible once the transaction commits.
        hideFragment(transaction);
        switch (flagInt) {
            case 1:
                // Each fragment is created and added on its first selection and then kept, so
                // switching back shows the same instance with its state.
                if (accoutFragment == null) {
                    accoutFragment = new HuoZhuAccountFragment();
                    transaction.add(R.id.fl_main, accoutFragment);
                } else {
                    transaction.show(accoutFragment);
                }
                break;
            case 2:
                if (jiFenMarketFragment == null) {
                    jiFenMarketFragment = new JiFenMarketFragment();
                    transaction.add(R.id.fl_main, jiFenMarketFragment);
                } else {
                    transaction.show(jiFenMarketFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved; such a change is not restored later.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_jifen_market, R.id.tv_luxian, R.id.tv_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account:
                clickFragment(1, 0);
                break;
            case R.id.tv_jifen_market:
                clickFragment(2, 0);
                break;
            case R.id.tv_luxian:
                // Example: server status 1 on both checks maps to 2 and 2, so the publish screen
                // opens. Any other pair, including the initial 0s before the replies arrive, only
                // shows the toast.
                if (realnameStatus == 2 && companyStatus == 2) {
                    Intent intent = new Intent(this, HuoZhuPublicActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您的认证信息当前尚不完善，无法进行此操作");
                }
                break;
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (accoutFragment != null) {
            transaction.hide(accoutFragment);
        }
        if (jiFenMarketFragment != null) {
            transaction.hide(jiFenMarketFragment);
        }
    }


    /**
     * Resets all three labels to the unselected colour and the two tab icons to their unselected
     * versions; the route label has no icon to reset.
     */
    private void clearBottom() {
        tvAccount.setCompoundDrawables(null, zhanghuNO, null, null);
        tvJifenMarket.setCompoundDrawables(null, JiFenNo, null, null);

        tvAccount.setTextColor(getResources().getColor(R.color.text_black_4));
        tvLuxian.setTextColor(getResources().getColor(R.color.text_black_4));
        tvJifenMarket.setTextColor(getResources().getColor(R.color.text_black_4));
    }

    /**
     * Flag 1 highlights the account tab and 2 the market tab, each also showing its fragment; any
     * other flag leaves every tab cleared and the frame unchanged.
     */
    public void clickFragment(int fragmentFlag, int position) {
        clearBottom();
        switch (fragmentFlag) {
            case 1:
                tvAccount.setTextColor(getResources().getColor(R.color.text_green));
                tvAccount.setCompoundDrawables(null, zhanghuOK, null, null);
                selectFragment(1, position);
                break;
            case 2:
                tvJifenMarket.setTextColor(getResources().getColor(R.color.text_green));
                tvJifenMarket.setCompoundDrawables(null, JiFenOK, null, null);
                selectFragment(2, position);
                break;
        }
    }

    private long mWaitTime = 2000L;
    private long mTochTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flat;
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long mNowTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and stores 10000. A second press at
            // 11500 is 1500 ms later, under 2000, so the activity finishes; a press at 12500 would
            // show the hint again. mTochTime starts at 0, so the first press shows the hint.
            if ((mNowTime - mTochTime) >= mWaitTime) {
                Toast.makeText(this, "再按返回键退出应用！", Toast.LENGTH_SHORT).show();
                mTochTime = mNowTime;
            } else {
                finish();
            }
            flat = true;
        } else {
            flat = super.onKeyDown(keyCode, event);
        }
        return flat;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in onCreate; unregistering a receiver that is not registered
        // throws, so the two calls must stay matched.
        unregisterReceiver(broad);
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("guanbishouye");
        registerReceiver(broad, filter);
    }

    private class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    private void getCompanyInfo() {//获取公司信息
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(MyApp.host + "huo/company?user_id=" + MyApp.model.id, "公司信息", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        // Only code 1 carries a status to map. Code 0 leaves companyStatus as it
                        // was, and code 2 resets it to 0.
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("message");
                        int status = obj.getInt("status");
                        if (status == 0) {
                            companyStatus = 1;
                        } else if (status == 1) {
                            companyStatus = 2;
                        } else if (status == 2) {
                            companyStatus = 3;
                        }

                    } else if (code == 0) {
                    } else if (code == 2) {
                        companyStatus = 0;
                    }
                } catch (Exception error) {
                    if (MyApp.showLog)
                        Log.i("sun", "公司信息异常==" + error);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {

            }
        });
    }

    private void getRealNameInfo() {//获取认证信息
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(MyApp.host + "huo/realname?user_id=" + MyApp.model.id, "货主实名", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("message");
                        int status = obj.getInt("status");
                        if (status == 0) {
                            realnameStatus = 1;
                        } else if (status == 1) {
                            realnameStatus = 2;
                        } else if (status == 2) {
                            realnameStatus = 3;
                        }
                    } else if (code == 0) {
                    } else if (code == 2) {
                        realnameStatus = 0;
                    }
                    // Reached after any code is handled, but a parse exception skips it, and then
                    // the company status is not requested.
                    getCompanyInfo();
                } catch (Exception error) {
                    if (MyApp.showLog)
                        Log.i("sun", "车主实名异常==" + error);
                }

            }

            @Override
            public void onLoadState(int state, String strError) {

            }
        });
    }
}
