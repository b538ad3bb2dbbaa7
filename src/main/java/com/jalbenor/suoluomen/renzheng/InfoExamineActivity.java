/*
 * Shows three verification steps (real name, driving licence, vehicle) as pages of a pager and
 * picks which page to open from statuses fetched from the server. onCreate builds the pager and
 * starts three chained GET requests. Each request stores a status, and once the last one returns a
 * decision either opens a page or hands over to RenZhengZhongActivity and finishes. The selected
 * page index drives the marker icon for each step and decides which fragment receives
 * onActivityResult. A broadcast with action info and a page extra moves the pager on, using the
 * same stored statuses.
 */
package com.jalbenor.suoluomen.renzheng;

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
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.view.ViewPagerLock;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfoExamineActivity extends FragmentActivity {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.iv_tongguo1)
    ImageView ivTongguo1;
    @BindView(R.id.iv_tongguo2)
    ImageView ivTongguo2;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_drive)
    TextView tvDrive;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.iv_drive)
    ImageView ivDrive;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.vp_info)
    ViewPagerLock vpInfo;
    @BindView(R.id.iv_car_up)
    ImageView ivCarUp;

    private Drawable back;
    private Drawable personPic;
    private Drawable drivePic;
    private Drawable carPic;
    private VPAdapter adapter;
    private RealNameFragment real;
    private DriveFragment drive;
    private CarFragment car;
    /**
     * Fixed order real, drive, car, so pager positions 0, 1 and 2 map to these, and every position
     * switch in this class assumes that order.
     */
    private List<Fragment> ltFrag = new ArrayList<>();
    /**
     * Kept in step with the pager by onPageSelected; onActivityResult relies on it to pick the
     * fragment that gets a result.
     */
    private int currentPage = 0;
    private MyBroad broad;
    /**
     * Each status is 0 by default and after reply code 2, while reply code 1 maps the server's
     * status 0, 1, 2 to 1, 2, 3, so the fields only ever hold 0 to 3.
     */
    private int realNameStatus = 0;//实名认证状态
    private int driveStatus = 0;//驾驶证认证状态
    private int carStatus = 0;//车辆认证状态
    /**
     * Set to 1 only in getCarStatus when all three statuses are 2, and never reset afterwards.
     */
    private int reviewMode = 0;//为1时可点击标签切换页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_examine);
        // The receiver is created and registered here and unregistered in onDestroy, so it listens
        // for the activity's whole lifetime.
        broad = new MyBroad();
        register();
        ButterKnife.bind(this);
        // The head view is shown only on API 21 and higher.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }

        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws with the drawable's own bounds, so each drawable gets its
        // minimum size as bounds first; left at its default empty bounds the icon would not
        // appear.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        personPic = getResources().getDrawable(R.mipmap.yrz_sm);
        personPic.setBounds(0, 0, personPic.getMinimumWidth(), personPic.getMinimumHeight());
        drivePic = getResources().getDrawable(R.mipmap.yrz_jsz);
        drivePic.setBounds(0, 0, drivePic.getMinimumWidth(), drivePic.getMinimumHeight());
        carPic = getResources().getDrawable(R.mipmap.yrz_cl);
        carPic.setBounds(0, 0, carPic.getMinimumWidth(), carPic.getMinimumHeight());

        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setText("信息认证");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // The pager and fragments must exist before the status chain starts, because its last step
        // selects a page on vpInfo.
        initAdapter();

        // Only starts the chain getRealNameStatus → getDriveStatus → getCarStatus. The page is chosen at the end of
        // getCarStatus.
        getRealNameStatus();
    }

    /**
     * The three step labels switch pages only when reviewMode is 1, otherwise their clicks do
     * nothing; the back label always finishes the activity.
     */
    @OnClick({R.id.tv_real_name, R.id.tv_drive, R.id.tv_car, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_real_name:
                if (reviewMode == 1) {
                    vpInfo.setCurrentItem(0);
                }
                break;
            case R.id.tv_drive:
                if (reviewMode == 1) {
                    vpInfo.setCurrentItem(1);
                }
                break;
            case R.id.tv_car:
                if (reviewMode == 1) {
                    vpInfo.setCurrentItem(2);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Creates the three fragments once and attaches them to the pager in real, drive, car order.
     */
    private void initAdapter() {
        real = new RealNameFragment();
        drive = new DriveFragment();
        car = new CarFragment();
        ltFrag.add(real);
        ltFrag.add(drive);
        ltFrag.add(car);
        adapter = new VPAdapter(getSupportFragmentManager(), ltFrag, this);
        vpInfo.setAdapter(adapter);
        vpInfo.setLocked(true);
        vpInfo.setPageTransformer(true, new ScaleInTransformer());
        // With three pages, a limit of 3 keeps every page's fragment alive, so none is torn down
        // when the pager jumps between steps.
        vpInfo.setOffscreenPageLimit(3);
        vpInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recording the position here keeps onActivityResult routed to the visible
                // fragment after every page change.
                currentPage = position;
                initStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Hides all three markers, then shows only the one for position; for a position outside 0 to 2
     * all of them stay hidden.
     */
    private void initStatus(int position) {
        ivCar.setVisibility(View.GONE);
        ivDrive.setVisibility(View.GONE);
        ivRealName.setVisibility(View.GONE);
        switch (position) {
            case 0:
                ivRealName.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivDrive.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivCar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the page that is current when the result arrives receives it; the
        // other two never see results passed this way.
        if (currentPage == 0) {
            real.onActivityResult(requestCode, resultCode, data);
        } else if (currentPage == 1) {
            drive.onActivityResult(requestCode, resultCode, data);
        } else if (currentPage == 2) {
            car.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 查车主实名
     */
    private void getRealNameStatus() {
        // Reply code 1 holds content.message.status. Code 2 resets the status to 0, and code 0 or
        // any other code leaves it unchanged. If parsing throws, getDriveStatus is never called and no
        // page is chosen.
        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okGet(MyApp.host + "user/realname?user_id=" + MyApp.model.id,
                        "车主实名", new OkNetUtilListener() {
                            @Override
                            public void onSuccess(int code, String rtnMsg) {
                                try {

                                    switch (code) {
                                        case 0:
                                            break;
                                        case 1:
                                            JSONObject json = new JSONObject(rtnMsg);
                                            JSONObject content = json.getJSONObject("content");
                                            JSONObject message = content.getJSONObject("message");
                                            int status = message.getInt("status");
                                            // Example: server status 1 becomes realNameStatus 2. A
                                            // status outside 0 to 2 leaves the field as it was.
                                            if (status == 0) {
                                                realNameStatus = 1;
                                            } else if (status == 1) {
                                                realNameStatus = 2;
                                            } else if (status == 2) {
                                                realNameStatus = 3;
                                            }
                                            break;
                                        case 2:
                                            realNameStatus = 0;
                                            break;
                                        default:
                                            break;
                                    }
                                    // Chaining the next query here means getCarStatus sees both
                                    // earlier statuses already set.
                                    getDriveStatus();
                                } catch (Exception e) {
                                    if (MyApp.showLog) Log.i("sun", "车主实名异常==" + e);
                                }
                            }

                            @Override
                            public void onLoadState(int state, String strError) {

                            }
                        });
    }

    /**
     * 查驾驶证
     */
    private void getDriveStatus() {
        // Same reply handling as getRealNameStatus, for the driving licence. It continues to getCarStatus only if
        // parsing succeeded.
        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okGet(MyApp.host + "user/jia?user_id=" + MyApp.model.id,
                        "车主实名", new OkNetUtilListener() {
                            @Override
                            public void onSuccess(int code, String rtnMsg) {
                                try {
                                    switch (code) {
                                        case 0:
                                            break;
                                        case 1:
                                            JSONObject json = new JSONObject(rtnMsg);
                                            JSONObject content = json.getJSONObject("content");
                                            JSONObject message = content.getJSONObject("message");
                                            int status = message.getInt("status");
                                            if (status == 0) {
                                                driveStatus = 1;
                                            } else if (status == 1) {
                                                driveStatus = 2;
                                            } else if (status == 2) {
                                                driveStatus = 3;
                                            }
                                            break;
                                        case 2:
                                            driveStatus = 0;
                                            break;
                                        default:
                                            break;
                                    }
                                    getCarStatus();
                                } catch (Exception e) {
                                    if (MyApp.showLog) Log.i("sun", "车主实名异常==" + e);
                                }
                            }

                            @Override
                            public void onLoadState(int state, String strError) {

                            }
                        });
    }

    /**
     * 车辆认证
     */
    private void getCarStatus() {
        // Queries the vehicle step, reading the status from content.list rather than
        // content.message. Only this last step of the chain chooses what the screen shows, using
        // all three stored statuses.
        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okGet(MyApp.host + "user/che?user_id=" + MyApp.model.id,
                        "车主实名", new OkNetUtilListener() {
                            @Override
                            public void onSuccess(int code, String rtnMsg) {
                                try {
                                    switch (code) {
                                        case 0:

                                            break;
                                        case 1:
                                            JSONObject json = new JSONObject(rtnMsg);
                                            JSONObject content = json.getJSONObject("content");
                                            JSONObject message = content.getJSONObject("list");
                                            int status = message.getInt("status");
                                            if (status == 0) {
                                                carStatus = 1;
                                            } else if (status == 1) {
                                                carStatus = 2;
                                            } else if (status == 2) {
                                                carStatus = 3;
                                            }
                                            break;
                                        case 2:
                                            carStatus = 0;
                                            break;
                                        default:
                                            break;
                                    }

                                    // 根据三项认证状态决定显示的页面或跳转
                                    if (realNameStatus == 0 || realNameStatus == 3) {
                                        vpInfo.setCurrentItem(0);
                                        // initStatus is called directly so the marker is set even
                                        // when page 0 is already current and the pager reports no
                                        // page change.
                                        initStatus(0);
                                    } else if (realNameStatus == 1 && driveStatus == 1 && carStatus == 1
                                            ) {
                                        Intent intent = new Intent(InfoExamineActivity.this, RenZhengZhongActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else if (realNameStatus == 2 && driveStatus == 2 && carStatus == 2) {
                                        // All three at 2 enables tab switching through reviewMode
                                        // and opens page 0. For example, real 2, drive 2, car 1
                                        // skips this branch and reaches the car check below.
                                        reviewMode = 1;
                                        vpInfo.setCurrentItem(0);
                                        initStatus(0);
                                    } else if (driveStatus == 0 || driveStatus == 3) {
                                        vpInfo.setCurrentItem(1);
                                        initStatus(1);
                                    } else if (carStatus != 0 && carStatus != 3) {
                                        if (realNameStatus == 1 || driveStatus == 1 || carStatus == 1) {
                                            Intent intent = new Intent(InfoExamineActivity.this, RenZhengZhongActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        // Reached when real and drive are 1 or 2 and car is 0 or
                                        // 3; for example real 1, drive 2, car 0 opens page 2.
                                        vpInfo.setCurrentItem(2);
                                        initStatus(2);
                                    }
                                } catch (Exception e) {
                                    if (MyApp.showLog) Log.i("sun", "车主实名异常==" + e);
                                }
                            }

                            @Override
                            public void onLoadState(int state, String strError) {

                            }
                        });
    }

    /**
     * The filter matches only the plain action string info, and the registration lasts until
     * onDestroy.
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("info");
        registerReceiver(broad, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate; without it the destroyed activity would leave its
        // receiver registered.
        unregisterReceiver(broad);
    }

    public class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing page extra yields -1 and is ignored, so only 1 and 2 are acted on. The
            // statuses used are those stored by the fetch in onCreate, and nothing here refreshes
            // them.
            int page = intent.getIntExtra("page", -1);
            if (page == 1) {
                // Example for page 1: drive 2 and car 0 opens page 2, drive 3 stays on page 1, and
                // drive 1 with car 2 hands over to RenZhengZhongActivity.
                if ((driveStatus == 1 || driveStatus == 2) && (carStatus == 0 || carStatus == 3)) {
                    // Only setCurrentItem is called here; the marker follows through
                    // onPageSelected when the page actually changes.
                    vpInfo.setCurrentItem(2);
                } else if (driveStatus == 0 || driveStatus == 3) {
                    vpInfo.setCurrentItem(1);
                } else {
                    Intent intent1 = new Intent(InfoExamineActivity.this, RenZhengZhongActivity.class);
                    startActivity(intent1);
                    finish();
                }
            } else if (page == 2) {
                // For page 2, a car status of 0 or 3 opens page 2, and any other car status hands
                // over to RenZhengZhongActivity and finishes.
                if (carStatus == 0 || carStatus == 3) {
                    vpInfo.setCurrentItem(2);
                } else {
                    Intent intent1 = new Intent(InfoExamineActivity.this, RenZhengZhongActivity.class);
                    startActivity(intent1);
                    finish();
                }
            }
        }
    }
}
