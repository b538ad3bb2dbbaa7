/*
 * Shows and submits a vehicle certification form with length, type, plate, start and end route,
 * and three photos. initView binds the views and calls getInfo, which loads the user's existing
 * record, fills the form and sets reviewStatus. That status decides whether the submit button only
 * shows a toast or validates the form and calls postHead. Photos come from the camera or gallery
 * through WinCameraDialog and return in onActivityResult, where flag picks the slot that receives
 * the path. Route text is built in a bottom dialog that getAddress fills one level at a time, and
 * bbs decides whether the start or end route is edited.
 */
package com.jalbenor.suoluomen.renzheng;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.PhotoViewActivity;
import com.jalbenor.suoluomen.adapter.ListViewAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.utils.BitMapDownUtil;
import com.jalbenor.suoluomen.utils.ImageDownLoadCallBack;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.OnDyClickListener;
import com.jalbenor.suoluomen.view.PhoneCameraUtil;
import com.jalbenor.suoluomen.view.WinCameraDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Vehicle certification form covering length, type, plate, route and three photos. It is loaded
 * from and submitted to the server, and reviewStatus tracks the review state.
 */
public class CarFragment extends BaseFragment {

    /**
     * Fixed length options appended by listData; initSelecData copies them into listShow when
     * given 1.
     */
    private List<BaseModel> chechang = new ArrayList<>(); // 长度数据
    /**
     * Fixed vehicle type options that initSelecData(2) copies into listShow when the type field is
     * tapped.
     */
    private List<BaseModel> chexing = new ArrayList<>(); // 车型数据
    /**
     * Preset route entries appended by listData; initSelecData copies them into listShow when
     * given 3.
     */
    private List<BaseModel> xianlu = new ArrayList<>(); // 线路

    /**
     * List inside the bottom pick dialog, backed by listShow through adapter.
     */
    private ListView lv;
    /**
     * List inside the address dialog, backed by ltAddress through addressadapter.
     */
    private ListView lvAddress;
    /**
     * Root of the pick dialog's layout, inflated once in initDialog and used as that dialog's
     * content.
     */
    private View view;
    private Dialog dialog;
    private Dialog addressDialog;
    private View addressView;
    /**
     * Chooses which EditText a picked item fills, 1 for length and 2 for type; it must be set
     * before the pick dialog opens.
     */
    private int biaoji;  // 标志
    private ListViewAdapter adapter;
    /**
     * The one list the pick dialog's adapter shows. initSelecData clears and refills it, so a
     * clicked position maps to whichever option set was loaded last.
     */
    private List<BaseModel> listShow = new ArrayList<>(); // 显示 数据
    private ListViewAdapter addressadapter;

    private TextView tvAddress;
    private TextView tvEnd;
    private TextView tvBackaddress;

    /**
     * Created lazily in winSelectPic and then reused by onActivityResult to resolve and check
     * image paths.
     */
    private PhoneCameraUtil cameraUtil;
    private WinCameraDialog cameraDialog;
    /**
     * Paths of the three photos: 1 licence front, 2 licence back, 3 vehicle side. They hold local
     * file paths after a pick, or server URLs loaded by getInfo, and submission stops while any is
     * empty.
     */
    private String strImg1, strImg2, strImg3;

    /**
     * Photo slot that the next camera or gallery result fills (1 front, 2 back, 3 side), set just
     * before the picker dialog opens.
     */
    private int flag;
    private int reviewStatus = 0; // 标志 0 新增 1 审核中 2 已通过 3 被拒绝
    /**
     * Server id of the existing record, stored by getInfo and sent back by postHead when a
     * rejected record is resubmitted.
     */
    private String id;
    /**
     * Start province and city names, joined in that order into startRoute; endsheng and endshi do
     * the same for endRoute.
     */
    private String sheng = "";
    private String shi = "";
    private String endsheng = "";
    private String endshi = "";
    private String startRoute;// 起始路线
    private String endRoute;// 终点路线
    /**
     * Which route the address dialog edits: 1 is the start route, and any other value is treated
     * as the end route by the confirm button and the item click handler.
     */
    private int bbs;
    /**
     * Number of photo downloads still running for a rejected record. It is set to 3 before they
     * start and each success or failure callback lowers it by one. It is atomic because the
     * callbacks change it while onViewClicked reads it on the UI thread.
     */
    private final AtomicInteger imgDownloads = new AtomicInteger();

