/*
 * Shows one freight order fetched from the server and runs the actions a user can take on it:
 * accept or refuse, pickup, delivery, loading-slip upload, insurance, deletion, commenting and
 * navigation to the destination. getLayout builds the dialogs and reads the "id" and "status"
 * extras before initView binds the views and calls initDataNetDetail. That response fills the
 * fields and sets zhuanghuo, status, the end coordinates and both city names, after which
 * initButton picks the visible buttons. Uploads share one flow: a button sets biaoji and opens a
 * dialog, onActivityResult stores the chosen image in path, and tv_post_up sends it to the
 * endpoint biaoji selects.
 */
package com.jalbenor.suoluomen.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.guide.BaiNavigationActivity;
import com.jalbenor.suoluomen.account.guide.NavigationInitFragment;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.utils.DensityUtils;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.OnDyClickListener;
import com.jalbenor.suoluomen.view.PhoneCameraUtil;
import com.jalbenor.suoluomen.view.WinCameraDialog;
import com.lzy.widget.PullZoomView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ActivityOrderDetail extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ownner_name)
    TextView tvOwnnerName;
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
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_huo_name)
    TextView tvHuoName;
    @BindView(R.id.tv_huo_num)
    TextView tvHuoNum;
    @BindView(R.id.tv_huo_price)
    TextView tvHuoPrice;
    @BindView(R.id.tv_che_long)
    TextView tvCheLong;
    @BindView(R.id.tv_che_type)
    TextView tvCheType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_huo_type)
    TextView tvHuoType;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.tv_shang_huidan)
    TextView tvShangHuidan;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;
    @BindView(R.id.tv_jiedan)
    TextView tvJiedan;
    @BindView(R.id.tv_jiehuo)
    TextView tvJiehuo;
    @BindView(R.id.tv_songda)
    TextView tvSongda;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_toubao)
    TextView tvToubao;
    @BindView(R.id.tv_hetong_che)
    TextView tv_hetong_che;
    /**
     * Start city passed to navigation as "cityLocal". For a start province beginning with 北京, 上海,
     * 重庆 or 天津 it is that name itself, otherwise the start_city field.
     */
    private String dataCity;
    /**
     * Destination city passed to navigation as "destination", derived from end_province and
     * end_city the same way as dataCity.
     */
    private String dataCityEnd;
    @BindView(R.id.tv_hetong_huo)
    TextView tv_hetong_huo;
    /**
     * Both icons get their bounds in getLayout because setCompoundDrawables draws a drawable at
     * its own bounds, and without them it would have zero size.
     */
    private Drawable back;
 private Drawable daohang;
    /**
     * Built once in initDialog and reused through show and dismiss; tvTitleDialog and tvContent
     * are set by each caller just before showing, so their text reflects the last action picked.
     */
    private Dialog deleteDialog, upDataDialog,gpsDialog;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvPost,tvPostPinglun;
    private EditText etPinglun;
    private TextView tvSee;
    private TextView tvContent;
    private TextView tvClose;
    private TextView tvOpen;
    private ImageView ivHuiDan;
    private SharedPreferences sp;
    /**
     * Absolute file path of the last image picked in onActivityResult. tv_post_up refuses to
     * upload while it is empty, and it is not cleared after an upload, so a later upload sends the
     * same file unless a new one is picked.
     */
    private String path;
    private  View deleteView,upDataView,pinglun,gpsView;
    /**
     * Order id from the "id" extra, sent with every request and passed on to the contract and
     * owner screens.
     */
    private String id;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    private TextView tvTitleDialog;
    /**
     * Starts as the "status" extra but is replaced by order_status from the detail response before
     * initButton reads it.
     */
    private String status;
    private int ff = 0;
    /**
     * Extras for the goods-type line, appended only by initDataNetDetail and joined there into
     * tv_huo_type.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Both created lazily by winSelectPic on the first image pick and reused afterwards;
     * onActivityResult relies on cameraUtil already existing.
     */
    private PhoneCameraUtil cameraUtil;
    private WinCameraDialog cameraDialog;
    @BindView(R.id.tv_shang_zhuanghuo)
    TextView tvShangZhuanghuo;
    @BindView(R.id.pzv)
    PullZoomView pzv;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    private Dialog PinglunDialog;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_che_ping)
    TextView tvChePing;
    @BindView(R.id.tv_huo_ping)
    TextView tvHuoPing;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    /**
     * Destination longitude and latitude from end_lng and end_lat; org.json's optDouble yields NaN
     * when a key is missing, and that value then goes into the navigation bundle.
     */
    private double endjing,endwei;
    /**
     * zhuang_status from the detail response. "3" blocks delivery with a toast and shows the
     * loading-slip upload button; "1" blocks delivery with a different toast.
     */
    private String zhuanghuo;
    @Override
    public int getLayout() {
        // Besides returning the layout id, this builds the dialogs, loads the two compound icons
        // and reads both extras; initView uses back and daohang, so they must exist before it
        // runs.
        initDialog();
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        daohang = getResources().getDrawable(R.mipmap.dh_d);
        daohang.setBounds(0, 0, daohang.getMinimumWidth(), daohang.getMinimumHeight());
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        return R.layout.activity_my_order_detical;
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the @BindView fields and the @OnClick handler; every use of those views below
        // depends on this.
        ButterKnife.bind(this);
        addView(llData);
        // setElevation exists only from API 21, so the elevation calls sit behind this check;
        // older devices also get the head view hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            tvJujue.setElevation(10f);
            tvJiedan.setElevation(10f);
        } else {
            head.setVisibility(View.GONE);
        }
        tvHeadInfo.setVisibility(View.VISIBLE);
        tvBack.setCompoundDrawables(back, null, null, null);
        tvHeadInfo.setCompoundDrawables(daohang, null, null, null);
        tvHeadInfo.setTextColor(getResources().getColor(R.color.white));
        tvHeadInfo.setText("导航");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("订单详情");
        // The header background fades with the old vertical scroll offset through titleAnim.
        pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                super.onScroll(l, t, oldl, oldt);
                titleAnim(oldt);
            }
        });
        pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {
                super.onPullZoom(originHeight, currentHeight);
                // Keeps llUp a fixed 112dp above the bottom of the zoomed header: at density 2 and
                // a current height of 600px its top margin becomes 600 - 224 = 376px.
                setLayout(llUp, DensityUtils.dip2px(ActivityOrderDetail.this, 0), currentHeight - DensityUtils.dip2px(ActivityOrderDetail.this, 112));
            }
        });
        // The detail request runs only after binding, because its callback writes straight into
        // the bound views.
        initDataNetDetail();
    }

    @Override
    protected void onResume() {
        // The stored user id is reread on every resume into MyApp.model.id, which each request
        // below sends; without a stored id it is null.
        sp = getSharedPreferences("suoluomen", MODE_PRIVATE);
        MyApp.model.id = sp.getString("id", null);
        // gpsOpenRequest is 12 only after the user chose to open location settings from the GPS dialog. So
        // this toast appears on returning from settings with location still off while in
        // transport.
        if (MyApp.stasus == 1&&gpsOpenRequest==12&&!isOPen(this)){
            ToastUtils.showToast(this,"您没有打开GPS功能,定位相关功能将会受到影响向");
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initConfig asks for the location with this activity, so its result goes on to the planner.
        NavigationInitFragment.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Rebuilds the view's params with left margin x and top margin y (right and bottom set to
     * width + x and height + y), then installs them as RelativeLayout.LayoutParams, which suit
     * only a RelativeLayout parent.
     */
    public static void setLayout(View view, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        int width = margin.width;
        int height = margin.height;
        margin.setMargins(x, y, margin.width + x, margin.height + y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.tv_back, R.id.tv_ownner_name, R.id.tv_songda, R.id.tv_delete, R.id.tv_pingjia,
            R.id.tv_toubao, R.id.tv_hetong_che, R.id.tv_jiedan, R.id.tv_jujue, R.id.tv_jiehuo,
            R.id.tv_shang_huidan, R.id.tv_shang_zhuanghuo, R.id.tv_head_info, R.id.tv_hetong_huo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ownner_name:
                Intent intent4 = new Intent(this, HuoZhuInfoActivity.class);
                intent4.putExtra("id", id);
                intent4.putExtra("flag", "10");
                startActivity(intent4);
                break;
            case R.id.tv_songda:
                // Delivery is gated on the loading slip: zhuanghuo "3" or "1" only shows a toast;
                // any other value sets biaoji to 2 and opens the confirm dialog, whose OK leads to
                // the upload dialog and then postSongDa.
                if (TextUtils.equals("3", zhuanghuo)) {
                    ToastUtils.showToast(this, "请先上传装货磅单");
                } else if (TextUtils.equals("1", zhuanghuo)) {
                    ToastUtils.showToast(this, "装货磅单审核中，请等待");
                } else {
                    biaoji = 2;
                    tvTitleDialog.setText("请上传卸货磅单");
                    tvContent.setText("货物是否已送达？");
                    deleteDialog.show();
                }
                break;
            case R.id.tv_delete:
                deletejiedan();
                break;
            case R.id.tv_jujue:
                // Refusing and accepting hit the same endpoint and differ only in the status value
                // sent, "3" or "1".
                postjiedan("3");
                break;
            case R.id.tv_jiedan:
                postjiedan("1");
                break;
            case R.id.tv_toubao:
                postBaoXian();
                break;
            case R.id.tv_jiehuo:
                // Pickup asks for confirmation first; tv_ok then opens the upload dialog, and
                // tv_post_up routes to postjiehuo because biaoji is 1.
                biaoji = 1;
                tvContent.setText("您是否已经接到货物？");
                tvTitleDialog.setText("请上传装货磅单");
                deleteDialog.show();
                break;
            case R.id.tv_shang_huidan:
                // Unlike tv_songda, this skips the confirm dialog and opens the upload dialog
                // directly, still routing the upload to postSongDa.
                biaoji = 2;
                tvTitleDialog.setText("请上传卸货磅单");
                upDataDialog.show();
                break;
            case R.id.tv_shang_zhuanghuo:
                // biaoji 3 makes tv_post_up call postZhuangPic.
                biaoji = 3;
                tvTitleDialog.setText("请上传装货磅单");
                upDataDialog.show();
                break;
            case R.id.tv_pingjia:
                // The comment text is sent by tv_post_pingjia in onClick.
                PinglunDialog.show();
                break;
            case R.id.tv_hetong_che:
                Intent intent = new Intent(this, HeTongActivity.class);
                intent.putExtra("id", id);
                // The contract screen gets type "1" when MyApp.type is 0 and "2" for any other
                // value.
                if (MyApp.type == 0) {
                    intent.putExtra("type", "1");
                }else {
                    intent.putExtra("type", "2");
                }
                startActivity(intent);
                break;
            case R.id.tv_head_info:
                // Navigation is allowed only when MyApp.stasus is nonzero; postjiehuo sets it to 1
                // and postSongDa to 2.
                if (MyApp.stasus == 0) {
                    ToastUtils.showToast(this, "当前不在运输状态");
                } else {
                    // When isNavigationAlready is 3 the route is planned first and the navigator
                    // opens from onJumpToNavigator; for any other value the navigator opens at
                    // once with the same bundle.
                    if (NavigationInitFragment.getInstance().isNavigationAlready == 3) {
                        Toast.makeText(this, "正在规划路线,请稍后！", Toast.LENGTH_SHORT).show();
                        // Passes this activity, which is why onRequestPermissionsResult forwards
                        // its results to NavigationInitFragment.
                        NavigationInitFragment.getInstance().initConfig(this, true, new BaiduNaviManager.RoutePlanListener() {
                            @Override
                            public void onJumpToNavigator() {
                                Intent intent = new Intent(ActivityOrderDetail.this, BaiNavigationActivity.class);
                                // isInit is true here, whereas the background setup in
                                // initDataNetDetail passes false.
                                intent.putExtras(initNavigationBundle(true));
                                ActivityOrderDetail.this.startActivity(intent);
                                Log.e("test_TTS", "startGuide");
                            }

                            @Override
                            public void onRoutePlanFailed() {
                                // showToastMsg wraps the toast in runOnUiThread, so it works from
                                // whichever thread calls the listener.
                                showToastMsg("算路失败");
                            }
                        });
                    }else {
                        Intent intent1 = new Intent(this, BaiNavigationActivity.class);
                        intent1.putExtras(initNavigationBundle(true));
                        startActivity(intent1);
                    }
                }
                break;

        }
    }

    /**
     * Builds four dialogs once: a confirm dialog, the slip upload dialog, the comment dialog and
     * the location prompt. Each is only shown and dismissed afterwards, and the upload and comment
     * dialogs fill the screen width and sit at the bottom.
     */
    private void initDialog() {
        //1. 确认对话框
        deleteView = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        tvContent = deleteView.findViewById(R.id.tv_content);
        tvCancel = deleteView.findViewById(R.id.tv_cancel);
        tvOk = deleteView.findViewById(R.id.tv_ok);
        // OK and cancel go to this activity's onClick, where OK chains into the upload dialog.
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        deleteDialog = new Dialog(this, R.style.setpicture_dailog_style);
        deleteDialog.setContentView(deleteView);
        // Touching outside does not dismiss the dialog, so it closes through its buttons.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //2. 上传
        upDataView = LayoutInflater.from(this).inflate(R.layout.dialog_huizhi, null);
        tvTitleDialog = upDataView.findViewById(R.id.tv_title_dialog);
        tvPost = upDataView.findViewById(R.id.tv_post_up);
        tvSee = upDataView.findViewById(R.id.tv_see);
        ivHuiDan = upDataView.findViewById(R.id.iv_huidan);
        tvSee.setOnClickListener(this);
        tvPost.setOnClickListener(this);
        ivHuiDan.setOnClickListener(this);
        upDataDialog = new Dialog(this, R.style.setpicture_dailog_style);
        upDataDialog.setContentView(upDataView);
        upDataDialog.setCanceledOnTouchOutside(false);
        // Read after setContentView, which attaches the view with layout params; a view inflated
        // with a null parent has none before that. The width is then set to the full screen width.
        ViewGroup.LayoutParams layoutParams1 = upDataView.getLayoutParams();
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        upDataView.setLayoutParams(layoutParams1);
        upDataDialog.getWindow().setGravity(Gravity.BOTTOM);
        upDataDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //3. 评论
        pinglun = LayoutInflater.from(this).inflate(R.layout.item_pinglun_main, null);
        etPinglun = pinglun.findViewById(R.id.et_pingjia);
        tvPostPinglun = pinglun.findViewById(R.id.tv_post_pingjia);
        tvPostPinglun.setOnClickListener(this);
        PinglunDialog = new Dialog(this, R.style.setpicture_dailog_style);
        PinglunDialog.setContentView(pinglun);
        PinglunDialog.setCanceledOnTouchOutside(false);
        // Same order as for the upload dialog: params are read only after setContentView has
        // attached the view.
        ViewGroup.LayoutParams layoutParams = pinglun.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        pinglun.setLayoutParams(layoutParams);
        PinglunDialog.getWindow().setGravity(Gravity.BOTTOM);
        PinglunDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        //4. 关于GPS
        gpsView = LayoutInflater.from(this).inflate(R.layout.dialog_about_gps, null);
        tvOpen = gpsView.findViewById(R.id.tv_open);
        tvClose = gpsView.findViewById(R.id.tv_close);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records that the user went to location settings, so onResume can warn if
                // location is still off on return.
                gpsOpenRequest = 12;
                openGPS(ActivityOrderDetail.this);
                gpsDialog.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the location prompt also closes this screen.
                gpsDialog.dismiss();
                finish();
            }
        });
        gpsDialog = new Dialog(this, R.style.setpicture_dailog_style);
        gpsDialog.setContentView(gpsView);
        gpsDialog.setCanceledOnTouchOutside(false);
        gpsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Maps scroll offset to header alpha: 30 or less is transparent, over 250 is opaque, and in
     * between alpha is 255 * scrollY / 250, for example 125 gives 127.5, truncated to 127.
     */
    private void titleAnim(int scrollY) {
        //scrollY 表示View当前的竖直滚动坐标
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
     * operate 1 calls getImageCameraPermission and 2 calls getImagePicture; onActivityResult
     * handles the REQUEST_CAMERA and REQUEST_PICTURE results and sets path.
     */
    private void winSelectPic() {
        if (cameraUtil == null) {
            cameraUtil = new PhoneCameraUtil(this, this);
        }
        if (cameraDialog == null) {
            cameraDialog = new WinCameraDialog(this);
            cameraDialog.setOnOperateListener(new OnDyClickListener() {
                @Override
                public void onClick(View v, int operate) {
                    if (operate == 1) {
                        cameraUtil.getImageCameraPermission();
                    } else if (operate == 2) {
                        cameraUtil.getImagePicture();
                    }
                }
            });
        }
        cameraDialog.show();
    }

    /**
     * Handles the dialog views; the action that opened the upload dialog is known only through
     * biaoji.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                deleteDialog.dismiss();
                break;
            case R.id.tv_ok:
                // OK does not send anything itself; it swaps the confirm dialog for the upload
                // dialog, keeping the biaoji set by the button that opened it.
                deleteDialog.dismiss();
                upDataDialog.show();
                break;
            case R.id.iv_huidan:
                winSelectPic();
                break;
            case R.id.tv_post_up:
                // No request is made until an image has been picked into path.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showToast(this, "请先上传您的磅单");
                    return;
                }
                // A biaoji still at 0 matches no branch, so nothing is sent.
                if (biaoji == 1) {
                    postjiehuo(path);
                } else if (biaoji == 2) {
                    postSongDa(path);
                } else if (biaoji == 3) {
                    postZhuangPic(path);
                }
                break;
            case R.id.tv_post_pingjia:
                String comment = etPinglun.getText().toString();
                // An empty comment is ignored with no toast.
                if (!TextUtils.isEmpty(comment)){
                    postPingjia(comment);
                }
                break;
        }
    }

    /**
     * Posts the comment with order_status "7". On code 1 it shows the server's content.message,
     * closes the comment dialog and finishes the screen; on code 0 it shows the raw rtnMsg.
     */
    private void postPingjia(String comment) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("id", id);
        map.put("order_status", "7");
        map.put("user_commit", comment);
        String url = MyApp.host + "user/user_commit";
        // As in the other OkNetUtil calls here, onSuccess branches on code 1 and 0, and
        // onLoadState drives the loading and empty views.
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "评价提交", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg);
                        JSONObject jsonObject = obj.getJSONObject("content");
                        ToastUtils.showToast(ActivityOrderDetail.this, jsonObject.getString("message"));
                        PinglunDialog.dismiss();
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(ActivityOrderDetail.this, rtnMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden first; state 4 then shows the empty view with strError and
                // state 2 shows loading again.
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
     * Loads the order with a GET carrying the user id and order id as query parameters. The
     * callback fills every field, sets zhuanghuo, status, the end coordinates and both city names,
     * then calls initButton and prepares navigation.
     */
    private void initDataNetDetail() {
        showLoading(true);
        String url = MyApp.host + "user/orderdetail?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "订单详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject bean = object.getJSONObject("content");
                        String chetype = bean.getString("che_type");
                        String time = bean.getString("start_time");
                        // org.json's optString returns "" for a missing key, which matches no
                        // zhuanghuo branch in onViewClicked or initButton.
                        zhuanghuo = bean.optString("zhuang_status");
                        endjing = bean.optDouble("end_lng");
                        endwei = bean.optDouble("end_lat");
                        tvChePing.setText(txtNull(bean.optString("user_commit"),"车主暂无评价"));
                        tvHuoPing.setText(txtNull(bean.optString("huo_commit"),"货主暂无评价"));
                        tvOwnnerName.setText(txtNull(bean.optString("huo_real_name"), "----"));
                        tvHuoName.setText(txtNull(bean.optString("huo_type"), "----"));
                        tvHuoNum.setText(txtNull(bean.optString("weight"), "--")+"吨");
                        tvHuoPrice.setText(txtNull(bean.optString("price"), "--")+"元");
                        tvCheLong.setText(txtNull(bean.optString("che_long"), "--")+"米");
                        tvCheType.setText(txtNull(chetype, "----"));
                        tvStartTime.setText(txtNull(time, "----"));
                        // yubu, pengbu, shengsuo and sanbu are each appended when txtNull leaves
                        // them non-empty; remark follows under its own check.
                        if (!TextUtils.isEmpty(txtNull(bean.optString("yubu"),""))){
                            list.add(bean.optString("yubu"));
                        }
                        if (!TextUtils.isEmpty(txtNull(bean.optString("pengbu"),""))){
                            list.add(bean.getString("pengbu"));
                        }
                        if (!TextUtils.isEmpty(txtNull(bean.optString("shengsuo"),""))){
                            list.add(bean.getString("shengsuo"));
                        }
                        if (!TextUtils.isEmpty(txtNull(bean.optString("sanbu"),""))){
                            list.add(bean.getString("sanbu"));
                        }
                        String remark = bean.optString("remark");
                        // org.json's optString yields the text "null" for a JSON null, so remark
                        // is skipped in that case as well as when empty.
                        if (!TextUtils.isEmpty(remark)&&!TextUtils.equals("null", remark)){
                            list.add(remark);
                        }
                        // Joins the collected extras with commas, for example ["a", "b"] gives
                        // "a,b"; an empty list gives "".
                        String huoTypes = "";
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0){
                                huoTypes = list.get(0);
                            }else {
                                huoTypes = huoTypes +","+ list.get(i);
                            }
                        }
                        // tv_huo_type shows the joined extras, while the huo_type field goes to
                        // tvHuoName above.
                        tvHuoType.setText(huoTypes);
                        // The server's order_status replaces the intent's status before initButton
                        // reads it.
                        status = bean.optString("order_status");
                        String startProvince = txtNull(bean.optString("start_province"),"");
                        // Start provinces beginning with 北京, 上海, 重庆 or 天津 reuse that name as the
                        // city: a start_province of "上海市" gives dataCity "上海" and tvStartSheng
                        // "上海市  上海".
                        if (startProvince.startsWith("北京")){
                            dataCity = "北京";
                        }else  if (startProvince.startsWith("上海")){
                            dataCity = "上海";
                        }else  if (startProvince.startsWith("重庆")){
                            dataCity = "重庆";
                        }else  if (startProvince.startsWith("天津")){
                            dataCity = "天津";
                        }else {
                            dataCity = txtNull(bean.optString("start_city"),"");
                        }
                        String endProvince = txtNull(bean.optString("end_province"),"");
                        if (endProvince.startsWith("北京")){
                            dataCityEnd = "北京";
                        }else  if (endProvince.startsWith("上海")){
                            dataCityEnd = "上海";
                        }else  if (endProvince.startsWith("重庆")){
                            dataCityEnd = "重庆";
                        }else  if (endProvince.startsWith("天津")){
                            dataCityEnd = "天津";
                        }else {
                            dataCityEnd = txtNull(bean.optString("end_city"),"");
                        }
                        tvStartQu.setText(txtNull(bean.optString("start_district"), "----"));
                        // Province and city are joined with two spaces; for other provinces the
                        // city is start_city, or "" when txtNull leaves it empty.
                        tvStartSheng.setText(startProvince+"  "+dataCity);
                        tvEndQu.setText(txtNull(bean.optString("end_district"), "----"));
                        tvEndSheng.setText(endProvince+"  "+dataCityEnd);
                        tvDis.setText(txtNull(bean.optString("km"), "--")+"公里");
                        tvStartAddress.setText(txtNull(bean.optString("start_address"), ""));
                        tvEndAddress.setText(txtNull(bean.optString("end_address"), ""));
                        // Runs only after status and zhuanghuo have been set from this response.
                        initButton();
                        // Must come after endjing, endwei, dataCity and dataCityEnd are set, since
                        // initNavigationBundle reads them. The setup runs without a listener;
                        // tv_head_info later checks isNavigationAlready to decide whether to plan
                        // again.
                        NavigationInitFragment.getInstance().configFirst(0, initNavigationBundle(false)).initConfig(ActivityOrderDetail.this, false, null);
                    } else if (code == 0) {
                        ToastUtils.showToast(ActivityOrderDetail.this, rtnMsg);
                    }
                } catch (Exception e) {
                    // A parse failure is logged only when MyApp.showLog is on; the fields keep
                    // whatever was set before the failure.
                    if (MyApp.showLog) {
                        Log.i("sun", "订单详情异常==" + e);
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
     * 构造导航所需的参数
     */
    private Bundle initNavigationBundle(boolean isInitJump) {
        // The destination always goes in. The current position is added only when MyApp.jing is
        // non-empty, and both MyApp.jing and MyApp.wei are then parsed with Double.parseDouble,
        // which throws NumberFormatException on non-numeric text.
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", endjing);
        bundle.putDouble("latitude", endwei);
        if (!TextUtils.isEmpty(MyApp.jing)) {
            bundle.putDouble("lngLocal", Double.parseDouble(MyApp.jing));
            bundle.putDouble("latLocal", Double.parseDouble(MyApp.wei));
        }
        bundle.putString("cityLocal", dataCity);
        bundle.putString("destination", dataCityEnd);
        bundle.putBoolean("isInit", isInitJump);
        return bundle;
    }

    /**
     * Hides every action first, then shows by status: "0" accept and refuse, "1" pickup, "2"
     * delivery, "3" delete plus the comments block, "6" or "8" the comment button, "7" the
     * comments block, "5" the unloading-slip upload.
     */
    private void initButton() {
        tvShangHuidan.setVisibility(View.GONE);
        tvJiedan.setVisibility(View.GONE);
        tvJujue.setVisibility(View.GONE);
        tvJiehuo.setVisibility(View.GONE);
        tvSongda.setVisibility(View.GONE);
        llPingjia.setVisibility(View.GONE);
        tvPingjia.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvShangZhuanghuo.setVisibility(View.GONE);
        if (TextUtils.equals("0", status)) {
            tvJiedan.setVisibility(View.VISIBLE);
            tvJujue.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", status)) {
            tvJiehuo.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("2", status)) {
            tvSongda.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals("3", status)) {
            tvDelete.setVisibility(View.VISIBLE);
            llPingjia.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("6", status) || TextUtils.equals("8", status)) {
            tvPingjia.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("3", status) || TextUtils.equals("7", status) || TextUtils.equals("8", status)) {
            llPingjia.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("5", status)) {
            tvShangHuidan.setVisibility(View.VISIBLE);
        }
        // The loading-slip upload button depends only on zhuanghuo, so it can show alongside any
        // status's buttons.
        if (TextUtils.equals("3", zhuanghuo)) {
            tvShangZhuanghuo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests insurance for the order. Code 1 shows content.message, code 0 the raw rtnMsg, and
     * code 2 a fixed toast; the screen stays open in every case.
     */
    private void postBaoXian() {
        showLoading(true);
        String url = MyApp.host + "user/toubao?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "订单详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg);
                        JSONObject jsonObject = obj.getJSONObject("content");
                        ToastUtils.showToast(ActivityOrderDetail.this, jsonObject.getString("message"));
                    } else if (code == 0) {
                        ToastUtils.showToast(ActivityOrderDetail.this, rtnMsg);
                    } else if (code == 2) {
                        // Code 2 gets a fixed message instead of anything from the server.
                        ToastUtils.showToast(ActivityOrderDetail.this, "当前订单已投保，请勿重复提交");
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "订单详情异常==" + e);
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
     * dd goes out as the status query parameter ("1" from tv_jiedan, "3" from tv_jujue); on code 1
     * the server message is shown and the screen finishes.
     */
    private void postjiedan(String dd) {
        showLoading(true);
        String url = MyApp.host + "user/jieorder?user_id=" + MyApp.model.id + "&id=" + id + "&status=" + dd;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "接单或拒绝", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg);
                        JSONObject jsonObject = obj.getJSONObject("content");
                        ToastUtils.showToast(ActivityOrderDetail.this, jsonObject.getString("message"));
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(ActivityOrderDetail.this, rtnMsg);
                    }

                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "接单或拒绝异常==" + e);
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
     * Uploads the unloading slip as multipart form data with order_status "4" and the image in
     * xiehuo_pic. On a parsed reply it sets MyApp.stasus to 2, then toasts, and on code 1 also
     * finishes the screen.
     */
    private void postSongDa(String path) {
        showLoading(true);
        String url = MyApp.host + "user/user_xiehuo";
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File f = new File(path);
        // Without a user id no request is built and the empty view shows a message instead.
        if (TextUtils.isEmpty(MyApp.model.id)) {
            showEmpityView(true, "用户信息获取失败，请重新进入应用");
        } else {
            builder.addFormDataPart("user_id", MyApp.model.id);
            builder.addFormDataPart("id", id);
            builder.addFormDataPart("order_status", "4");
            builder.addFormDataPart("xiehuo_pic", f.getName(), RequestBody.create(MediaType.parse("image/*; charset=utf-8"), f));
            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder().url(url).post(requestBody).build();
            // OkHttp runs these callbacks on a background thread, so the toasts and finish below
            // go through runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showLoading(false);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    showLoading(false);
                    // The body can be read only once, so it is kept in result before parsing.
                    String result = response.body().string();
                    try {
                        JSONObject object = new JSONObject(result);
                        final int code = object.getInt("code");
                        final String sss = object.getJSONObject("content").getString("message");
                        // Set as soon as code and message parse, before code is checked, so a
                        // code-0 reply also sets stasus to 2.
                        MyApp.stasus = 2;
                        if (code == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(ActivityOrderDetail.this, sss);
                                }
                            });
                        } else if (code == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(ActivityOrderDetail.this, sss);
                                    finish();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A reply missing code or content.message leaves only a stack trace; the
                        // screen stays as it is.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * biaoji chooses the upload endpoint on tv_post_up: 1 for pickup, 2 for delivery and 3 for the
     * loading slip. gpsOpenRequest is 12 once the user has been sent to location settings.
     */
    private int biaoji = 0;
    private int gpsOpenRequest = 0;

    /**
     * Uploads the pickup slip with order_status "2" in jiehuo_pic. On a parsed reply it sets
     * MyApp.stasus to 1, shows the location prompt when no provider is enabled, toasts the server
     * message and dismisses the upload dialog.
     */
    private void postjiehuo(String path) {
        showLoading(true);
        String url = MyApp.host + "user/jiehuo";
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File f = new File(path);
        if (f != null) {
            builder.addFormDataPart("user_id", MyApp.model.id);
            builder.addFormDataPart("id", id);
            builder.addFormDataPart("order_status", "2");
            builder.addFormDataPart("jiehuo_pic", f.getName(),
                    RequestBody.create(MediaType.parse("image/*; charset=utf-8"), f));
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoading(false);
                Log.i("sun", "失败==" + e);
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showLoading(false);
                String result = response.body().string();
                Log.i("sun", "上传返回result==" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    final int code = object.getInt("code");
                    final String sss = object.getJSONObject("content").getString("message");
                    // From here tv_head_info allows navigation and onResume may warn about
                    // location.
                    MyApp.stasus = 1;
                    ActivityOrderDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isOPen is false only when both GPS and network location are off, so
                            // the prompt appears just in that case.
                            if (!isOPen(ActivityOrderDetail.this)){
                                gpsDialog.show();
                            }
                            if (code == 0) {
                                ToastUtils.showToast(ActivityOrderDetail.this, sss);
                            } else if (code == 1) {
                                ToastUtils.showToast(ActivityOrderDetail.this, sss);
                            }
                        }
                    });
                    // Reached only when code and message parsed; a parse error leaves the upload
                    // dialog open and shows the failure toast.
                    upDataDialog.dismiss();
                } catch (Exception e) {
                    // Any parse failure of the reply ends in a generic upload-failed toast.
                    ActivityOrderDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(ActivityOrderDetail.this, "上传失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Deletes the order with a GET to routedel; on code 1 it shows the server message and
     * finishes, on code 0 the raw rtnMsg.
     */
    private void deletejiedan() {
        showLoading(true);
        String url = MyApp.host + "user/routedel?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "删除订单", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg);
                        JSONObject jsonObject = obj.getJSONObject("content");
                        ToastUtils.showToast(ActivityOrderDetail.this, jsonObject.getString("message"));
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(ActivityOrderDetail.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "删除订单异常==" + e);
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
     * Uploads the loading slip in the jiehuo_pic field, with no order_status. The upload button is
     * hidden as soon as a reply arrives and shown again only if parsing fails.
     */
    private void postZhuangPic(String path) {
        showLoading(true);
        String url = MyApp.host + "user/zhuang_pic";
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File f = new File(path);
        if (f != null) {
            builder.addFormDataPart("user_id", MyApp.model.id);
            builder.addFormDataPart("id", id);
            builder.addFormDataPart("jiehuo_pic", f.getName(),
                    RequestBody.create(MediaType.parse("image/*; charset=utf-8"), f));
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoading(false);
                Log.i("sun", "失败==" + e);
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showLoading(false);
                String result = response.body().string();
                Log.i("sun", "上传返回result==" + result);
                try {
                    // The dialog is dismissed and the button hidden before the reply is parsed, so
                    // a reply with any code, even 0, leaves the button hidden.
                    upDataDialog.dismiss();
                    // 视图只能在主线程修改
                    ActivityOrderDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvShangZhuanghuo.setVisibility(View.GONE);
                        }
                    });
                    JSONObject object = new JSONObject(result);
                    final int code = object.getInt("code");
                    final String sss = object.getJSONObject("content").getString("message");
                    ActivityOrderDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                ToastUtils.showToast(ActivityOrderDetail.this, sss);
                            } else if (code == 1) {
                                ToastUtils.showToast(ActivityOrderDetail.this, sss);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Restores the upload button so the user can retry after an unreadable reply.
                    ActivityOrderDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvShangZhuanghuo.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(ActivityOrderDetail.this, "上传失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Can be called from any thread, since the toast is always posted to the UI thread.
     */
    public void showToastMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityOrderDetail.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns a camera or gallery result into a file path, previews it in ivHuiDan with rounded
     * corners and stores it in path for tv_post_up. Failures end in toasts, and
     * super.onActivityResult runs afterwards in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imgFileUrl;
        // 表示照相机拍照
        if (resultCode == RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_CAMERA) {
            try {
                // A URI returned in the result takes precedence over the static
                // PhoneCameraUtil.imageCaptureUri.
                if (data != null && data.getData() != null) {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                }
                if (PhoneCameraUtil.imageCaptureUri != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        String sdcPath = Environment.getExternalStorageDirectory().getPath();
                        // On API 24 and up every occurrence of "download" in the URI path is
                        // replaced with the external storage directory path before the file is
                        // read.
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath().replace("download", sdcPath);
                    } else {
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath();
                    }
                    if (!TextUtils.isEmpty(PhoneCameraUtil.imageCaptureUri.getPath())) {
                        // path is set only when getDeal returns a bitmap; otherwise the earlier
                        // path stays.
                        Bitmap photo = cameraUtil.getDeal(imgFileUrl);
                        // Clearing the static URI here keeps a later capture from reusing this
                        // one.
                        PhoneCameraUtil.imageCaptureUri = null;
                        if (photo != null){
                            Glide.with(this).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(this,10,10)).into(ivHuiDan);
                            this.path = imgFileUrl;
                        }else {
                            ToastUtils.showToast(this, "图片路径错误");
                        }
                    } else {
                        ToastUtils.showToast(this, "图片路径获取失败");
                    }

                } else {
                    ToastUtils.showToast(this, "路径获取失败");
                }
            } catch (Exception e) {
                Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_PICTURE) {
            if (data != null) {
                try {

                    PhoneCameraUtil.imageCaptureUri = data.getData();
                    // getPath resolves the gallery URI to a file path, and an empty result leaves
                    // path as it was.
                    imgFileUrl = cameraUtil.getPath(PhoneCameraUtil.imageCaptureUri);
                    if (!TextUtils.isEmpty(imgFileUrl)) {
                        PhoneCameraUtil.imageCaptureUri = null;
                        Glide.with(this).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(this,10,10)).into(ivHuiDan);
                        this.path = imgFileUrl;
                    } else {
                        ToastUtils.showToast(this, "图片路径获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 判断是否开启了GPS定位功能
     * @param context
     * @return
     */
    public static boolean isOPen(final Context context)
    {
        // Counts location as on when either the GPS or the network provider is enabled.
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // GPS定位
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network)
        {
            return true;
        }
        return false;
    }
    /**
     * 跳转到系统位置设置界面
     * @param context
     */
    public void openGPS(Context context)
    {
        // Opens the system location settings; onResume runs on return and checks gpsOpenRequest
        // and isOPen.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

}
