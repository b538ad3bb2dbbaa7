/*
 * Account home screen for a vehicle owner, shown as a fragment with a pull-to-zoom header.
 * initView binds the views and starts a once-per-second poll on the handler until shared
 * coordinates in MyApp appear, then posts them once; it also sets up the zoom header, where a long
 * enough pull reloads the dashboard, and fetches weather when a city is known. Each onResume
 * reloads the profile and order counts, then runs a chain of three count requests whose sum
 * decides the unread badge. Clicks open other screens, passing a tab index or an extra. Two
 * dialogs built in getLayout are reused: an insurance notice and a prompt to open location
 * settings.
 */
package com.jalbenor.suoluomen.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.person.PersonInfoActivity;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.gouwuche.GouWuCheActivity;
import com.jalbenor.suoluomen.market.shopOrder.ShopOrderActivity;
import com.jalbenor.suoluomen.renzheng.InfoExamineActivity;
import com.jalbenor.suoluomen.utils.DensityUtils;
import com.jalbenor.suoluomen.utils.GlideCircleImageView;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.lzy.widget.PullZoomView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccoutFragment extends BaseFragment {
    /**
     * Set in initView and released in onDestroyView; after unbinding, the bound view fields are
     * null, which is why the weather callback checks tvTianqi before using it.
     */
    Unbinder unbinder;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_weijie_dan)
    TextView tvWeijieDan;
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
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_toubao)
    TextView tvToubao;
    @BindView(R.id.tv_manage_jifen)
    TextView tvManageJifen;
    @BindView(R.id.ll_market)
    LinearLayout llMarket;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.rl_weijie_dan)
    RelativeLayout rlWeijieDan;
    @BindView(R.id.rl_weijie_huo)
    RelativeLayout rlWeijieHuo;
    @BindView(R.id.rl_yunshu)
    RelativeLayout rlYunshu;
    @BindView(R.id.rl_songda)
    RelativeLayout rlSongda;
    @BindView(R.id.rl_daifa)
    RelativeLayout rlDaifa;
    @BindView(R.id.rl_daiping)
    RelativeLayout rlDaiping;
    @BindView(R.id.rl_daishou)
    RelativeLayout rlDaishou;
    @BindView(R.id.rl_tuihuo)
    RelativeLayout rlTuihuo;
    @BindView(R.id.tv_find_weizhang)
    TextView tvFindWeizhang;
    @BindView(R.id.tv_about_my)
    TextView tvAboutMy;
    @BindView(R.id.tv_shezhi)
    TextView tvShezhi;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.pzv)
    PullZoomView pzv;
    @BindView(R.id.ll_tianqi)
    LinearLayout llTianqi;
    @BindView(R.id.tv_tianqi)
    TextView tvTianqi;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    /**
     * Header height gained over its original height. It is only recorded in the zoom callback that
     * follows a finger lift and is then compared with 206 to decide whether to refresh.
     */
    private int pullDistance;
    /**
     * Recomputed on every zoom callback; if it is true when the zoom finishes, initData reloads
     * the dashboard.
     */
    private boolean isShow = false;
    /**
     * Set to 2 when ACTION_UP is seen and reset to 0 by the next onPullZoom, so only the first
     * zoom callback after a lift updates pullDistance.
     */
    private int touchState = 0;
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.tv_kefu_phone)
    TextView tvKefuPhone;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    private TextView tvContent;
    private LinearLayout llButton;
    private TextView tvOk;
    /**
     * Shown only by postPersonInfo after a successful reply; its OK button just dismisses it.
     */
    private Dialog deleteDialog;
    private View deleteView;
    private TextView tvOpen;
    private TextView tvClose;
    /**
     * Shown from initView when location is off, and its open button sets gpsOpenRequest before
     * leaving for system settings.
     */
    private Dialog gpsDialog;
    private View gpsView;
    @BindView(R.id.iv_tianqi)
    ImageView ivTianqi;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_my_fb)
    TextView tvMyFb;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.iv_sms_status)
    ImageView ivSmsStatus;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.tv_info_rz)
    TextView tvInfoRz;
    @BindView(R.id.ll_real_name_right)
    LinearLayout llRealNameRight;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.tv_market_order)
    TextView tvMarketOrder;

    /**
     * Customer service number taken from the dashboard reply; while it is empty, the dial click
     * shows a toast instead of opening the dialer.
     */
    private String phoneService;

    /**
     * Builds both dialogs as a side effect before returning the layout id, so getLayout must have
     * run before initView calls gpsDialog.show.
     */
    @Override
    public int getLayout() {
        initDialog();
        return R.layout.fragment_accout;
    }

    /**
     * Unread counts stored by getSms and getOrderNum and summed in getZiXun. If a later request in
     * the chain fails, the earlier values stay from the last run.
     */
    private int smsNum = 0;
    private int orderNum = 0;

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        // Starts the location poll handled by message 66 in the handler below.
        handler.sendEmptyMessage(66);
        setYinying();
        // Parallax, zoom, sensitivity 1.5 and a 500 ms zoom time are all set before the listeners
        // are attached.
        pzv.setIsParallax(true);
        // 设置缩放
        pzv.setIsZoomEnable(true);
        // 设置敏感度
        pzv.setSensitive(1.5f);
        pzv.setZoomTime(500);
        // Passes the previous vertical offset to titleAnim, so the title colour tracks scrolling
        // one step behind.
        pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                super.onScroll(l, t, oldl, oldt);
                titleAnim(oldt);
            }
        });
        // On ACTION_UP the event is forwarded to the PullZoomView by hand and consumed, after
        // marking touchState so the next zoom callback records the pull. Other events return false
        // so the view handles them normally.
        pzv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    touchState = 2;
                    pzv.onTouchEvent(motionEvent);
                    return true;
                }
                return false;
            }
        });
        pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {
                // pullDistance keeps its old value when no lift preceded this callback, so the
                // last release decides isShow.
                if (touchState == 2) {
                    pullDistance = currentHeight - originHeight;
                }
                touchState = 0;
                // Keeps the llUp row 90dp above the header's current bottom edge while it
                // stretches.
                setLayout(llUp, DensityUtils.dip2px(getActivity(), 0), currentHeight - DensityUtils.dip2px(getActivity(), 90));
                // Example: originHeight 300 and currentHeight 520 at release give pullDistance
                // 220, which is not below 206, so isShow is true and onZoomFinish reloads the
                // data. Values are pixels.
                if (pullDistance < 206) {
                    isShow = false;
                } else {
                    isShow = true;
                }
                super.onPullZoom(originHeight, currentHeight);
            }

            @Override
            public void onZoomFinish() {
                if (isShow) {
                    initData();
                }
                super.onZoomFinish();
            }
        });
        // Weather is requested only once per view creation and only if a city is already known,
        // with no retry later.
        if (!TextUtils.isEmpty(MyApp.city)) {
            getTianQi(MyApp.city);
        }
        // Prompts only when MyApp.stasus is 1 and neither the GPS nor the network location
        // provider is enabled.
        if (MyApp.stasus == 1 && !isOPen(getActivity())) {
            gpsDialog.show();
        }
    }

    /**
     * Runs on every resume, including on return from location settings, so the counts and badge
     * refresh each time the screen becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        getSms();
        // gpsOpenRequest is 12 only after the user tapped the dialog's open button, so this toast
        // appears only if they went to settings and location is still off.
        if (MyApp.stasus == 1 && gpsOpenRequest == 12 && !isOPen(getActivity())) {
            ToastUtils.showToast(getActivity(), "您没有打开GPS功能,定位相关功能将会受到影响向");
        }
    }

    /**
     * 0 until the GPS dialog's open button sets it to 12; nothing shown here resets it.
     */
    private int gpsOpenRequest = 0;

    /**
     * Both dialogs share one style and the bottom animation, and cannot be closed by touching
     * outside, so their buttons are the only way out besides back.
     */
    private void initDialog() {
        //投保
        deleteView = LayoutInflater.from(getActivity()).inflate(R.layout.toubao_dialog, null);
        tvContent = deleteView.findViewById(R.id.tv_content);
        llButton = deleteView.findViewById(R.id.ll_button);
        tvOk = deleteView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        deleteDialog.setContentView(deleteView);
        deleteDialog.setCanceledOnTouchOutside(false);
        //获得dialog的window窗口
        Window window = deleteDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //打开GPS
        gpsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_about_gps, null);
        tvOpen = gpsView.findViewById(R.id.tv_open);
        tvClose = gpsView.findViewById(R.id.tv_close);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked before leaving, so onResume can tell that the user was sent to settings.
                gpsOpenRequest = 12;
                openGPS(getActivity());
                gpsDialog.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpsDialog.dismiss();
            }
        });
        gpsDialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        gpsDialog.setContentView(gpsView);
        gpsDialog.setCanceledOnTouchOutside(false);
        //获得dialog的window窗口
        Window window2 = gpsDialog.getWindow();
        window2.setWindowAnimations(R.style.BottomDialog_Animation);

    }

    /**
     * Copies the view's current width and height into new margin params with left/top margins x
     * and y, and right/bottom margins x+width and y+height. It wraps them in
     * RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout and only size and
     * margins carry over from the old params.
     */
    public static void setLayout(View layout, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(layout.getLayoutParams());
        int width = margin.width;
        int height = margin.height;
        margin.setMargins(x, y, x + margin.width, y + margin.height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        layout.setLayoutParams(layoutParams);
    }

    /**
     * setElevation exists from API 21, so on those versions the head view is shown and the cards
     * get an elevation of 5 px. Older versions hide the head view instead.
     */
    private void setYinying() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            llMy.setElevation(5);
            llMarket.setElevation(5);

            tvToubao.setElevation(5);
            tvManageJifen.setElevation(5);

            tvFindWeizhang.setElevation(5);
            tvShezhi.setElevation(5);
            tvAboutMy.setElevation(5);
        } else {
            head.setVisibility(View.GONE);
        }
    }

    /**
     * Unbinding here means network callbacks that arrive later will find null view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The integer passed to jumpActivity picks the starting tab. For MyOrderActivity, tv_my_order
     * is 0 and rl_weijie_dan, rl_weijie_huo, rl_yunshu and rl_songda are 1 to 4. For
     * ShopOrderActivity, tv_market_order is 0 and rl_daifa, rl_daishou, rl_daiping and rl_tuihuo
     * are 1 to 4.
     */
    @OnClick({R.id.rl_weijie_dan, R.id.tv_car, R.id.tv_kefu_phone, R.id.tv_manage_jifen,
            R.id.tv_find_weizhang, R.id.tv_about_my, R.id.tv_shezhi, R.id.tv_toubao,
            R.id.iv_head, R.id.ll_real_name, R.id.ll_real_name_right, R.id.tv_my_fb,
            R.id.tv_info_rz, R.id.rl_head_pic, R.id.tv_my_order,
            R.id.rl_daifa, R.id.rl_daishou, R.id.rl_daiping, R.id.rl_songda, R.id.tv_market_order,
            R.id.rl_weijie_huo, R.id.rl_yunshu, R.id.rl_tuihuo,
            2131231322, 2131230998, 2131230933})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_weijie_dan:
                jumpActivity(MyOrderActivity.class, 1);
                break;
            case R.id.rl_weijie_huo:
                jumpActivity(MyOrderActivity.class, 2);
                break;
            case R.id.rl_yunshu:
                jumpActivity(MyOrderActivity.class, 3);
                break;
            case R.id.rl_songda:
                jumpActivity(MyOrderActivity.class, 4);
                break;
            case R.id.tv_car:
                jumpActivity(GouWuCheActivity.class, 0);
                break;
            case R.id.tv_kefu_phone:
                // phoneService is only filled by a successful initData, so a tap before that lands
                // here.
                if (TextUtils.isEmpty(phoneService)) {
                    ToastUtils.showToast(getActivity(), "当前暂无客服号码");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent kefu = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneService);
                    kefu.setData(data);
                    startActivity(kefu);
                }
                break;
            case R.id.tv_manage_jifen:
                jumpActivity(ManageJiFenActivity.class, 0);
                break;
            case R.id.tv_find_weizhang:
                jumpActivity(WeiZhangActivity.class, 0);
                break;
            case R.id.tv_shezhi:
                jumpActivity(SetActivity.class, 0);
                break;
            case R.id.tv_about_my:
                jumpActivity(AboutActivity.class, 0);
                break;
            // The avatar and both name areas open the same profile screen with the same uType
            // extra.
            case R.id.ll_real_name:
            case R.id.iv_head:
            case R.id.ll_real_name_right:
                jumpActivity(PersonInfoActivity.class, "uType", "车主");
                break;
            // Opens nothing directly; the dialog appears only if the insurance request succeeds.
            case R.id.tv_toubao:
                postPersonInfo();
                break;
            case R.id.tv_my_fb:
                jumpActivity(MyPublicActivity.class, 0);
                break;
            case R.id.tv_info_rz:
                jumpActivity(InfoExamineActivity.class, 0);
                break;
            case R.id.rl_head_pic:
                jumpActivity(SmsActivity.class, "type", "1");
                break;
            case R.id.tv_my_order:
                jumpActivity(MyOrderActivity.class, 0);
                break;
            case R.id.tv_market_order:
                jumpActivity(ShopOrderActivity.class, 0);
                break;
            case R.id.rl_daifa:
                jumpActivity(ShopOrderActivity.class, 1);
                break;
            case R.id.rl_daishou://待收货
                jumpActivity(ShopOrderActivity.class, 2);
                break;
            case R.id.rl_daiping:
                jumpActivity(ShopOrderActivity.class, 3);
                break;
            case R.id.rl_tuihuo:
                jumpActivity(ShopOrderActivity.class, 4);
                break;
        }
    }

    /**
     * Fades the green title bar in with scrolling. At 30 or less it is fully transparent, and
     * above 250 it is opaque. Example: scrollY 125 gives scale 0.5 and alpha 127.5, truncated to
     * 127. Just past the threshold, scrollY 31 gives alpha 31, so the fade starts there rather
     * than at zero.
     */
    private void titleAnim(int scrollY) {
        if (scrollY <= 30) {
            head.setBackgroundColor(Color.argb(0, 19, 191, 108));
            flHead.setBackgroundColor(Color.argb(0, 19, 191, 108));
        } else if (scrollY > 30 && scrollY <= 250) {
            float scale = (float) scrollY / 250;
            float alpha = (255 * scale);
            head.setBackgroundColor(Color.argb((int) alpha, 19, 191, 108));
            flHead.setBackgroundColor(Color.argb((int) alpha, 19, 191, 108));
        } else {
            head.setBackgroundColor(Color.argb(255, 19, 191, 108));
            flHead.setBackgroundColor(Color.argb(255, 19, 191, 108));
        }
    }

    /**
     * Loads the dashboard with a GET for the current user. In onLoadState, state 4 shows the empty
     * view with the error text and state 2 turns the loading indicator back on after it was
     * cleared.
     */
    private void initData() {
        showLoading(true);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(MyApp.host + "user/index?user_id=" + MyApp.model.id, "车主首页", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        showEmpityView(false);
                        // Only code 1 is parsed. getString and getInt throw on a missing key, and
                        // the catch leaves every field set before that key already updated.
                        if (code == 1) {
                            try {
                                JSONObject obj = new JSONObject(rtnMsg);
                                JSONObject obje = obj.getJSONObject("content");
                                tvStatus.setText(obje.getString("zhuangtai"));
                                phoneService = obje.getString("telephone");
                                // The first four counts feed the freight order badges and the next
                                // four feed the shop order badges.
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
                                String phone = "联系电话：" + txtNull(bean.getString("user_phone"), "");
                                tvPhoneNum.setText(phone);
                                // With an empty path the previous avatar stays; a failed load
                                // shows the placeholder image.
                                if (!TextUtils.isEmpty(path)) {
                                    Glide.with(getActivity()).load(path)
                                            .bitmapTransform(new GlideCircleImageView(getActivity()))
                                            .error(R.mipmap.hz_tx).into(ivHead);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * Shows a count badge only for positive numbers. Example: 3 displays "3", while 0 or a
     * negative value hides the badge entirely.
     */
    private void tabOrderIcon(TextView tv, int num) {
        if (num > 0) {
            tv.setText(String.valueOf(num));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * First step of the badge chain. Only a code 1 reply stores the count and calls getOrderNum,
     * so a code 0 reply or a parse error stops the chain and leaves the badge unchanged.
     */
    private void getSms() {
        // 消息
        String url = MyApp.host + "member/article_wei?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "消息数量", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1) {
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject obj = object.getJSONObject("content");
                                smsNum = obj.getInt("count");
                                getOrderNum();
                            } else if (code == 0) {
                                // The reply text itself is shown as the toast.
                                ToastUtils.showToast(getActivity(), rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) Log.i("sun", "消息数量异常==" + e);
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                    }
                });
    }

    /**
     * Second step of the chain. On code 1 it stores orderNum and moves on to getZiXun; state 4
     * shows the empty view with the error.
     */
    private void getOrderNum() {
        // 待处理订单消息
        String url = MyApp.host + "member/routelog_wei?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "订单数量", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        showEmpityView(false);
                        try {
                            if (code == 1) {
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject obj = object.getJSONObject("content");
                                orderNum = obj.getInt("count");
                                getZiXun();
                            } else if (code == 0) {
                                ToastUtils.showToast(getActivity(), rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) Log.i("sun", "消息数量异常==" + e);
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        if (state == 4) {
                            showEmpityView(true, strError);
                        }
                    }
                });
    }

    /**
     * Last step of the chain. Example: smsNum 2, orderNum 0 and a count of 0 here total 2, so the
     * badge shows; only a total of 0 hides it.
     */
    private void getZiXun() {
        showLoading(true);
        String url = MyApp.host + "member/zixun_wei?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "消息数量", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1) {
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject obj = object.getJSONObject("content");
                                int zixunNum = obj.getInt("count");
                                if (smsNum + orderNum + zixunNum > 0) {
                                    ivSmsStatus.setVisibility(View.VISIBLE);
                                } else {
                                    ivSmsStatus.setVisibility(View.GONE);
                                }
                            } else if (code == 0) {
                                ToastUtils.showToast(getActivity(), rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) Log.i("sun", "消息数量异常==" + e);
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // Loading is cleared first, then turned back on for state 2; state 4 has
                        // no handling here.
                        showLoading(false);
                        if (state == 4) {
                        } else if (state == 2) {
                            showLoading(true);
                        }
                    }
                });
    }


    /**
     * This endpoint reports success with code 3 and a status of 200 in the body. Only the first
     * forecast entry is read. The label becomes the district and city, the part of the date after
     * its day marker, type, wind direction, wind force and low~high temperature with label
     * prefixes stripped.
     */
    private void getTianQi(String addressStr) {
        String url = "http://www.sojson.com/open/api/weather/json.shtml?city=" + addressStr;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "天气", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        // The reply can arrive after onDestroyView has unbound the views, so the
                        // method returns early.
                        if (tvTianqi == null) return;
                        try {
                            if (code == 3) {
                                JSONObject object = new JSONObject(rtnMsg);
                                int status = object.getInt("status");
                                if (status == 200) {
                                    JSONObject obj = object.getJSONObject("data");
                                    JSONArray jsonArray = obj.getJSONArray("forecast");
                                    JSONObject bean = jsonArray.getJSONObject(0);
                                    // If the date has no text after the day marker, split leaves
                                    // one element and index 1 throws; the catch then shows the
                                    // failure text.
                                    String zhouji = bean.getString("date").split("日")[1];
                                    String wendu = bean.getString("low").replace("低温", "")
                                            + "~" + bean.getString("high").replace("高温", "");
                                    String tianqi = (bean.getString("type") + "  " + bean.getString("fx")
                                            + "  " + bean.getString("fl"));
                                    tvTianqi.setText(MyApp.shi + MyApp.city + "|" + zhouji + "  " + tianqi + "  " + wendu);
                                }
                            } else if (code == 0) {
                                tvTianqi.setText("天气信息获取失败");
                                ToastUtils.showToast(getActivity(), rtnMsg);
                            }
                        } catch (Exception e) {
                            tvTianqi.setText("天气信息获取失败");
                            if (MyApp.showLog) Log.i("sun", "天气异常==" + e);
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        if (state == 4 && tvTianqi != null) {
                            tvTianqi.setText("天气信息获取失败");
                        }
                    }
                });
    }

    /**
     * The dialog opens only when a code 1 reply parses and has a content object; otherwise the
     * error is only logged, and state 4 shows the empty view.
     */
    private void postPersonInfo() {
        String url = MyApp.host + "member/index_toubao?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "天气", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1) {
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject bean = object.getJSONObject("content");
                                deleteDialog.show();
                            } else if (code == 0) {
                                ToastUtils.showToast(getActivity(), rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) Log.i("sun", "天气异常==" + e);
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        if (state == 4) {
                            showEmpityView(true, strError);
                        }
                    }
                });
    }

    /**
     * Clears any pending poll message so the handler stops running after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the fragment,
     * so messages run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    // Checks once per second until both coordinates are non-empty, then reports
                    // them a single time.
                    if (!TextUtils.isEmpty(MyApp.jing) && !TextUtils.isEmpty(MyApp.wei)) {
                        postJingWei(MyApp.jing, MyApp.wei);
                        // Clears any other queued 66 messages, such as a second poll started by
                        // another initView call, so the position is not posted again.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler.sendEmptyMessageDelayed(66, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Sends the coordinates by POST with user_id in both the query and the body. Nothing from the
     * reply is displayed, and errors are only logged when showLog is on.
     */
    private void postJingWei(String jing, String wei) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("shi_jing", jing);
        map.put("shi_wei", wei);
        String url = MyApp.host + "member/shishi?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okPost(url, map, "登陆位置", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        if (code == 1) {
                            try {
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject bean = object.getJSONObject("content");
                            } catch (Exception e) {
                                if (MyApp.showLog) Log.i("sun", "登陆位置异常==" + e);
                            }
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {

                    }
                });
    }

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @param context
     * @return true 表示开启
     */
    public static final boolean isOPen(Context context) {
        // Either provider being enabled counts as on, so the GPS prompt only appears when both are
        // off.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        // WLAN或移动网络定位（AGPS）
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    // 打开系统定位设置
    public void openGPS(Context context) {
        // Opens the system location settings; the result is checked afterwards in onResume through
        // gpsOpenRequest.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

}
