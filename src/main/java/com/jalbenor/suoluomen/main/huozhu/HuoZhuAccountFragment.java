/*
 * Builds an account page: it shows order and unread counts, the user's name, phone and picture,
 * and a weather line, and opens other screens on click. initView sets up the pull-zoom header and
 * asks for location, storage and camera permissions; a location fix starts at once when location
 * is already granted, otherwise after any permission answer. The location listener cuts an area
 * name out of the fix's address and posts to the handler, which fetches the weather for it and
 * starts a new fix ten minutes later. onResume reloads the summary and runs three unread-count
 * requests in a chain, getSms then getOrderNum then getZiXun, whose first two results wait in
 * fields until the last can add them up.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.AboutActivity;
import com.jalbenor.suoluomen.account.ManageJiFenActivity;
import com.jalbenor.suoluomen.account.SetActivity;
import com.jalbenor.suoluomen.account.SmsActivity;
import com.jalbenor.suoluomen.account.person.PersonInfoActivity;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.gouwuche.GouWuCheActivity;
import com.jalbenor.suoluomen.main.huozhu.xuqiu.HuoZhuXuQiuActivity;
import com.jalbenor.suoluomen.market.shopOrder.ShopOrderActivity;
import com.jalbenor.suoluomen.utils.DensityUtils;
import com.jalbenor.suoluomen.utils.GlideCircleImageView;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.lzy.widget.PullZoomView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bound view fields are filled by ButterKnife in initView and released through unbinder in
 * onDestroyView, so view code here relies on running between those two calls.
 */