    // 路线选择
    private List<BaseModel> ltAddress = new ArrayList<>();
    /**
     * Level of the last entry parsed by getAddress, which is the level of the list currently
     * shown; the back button in the address dialog uses it.
     */
    private int level;
    /**
     * Ids of the chosen end city and province and of the start city and province, recorded as
     * address items are tapped.
     */
    private String eshiid;
    private String eshengid;
    private String sshiid;
    private String sshengid;

    /**
     * Copied from the EditTexts at submit time and read by postHead as form fields.
     */
    private String chang, leixing, chepai; // 车辆数据

    /**
     * One handler for the bound clicks. A route field resets the address dialog to the top level,
     * the type field fills the pick dialog with vehicle types, and a photo sets flag and opens the
     * picker with that slot's current path.
     */
    @OnClick({R.id.et_type, R.id.et_start_luxian, R.id.et_end_luxian, R.id.iv_person_zheng, R.id.iv_person_fan, R.id.iv_person_hand, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_chang:
                biaoji = 1;
                break;
            case R.id.et_end_luxian: //终点
                bbs = 2;
                // Loads the top-level list with an empty id before showing the dialog. The request
                // is asynchronous, so the dialog opens empty and fills when the response arrives.
                getAddress("");
                addressDialog.show();
                break;
            case R.id.et_start_luxian:  // 线路
                bbs = 1;
                getAddress("");
                addressDialog.show();
                break;
            case R.id.et_type:  // 车型
                biaoji = 2;
                initSelecData(2);
                break;
            case R.id.iv_person_fan:
                flag = 2;
                // Passes the slot's current path so the picker dialog can offer it for the
                // enlarged view.
                winSelectPic(strImg2);
                break;
            case R.id.iv_person_hand:
                flag = 3;
                winSelectPic(strImg3);
                break;
            case R.id.iv_person_zheng:
                flag = 1;
                winSelectPic(strImg1);
                break;
            case R.id.tv_button:
                // reviewStatus gates submission. 1 (pending) and 2 (approved) only show a toast, while 0
                // (new) and 3 (rejected) go on to validation and upload. Fields are checked in the
                // order below, and only the first missing one is reported.
                if (reviewStatus == 1) {
                    ToastUtils.showToast(getActivity(), "资料审核中，请勿重复提交");
                } else if (reviewStatus == 2) {
                    ToastUtils.showToast(getActivity(), "资料审核已通过，请勿重复提交");
                } else {
                    // The values are stored in fields rather than passed on because postHead reads
                    // chang, leixing, chepai, startRoute and endRoute directly; typed route text
                    // replaces any route built in the address dialog.
                    chang = etChang.getText().toString();
                    leixing = etType.getText().toString();
                    chepai = etChepai.getText().toString();
                    startRoute = etStartLuxian.getText().toString();
                    endRoute = etEndLuxian.getText().toString();
                    if (TextUtils.isEmpty(chang)) {
                        ToastUtils.showToast(getActivity(), "请输入您车辆的真实长度");
                    } else if (TextUtils.isEmpty(leixing)) {
                        ToastUtils.showToast(getActivity(), "请输入您车辆的车型");
                    } else if (TextUtils.isEmpty(chepai)) {
                        ToastUtils.showToast(getActivity(), "请输入您车辆的车牌号码");
                    } else if (TextUtils.isEmpty(strImg1)) {
                        ToastUtils.showToast(getActivity(), "请选择要上传的行驶证正面照");
                    } else if (TextUtils.isEmpty(strImg2)) {
                        ToastUtils.showToast(getActivity(), "请选择要上传的行驶证反面照");
                    } else if (TextUtils.isEmpty(strImg3)) {
                        ToastUtils.showToast(getActivity(), "请选择要上传的车辆侧面照片");
                    } else if (imgDownloads.get() > 0) {
                        ToastUtils.showToast(getActivity(), "图片加载中，请稍候");
                    } else if (reviewStatus == 3) {  // 重新提交
                        // Only a rejected record (reviewStatus 3) is resubmitted with its server id. A new
                        // record (reviewStatus 0) passes an empty id, which postHead leaves out of the form.
                        postHead(strImg1, strImg2, strImg3, id);
                    } else if (reviewStatus == 0) {
                        postHead(strImg1, strImg2, strImg3, "");
                    }
                }
                break;
        }
    }

