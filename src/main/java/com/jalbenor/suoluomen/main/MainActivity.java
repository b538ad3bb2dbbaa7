/*
 * Hosts the main screen: a bottom bar of three text tabs, where two tabs swap fragments in one
 * container and the third opens a route screen. Tab clicks go through clickFragment, which resets
 * the bar with clearBottom, highlights one tab and asks selectFragment to show the matching
 * fragment. On creation the activity also starts a chain of three GET requests, getOne then getTwo
 * then getthree, and each request fills one status field. The route tab opens only when all three
 * fields hold 2. A broadcast receiver can finish the activity, and two back presses within two
 * seconds exit.
 */
package com.jalbenor.suoluomen.main;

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
import com.jalbenor.suoluomen.account.AccoutFragment;
import com.jalbenor.suoluomen.luxian.LuXianActivity;
import com.jalbenor.suoluomen.market.JiFenMarketFragment;
import com.jalbenor.suoluomen.utils.GoOutUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity {
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_luxian)
    TextView      tvLuxian;
    @BindView(R.id.tv_jifen_market)
    TextView      tvJifenMarket;
    /**
     * Each fragment is created on its first selection and then kept, so switching tabs hides and
     * shows the same instances instead of rebuilding them.
     */
    private AccoutFragment     accoutFragment;
    private JiFenMarketFragment jiFenMarketFragment;

    /**
     * These are the selected and unselected top icons for the account and market tabs. Their
     * bounds are set in onCreate because setCompoundDrawables draws with the drawable's own
     * bounds.
     */
    private Drawable zhanghuOK, zhanghuNO, JiFenOK, JiFenNo;
    /**
     * Back presses closer together than mWaitTime milliseconds exit. mTochTime holds the time of
     * the last press that showed the hint; it starts at 0, so the first press always shows it.
     */
    private long mWaitTime = 2000;
    private long mTochTime = 0L;
    private MyBroad broad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is created and registered before anything else, so onDestroy has a
        // registered instance to unregister.
        broad = new MyBroad();
        register();// 注册广播

        zhanghuOK = getResources().getDrawable(R.mipmap.zhhu);
        zhanghuNO = getResources().getDrawable(R.mipmap.zhhu_w);
        JiFenOK = getResources().getDrawable(R.mipmap.sc_xz);
        JiFenNo = getResources().getDrawable(R.mipmap.sc_wd);
        zhanghuOK.setBounds(0, 0, zhanghuOK.getMinimumWidth(), zhanghuOK.getMinimumHeight());
        zhanghuNO.setBounds(0, 0, zhanghuNO.getMinimumWidth(), zhanghuNO.getMinimumHeight());
        JiFenOK.setBounds(0, 0, JiFenOK.getMinimumWidth(), JiFenOK.getMinimumHeight());
        JiFenNo.setBounds(0, 0, JiFenNo.getMinimumWidth(), JiFenNo.getMinimumHeight());
        // ButterKnife.bind needs the content view in place, and clickFragment below needs the
        // bound text views, so these steps must run in this order.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The screen opens on the account tab.
        clickFragment(1, 0);

        // This starts the status chain. Until the chain finishes, the three status fields stay 0,
        // so the route tab is refused.
        getOne();// 获取实名信息

    }

    /**
     * Hides every fragment created so far, then adds the requested one on first use or shows it
     * again. Flag 1 is the account fragment and flag 2 the market fragment; any other flag leaves
     * nothing visible in the container.
     */
    public void selectFragment(int flagInt, int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (flagInt) {
            case 1:// 我的
                if (accoutFragment == null) {
                    accoutFragment = new AccoutFragment();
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
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (accoutFragment != null) {
            transaction.hide(accoutFragment);
        }
        if (jiFenMarketFragment != null) {
            transaction.hide(jiFenMarketFragment);
        }
    }

    /**
     * Puts the bar into its all-unselected look: both fragment tabs get their unselected icons and
     * all three tabs get the default text color. The caller then highlights one tab.
     */
    private void clearBottom() {
        tvAccount.setCompoundDrawables(null, zhanghuNO, null, null);
        tvJifenMarket.setCompoundDrawables(null, JiFenNo, null, null);
        tvAccount.setTextColor(getResources().getColor(R.color.text_black_4));
        tvLuxian.setTextColor(getResources().getColor(R.color.text_black_4));
        tvJifenMarket.setTextColor(getResources().getColor(R.color.text_black_4));
    }

    @OnClick({R.id.tv_account, R.id.tv_jifen_market, R.id.tv_luxian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account:
                clickFragment(1, 0);
                break;

            case R.id.tv_jifen_market:
                clickFragment(2, 0);
                break;
            case R.id.tv_luxian:
                // The status fields start at 0 and become 2 only when the server status is 1. So
                // the route screen opens only after all three requests have reported status 1;
                // otherwise a toast is shown.
                if (realNameStatus == 2 && drivingStatus == 2 && vehicleStatus == 2) {
                    Intent intent = new Intent(this, LuXianActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您的认证信息当前尚不完善，无法进行此操作");
                }
                break;
        }
    }

    /**
     * Keeps the bar and the container in step: the tab matching fragmentFlag turns green with its
     * selected icon, and selectFragment shows the same fragment.
     */
    public void clickFragment(int fragmentFlag, int position) {
        clearBottom();
        switch (fragmentFlag) {
            case 1:
                tvAccount.setTextColor(getResources().getColor(R.color.text_green));
                tvAccount.setCompoundDrawables(null, zhanghuOK, null, null);// top
                selectFragment(1, position);
                break;

            case 2:
                tvJifenMarket.setTextColor(getResources().getColor(R.color.text_green));
                tvJifenMarket.setCompoundDrawables(null, JiFenOK, null, null);
                selectFragment(2, position);
                break;

        }
    }

    /**
     * Example: with mTochTime at 0, a back press at 10000 ms shows the hint and stores 10000. A
     * second press at 11500 ms is 1500 ms later, under 2000, so it calls GoOutUtil.goOut and
     * finishes. A second press at 12500 ms would instead show the hint again. The back key is
     * consumed either way, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {

            long temNow = System.currentTimeMillis();

            if (temNow - mTochTime >= mWaitTime) {

                Toast.makeText(this, "再按返回键退出应用！", Toast.LENGTH_SHORT).show();
                mTochTime = temNow;
            } else {
                GoOutUtil.goOut(this, "2");
                finish();
            }
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }

    /**
     * Finishes this activity on any broadcast matching the filter from register(), ignoring the
     * intent's contents.
     */
    private class MyBroad extends BroadcastReceiver {
        @Override
      public void onReceive(Context mContext, Intent mIntent) {

            MainActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in onCreate; the receiver is tied to this activity and is released
        // here.
        unregisterReceiver(broad);
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("guanbishouye");
        registerReceiver(broad, filter);
    }


    /**
     * The three requests fill these verification statuses. A field is 0 by default or when the
     * server answers with successCode 2; otherwise it holds the server status plus one (0 becomes
     * 1, 1 becomes 2, 2 becomes 3).
     */
    private int realNameStatus;
    private int drivingStatus;
    private int vehicleStatus;

    // 车主账户状态
    private void getOne() {
        // Fetches the first status from user/realname for the current MyApp.model.id. When a
        // response arrives it stores realNameStatus and only then calls getTwo, so the three
        // requests run one after another. A JSON error is logged and ends the chain, leaving the
        // later statuses at their current values.
        new OkNetUtil(this).
                setLog(MyApp.showLog).
                okGet(MyApp.host + "user/realname?user_id=" + MyApp.model.id, "车主实名",
                        new OkNetUtilListener() {
                            @Override
                            public void onSuccess(int successCode, String resultMsg) {
                                try {
                                    if (successCode == 1) {
                                        JSONObject jsonObject = new JSONObject(resultMsg);
                                        // Expects a body shaped like content.message.status. A
                                        // missing key throws and lands in the catch below.
                                        int status = jsonObject.getJSONObject("content").getJSONObject("message").getInt("status");
                                        if (status == 0) {
                                            realNameStatus = 1;
                                        } else if (status == 1) {
                                            realNameStatus = 2;
                                        } else if (status == 2) {
                                            realNameStatus = 3;
                                        }
                                    } else if (successCode == 0) {

                                    } else if (successCode == 2) {
                                        realNameStatus = 0;
                                    }
                                    // This call is reached for every successCode that does not
                                    // throw, so the next request runs even when this one carried
                                    // no status.
                                    getTwo();
                                } catch (Exception e) {
                                    if (MyApp.showLog)
                                        Log.i("sun", "车主实名异常==" + e);
                                }
                            }

                            @Override
                            public void onLoadState(int state, String desc) {

                            }
                        });
    }

    private void getTwo() {
        // Follows the same pattern as getOne for user/jia, filling drivingStatus and then calling
        // getthree.
        new OkNetUtil(this).
                setLog(MyApp.showLog).
                okGet(MyApp.host + "user/jia?user_id=" + MyApp.model.id, "车主实名",
                        new OkNetUtilListener() {
                            @Override
                            public void onSuccess(int successCode, String resultMsg) {
                                try {
                                    if (successCode == 1) {
                                        JSONObject jsonObject = new JSONObject(resultMsg);
                                        int status = jsonObject.getJSONObject("content").getJSONObject("message").getInt("status");
                                        if (status == 0) {
                                            drivingStatus = 1;
                                        } else if (status == 1) {
                                            drivingStatus = 2;
                                        } else if (status == 2) {
                                            drivingStatus = 3;
                                        }
                                    } else if (successCode == 0) {

                                    } else if (successCode == 2) {
                                        drivingStatus = 0;
                                    }
                                    getthree();
                                } catch (Exception e) {
                                    if (MyApp.showLog)
                                        Log.i("sun", "车主实名异常==" + e);
                                }
                            }

                            @Override
                            public void onLoadState(int state, String desc) {

                            }
                        });
    }

    private void getthree() {
        // Last link of the chain: it queries user/che and fills vehicleStatus, and no further
        // request follows.
        new OkNetUtil(this).
                setLog(MyApp.showLog).
                okGet(MyApp.host + "user/che?user_id=" + MyApp.model.id, "车主实名",
                        new OkNetUtilListener() {
                            @Override
                            public void onSuccess(int successCode, String resultMsg) {
                                try {
                                    if (successCode == 1) {
                                        JSONObject jsonObject = new JSONObject(resultMsg);
                                        // This response keeps its status under content.list rather
                                        // than content.message.
                                        int status = jsonObject.getJSONObject("content").getJSONObject("list").getInt("status");
                                        if (status == 0) {
                                            vehicleStatus = 1;
                                        } else if (status == 1) {
                                            vehicleStatus = 2;
                                        } else if (status == 2) {
                                            vehicleStatus = 3;
                                        }
                                    } else if (successCode == 0) {

                                    } else if (successCode == 2) {
                                        vehicleStatus = 0;
                                    }
                                } catch (Exception e) {
                                    if (MyApp.showLog)
                                        Log.i("sun", "车主实名异常==" + e);
                                }
                            }

                            @Override
                            public void onLoadState(int state, String desc) {

                            }
                        });


    }

}