public class HuoZhuAccountFragment extends BaseFragment {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.ll_real_name_right)
    LinearLayout llRealNameRight;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.tv_info_rz)
    TextView tvInfoRz;
    @BindView(R.id.tv_weijie_dan)
    TextView tvWeijieDan;
    @BindView(R.id.rl_weijie_dan)
    RelativeLayout rlWeijieDan;
    @BindView(R.id.tv_weijie_huo)
    TextView tvWeijieHuo;
    @BindView(R.id.tv_yunshu_num)
    TextView tvYunshuNum;
    @BindView(R.id.tv_no_num)
    TextView tvNoNum;
    @BindView(R.id.tv_daifa)
    TextView tvDaifa;
    @BindView(R.id.tv_daishou)
    TextView tvDaishou;
    @BindView(R.id.tv_daiping)
    TextView tvDaiping;
    @BindView(R.id.tv_tui)
    TextView tvTui;
    @BindView(R.id.rl_daifa)
    RelativeLayout rlDaifa;
    @BindView(R.id.rl_daishou)
    RelativeLayout rlDaishou;
    @BindView(R.id.rl_daiping)
    RelativeLayout rlDaiping;
    @BindView(R.id.rl_tuihuo)
    RelativeLayout rlTuihuo;
    @BindView(R.id.rl_fabu_dan)
    RelativeLayout rlFabuDan;
    @BindView(R.id.rl_songda)
    RelativeLayout rlSongda;
    @BindView(R.id.rl_yunshu)
    RelativeLayout rlYunshu;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.tv_my_fb)
    TextView tvMyFb;
    @BindView(R.id.tv_market_order)
    TextView tvMarketOrder;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_toubao)
    TextView tvToubao;
    @BindView(R.id.tv_shezhi)
    TextView tvShezhi;
    @BindView(R.id.tv_about_my)
    TextView tvAboutMy;
    @BindView(R.id.tv_kefu_phone)
    TextView tvKefuPhone;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_sms_status)
    ImageView ivSmsStatus;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.ll_market)
    LinearLayout llMarket;
    @BindView(R.id.ll_tianqi)
    LinearLayout llTianqi;
    @BindView(R.id.iv_tianqi)
    ImageView ivTianqi;
    @BindView(R.id.tv_tianqi)
    TextView tvTianqi;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.pzv)
    PullZoomView pzv;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;


    /**
     * Area text placed before the weather. The location listener cuts it from the address after
     * the province marker, and it stays null until a fix yields 区 or 县.
     */
    private String shiqu;
    /**
     * Set in onPullZoom when upY is 206 or more, and read in onZoomFinish to decide whether the
     * release reloads the summary.
     */
    private boolean isShow = false;
    /**
     * The touch listener sets 2 on finger-up, and the next onPullZoom reads it to capture upY and
     * then resets it. Only the first zoom callback after a release records the pull distance.
     */
    private int pullState = 0;//0初始状态；2手指抬起
    /**
     * Header growth (currentHeight minus originHeight) captured at finger-up; it keeps its value
     * between pulls until the next release.
     */
    private int upY;


    Unbinder unbinder;

    @Override
    public int getLayout() {
        initDialog();
        return R.layout.fragment_huo_zhu_account;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        setYinying();
        pzv.setIsParallax(true);//视差
        pzv.setIsZoomEnable(true);//是否可以缩放
        pzv.setSensitive(1.5f);//灵敏度
        pzv.setZoomTime(500);//缩放回弹时间
        // Fades the title bar in as the content scrolls, passing the previous vertical offset to
        // titleAnim.
        pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                super.onScroll(l, t, oldl, oldt);
                titleAnim(oldt);
            }
        });
        // Only ACTION_UP is consumed. Returning true stops pzv's own onTouchEvent from running, so
        // the event is handed to it by hand to let the zoom spring back. Every other action
        // returns false and reaches pzv normally.
        pzv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean isDown = false;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    pullState = 2;
                    pzv.onTouchEvent(motionEvent);
                    isDown = true;
                }
                return isDown;
            }
        });
        pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {
                // Example: released with the header 250 px taller than at rest, upY becomes 250,
                // which is 206 or more, so isShow is true and onZoomFinish reloads the summary. A
                // 150 px release leaves it false.
                if (pullState == 2) {
                    upY = (currentHeight - originHeight);
                }
                pullState = 0;
                // Moves llUp along with the stretching header: its top margin is currentHeight
                // minus 90 dp and its left margin is zero.
                setLayout(llUp, DensityUtils.dip2px(getActivity(), 0), currentHeight - DensityUtils.dip2px(getActivity(), 90));
                if (upY < 206) {
                    isShow = false;
                } else {
                    isShow = true;
                }
                super.onPullZoom(originHeight, currentHeight);
            }

            @Override
            public void onZoomFinish() {
                // Pull to refresh: only a release pulled far enough reloads; shorter pulls just
                // spring back.
                if (isShow) {
                    initData();
                }
                super.onZoomFinish();
            }
        });
        // Missing permissions are asked for in one request, and camera is added to each request.
        // When location is missing, initLocation waits for onRequestPermissionsResult. When both
        // are already granted, nothing is requested, not even camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上动态获取权限
            int locationPermission = getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int storagePermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CODE_FOR_TWO);
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, CODE_FOR_COARSE_LOCATION);
                }
            } else {
                initLocation();
                if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CODE_FOR_WRITE_EXTERNAL);
                }
            }
        } else {//系统版本小于6.0
            initLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counts and the message dot refresh after returning from any
        // screen opened by the clicks below.
        initData();
        getSms();
    }

    /**
     * Offsets up to 30 leave the bar transparent, and above 250 it is opaque. Between them alpha
     * is y/250 of 255: y=125 gives 127.5, cast to 127, and y=31 gives 31, so alpha jumps from 0 to
     * about 31 just past 30.
     */
    private void titleAnim(int y) {
        if (y <= 30) {
            head.setBackgroundColor(Color.argb(0, 19, 191, 108));
            flHead.setBackgroundColor(Color.argb(0, 19, 191, 108));
        } else if (y > 30 && y <= 250) {
            float scale = (float) y / 250;
            float alpha = 255 * scale;
            head.setBackgroundColor(Color.argb((int) alpha, 19, 191, 108));
            flHead.setBackgroundColor(Color.argb((int) alpha, 19, 191, 108));
        } else if (y > 250) {
            head.setBackgroundColor(Color.argb(255, 19, 191, 108));
            flHead.setBackgroundColor(Color.argb(255, 19, 191, 108));
        }
    }

    /**
     * Replaces the view's params with RelativeLayout params built from a copy of its width and
     * height. The view is placed by left margin x and top margin y, and the right and bottom
     * margins are set to x plus width and y plus height.
     */
    public static void setLayout(View view, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        int widthSrc = margin.width;
        int heightSrc = margin.height;
        margin.setMargins(x, y, x + margin.width, y + margin.height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Below API 21 the head view is hidden and no elevation is set, since View.setElevation needs
     * API 21.
     */
    private void setYinying() {//适配
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            llMy.setElevation(5f);
            llMarket.setElevation(5f);
            tvToubao.setElevation(5f);
            tvShezhi.setElevation(5f);
            tvAboutMy.setElevation(5f);
        } else {
            head.setVisibility(View.GONE);
        }
    }

    private View deleteView;
    private Dialog deleteDialog;//投保提示dialog
    private TextView tvContent;
    private LinearLayout llButton;
    private TextView tvOk;
    private TextView tvCancel;

    private void initDialog() {//初始化投保提示dialog
        // Inflated with no parent because the view becomes the content of a Dialog; of its buttons
        // only tv_ok gets a listener here.
        deleteView = LayoutInflater.from(getActivity()).inflate(R.layout.toubao_dialog, null);
        tvContent = deleteView.findViewById(R.id.tv_content);
        llButton = deleteView.findViewById(R.id.ll_button);
        tvOk = deleteView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        deleteDialog.setContentView(deleteView);
        // Touches outside do not close it, so it closes through tv_ok or the back key.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Service number from the last summary; while it is null or empty the click shows a toast
     * instead of opening the dialer.
     */
    private String phoneService;

    /**
     * The switch tells the clicked view apart by its R.id value. An id with no case falls through
     * and does nothing.
     */
    @OnClick({2131231239, 2131231261, 2131231192, 2131231250, 2131231262, 2131231071, 2131231088, 2131231091,
            2131231080, 2131231259, 2131231067, 2131231069, 2131231068, 2131231086, 2131231322, 2131231303, 2131231177,
            2131230963, 2131231317, 2131230998, 2131230933, 2131230996, 2131230997, 2131231073})
    public void onViewClicked(View view) {
        // The int passed to jumpActivity varies per entry. HuoZhuXuQiuActivity gets 0, 1, 2, 4 or
        // 5, ShopOrderActivity gets 0 to 4, and the other list rows pass 0.
        switch (view.getId()) {
            case R.id.tv_car:
                jumpActivity(GouWuCheActivity.class, 0);
                break;
            case R.id.tv_my_order:
                jumpActivity(HuoZhuXuQiuActivity.class, 0);
                break;
            case R.id.tv_market_order:
                jumpActivity(ShopOrderActivity.class, 0);
                break;
            case R.id.tv_my_fb:
                jumpActivity(ManageJiFenActivity.class, 0);
                break;
            case R.id.tv_about_my:
                jumpActivity(AboutActivity.class, 0);
                break;
            case R.id.tv_shezhi:
                jumpActivity(SetActivity.class, 0);
                break;
            case R.id.tv_info_rz:
                jumpActivity(HuoZhuRenZhengActivity.class, 0);
                break;
            case R.id.ll_real_name:
            case R.id.iv_head:
            case R.id.ll_real_name_right:
                // Three views open the same screen with the uType extra.
                jumpActivity(PersonInfoActivity.class, "uType", "货主");
                break;
            case R.id.rl_weijie_dan:
                jumpActivity(HuoZhuXuQiuActivity.class, 2);
                break;
            case R.id.rl_yunshu:
                jumpActivity(HuoZhuXuQiuActivity.class, 4);
                break;
            case R.id.rl_daifa:
                jumpActivity(ShopOrderActivity.class, 1);
                break;
            case R.id.rl_daishou:
                jumpActivity(ShopOrderActivity.class, 2);
                break;
            case R.id.rl_daiping:
                jumpActivity(ShopOrderActivity.class, 3);
                break;
            case R.id.rl_tuihuo:
                jumpActivity(ShopOrderActivity.class, 4);
                break;
            case R.id.rl_fabu_dan:
                jumpActivity(HuoZhuXuQiuActivity.class, 1);
                break;
            case R.id.rl_songda:
                jumpActivity(HuoZhuXuQiuActivity.class, 5);
                break;
            case R.id.rl_head_pic:
                jumpActivity(SmsActivity.class, "type", "2");
                break;
            case R.id.tv_toubao:
                // The dialog built in initDialog appears only after this request reports code 1.
                postPersonInfo();
                break;
            case R.id.tv_kefu_phone:
                if (TextUtils.isEmpty(phoneService)) {
                    ToastUtils.showToast(getActivity(), "当前暂无客服号码");
                } else {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                    Intent kefu = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneService);
                    kefu.setData(data);
                    startActivity(kefu);
                }
                break;
        }
    }

    /**
     * Fetches the summary for MyApp.model.id. getString and getInt throw on a missing key, and the
     * exception is only printed, so the fields after that key keep their old values.
     */
    private  void initData() {
        showLoading(true);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "huo/index?user_id=" + MyApp.model.id,
                "货主首页", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        if (code == 1) {
                            try {
                                JSONObject resonpose = new JSONObject(rtnMsg);
                                JSONObject obje = resonpose.getJSONObject("content");
                                phoneService = obje.getString("telephone");
                                // Each count becomes a badge. For example, wei=3 shows "3" on
                                // tvWeijieDan, while wei=0 or a negative value hides it.
                                tabOrderIcon(tvWeijieDan, obje.getInt("wei"));
                                tabOrderIcon(tvWeijieHuo, obje.getInt("start"));
                                tabOrderIcon(tvYunshuNum, obje.getInt("ing"));
                                tabOrderIcon(tvNoNum, obje.getInt("done"));
                                tabOrderIcon(tvDaifa, obje.getInt("daifa"));
                                tabOrderIcon(tvDaishou, obje.getInt("daishou"));
                                tabOrderIcon(tvDaiping, obje.getInt("daiping"));
                                tabOrderIcon(tvTui, obje.getInt("tui"));
                                JSONObject bean = obje.getJSONObject("user");
                                String path = bean.getString("head_pic");
                                tvRealName.setText(txtNull(bean.getString("real_name"), "--"));
                                String sPhone = "联系电话："+txtNull(bean.getString("user_phone"), "--");
                                tvPhoneNum.setText(sPhone);

                                // An empty path keeps the current image; if the load fails, hz_tx
                                // is shown instead.
                                if (!TextUtils.isEmpty(path)) // 给  头像 设置 图片
                                    Glide.with(getActivity()).load(path).bitmapTransform(new GlideCircleImageView
                                            (getActivity())).error(R.mipmap.hz_tx).into(ivHead);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoadState(int i, String info) {
                        // Loading is turned off for every state, then back on for state 2, and
                        // state 4 replaces the page with the empty view and its message.
                        showLoading(false);
                        if (i == 4) {
                            showEmpityView(true, info);
                        } else if (i == 2) {
                            showLoading(true);
                        }
                    }
                });
    }

    private void tabOrderIcon(TextView tv, int num) {
        if (num > 0) {
            tv.setText(String.valueOf(num));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Kept between the chained requests so getZiXun can add all three counts. If any step fails,
     * the chain ends and the dot keeps its last visibility.
     */
    private int orderNum;
    private int smsNum;

    /**
     * First link: on code 1 it stores the count and calls getOrderNum, and on code 0 the response
     * text is toasted and the chain stops.
     */
    private void getSms() {
        String url = MyApp.host + "member/article_wei?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "消息数量", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject resonpose = new JSONObject(rtnMsg);
                        JSONObject obj = resonpose.getJSONObject("content");
                        smsNum = obj.getInt("count");
                        getOrderNum();
                    } else if (code == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("appdebug", "消息数量异常==" + e);
                }
            }

            @Override
            public void onLoadState(int i, String info) {
            }
        });
    }

    /**
     * Second link: on code 1 it stores orderNum and starts getZiXun, otherwise the chain ends
     * here.
     */
    private void getOrderNum() {
        String url = MyApp.host + "member/routelog_wei?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "消息数量", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject resonpose = new JSONObject(rtnMsg);
                        JSONObject obj = resonpose.getJSONObject("content");
                        orderNum = obj.getInt("count");
                        getZiXun();
                    } else if (code == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("appdebug", "消息数量异常==" + e);
                }
            }

            @Override
            public void onLoadState(int i, String info) {
                showLoading(false);
            }
        });
    }

    private void getZiXun() {
        showLoading(true);
        String url = MyApp.host + "member/zixun_wei?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "消息数量", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject resonpose = new JSONObject(rtnMsg);
                        JSONObject obj = resonpose.getJSONObject("content");
                        int zixunNum = obj.getInt("count");
                        // Example: smsNum 0, orderNum 2 and zixunNum 0 sum to 2, so the dot shows.
                        // It is hidden only when the sum is zero or less.
                        if (smsNum + orderNum + zixunNum > 0) {
                            ivSmsStatus.setVisibility(View.VISIBLE);
                        } else {
                            ivSmsStatus.setVisibility(View.GONE);
                        }
                    } else if (code == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadState(int i, String info) {
                showLoading(false);
                if (i == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * The codes initView asks permissions with. onRequestPermissionsResult does not tell them
     * apart.
     */
    private final static int CODE_FOR_COARSE_LOCATION = 1;//定位权限
    private final static int CODE_FOR_WRITE_EXTERNAL = 2;//存储权限
    private final static int CODE_FOR_TWO = 3;//定位和存储权限

    /**
     * 定位
     */
    public LocationClient mLocationClient = null;
    /**
     * Registered on each client that initLocation builds and unregistered in onDestroyView.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private double baiduLongL = 0.0;
    private double baiduLatL = 0.0;
    /**
     * Area name sent as the weather query's city. It stays empty until a fix yields 区 or 县, and
     * the weather is only posted when it is non-empty.
     */
    private String addressStr = "";

    /**
     * Each call builds a new client and points mLocationClient at it, so onDestroyView stops the
     * most recent one. A scan span of 0 asks for a single fix.
     */
    private void initLocation() {
        Log.i("locationdebug", "initLocation---");
        mLocationClient = new LocationClient(getActivity());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型为百度经纬度坐标
        int span = 0;
        option.setScanSpan(span);
        //设置发起定位请求的间隔，0代表单次定位
        option.setIsNeedAddress(true);
        //设置使用gps
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // The description is needed because the listener appends it to the address text before
        // looking for 区 or 县.
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        Log.i("locationdebug", "kaishi dingwei -----------------");
        mLocationClient.start();//开始定位
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts location after any permission answer, whatever requestCode and grantResults hold.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initLocation();
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * fragment. Message 100 re-locates and message 1 fetches the weather; the location listener
     * posts both.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    initLocation();
                    break;
                case 1:
                    getTianQi();
                    break;
            }
        }
    };

    private void getTianQi() {
        // With code 3 and status 200, only the first forecast entry is read. A hypothetical date
        // "12日星期三" splits on 日 to "星期三". Lows and highs lose their 低温 and 高温 prefixes and are
        // joined with "~". The line reads shiqu, a bar, then the day, type, fx, fl and the range.
        String url = "http://www.sojson.com/open/api/weather/json.shtml?city=" + addressStr;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "天气", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Success here is code 3, unlike the code 1 checked for the app's own host.
                    if (code == 3) {
                        JSONObject resonpose = new JSONObject(rtnMsg);
                        if (resonpose.getInt("status") == 200) {
                            JSONObject data = resonpose.getJSONObject("data");
                            JSONArray forecast = data.getJSONArray("forecast");
                            JSONObject bean = forecast.getJSONObject(0);
                            String zhouji = bean.getString("date").split("日")[1];
                            String wendu = bean.getString("low").replace("低温", "") + "~" + bean.getString("high")
                                    .replace("高温", "");
                            String tianqi = bean.getString("type") + "  " + bean.getString("fx") + "  " + bean
                                    .getString("fl");
                            tvTianqi.setText(shiqu + "|" + zhouji + "  " + tianqi + "  " + wendu);
                        }
                    } else if (code == 0) {
                        tvTianqi.setText("天气信息获取失败");
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    tvTianqi.setText("天气信息获取失败");
                    if (MyApp.showLog) Log.i("appdebug", "天气异常==" + e);
                }
            }

            @Override
            public void onLoadState(int i, String info) {
                // State 4, code 0 and any parse error all show the same failure text, while a
                // status other than 200 leaves the previous text in place.
                if (i == 4) {
                    tvTianqi.setText("天气信息获取失败");
                }
            }
        });
    }

    private void postPersonInfo() {
        String url = MyApp.host + "member/index_toubao?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "天气", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // The dialog shows only when the response parses and holds a content object;
                    // otherwise the exception is logged only when MyApp.showLog is set.
                    if (code == 1) {
                        JSONObject resonpose = new JSONObject(rtnMsg);
                        JSONObject data = resonpose.getJSONObject("content");
                        deleteDialog.show();
                    } else if (code == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("appdebug", "天气异常==" + e);
                }
            }

            @Override
            public void onLoadState(int i, String info) {
                if (i == 4) {
                    showEmpityView(true, info);
                }
            }
        });
    }

    /**
     * 实现定位回调
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.i("locationdebug", "dingwei jieshu ------");
            String addTemp = "";
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            // Coordinates are stored for every result type, failures included.
            baiduLatL = location.getLatitude();
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            baiduLongL = location.getLongitude();
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());    //获取卫星数
                sb.append("\nheight : ");
                sb.append(location.getAltitude());    //获取海拔高度信息
                sb.append("\ndirection : ");
                sb.append(location.getDirection());    //获取方向信息
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                addTemp = location.getAddrStr();
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                addTemp = location.getAddrStr();
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");

            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");

            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");

            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");

            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

            }
            if (addTemp != null && addTemp.length() > 2) {
                // indexOf returns -1 when the marker is missing, so substring(0) keeps the whole
                // string. For "X省Y市Z区W路", afterCity becomes "Z区W路 " plus the description, giving
                // addressStr "Z区". afterProvince becomes "Y市Z区W路", giving shiqu "Y市Z区". With neither 区 nor 县
                // present, both fields keep their earlier values.
                String afterCity = addTemp.substring(addTemp.indexOf("市") + 1) + " " + location.getLocationDescribe();
                String afterProvince = addTemp.substring(addTemp.indexOf("省") + 1);
                if (afterCity.contains("区"))//市区
                {
                    addressStr = afterCity.split("区")[0] + "区";
                    shiqu = afterProvince.split("区")[0] + "区";
                } else if (afterCity.contains("县"))//县城
                {
                    addressStr = afterCity.split("县")[0] + "县";
                    shiqu = afterProvince.split("县")[0] + "县";
                }
                LogUtil.i("定位位置==" + addressStr);
                if (!TextUtils.isEmpty(addressStr)) {
                    handler.sendEmptyMessage(1);
                }
                // Each usable fix posts one weather request now, once an area is known, and one
                // re-locate 600000 ms (10 minutes) later. The chain goes on only through fixes that
                // pass the length check above.
                handler.sendEmptyMessageDelayed(100, 600000);//10分钟后重新定位并更新天气信息
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());    //位置语义化信息
            List<Poi> list = location.getPoiList();    // POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // Stops this client after its first callback; the next fix comes from message 100
            // building a new client.
            mLocationClient.stop();//只定位一次
            Log.i("locationdebug", "错误==" + sb.toString());
        }
    }
}