    /**
     * Creates the camera helper and dialog on first use only, so the listener is registered once
     * and later calls just update the path and show the dialog.
     */
    private void winSelectPic(final String imgPath) {
        if (cameraUtil == null)
            cameraUtil = new PhoneCameraUtil(getActivity(), getActivity());
        if (cameraDialog == null) {
            cameraDialog = new WinCameraDialog(getActivity());
            // 选择拍照或者相册
            cameraDialog.setOnOperateListener(new OnDyClickListener() {
                @Override
                public void onClick(View v, int type) {
                    //标志 1 相机 2 相册 3 查看大图
                    Log.i("sun", "标志==" + type);
                    // Type 1 starts camera capture through the permission request, type 2 opens
                    // the gallery, and type 3 opens the enlarged view of the image path kept in
                    // the view's tag.
                    switch (type) {
                        case 1:
                            // 选择拍照的回调
                            cameraUtil.getImageCameraPermission();
                            break;
                        case 2:
                            // 选择相册的回调
                            cameraUtil.getImagePicture();
                            break;
                        case 3:
                            // With no tag, or an empty one, the enlarged view is not opened and a
                            // toast is shown instead.
                            if (v.getTag() == null || TextUtils.isEmpty(v.getTag().toString())) {
                                Toast.makeText(getContext(), "没有设置图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Opens PhotoViewActivity with the tag text under the extra key "url".
                            jumpActivity(PhotoViewActivity.class, "url", v.getTag().toString());
                            break;
                    }
                }
            });
        }
        // Updated on every call because the dialog instance is shared by all three photo slots.
        cameraDialog.setImagePath(imgPath);
        cameraDialog.show();
    }

    /**
     * Handles camera and gallery results. Each branch resolves a file path, loads it into the
     * ImageView chosen by flag with rounded corners, and stores it in the matching strImg field;
     * every result is then passed on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_CAMERA) {
            try {
                // Uses the URI returned in the intent when there is one; otherwise the static
                // imageCaptureUri keeps the value it held before the camera result arrived.
                if (data != null && data.getData() != null) {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                }
                Log.i("sun", "结果==" + PhoneCameraUtil.imageCaptureUri);
                if (PhoneCameraUtil.imageCaptureUri != null) {
                    String imgFileUrl = "";
                    // From Android N on, every "download" in the URI path is replaced by the
                    // external storage root; for example "/download/a.jpg" with root
                    // "/storage/emulated/0" becomes "/storage/emulated/0/a.jpg".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String sdcPath = Environment.getExternalStorageDirectory().getPath();
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath().replace("download", sdcPath);

                    } else {
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath();
                    }
                    Log.i("sun", "结果==" + imgFileUrl);
                    if (!TextUtils.isEmpty(PhoneCameraUtil.imageCaptureUri.getPath())) {
                        // The bitmap serves only as a check: a null result stores nothing and
                        // shows a toast, while a non-null one lets Glide load the file by its
                        // path.
                        Bitmap bitmap = cameraUtil.getDeal(imgFileUrl);
                        // Cleared after use so a later result without intent data does not reuse
                        // this capture's URI.
                        PhoneCameraUtil.imageCaptureUri = null;
                        if (bitmap != null) {
                            // A flag outside 1 to 3 stores nothing and shows no message.
                            if (flag == 1) {
                                //往View中添加图片
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                                strImg1 = imgFileUrl;
                            } else if (flag == 2) {
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                                strImg2 = imgFileUrl;
                            } else if (flag == 3) {
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonHand);
                                strImg3 = imgFileUrl;
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), "图片路径错误");
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "图片路径获取失败");
                    }

                } else {
                    ToastUtils.showToast(getActivity(), "路径获取失败");
                }
            } catch (Exception e) {
                // Any exception while resolving or loading the captured image ends in one generic
                // failure toast.
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_PICTURE) {
            // A gallery result with no intent data is ignored without a message.
            if (data != null) {
                try {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                    // The content URI is turned into a file path through cameraUtil, and an empty
                    // path is reported instead of stored.
                    String imgFileUrl = cameraUtil.getPath(PhoneCameraUtil.imageCaptureUri);
                    if (!TextUtils.isEmpty(imgFileUrl)) {
                        PhoneCameraUtil.imageCaptureUri = null;
                        if (flag == 1) {
                            //往View中添加图片
                            Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                            strImg1 = imgFileUrl;
                        } else if (flag == 2) {
                            Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                            strImg2 = imgFileUrl;
                        } else if (flag == 3) {
                            Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonHand);
                            strImg3 = imgFileUrl;
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "图片路径获取失败");
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }

        }
        // Called after local handling so the base class also receives every result, handled or
        // not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * Binds the views, registers llNodata with the base class and gives the button elevation on
     * Lollipop and later, where setElevation exists. getInfo runs last because its callback writes
     * to the bound views.
     */
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvButton.setElevation(10);
        }
        getInfo();
    }

    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.et_chepai)
    EditText etChepai;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_start_luxian)
    EditText etStartLuxian;
    @BindView(R.id.et_end_luxian)
    EditText etEndLuxian;
    @BindView(R.id.iv_person_zheng)
    ImageView ivPersonZheng;
    @BindView(R.id.iv_person_fan)
    ImageView ivPersonFan;
    @BindView(R.id.iv_person_hand)
    ImageView ivPersonHand;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;


    /**
     * Besides returning the layout id, this builds both dialogs and fills the option lists, so all
     * of them exist before any click handler uses them.
     */
    @Override
    public int getLayout() {
        initDialog();
        listData();
        return R.layout.fragment_car;
    }


    /**
     * Appends the fixed length, type and route options with only the name set, so these entries
     * have no id or type.
     */
    private void listData() {

        BaseModel car1 = new BaseModel();
        car1.name = "9.6m";
        BaseModel car2 = new BaseModel();
        car2.name = "4.2m";
        BaseModel car3 = new BaseModel();
        car3.name = "12.6m";
        BaseModel car4 = new BaseModel();
        car4.name = "16.0m";
        chechang.add(car1);
        chechang.add(car2);
        chechang.add(car3);
        chechang.add(car4);


        BaseModel bm1 = new BaseModel();
        bm1.name = "平板";
        BaseModel bm2 = new BaseModel();
        bm2.name = "高栏";
        BaseModel bm3 = new BaseModel();
        bm3.name = "高低板";
        BaseModel bm4 = new BaseModel();
        bm4.name = "罐车";
        BaseModel bm5 = new BaseModel();
        bm5.name = "集装车";
        BaseModel bm6 = new BaseModel();
        bm6.name = "箱车";

        chexing.add(bm1);
        chexing.add(bm2);
        chexing.add(bm3);
        chexing.add(bm4);
        chexing.add(bm5);
        chexing.add(bm6);

        BaseModel bb1 = new BaseModel();
        bb1.name = "青岛----->银川";
        BaseModel bb5 = new BaseModel();
        bb5.name = "北京----->广州";
        BaseModel bb6 = new BaseModel();
        bb6.name = "吉林----->乌鲁木齐";
        BaseModel bb7 = new BaseModel();
        bb7.name = "济南----->齐齐哈尔";

        xianlu.add(bb1);
        xianlu.add(bb5);
        xianlu.add(bb6);
        xianlu.add(bb7);
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);
    }

    /**
     * Unbinds after super so the ButterKnife references to this view are released with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化 dialog
     */
    private void initDialog() {
        // Builds two bottom dialogs as wide as the screen. In the pick dialog, tapping an item
        // writes its name into the field chosen by biaoji and closes the dialog. The address
        // dialog builds the route text step by step from province and city taps.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.listvew_dialog, null);
        lv = view.findViewById(R.id.lv_grade);
        adapter = new ListViewAdapter(getActivity(), listShow);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseModel bm = listShow.get(position);
                // An entry named "取消" acts as cancel: the dialog closes and no field is changed.
                if (!TextUtils.equals("取消", bm.name)) {

                    switch (biaoji) {
                        case 1:
                            etChang.setText(bm.name);
                            break;
                        case 2:
                            etType.setText(bm.name);
                            break;
                    }
                }
                dialog.dismiss();
            }
        });

        // Not cancelable by an outside touch, so the pick dialog closes only through an item
        // click.
        dialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Read after setContentView, which gives the view its window layout params; the view was
        // inflated without a parent and has none before that.
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams1);
        // Anchored to the bottom edge with a slide animation style, so it appears as a bottom
        // sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        addressView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_address, null);
        lvAddress = addressView.findViewById(R.id.lv_address);
        tvAddress = addressView.findViewById(R.id.tv_address);
        tvBackaddress = addressView.findViewById(R.id.tv_back_address);
        tvEnd = addressView.findViewById(R.id.tv_end);
        // Confirm button: closes the dialog, copies the route built so far into the start or end
        // field according to bbs, and clears the header text.
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressDialog.dismiss();
                if (bbs == 1) {
                    etStartLuxian.setText(startRoute);
                } else {
                    etEndLuxian.setText(endRoute);
                }
                tvAddress.setText("");
            }
        });
        // Back button, which goes up one level. On a city list (level 2) it drops the city and
        // reloads the top-level list, so with province "A" and city "B" the route goes from "AB"
        // back to "A". On level 1 only the header text is reset.
        tvBackaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bbs == 2) {
                    if (level == 1) {
                        tvAddress.setText(endsheng);
                    } else if (level == 2) {
                        tvAddress.setText(endsheng);
                        endshi = "";
                        endRoute = endsheng;
                        getAddress("");
                    }
                } else if (bbs == 1) {
                    if (level == 1) {
                        tvAddress.setText(sheng);
                    } else if (level == 2) {
                        tvAddress.setText(sheng);
                        shi = "";
                        startRoute = sheng;
                        getAddress("");
                    }
                }

            }
        });
        addressadapter = new ListViewAdapter(getActivity(), ltAddress);
        lvAddress.setAdapter(addressadapter);
        // A type "1" item sets the province and clears the city, and a type "2" item sets the
        // city. The route is province plus city, so tapping "A" then "B" gives "AB". Items below
        // level 2 load their children by id, and bm.type must be numeric or parseInt throws.
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseModel bm = ltAddress.get(position);
                if (bbs == 1) {
                    if (TextUtils.equals("1", bm.type)) {
                        sheng = bm.name;
                        sshengid = bm.id;
                        shi = "";
                    } else if (TextUtils.equals("2", bm.type)) {
                        shi = bm.name;
                        sshiid = bm.id;
                    }
                    // Rebuilt from both parts after each tap, so picking another city replaces the
                    // old one instead of appending to it.
                    startRoute = sheng + shi;
                    tvAddress.setText(startRoute.trim());
                    if (Integer.parseInt(bm.type) < 2) {
                        getAddress(bm.id);
                    }
                } else {
                    if (TextUtils.equals("1", bm.type)) {
                        endsheng = bm.name;
                        eshengid = bm.id;
                        endshi = "";
                    } else if (TextUtils.equals("2", bm.type)) {
                        endshi = bm.name;
                        eshiid = bm.id;
                    }

                    endRoute = endsheng + endshi;
                    tvAddress.setText(endRoute.trim());
                    if (Integer.parseInt(bm.type) < 2) {
                        getAddress(bm.id);
                    }

                }
            }
        });


        addressDialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        addressDialog.setContentView(addressView);
        addressDialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams2 = addressView.getLayoutParams();
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels;
        addressView.setLayoutParams(layoutParams2);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * 初始化弹框数据
     */
    private void initSelecData(int i) {
        // Replaces the shown options with set i (1 length, 2 type, 3 route); any other value
        // leaves the list empty. The dialog opens only if it is not already showing.
        listShow.clear();
        switch (i) {
            case 1:// 车长
                listShow.addAll(chechang);
                break;
            case 2:// 车型
                listShow.addAll(chexing);
                break;
            case 3:// 线路
                listShow.addAll(xianlu);
                break;
        }
        adapter.notifyDataSetChanged();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 上传图片
     */
    private void postHead(String zheng, String fan, String ce, String rePostId) {

        // Compresses the three photos, then posts a multipart form with length, type, plate, the
        // optional route and id, and three WEBP file parts. The response is handled on OkHttp's
        // background thread, so UI changes are posted with runOnUiThread. Code 1 marks the record
        // pending, locks fields and opens RenZhengZhongActivity, while codes 0 and 2 only show the
        // server message.
        showLoadingDialog(true);
        // The user id comes from MyApp.model and goes in the query string, not in the form body.
        String url = MyApp.host + "user/doche" + "?user_id=" + MyApp.model.id;
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        File file1, file2, file3;
        try {
            // Each image is scaled to at most 640x480, encoded as WEBP at quality 75 and written
            // to the app's private cache directory. If any one fails, the upload is abandoned and the
            // loading view hidden.
            file1 = new Compressor(getContext()).setMaxWidth(640).setMaxHeight(480).setQuality(75).setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir()
                            .getAbsolutePath()).compressToFile(new File(zheng));
            file2 = new Compressor(getContext()).setMaxWidth(640).setMaxHeight(480).setQuality(75).setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir()
                            .getAbsolutePath()).compressToFile(new File(fan));
            file3 = new Compressor(getContext()).setMaxWidth(640).setMaxHeight(480).setQuality(75).setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir()
                            .getAbsolutePath()).compressToFile(new File(ce));
        } catch (IOException e) {
            showLoadingDialog(false);
            e.printStackTrace();
            ToastUtils.showToast(getContext(), "压缩图片失败");
            return;
        }
        Log.i("sun", "长度==" + chepai + "==位置==" + file1.getAbsolutePath());
        // MediaType.parse() 里面是上传的文件类型。
        if (file1 != null && file2 != null && file3 != null) {

            requestBody.addFormDataPart("che_long", chang);
            requestBody.addFormDataPart("che_type", leixing);
            requestBody.addFormDataPart("che_num", chepai);
            LogUtil.i("路线==" + sheng + shi + "-" + endRoute);
            // The route is sent only when both halves are non-empty and not the text "null". It is
            // joined with "-", for example "AB-CD", which getInfo later splits back on "-".
            if (!TextUtils.isEmpty(startRoute) && !TextUtils.equals("null", startRoute) && !TextUtils.isEmpty(endRoute) && !TextUtils.equals("null", endRoute))
                requestBody.addFormDataPart("che_route", startRoute + "-" + endRoute);

            // An empty rePostId leaves the id field out, so the server receives no id for a new
            // record.
            if (!TextUtils.isEmpty(rePostId))
                requestBody.addFormDataPart("id", rePostId);

            // Each file part uses the compressed file's own name and the image/webp type, which
            // matches the compression format set above.
            requestBody.addFormDataPart("che_zpic", file1.getName(), RequestBody.create(MediaType.parse("image/webp"), file1));
            requestBody.addFormDataPart("che_fpic", file2.getName(), RequestBody.create(MediaType.parse("image/webp"), file2));
            requestBody.addFormDataPart("che_cpic", file3.getName(), RequestBody.create(MediaType.parse("image/webp"), file3));

        }
        MultipartBody multipartBody = requestBody.build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody).build();
        // Enqueued asynchronously; the loading view stays until one of the callbacks hides it.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoadingDialog(false);
                Log.i("sun", "失败==" + e);
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                showFailToast("网络故障，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showLoadingDialog(false);
                // The body is read once into a string and then parsed as JSON.
                String result = response.body().string();
                Log.i("sun", "上传返回result==" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // content.message is read before branching, so a response without it goes to
                    // the catch block and reports "上传失败" whatever the code.
                    JSONObject obj = object.getJSONObject("content");
                    String sss = obj.getString("message");
                    if (code == 0) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), sss);
                            }
                        });
                    } else if (code == 1) {
                        // Set before the UI update, so any later tap on the submit button shows
                        // the pending message instead of submitting again.
                        reviewStatus = 1;
                        String ss = obj.getString("message");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                etChang.setFocusable(false);

                                etType.setFocusable(false);
                                tvButton.setText("审核中");
                                tvJujue.setText("");
                                ToastUtils.showToast(getActivity(), ss);
                                // Opens the pending-review screen after the fields are locked and
                                // the message is shown.
                                jumpActivity();
                            }
                        });
                    } else if (code == 2) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), sss);
                            }
                        });
                    }

                } catch (Exception e) {
                    // A malformed JSON response is logged and reported with a failure toast.
                    e.printStackTrace();
                    showFailToast("上传失败");
                }
            }
        });
    }

    /**
     * 获取信息
     */
    private void getInfo() {
        // Fetches the user's vehicle record and fills the form from it. The loading view is shown
        // first and onLoadState hides or reshows it as the request reports its state.
        showLoading(true);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "user/che" + "?user_id=" + MyApp.model.id, "车辆信息",
                new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            // Code 1 carries an existing record, and its status maps to reviewStatus: 0
                            // pending → 1, 1 approved → 2, 2 rejected → 3. Code 2 sets reviewStatus to 0,
                            // which opens the form for a new submission.
                            if (code == 1) {
                                JSONObject jsonObject = new JSONObject(rtnMsg);
                                JSONObject obj = jsonObject.getJSONObject("content");
                                JSONObject bean = obj.getJSONObject("list");
                                int status = bean.getInt("status");
                                // Kept so that postHead can send it back when a rejected record is
                                // resubmitted.
                                id = bean.getString("id");
                                // optString gives an empty string for a missing key, and an empty
                                // slot blocks submission until a photo is picked.
                                strImg1 = bean.optString("che_zpic");
                                strImg2 = bean.optString("che_fpic");
                                strImg3 = bean.optString("che_cpic");
                                if (status == 0) {   // 待审核
                                    reviewStatus = 1;
                                    // For pending and approved records, length and plate can no
                                    // longer be typed into; type and route are still edited
                                    // through their dialogs.
                                    etChang.setFocusable(false);
                                    etChepai.setFocusable(false);
                                    tvButton.setText("审核中");
                                } else if (status == 1) {   // 通过
                                    reviewStatus = 2;
                                    etChang.setFocusable(false);
                                    etChepai.setFocusable(false);
                                    tvButton.setText("已通过");
                                } else if (status == 2) {   // 拒绝
                                    reviewStatus = 3;
                                    tvJujue.setText("您的信息已被后台拒绝，请重新填写");
                                    etChang.setFocusable(true);
                                    etChepai.setFocusable(true);
                                    tvButton.setText("重新提交");
                                    // Read again with getString, so a missing photo key throws
                                    // here and the catch skips filling the rest of the form.
                                    strImg1 = bean.getString("che_zpic");  // 行驶证 正
                                    strImg2 = bean.getString("che_fpic");  // 行驶证 反
                                    strImg3 = bean.getString("che_cpic");  // 车辆侧面
                                    // 下载到本地，重新提交时上传本地文件
                                    final String url1 = strImg1, url2 = strImg2, url3 = strImg3;
                                    // Set before the thread starts so the submit check blocks at
                                    // once, not only after the downloads begin.
                                    imgDownloads.set(3);
                                    // All three downloads start from one background thread. On
                                    // success a slot takes the local path only if it still holds
                                    // the URL the download began with, so a photo picked in the
                                    // meantime is kept. On failure the URL stays.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new BitMapDownUtil(getActivity(), url1, new ImageDownLoadCallBack() {
                                                @Override
                                                public void onDownLoadSuccess(String path) {
                                                    if (TextUtils.equals(strImg1, url1))
                                                        strImg1 = path;
                                                    imgDownloads.decrementAndGet();
                                                }

                                                @Override
                                                public void onDownLoadFailed() {
                                                    imgDownloads.decrementAndGet();
                                                }
                                            }, "chezheng");
                                            new BitMapDownUtil(getActivity(), url2, new ImageDownLoadCallBack() {
                                                @Override
                                                public void onDownLoadSuccess(String path) {
                                                    if (TextUtils.equals(strImg2, url2))
                                                        strImg2 = path;
                                                    imgDownloads.decrementAndGet();
                                                }

                                                @Override
                                                public void onDownLoadFailed() {
                                                    imgDownloads.decrementAndGet();
                                                }
                                            }, "chefan");
                                            new BitMapDownUtil(getActivity(), url3, new ImageDownLoadCallBack() {
                                                @Override
                                                public void onDownLoadSuccess(String path) {
                                                    if (TextUtils.equals(strImg3, url3))
                                                        strImg3 = path;
                                                    imgDownloads.decrementAndGet();
                                                }

                                                @Override
                                                public void onDownLoadFailed() {
                                                    imgDownloads.decrementAndGet();
                                                }
                                            }, "chece");
                                        }
                                    }).start();
                                }
                                // Filled for every status, after the status-specific locking and
                                // downloads above.
                                etChang.setText(bean.getString("che_long"));
                                etChepai.setText(bean.getString("che_num"));
                                etType.setText(bean.getString("che_type"));
                                String route = bean.getString("che_route");
                                // A stored route such as "AB-CD" puts "AB" in the start field and
                                // "CD" in the end field; a route without "-" leaves both fields
                                // unchanged.
                                if (!TextUtils.isEmpty(route) && !TextUtils.equals("null", route) && route.contains("-")) {
                                    etStartLuxian.setText(route.split("-")[0]);
                                    etEndLuxian.setText(route.split("-")[1]);
                                }
                                // 加载图片
                                Glide.with(getActivity()).load(strImg1).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonZheng);
                                // These loads use whatever strImg held when this line ran, and a
                                // failed load shows the wusj placeholder.
                                Glide.with(getActivity()).load(strImg2).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonFan);
                                Glide.with(getActivity()).load(strImg3).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonHand);
                            } else if (code == 0) {
                                // Code 0 shows the raw response text as a toast.
                                ToastUtils.showToast(getActivity(), rtnMsg);
                            } else if (code == 2) {
                                // Code 2 leaves the form open for a first submission.
                                reviewStatus = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // The loading view is hidden on every state change; state 4 shows the
                        // empty view with the error text and state 2 shows loading again.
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
     * Opens RenZhengZhongActivity without extras; the fragment stays on the back stack.
     */
    private void jumpActivity() {
        Intent intent = new Intent(getActivity(), RenZhengZhongActivity.class);
        startActivity(intent);
    }


    /**
     * 获取 省市
     */
    private void getAddress(String id) {
        // Empties the list and refreshes the adapter first, so old entries disappear while the
        // request runs. An empty id sends no id parameter, which asks for the top-level list.
        ltAddress.clear();
        addressadapter.notifyDataSetChanged();
        showLoading(true);
        String url = MyApp.host + "user/address";
        Map<String, String> mp = new HashMap<>();
        if (!TextUtils.isEmpty(id))
            mp.put("id", id);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(url, mp, "省市区",
                new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1) {
                                JSONObject jsonObject = new JSONObject(rtnMsg);
                                JSONObject obj = jsonObject.getJSONObject("content");
                                JSONArray js = obj.getJSONArray("address");
                                BaseModel beanSel;
                                // Each entry keeps its name, id and level as strings; the level is
                                // stored in type and later decides whether a tap loads children.
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject bean = js.getJSONObject(i);
                                    beanSel = new BaseModel();
                                    beanSel.name = bean.getString("name");
                                    beanSel.id = bean.getString("id");
                                    beanSel.type = bean.getString("level");
                                    // Overwritten for each entry, so level ends as the last
                                    // entry's level. A list of cities at level "2" gives level 2,
                                    // and an empty array leaves the previous value.
                                    level = Integer.parseInt(beanSel.type);
                                    ltAddress.add(beanSel);
                                }
                                // Refreshed once after the whole array is added, not once per
                                // entry.
                                addressadapter.notifyDataSetChanged();
                            } else if (code == 0) {
                                ToastUtils.showToast(getActivity(), rtnMsg);
                            }

                        } catch (Exception e) {
                            // Parse errors are only logged, and only when MyApp.showLog is set, so
                            // the list just stays empty.
                            if (MyApp.showLog)
                                Log.i("sun", "省市区异常==" + e);
                        }

                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // Same state handling as in getInfo: always hide, then show the empty view
                        // on state 4 or show loading again on state 2.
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
