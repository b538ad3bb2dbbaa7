/*
 * Shows the detail screen for one cargo requirement and lets the user act on it according to its
 * status code. getLayout reads the requirement model from the launching intent, and initView fills
 * the route header, the status label and the header action from it. A tab row drives a three-page
 * pager of detail, track and weighbill fragments, and initStatus highlights the active tab. The
 * header action opens either a rating dialog or a delete confirmation, and each of the rating,
 * insurance, delete and detail requests reports back through OkNetUtilListener callbacks. initView
 * relies on fields that getLayout sets, so getLayout must run before it.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalbenor.suoluomen.adapter.VPAdapter;
import com.jalbenor.suoluomen.base.BaseFragmentActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.OnOperateListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.ViewPagerLock;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @描述 : 需求详情
 */
public class XuQiuDeticalActivity extends BaseFragmentActivity {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_start_qu)
    TextView tvStartQu;
    @BindView(R.id.tv_start_sheng)
    TextView tvStartSheng;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_end_qu)
    TextView tvEndQu;
    @BindView(R.id.tv_end_sheng)
    TextView tvEndSheng;
    @BindView(R.id.tv_toubao)
    TextView tvToubao;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_order_detical)
    TextView tvOrderDetical;
    @BindView(R.id.ll_wuliu)
    LinearLayout llWuliu;
    @BindView(R.id.iv_wuliu)
    ImageView ivWuliu;
    @BindView(R.id.tv_wuliu)
    TextView tvWuliu;
    @BindView(R.id.ll_bangdan)
    LinearLayout llBangdan;
    @BindView(R.id.iv_bangdan)
    ImageView ivBangdan;
    @BindView(R.id.tv_bangdan)
    TextView tvBangdan;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    /**
     * Pager holding the three fragments; page changes come from setCurrentItem calls made by the
     * tab rows.
     */
    @BindView(R.id.vp_xuqiu)
    ViewPagerLock vpXuQiu;
    private Bundle bundle;
    private HuoWuModel model;
    private DeticalFragment detical;
    private BangDanFragment bangDan;
    private GuiJiFragment guiji;
    private VPAdapter adapter;
    private List<Fragment> list;
    private Drawable back;
    /**
     * Bottom-anchored rating dialog, built once in initDialog and shown only for statuses "6" and
     * "7".
     */
    private Dialog PinglunDialog;
    private View pinglun;
    private EditText etPinglun;
    private TextView tvPostPinglun;
    /**
     * Copy of model.status taken once in initView; it chooses the header action and which delete
     * endpoint is called.
     */
    private String dataState;
    /**
     * Created on the first delete click and reused after that. Because dataState never changes,
     * the endpoint bound into its listener stays correct.
     */
    private WinDeleteConfirm winDelete;

    /**
     * Besides returning the layout id, this loads the back icon and the model. The launching
     * intent must carry a Bundle under "bundle" that holds a HuoWuModel under "model"; the same
     * Bundle is later passed to all three fragments.
     */
    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // the icon's minimum size; without them the back icon would not appear.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        bundle = getIntent().getBundleExtra("bundle");
        model = (HuoWuModel) bundle.getSerializable("model");
        return R.layout.activity_xu_qiu_detical;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before any @BindView field below is used.
        ButterKnife.bind(this);
        initDialog();
        // setElevation exists only from API 21, so the elevation and the extra head view are
        // applied only there; older versions hide the head view.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            tvToubao.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvHeadInfo.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("需求详情");
        tvStartQu.setText(txtNull(model.startQu, "----"));
        tvEndQu.setText(txtNull(model.endQu, "----"));
        // Province and city are joined by two spaces; a null field is concatenated as the text
        // "null".
        tvStartSheng.setText(model.startSheng + "  " + model.startShi);
        tvEndSheng.setText(model.endSheng + "  " + model.endShi);
        // For example, a distence of "12.5" displays as "12.5公里".
        tvDis.setText(model.distence + "公里");
        dataState = model.status;
        // Status code mapping: "0" owned by the user (ownner "0") shows as published with a delete
        // action; "3" shows as completed with a delete action; "6" and "7" show awaiting review
        // with a rating action; the other listed codes only set the label. An unlisted code leaves
        // the label as the layout defines it.
        if (TextUtils.equals("0", dataState)) {
            if (TextUtils.equals("0", model.ownner)) {
                tvStatus.setText("已发布");
                tvHeadInfo.setVisibility(View.VISIBLE);
                tvHeadInfo.setText("删除");
            } else {
                tvStatus.setText("未接单");
            }
        } else if (TextUtils.equals("1", dataState)) {
            tvStatus.setText("未接货");
        } else if (TextUtils.equals("2", dataState)) {
            tvStatus.setText("运送中");
        } else if (TextUtils.equals("3", dataState)) {
            tvStatus.setText("已完成");
            tvHeadInfo.setVisibility(View.VISIBLE);
            tvHeadInfo.setText("删除");
        } else if (TextUtils.equals("6", dataState) || TextUtils.equals("7", dataState)) {
            tvHeadInfo.setVisibility(View.VISIBLE);
            tvHeadInfo.setText("评价");
            tvStatus.setText("待评价");
        } else if (TextUtils.equals("4", dataState)) {
            tvStatus.setText("已传磅单");
        } else if (TextUtils.equals("5", dataState)) {
            tvStatus.setText("磅单未通过");
        } else if (TextUtils.equals("8", dataState)) {
            tvStatus.setText("已评价");
        }
        // The adapter must exist before setCurrentItem. Selecting page 0 on a pager that is
        // already at page 0 fires no onPageSelected, so initStatus(0) sets the first tab's
        // highlight directly.
        initAdapter();
        vpXuQiu.setCurrentItem(0);
        initStatus(0);
        getData();
    }

    @OnClick({R.id.tv_head_info, R.id.tv_toubao, R.id.ll_order, R.id.ll_wuliu, R.id.ll_bangdan, R.id.tv_back,})
    public void onViewClicked(View view) {
        // Each case maps a tapped view to one action; the three tab rows map to pager pages 0, 1
        // and 2.
        switch (view.getId()) {
            case R.id.tv_head_info:
                if (TextUtils.equals("6", dataState) || TextUtils.equals("7", dataState)) {
                    PinglunDialog.show();
                } else if (TextUtils.equals("0", dataState)) {
                    if (winDelete == null) {
                        winDelete = new WinDeleteConfirm(XuQiuDeticalActivity.this);
                        winDelete.setOnOperateListener(new OnOperateListener() {
                            @Override
                            public void operate(int instruct, String first, String second) {
                                if (instruct == 2) {
                                    deleteXuqiu("huo/routedelete");
                                }
                            }
                        });
                    }
                    winDelete.show();
                } else if (TextUtils.equals("3", dataState)) {
                    if (winDelete == null) {
                        winDelete = new WinDeleteConfirm(XuQiuDeticalActivity.this);
                        winDelete.setOnOperateListener(new OnOperateListener() {
                            @Override
                            public void operate(int instruct, String first, String second) {
                                if (instruct == 2) {
                                    deleteXuqiu("huo/routedel");
                                }
                            }
                        });
                    }
                    winDelete.show();
                } else {
                    ToastUtils.showToast(this, "未知状态");
                }
                break;
            case R.id.tv_toubao:
                postBaoXian();
                break;
            case R.id.ll_order:
                vpXuQiu.setCurrentItem(0);
                break;
            case R.id.ll_wuliu:
                // The track page is blocked while no carrier has taken the order ("0") or picked
                // up the goods ("1"); any other status opens page 1. The weighbill tab has no such
                // check.
                if (TextUtils.equals("0", model.status)) {
                    ToastUtils.showToast(this, "该需求暂无车主接单，尚无轨迹");
                } else if (TextUtils.equals("1", model.status)) {
                    ToastUtils.showToast(this, "车主尚未接货，暂无轨迹");
                } else {
                    vpXuQiu.setCurrentItem(1);
                }
                break;
            case R.id.ll_bangdan:
                vpXuQiu.setCurrentItem(2);
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The order of the list fixes the page indexes (0 detail, 1 track, 2 weighbill) that the tab
     * clicks and initStatus use. All three fragments share the same Bundle instance.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        detical = new DeticalFragment();
        detical.setArguments(bundle);
        guiji = new GuiJiFragment();
        guiji.setArguments(bundle);
        bangDan = new BangDanFragment();
        bangDan.setArguments(bundle);
        list.add(detical);
        list.add(guiji);
        list.add(bangDan);
        adapter = new VPAdapter(getSupportFragmentManager(), list, this);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created, even when jumping from page 0 to page 2.
        vpXuQiu.setOffscreenPageLimit(2);
        vpXuQiu.setLocked(true);
        vpXuQiu.setPageTransformer(true, new ScaleInTransformer());
        vpXuQiu.setAdapter(adapter);
        vpXuQiu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with the pager whenever the page changes.
                initStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initDialog() {
        // The view is inflated without a parent, so it has no layout params until the dialog adds
        // it.
        pinglun = LayoutInflater.from(this).inflate(R.layout.item_pinglun_main, null);
        etPinglun = pinglun.findViewById(R.id.et_pingjia);
        tvPostPinglun = pinglun.findViewById(R.id.tv_post_pingjia);
        tvPostPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ss = etPinglun.getText().toString();
                // Blank text is ignored and the dialog stays open; only non-empty text is
                // submitted.
                if (!TextUtils.isEmpty(ss))
                    postPingjia(ss);
            }
        });
        PinglunDialog = new Dialog(this, R.style.setpicture_dailog_style);
        PinglunDialog.setContentView(pinglun);
        PinglunDialog.setCanceledOnTouchOutside(false);
        // getLayoutParams is read after setContentView because the dialog's window has assigned
        // params by then; the width is then stretched to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = pinglun.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        pinglun.setLayoutParams(layoutParams);
        PinglunDialog.getWindow().setGravity(Gravity.BOTTOM);
        PinglunDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Every tab is reset to a hidden indicator and gray text, then the tab at index pp is
     * highlighted. Any value outside 0..2 leaves all three tabs gray.
     */
    private void initStatus(int pp) {
        ivOrder.setVisibility(View.GONE);
        ivWuliu.setVisibility(View.GONE);
        ivBangdan.setVisibility(View.GONE);
        tvWuliu.setTextColor(getResources().getColor(R.color.line_gray));
        tvOrderDetical.setTextColor(getResources().getColor(R.color.line_gray));
        tvBangdan.setTextColor(getResources().getColor(R.color.line_gray));
        switch (pp) {
            case 0:
                ivOrder.setVisibility(View.VISIBLE);
                tvOrderDetical.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                ivWuliu.setVisibility(View.VISIBLE);
                tvWuliu.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                ivBangdan.setVisibility(View.VISIBLE);
                tvBangdan.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * @请求方式: POST
     * @描述: 评价提交
     **/
    private void postPingjia(String ss) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("id", model.id);
        // Order status "8" is the code that initView labels as already reviewed.
        map.put("order_status", "8");
        map.put("huo_commit", ss);
        String url = MyApp.host + "huo/huo_commit";
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "评价提交", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Code 1 reads content.message, shows it, closes the dialog and finishes the
                    // screen. Code 0 shows the raw response text, and other codes do nothing. A
                    // parse failure is logged only when MyApp.showLog is on.
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(XuQiuDeticalActivity.this, obj.getString("message"));
                        PinglunDialog.dismiss();
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(XuQiuDeticalActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "评价提交异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // The same load-state handling is used by all four requests: loading is hidden
                // first on every state, then state 4 shows the empty view with the error text and
                // state 2 shows loading again.
                showLoading(false);
                if (state == 4)
                    showEmpityView(true, strError);
                else if (state == 2)
                    showLoading(true);
            }
        });
    }

    /**
     * @请求方式: GET
     * @描述: 投保
     **/
    private void postBaoXian() {
        showLoading(true);
        // The user id and requirement id are appended to the query string as they are.
        String url = MyApp.host + "user/toubao?user_id=" + MyApp.model.id + "&id=" + model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "订单详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(XuQiuDeticalActivity.this, obj.getString("message"));
                    } else if (code == 0) {
                        ToastUtils.showToast(XuQiuDeticalActivity.this, rtnMsg);
                    } else if (code == 2) {
                        ToastUtils.showToast(XuQiuDeticalActivity.this, "当前订单已投保，请勿重复提交");
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "订单详情异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4)
                    showEmpityView(true, strError);
                else if (state == 2)
                    showLoading(true);
            }
        });
    }

    /**
     * @请求方式：GET
     * @参数: user_id, id
     * @描述: 删除需求
     **/
    private void deleteXuqiu(String uri) {
        showLoading(true);
        // The caller passes the endpoint path, which depends on the status, and the same user id
        // and requirement id query follows it.
        String url = MyApp.host + uri + "?user_id=" + MyApp.model.id + "&id=" + model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "删除需求", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(XuQiuDeticalActivity.this, obj.getString("message"));
                        // A successful delete closes the screen, since the requirement it showed
                        // is gone.
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(XuQiuDeticalActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "删除需求异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4)
                    showEmpityView(true, strError);
                else if (state == 2)
                    showLoading(true);
            }
        });
    }

    /**
     * @请求方式: GET
     * @参数: user_id, id
     * @描述: 需求详情
     **/
    private void getData() {
        // This request does not turn loading on itself, so only the onLoadState callback changes
        // the loading view.
        String url = MyApp.host + "huo/routedetail?user_id=" + MyApp.model.id + "&id=" + model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "需求详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                if (code == 1) {
                    try {
                        // On code 1 the response must contain a "content" object; if it does not,
                        // the JSONException is caught and logged when logging is enabled.
                        new JSONObject(rtnMsg).getJSONObject("content");
                    } catch (Exception e) {
                        if (MyApp.showLog) Log.i("sun", "需求详情异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4)
                    showEmpityView(true, strError);
                else if (state == 2)
                    showLoading(true);
            }
        });
    }

}
