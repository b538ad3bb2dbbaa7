/*
 * Lets a cargo owner fill in and publish a transport route: a start and end chosen province by
 * province from the server's region list, a pickup and delivery address, cargo details, vehicle
 * types, a date and a price. Form values and region ids collect in one shared request map, and
 * region names sit in a second map for display. Submitting validates the form, then geocodes both
 * ends asynchronously with the Baidu GeoCoder. A Handler message fires only once both coordinates
 * are stored, and it posts the map to the route-order endpoint. The vehicle-type and region
 * pickers are bottom dialogs built once before the layout is inflated.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.ListViewAdapter;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the region dialog's back and confirm buttons, and as the
 * checked-change listener for the four extra-equipment check boxes.
 */
public class HuoZhuPublicActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private View view;
    private Dialog dialog;
    private ListView lv;
    private RelativeLayout rlClose;
    private ListViewAdapter adapter;
    private Drawable back;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_jeihuo_address)
    EditText etJeihuoAddress;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.et_km)
    EditText etKm;
    @BindView(R.id.et_huo_name)
    EditText etHuoName;
    @BindView(R.id.et_zhong)
    EditText etZhong;
    @BindView(R.id.et_car_long)
    EditText etCarLong;
    @BindView(R.id.et_car_type)
    EditText etCarType;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_button)
    TextView tvButton;
    private View addressView;
    private Dialog addressDialog;
    private ListView lvAddress;
    private TextView tvAddress, tvBackaddress, tvEnd;
    private ListViewAdapter addressadapter;
    private List<BaseModel> ltAddress = new ArrayList<>();
    /**
     * 开始时间
     */
    private CustomDatePicker customDatePicker1;
    private CustomDatePicker customDatePicker2;
    @BindView(R.id.cb_peng)
    CheckBox cbPeng;
    @BindView(R.id.cb_yu)
    CheckBox cbYu;
    @BindView(R.id.cb_sheng)
    CheckBox cbSheng;
    @BindView(R.id.cb_chao)
    CheckBox cbChao;
    /**
     * Request body sent by postLine. Every base key is seeded with "" so later get calls return
     * empty text rather than null, while the four extra-equipment keys exist only while their box
     * is checked.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Display names of the chosen start and end province, city and district. They are kept apart
     * from the ids in map so labels and geocoding queries can be built by plain string
     * concatenation.
     */
    private Map<String, String> hmap = new HashMap<>();
    private boolean flag = false;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * All setup that needs no bound views runs here, before the layout is set. initDialog must run
     * before the dismiss listener is attached, because it creates the dialog.
     */
    @Override
    public int getLayout() {
        initDialog();
        listData();
        map.put("start_province", "");
        map.put("start_city", "");
        map.put("start_district", "");
        map.put("start_address", "");
        map.put("end_province", "");
        map.put("end_city", "");
        map.put("end_district", "");
        map.put("end_address", "");
        map.put("remark", "");
        map.put("weight", "");
        map.put("che_long", "");
        map.put("che_type", "");
        map.put("huo_type", "");
        map.put("price", "");
        map.put("start_time", "");
        map.put("qi_lat", "");
        map.put("qi_lng", "");
        map.put("end_lat", "");
        map.put("end_lng", "");
        hmap.put("kaishisheng", "");
        hmap.put("kaishishi", "");
        hmap.put("kaishiqu", "");
        hmap.put("jieshusheng", "");
        hmap.put("jieshushi", "");
        hmap.put("jieshuqu", "");
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
        // minimum size is applied here before initView uses it.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        // Each close of the vehicle-type dialog rebuilds the car-type text and the che_type
        // parameter from the current selection.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initCarType();
            }
        });
        return R.layout.activity_huo_zhu_public;
    }


    @Override
    public void initView() {
        super.initView();
        // Bound views are null until this call, so the date picker and every view access must come
        // after it.
        ButterKnife.bind(this);
        initDatePicker();
        addView(llNodata);
        // setElevation exists only from API 21, so the status-bar spacer and button shadow are
        // applied only there.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("发布需求");
        cbChao.setOnCheckedChangeListener(this);
        cbPeng.setOnCheckedChangeListener(this);
        cbSheng.setOnCheckedChangeListener(this);
        cbYu.setOnCheckedChangeListener(this);
    }

    /**
     * Each check box adds its fixed label under its own key while checked and removes the key when
     * unchecked. As a result, only the selected extras are sent with the order.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_chao:
                if (isChecked) {
                    map.put("sanbu", "三不超");
                } else {
                    map.remove("sanbu");
                }
                break;
            case R.id.cb_peng:
                if (isChecked) {
                    map.put("pengbu", "篷布");
                } else {
                    map.remove("pengbu");
                }
                break;
            case R.id.cb_sheng:
                if (isChecked) {
                    map.put("shengsuo", "绳索");
                } else {
                    map.remove("shengsuo");
                }
                break;
            case R.id.cb_yu:
                if (isChecked) {
                    map.put("yubu", "雨布");
                } else {
                    map.remove("yubu");
                }
                break;
        }
    }

    @OnClick({R.id.et_end, R.id.et_start,
            R.id.et_car_type, R.id.tv_button, R.id.et_time, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.et_car_type:
                // Opening the region dialog for the end point sets biaoji to 2, so item taps fill
                // the end_* ids and jieshu* names. getAddress("") then reloads the top-level
                // province list.
                flag = true;
                dialog.show();
                break;
            case R.id.et_end:
                biaoji = 2;
                if (!addressDialog.isShowing()) {
                    addressDialog.show();
                }
                getAddress("");
                break;
            case R.id.et_start:
                biaoji = 1;
                if (!addressDialog.isShowing()) {
                    addressDialog.show();
                }
                getAddress("");
                break;
            case R.id.tv_button:
                // Submission begins only after validation passes. Both found flags are reset, and
                // then both geocoding requests start; the handler posts the order once each has
                // succeeded.
                if (checkCondition()) {
                    startFound = false;
                    endFound = false;
                    getStart();
                    getEnd();
                }
                break;
            case R.id.et_time:
                // Opening the picker on the field's current text starts it on the date already
                // shown.
                customDatePicker1.show(etTime.getText().toString());
                break;
        }
    }

    /**
     * Vehicle types shown in the multi-select dialog; the select flag of each entry records
     * whether it is currently chosen.
     */
    private List<BaseModel> chexing = new ArrayList<>();

    /**
     * Fills the six vehicle types, all unselected. It runs after initDialog has already handed
     * this same list object to the adapter.
     */
    private void listData() {
        BaseModel xing = new BaseModel();
        xing.name = "平板";
        xing.select = false;
        BaseModel xing1 = new BaseModel();
        xing1.name = "高栏";
        xing1.select = false;
        BaseModel xing2 = new BaseModel();
        xing2.name = "高低板";
        xing2.select = false;
        BaseModel xing3 = new BaseModel();
        xing3.name = "罐车";
        xing3.select = false;
        BaseModel xing4 = new BaseModel();
        xing4.name = "集装车";
        xing4.select = false;
        BaseModel xing5 = new BaseModel();
        xing5.name = "箱车";
        xing5.select = false;
        chexing.add(xing);
        chexing.add(xing1);
        chexing.add(xing2);
        chexing.add(xing3);
        chexing.add(xing4);
        chexing.add(xing5);

    }

    /**
     * Names of the selected vehicle types, in the order they were tapped; initCarType joins them.
     */
    private List<String> list = new ArrayList<>();


    /**
     * Builds both bottom dialogs: a multi-select list of vehicle types and a drill-down region
     * picker. Neither dialog closes on an outside touch, and each is widened to the full screen
     * width.
     */
    private void initDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.listvew_dialog, null);
        lv = view.findViewById(R.id.lv_grade);
        rlClose = view.findViewById(R.id.rl_close);
        adapter = new ListViewAdapter(this, chexing);
        lv.setAdapter(adapter);
        rlClose.setVisibility(View.VISIBLE);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the item's select flag. A selected item turns gray and its name is
                // appended to list; deselecting turns it white and removes the name. An item named
                // "取消" flips its flag but changes neither the colour nor list.
                BaseModel model = chexing.get(position);
                model.select = !model.select;
                if (model.select) {
                    if (!TextUtils.equals("取消", model.name)) {
                        view.setBackgroundColor(getResources().getColor(R.color.line_gray));
                        list.add(model.name);
                    }
                } else {
                    if (!TextUtils.equals("取消", model.name)) {
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        list.remove(model.name);
                    }
                }
            }
        });
        dialog = new Dialog(this, R.style.setpicture_dailog_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // getLayoutParams is non-null here only because setContentView has already attached the
        // view to the dialog.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        addressView = LayoutInflater.from(this).inflate(R.layout.dialog_select_address, null);
        lvAddress = addressView.findViewById(R.id.lv_address);
        tvAddress = addressView.findViewById(R.id.tv_address);
        tvBackaddress = addressView.findViewById(R.id.tv_back_address);
        tvEnd = addressView.findViewById(R.id.tv_end);
        tvEnd.setOnClickListener(this);
        addressadapter = new ListViewAdapter(this, ltAddress);
        lvAddress.setAdapter(addressadapter);
        tvBackaddress.setOnClickListener(this);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's level ("1" province, "2" city, "3" district) and the current biaoji
                // decide which id and name slots the tap fills.
                BaseModel model = ltAddress.get(position);
                if (biaoji == 1) {
                    if (TextUtils.equals("1", model.type)) {
                        map.put("start_province", model.id);
                        hmap.put("kaishisheng", model.name);
                    } else if (TextUtils.equals("2", model.type)) {
                        map.put("start_city", model.id);
                        hmap.put("kaishishi", model.name);
                    } else if (TextUtils.equals("3", model.type)) {
                        map.put("start_district", model.id);
                        hmap.put("kaishiqu", model.name);
                    }
                    // The label joins the three names, and unset names stay "". So after picking
                    // only a province and a city, the label shows just those two names run
                    // together.
                    String ss = hmap.get("kaishisheng") + hmap.get("kaishishi") + hmap.get("kaishiqu");
                    tvAddress.setText(ss.trim());
                    // Picking a province or a city loads its children, and picking a district ends
                    // the drill-down. A level that is not an integer would throw here.
                    if (Integer.parseInt(model.type) < 3) {
                        getAddress(model.id);
                    }
                } else if (biaoji == 2) {
                    if (TextUtils.equals("1", model.type)) {
                        map.put("end_province", model.id);
                        hmap.put("jieshusheng", model.name);
                    } else if (TextUtils.equals("2", model.type)) {
                        map.put("end_city", model.id);
                        hmap.put("jieshushi", model.name);
                    } else if (TextUtils.equals("3", model.type)) {
                        map.put("end_district", model.id);
                        hmap.put("jieshuqu", model.name);
                    }
                    String ss = hmap.get("jieshusheng") + hmap.get("jieshushi") + hmap.get("jieshuqu");
                    tvAddress.setText(ss.trim());
                    if (Integer.parseInt(model.type) < 3) {
                        getAddress(model.id);
                    }
                }
            }
        });
        addressDialog = new Dialog(this, R.style.setpicture_dailog_style);
        addressDialog.setContentView(addressView);
        addressDialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams1 = addressView.getLayoutParams();
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        addressView.setLayoutParams(layoutParams1);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Which point the region dialog is filling: 1 for the start, 2 for the end. onViewClicked sets
     * it, and the dialog's item and button handlers read it.
     */
    private int biaoji;

    /**
     * Loads one level of regions into the address dialog. An empty or null id requests the top
     * level; otherwise it requests the children of that region id.
     */
    private void getAddress(String id) {
        // The old items are cleared and shown empty before the request, so a failed load leaves an
        // empty list rather than the previous level.
        ltAddress.clear();
        addressadapter.notifyDataSetChanged();
        showLoading(true);
        String url = MyApp.host + "user/address";
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "省市区", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject jo = new JSONObject(rtnMsg);
                        JSONObject obj = jo.getJSONObject("content");
                        JSONArray js = obj.getJSONArray("address");
                        for (int i = 0; i < js.length(); i++) {
                            JSONObject bean = js.getJSONObject(i);
                            BaseModel model = new BaseModel();
                            model.name = bean.getString("name");
                            model.id = bean.getString("id");
                            model.type = bean.getString("level");
                            // level ends as the level of the last parsed item. The dialog's back
                            // button reads it as the depth currently on screen.
                            level = Integer.parseInt(model.type);
                            ltAddress.add(model);
                        }
                        addressadapter.notifyDataSetChanged();
                    } else if (code == 0) {
                        ToastUtils.showToast(HuoZhuPublicActivity.this, rtnMsg);
                    }
                } catch (Exception ex) {
                    if (MyApp.showLog) Log.i("app", "省市区异常==" + ex);
                }
            }

            // The spinner is hidden on every state change. State 4 shows the empty view with the
            // error text, and state 2 shows the spinner again.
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

    private String chetype;
    /**
     * Depth of the region list last loaded by getAddress, stored as 1, 2 or 3; it stays 0 until
     * the first successful load.
     */
    private int level = 0;

    /**
     * Joins the selected names with commas, e.g. list ["平板","罐车"] gives "平板,罐车". An empty list
     * gives "", which also clears che_type.
     */
    private void initCarType() {
        etCarType.setText("");
        chetype = "";
        for (int i = 0; i < list.size(); i++) {
            String ss = list.get(i);
            if (i == 0) {
                chetype = ss;
            } else {
                chetype += "," + ss;
            }
        }
        etCarType.setText(chetype);
        map.put("che_type", chetype);
    }

    /**
     * Handles the region dialog's two buttons. Back goes up one level based on the depth now
     * shown; confirm copies the assembled label into the start or end field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_address:
                if (biaoji == 2) {
                    // At the province level nothing is reloaded. For the end point only the
                    // province name is cleared; its id stays in map.
                    if (level == 1) {
                        tvAddress.setText(hmap.get("jieshusheng"));
                        hmap.put("jieshusheng", "");
                    } else if (level == 2) {
                        tvAddress.setText(hmap.get("jieshusheng"));
                        hmap.put("jieshushi", "");
                        hmap.put("jieshuqu", "");
                        map.put("end_city", "");
                        map.put("end_district", "");
                        getAddress(map.get(""));
                    } else if (level == 3) {
                        tvAddress.setText(hmap.get("jieshusheng") + hmap.get("jieshushi"));
                        hmap.put("jieshuqu", "");
                        map.put("end_district", "");
                        getAddress(map.get("end_province"));
                    }
                } else if (biaoji == 1) {
                    if (level == 1) {
                        tvAddress.setText(hmap.get("kaishisheng"));
                    } else if (level == 2) {
                        tvAddress.setText(hmap.get("kaishisheng"));
                        hmap.put("kaishishi", "");
                        hmap.put("kaishiqu", "");
                        map.put("start_city", "");
                        map.put("start_district", "");
                        getAddress(map.get(""));
                    } else if (level == 3) {
                        tvAddress.setText(hmap.get("kaishisheng") + hmap.get("kaishishi"));
                        hmap.put("kaishiqu", "");
                        map.put("start_district", "");
                        getAddress(map.get("start_province"));
                    }
                }
                break;
            // The label text, not the ids, becomes the visible start or end value. The ids chosen
            // along the way stay in map for the request.
            case R.id.tv_end:
                String dd = tvAddress.getText().toString();
                if (biaoji == 1) {
                    etStart.setText(dd);
                } else if (biaoji == 2) {
                    etEnd.setText(dd);
                }
                tvAddress.setText("");
                addressDialog.dismiss();
                break;
        }
    }

    /**
     * Copies the free-text fields into map, then checks the required ones in a fixed order and
     * shows a toast for the first one missing. It returns true only when all are present.
     */
    private boolean checkCondition() {
        String startsheng = map.get("start_province");
        String startshi = map.get("start_city");
        String startqu = map.get("start_district");
        String endsheng = map.get("end_province");
        String endshi = map.get("end_city");
        String endqu = map.get("end_district");
        String start = etJeihuoAddress.getText().toString();
        map.put("start_address", start);
        // The etKm field supplies the delivery address sent as end_address, and getEnd geocodes
        // that value.
        String end = etKm.getText().toString();
        map.put("end_address", end);
        String huoname = etHuoName.getText().toString();
        map.put("huo_type", huoname);
        String kg = etZhong.getText().toString();
        map.put("weight", kg);
        String chechang = etCarLong.getText().toString();
        map.put("che_long", chechang);
        String price = etPrice.getText().toString();
        map.put("price", price);
        String time = etTime.getText().toString();
        map.put("start_time", time);
        String s = map.get("che_type");
        String zhushi = etType.getText().toString();
        // An empty remark leaves the "" seeded in getLayout in place.
        if (!TextUtils.isEmpty(zhushi)) {
            map.put("remark", zhushi);
        }
        if (TextUtils.isEmpty(startsheng)) {
            ToastUtils.showToast(this, "您还没有选择起始位置省份,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(startshi)) {
            ToastUtils.showToast(this, "您还没有选择起始位置所在市,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(start)) {
            ToastUtils.showToast(this, "您还没有输入接货详细地址");
            return false;
        } else if (TextUtils.isEmpty(endsheng)) {
            ToastUtils.showToast(this, "您还没有选择终点位置省份,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(endshi)) {
            ToastUtils.showToast(this, "您还没有选择终点位置所在市,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(end)) {
            ToastUtils.showToast(this, "您还没有输入送货详细地址");
            return false;
        } else if (TextUtils.isEmpty(kg)) {
            ToastUtils.showToast(this, "请输入装车吨位");
            return false;
        } else if (TextUtils.isEmpty(chechang)) {
            ToastUtils.showToast(this, "请输入车辆长度");
            return false;
        } else if (TextUtils.isEmpty(huoname)) {
            ToastUtils.showToast(this, "请输入货物名称");
            return false;
        } else if (TextUtils.isEmpty(time)) {
            ToastUtils.showToast(this, "您还没有输入送货时间");
            return false;
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(this, "您还没有输入运输价格");
            return false;
        }
        // District is optional; an empty id is removed so the key is not sent at all. getLayout
        // seeds it again only when the activity is recreated.
        if (TextUtils.isEmpty(startqu)) {
            map.remove("start_district");
        }
        if (TextUtils.isEmpty(endqu)) {
            map.remove("end_district");
        }
        return true;
    }

    /**
     * Geocoded start and end points. The handler polls until both are non-null. Only the found
     * flags are reset before each submission, so these keep values from earlier lookups.
     */
    private LatLng start = null;
    private LatLng end = null;

    /**
     * Posts the collected map as the route order for the logged-in user. Server code 1 shows the
     * returned message and closes the screen; code 0 shows the raw reply.
     */
    private void postLine(final Map<String, String> map) {
        showLoading(true);
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(MyApp.host + "huo/dorouteorder?user_id=" + MyApp.model.id, map, "货主发布路线", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject jo = new JSONObject(rtnMsg);
                        JSONObject obj = jo.getJSONObject("content");
                        ToastUtils.showToast(HuoZhuPublicActivity.this, obj.getString("message"));
                        finish();

                    } else if (code == 0) {
                        ToastUtils.showToast(HuoZhuPublicActivity.this, rtnMsg);
                    }
                } catch (Exception ex) {
                    if (MyApp.showLog) Log.i("app", "货主发布路线异常==" + ex);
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
     * Message 88 polls every 300 ms until both coordinates exist. It then drops every pending
     * message, so the order is posted exactly once from this loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88:
                    // wait until both coordinates are known, then submit
                    if (start == null || end == null) {
                        handler.sendEmptyMessageDelayed(88, 300);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                        postLine(map);
                    }
                    break;

            }
        }
    };
    private boolean huoqu = false;

    /**
     * Pre-fills the date field with today and sets up a date-only picker. The picker's range runs
     * from the current moment to the fixed upper bound "3000-12-31 00:00".
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // The "yyyy-MM-dd HH:mm" format has a single space, so element 0 of the split is the date
        // part alone.
        etTime.setText(now.split(" ")[0]);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                etTime.setText(time.split(" ")[0]);
            }
        }, now, "3000-12-31 00:00");
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动

    }

    /**
     * endAddress, which drops the city for the four municipalities, is only logged. The geocoder
     * is always queried with province, city and district joined as the city, plus the delivery
     * address.
     */
    private void getEnd() {
        String sheng = hmap.get("jieshusheng");
        String shi = hmap.get("jieshushi");
        String qu = hmap.get("jieshuqu");
        String detical = map.get("end_address");
        String endAddress = "";
        // For a province name starting with 上海, for instance, the logged text is province +
        // district + detail, with the city skipped.
        if (sheng.startsWith("北京") || sheng.startsWith("上海") || sheng.startsWith("重庆") || sheng.startsWith("天津")) {
            endAddress = sheng + qu + detical;
        } else {
            endAddress = sheng + shi + qu + detical;
        }
        LogUtil.i("具体地址==" + endAddress);
        getjingWei(sheng+shi+qu, detical, 2);
    }

    /**
     * Unlike getEnd, the municipality-aware string is what is used as the geocoding city here. The
     * pickup address is passed as the address.
     */
    private void getStart() {
        String sheng = hmap.get("kaishisheng");
        String shi = hmap.get("kaishishi");
        String qu = hmap.get("kaishiqu");
        String detical = map.get("start_address");
        String endAddress = "";
        if (sheng.startsWith("北京") || sheng.startsWith("上海") || sheng.startsWith("重庆") || sheng.startsWith("天津")) {
            endAddress = sheng + qu;
        } else {
            endAddress = sheng + shi + qu;
        }
        LogUtil.i("具体地址==" + endAddress);
        getjingWei(endAddress, detical, 1);
    }

    /**
     * Set by the geocoding callbacks when each end resolves; the order is triggered only when both
     * are true.
     */
    private boolean startFound = false;
    private boolean endFound = false;

    /**
     * Starts one asynchronous geocoding lookup. type 1 stores the result as the start
     * (qi_lat/qi_lng), and any other type stores it as the end (end_lat/end_lng).
     */
    private void getjingWei(String shi, String detical, final int type) {
        final GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            //获取地理编码结果
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Any pending poll message is cancelled first. A failed lookup therefore cannot
                // leave an earlier poll running into a post.
                handler.removeCallbacksAndMessages(null);
                // On failure, a toast names which end failed and its flag stays false, so no order
                // is sent until the user submits again.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    if (type == 1) {
                        ToastUtils.showToast(HuoZhuPublicActivity.this, "起点地址无法获取经纬度信息，请重新填写");
                    } else {
                        ToastUtils.showToast(HuoZhuPublicActivity.this, "终点地址无法获取经纬度信息，请重新填写");
                    }

                } else {
                    // Coordinates are written into map as decimal strings, in the form the request
                    // sends them.
                    if (type == 1) {
                        start = result.getLocation();
                        map.put("qi_lat", start.latitude + "");
                        map.put("qi_lng", start.longitude + "");
                        startFound = true;
                    } else {
                        end = result.getLocation();
                        map.put("end_lat", end.latitude + "");
                        map.put("end_lng", end.longitude + "");
                        endFound = true;
                    }
                }
                // Whichever lookup finishes second sees both flags true and starts the handler,
                // which posts right away because both points are set.
                if (endFound && startFound) {
                    handler.sendEmptyMessage(88);
                }
                // Each lookup creates its own GeoCoder and releases it after its geocode result
                // arrives, whether it succeeded or failed.
                mSearch.destroy();
            }

            @Override
            //获取反地理编码结果
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    handler.removeCallbacksAndMessages(null);
                    if (type == 1) {
                        ToastUtils.showToast(HuoZhuPublicActivity.this, "起点地址无法获取经纬度信息，请重新填写");
                    } else {
                        ToastUtils.showToast(HuoZhuPublicActivity.this, "终点地址无法获取经纬度信息，请重新填写");
                    }

                } else {
                    if (type == 1) {
                        start = result.getLocation();
                        map.put("qi_lat", start.latitude + "");
                        map.put("qi_lng", start.longitude + "");
                        startFound = true;
                    } else {
                        end = result.getLocation();
                        map.put("end_lat", end.latitude + "");
                        map.put("end_lng", end.longitude + "");
                        endFound = true;
                    }
                }
                if (endFound && startFound) {
                    handler.sendEmptyMessage(88);
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        // Both branches make the same request; type only changes where the callback stores the
        // result.
        if (type == 1) {
            mSearch.geocode(new GeoCodeOption().city(shi).address(detical));
        } else {
            mSearch.geocode(new GeoCodeOption().city(shi).address(detical));
        }
    }
}
