/*
 * Shows a two-page screen, with HuoZhuRealNameFragment on page 0 and CompanyRenZhengFragment on
 * page 1, and picks the page from two statuses fetched from the server. onCreate binds the views,
 * registers the broadcast receiver, builds the pager and calls getRealNameInfo. That request's
 * success callback stores realNameStatus and only then calls getCompanyInfo, whose callback reads
 * both statuses to choose a page, enable the tab labels or move on to RenZhengZhongActivity.
 * initStatus keeps the marker image in step with the shown page, and currentPage decides which
 * fragment receives activity results.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.VPAdapter;
import com.jalbenor.suoluomen.renzheng.RenZhengZhongActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.view.ViewPagerLock;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HuoZhuRenZhengActivity extends FragmentActivity {
    @BindView(R.id.vp_info)
    ViewPagerLock vpInfo;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.iv_tongguo1)
    ImageView ivTongguo1;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.head)
    View head;
    /**
     * List order fixes the page numbers used everywhere below: index 0 is the real-name fragment,
     * index 1 the company fragment.
     */
    private List<Fragment> ltFrag = new ArrayList<>();
    private HuoZhuRealNameFragment huozhu;
    private CompanyRenZhengFragment company;
    private Drawable back;
    private Drawable personPic;
    private Drawable companyPic;
    private VPAdapter adapter;
    /**
     * Changed only in onPageSelected; onActivityResult reads it to pick the fragment.
     */
    private int currentPage = 0;
    /**
     * Starts at -1, so taps on the two tab labels do nothing; getCompanyInfo sets it to 1 only
     * when both statuses are 2.
     */
    private int tabSwitchEnabled = -1;
    /**
     * 0 when the server answered code 2, and 1, 2 or 3 for server status 0, 1 or 2. It keeps its
     * previous value (0 at first) when the code is 0 or the status is anything else.
     */
    private int realNameStatus;
    /**
     * Same mapping as realNameStatus, filled in by getCompanyInfo.
     */
    private int companyStatus;
    private MyBroad broad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_zhu_ren_zheng);
        // Must follow setContentView so the views to bind already exist in the window.
        ButterKnife.bind(this);
        broad = new MyBroad();
        register();
        // The head view is shown only on API 21 and above; below that it is GONE and takes no
        // space.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws using the bounds already on the drawable, and those start
        // empty, so they are set to the minimum size first or nothing would be drawn.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        tvBack.setCompoundDrawables(back, null, null, null);
        personPic = getResources().getDrawable(R.mipmap.yrz_sm);
        personPic.setBounds(0, 0, personPic.getMinimumWidth(), personPic.getMinimumHeight());
        companyPic = getResources().getDrawable(R.mipmap.yrz_gsxx);
        companyPic.setBounds(0, 0, companyPic.getMinimumWidth(), companyPic.getMinimumHeight());
        tvTitle.setText("信息认证");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        initAdapter();
        // Starts the chained requests; the page is chosen only after both answers have arrived.
        getRealNameInfo();
    }

    @OnClick({R.id.tv_back, R.id.tv_real_name, R.id.tv_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_real_name:
                // The tab labels change the page only after getCompanyInfo has set
                // tabSwitchEnabled to 1.
                if (tabSwitchEnabled == 1) {
                    vpInfo.setCurrentItem(0);
                }
                break;
            case R.id.tv_company:
                if (tabSwitchEnabled == 1) {
                    vpInfo.setCurrentItem(1);
                }
                break;
        }
    }

    private void initAdapter() {
        huozhu = new HuoZhuRealNameFragment();
        company = new CompanyRenZhengFragment();
        ltFrag.add(huozhu);
        ltFrag.add(company);
        adapter = new VPAdapter(getSupportFragmentManager(), ltFrag, this);
        vpInfo.setAdapter(adapter);
        vpInfo.setLocked(true);
        vpInfo.setPageTransformer(true, new ScaleInTransformer());
        // With only two pages, a limit of 2 keeps both fragments' views alive when switching
        // between them.
        vpInfo.setOffscreenPageLimit(2);
        vpInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires only when the page actually changes, so setting the page that is already
                // shown leaves currentPage and the marker untouched.
                currentPage = position;
                initStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initStatus(int position) {
        // Both markers are hidden first, so exactly one shows for position 0 or 1 and none for any
        // other position.
        ivCompany.setVisibility(View.GONE);
        ivRealName.setVisibility(View.GONE);
        switch (position) {
            case 0:
                ivRealName.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivCompany.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the page shown now receives the result; for any other currentPage
        // value it is not forwarded.
        if (currentPage == 0) {
            huozhu.onActivityResult(requestCode, resultCode, data);
        } else if (currentPage == 1) {
            company.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取公司认证信息
     */
    private void getCompanyInfo() {
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(MyApp.host + "huo/company?user_id=" + MyApp.model.id, "公司信息", new OkNetUtilListener() {
            @Override
            public void onLoadState(int state, String strError) {

            }

            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject jo = new JSONObject(rtnMsg);
                        // Throws if content, message or status is missing; the catch below then
                        // only logs, and no page is chosen.
                        int status = jo.getJSONObject("content").getJSONObject("message").getInt("status");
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

                    // Checked in order, first match wins. Example: server statuses 1 and 1 become
                    // 2 and 2, which enables the tab labels and shows page 0. Statuses 0 and 0
                    // become 1 and 1, which opens RenZhengZhongActivity. With realNameStatus 2 and
                    // companyStatus 1 no branch matches and the pager stays as it is.
                    if (realNameStatus == 0 || realNameStatus == 3) {
                        vpInfo.setCurrentItem(0);
                        // initStatus is called directly because setCurrentItem on the page already
                        // shown does not trigger onPageSelected.
                        initStatus(0);
                    } else if (realNameStatus == 1 && companyStatus == 1) {
                        Intent intent = new Intent(HuoZhuRenZhengActivity.this, RenZhengZhongActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so going back from RenZhengZhongActivity
                        // does not return here.
                        finish();
                    } else if (realNameStatus == 2 && companyStatus == 2) {
                        tabSwitchEnabled = 1;
                        vpInfo.setCurrentItem(0);
                        initStatus(0);
                    } else if (companyStatus == 0 || companyStatus == 3) {
                        vpInfo.setCurrentItem(1);
                        initStatus(1);
                    }

                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "公司信息异常==" + e);
                }
            }
        });
    }

    /**
     * 获取货主实名信息
     */
    private void getRealNameInfo() {
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(MyApp.host + "huo/realname?user_id=" + MyApp.model.id, "货主实名", new OkNetUtilListener() {
            @Override
            public void onLoadState(int state, String strError) {

            }

            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject jo = new JSONObject(rtnMsg);
                        int status = jo.getJSONObject("content").getJSONObject("message").getInt("status");
                        if (status == 0) {
                            realNameStatus = 1;
                        } else if (status == 1) {
                            realNameStatus = 2;
                        } else if (status == 2) {
                            realNameStatus = 3;
                        }
                    } else if (code == 0) {

                    } else if (code == 2) {
                        realNameStatus = 0;
                    }
                    // Called from inside this callback so that realNameStatus is already set when
                    // getCompanyInfo's callback reads it; if parsing throws, the company request
                    // is never sent.
                    getCompanyInfo();
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "车主实名异常==" + e);
                }
            }
        });
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        // Registered in onCreate and unregistered in onDestroy, so the receiver is active for the
        // activity's whole lifetime.
        filter.addAction("company");
        registerReceiver(broad, filter);
    }

    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the companyStatus from the last company request: 0 or 3 shows the company page,
            // while 1 or 2 leaves for RenZhengZhongActivity and closes this screen.
            if (companyStatus == 0 || companyStatus == 3) {
                vpInfo.setCurrentItem(1);
            } else {
                Intent intent1 = new Intent(HuoZhuRenZhengActivity.this, RenZhengZhongActivity.class);
                startActivity(intent1);
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate; the receiver is registered exactly once, so it is
        // unregistered exactly once.
        unregisterReceiver(broad);
    }
}
