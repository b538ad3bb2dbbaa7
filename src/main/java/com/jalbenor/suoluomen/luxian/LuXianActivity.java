/*
 * Screen where a vehicle owner fills in a route and posts it to the server. The start and end
 * points are picked in a bottom dialog that walks down province, city and district lists fetched
 * from user/address. Each pick stores its id in map, which becomes the request parameters, and its
 * name in hmap, which builds the text shown. biaoji records which end the address dialog is
 * filling (1 for start, 2 for end), and level holds the level of the list last loaded, which the
 * dialog's back button reads. Submitting runs checkCondition, which copies the typed fields into
 * map and validates them, then postLine sends map to user/doroute.
 */
package com.jalbenor.suoluomen.luxian;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.ListViewAdapter;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：车主发布路线
 */

public class LuXianActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.et_zhong)
    EditText etZhong;
    @BindView(R.id.et_car_long)
    EditText etCarLong;
    @BindView(R.id.et_car_type)
    EditText etCarType;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_km)
    EditText etKm;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.head)
    View head;
    /**
     * Left arrow for the back text; its bounds are set in getLayout because setCompoundDrawables
     * draws nothing for a drawable without bounds.
     */
    private Drawable back;
    /**
     * Request parameters keyed by server field names; location entries hold the ids of the chosen
     * areas, not their names.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Display names of the chosen areas, start (kaishi) and end (jieshu), joined to build the text
     * in the address dialog.
     */
    private Map<String, String> hmap = new HashMap<String, String>();
    private Dialog addressDialog, dialog;
    private View view, addressView;
    private ListView lv, lvAddress;
    /**
     * Fixed vehicle type choices shown in the type dialog and filled by listData.
     */
    private List<BaseModel> chexing = new ArrayList<>();
    private ListViewAdapter adapter, addressadapter;

    private TextView tvAddress, tvBackaddress, tvEnd;
    /**
     * Backing list of the address adapter; getAddress clears and refills it for each level.
     */
    private List<BaseModel> ltAddress = new ArrayList<>();
    /**
     * biaoji is 1 while the dialog fills the start point and 2 while it fills the end point; level
     * is the level string of the last entry parsed, so with a uniform list it is the level now
     * shown.
     */
    private int biaoji, level = 0;
    private int flag;


    /**
     * Seeds every key with an empty string, so later get calls return "" rather than null and
     * joined names never contain the text null.
     */
    @Override
    public int getLayout() {
        map.put("start_province", "");
        map.put("start_city", "");
        map.put("start_district", "");
        map.put("end_province", "");
        map.put("end_city", "");
        map.put("end_district", "");
        map.put("weight", "");
        map.put("che_long", "");
        map.put("che_type", "");
        map.put("price", "");
        hmap.put("kaishisheng", "");
        hmap.put("kaishishi", "");
        hmap.put("kaishiqu", "");
        hmap.put("jieshusheng", "");
        hmap.put("jieshushi", "");
        hmap.put("jieshuqu", "");
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_lu_xian;
    }

    @Override
    public void initView() {
        // ButterKnife.bind must come before the listeners below use the bound views such as
        // etCarType and etStart.
        super.initView();
        ButterKnife.bind(this);
        initDialog();
        listData();
        addView(llNodata);
        // setElevation exists only from API 21, so the extra head strip and button shadow are
        // limited to those versions and the strip is hidden below them.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvButton.setElevation(10);
        } else {
            head.setVisibility(View.GONE);
        }

        tvBack.setCompoundDrawables(back, null, null, null);
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("发布路线");
    }

    /**
     * Start and end fields open the same address dialog after setting biaoji, and fetch the first
     * level by passing no id; the submit button posts only when checkCondition passes.
     */
    @OnClick({R.id.et_car_type, R.id.et_start, R.id.tv_back, R.id.et_end, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_start:
                biaoji = 1;
                if (!addressDialog.isShowing()) {
                    addressDialog.show();
                }
                // Sent even when the dialog was already showing, which restarts the walk at the
                // first level.
                getAddress("");
                break;
            case R.id.et_end:
                biaoji = 2;
                if (!addressDialog.isShowing()) {
                    addressDialog.show();
                }
                getAddress("");
                break;
            case R.id.et_car_type:
                dialog.show();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:
                if (checkCondition()) {
                    postLine(map);
                }
                break;
        }
    }

    /**
     * Fills the six vehicle type names; only name is set, so each model's id and type stay unset.
     */
    private void listData() {
        BaseModel xing = new BaseModel();
        xing.name = "平板";
        BaseModel xing1 = new BaseModel();
        xing1.name = "高栏";
        BaseModel xing2 = new BaseModel();
        xing2.name = "高低板";
        BaseModel xing3 = new BaseModel();
        xing3.name = "罐车";
        BaseModel xing4 = new BaseModel();
        xing4.name = "集装车";
        BaseModel xing5 = new BaseModel();
        xing5.name = "箱车";
        chexing.add(xing);
        chexing.add(xing1);
        chexing.add(xing2);
        chexing.add(xing3);
        chexing.add(xing4);
        chexing.add(xing5);
    }

    /**
     * Builds both bottom sheet dialogs once; they are reused on every click and only shown or
     * dismissed afterwards.
     */
    private void initDialog() {
        view = LayoutInflater.from(this).inflate(R.layout.listvew_dialog, null);
        lv = view.findViewById(R.id.lv_grade);
        adapter = new ListViewAdapter(this, chexing);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseModel model = chexing.get(position);
                // An item named 取消 only closes the dialog; any other name is both shown in the
                // field and stored as che_type.
                if (!TextUtils.equals("取消", model.name)) {
                    etCarType.setText(model.name);
                    map.put("che_type", model.name);
                }
                dialog.dismiss();
            }
        });
        dialog = new Dialog(this, R.style.setpicture_dailog_style);
        dialog.setContentView(view);
        // Touching outside does not close either sheet, so the only ways out are a pick, the
        // finish button or the back key.
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Stretches the sheet to the full display width; the window is then anchored to the bottom
        // with a slide animation.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);


        //省市区 选择地址dialog
        addressView = LayoutInflater.from(this).inflate(R.layout.dialog_select_address, null);
        lvAddress = addressView.findViewById(R.id.lv_address);
        tvAddress = addressView.findViewById(R.id.tv_address);
        tvBackaddress = addressView.findViewById(R.id.tv_back_address);
        tvEnd = addressView.findViewById(R.id.tv_end);
        tvEnd.setOnClickListener(this);
        tvBackaddress.setOnClickListener(this);
        addressadapter = new ListViewAdapter(this, ltAddress);
        lvAddress.setAdapter(addressadapter);
        // Each pick stores the id and name for its level, refreshes the joined text, and loads the
        // children of that area for levels 1 and 2. Example for the start point: picking a
        // province of type 1 sets start_province and kaishisheng, shows just that name, and
        // fetches its cities; picking a city of type 2 then shows province plus city and fetches
        // its districts; a district of type 3 fetches nothing more.
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                    // Joins the three start names; unchosen levels are "" from getLayout, so only
                    // the chosen ones appear.
                    String ss = hmap.get("kaishisheng") + hmap.get("kaishishi") + hmap.get("kaishiqu");
                    tvAddress.setText(ss.trim());
                    // model.type comes from the server level string, so parseInt throws for a
                    // non-numeric level.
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

        // Same bottom sheet setup as the type dialog, applied to the address view.
        addressDialog = new Dialog(this, R.style.setpicture_dailog_style);
        addressDialog.setContentView(addressView);
        addressDialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams1 = addressView.getLayoutParams();
        layoutParams1.width = getResources().getDisplayMetrics().widthPixels;
        addressView.setLayoutParams(layoutParams1);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    //请求地址 省市区
    private void getAddress(String id) {
        // The old entries are dropped before the request is sent, and the adapter is told at once.
        ltAddress.clear();
        // showLoading then shows progress until onLoadState reports back.
        addressadapter.notifyDataSetChanged();
        showLoading(true);
        String url = MyApp.host + "user/address";
        Map<String, String> map = new HashMap<>();
        // With an empty or null id the request carries no id parameter, and the server reply is
        // used as the first level.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "省市区", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject jso = new JSONObject(rtnMsg);
                        // Expects content.address as an array of objects with name, id and level;
                        // a missing key throws and the catch below leaves the list empty.
                        JSONArray js = jso.getJSONObject("content").getJSONArray("address");
                        for (int i = 0; i < js.length(); i++) {
                            JSONObject bean = js.getJSONObject(i);
                            BaseModel model = new BaseModel();
                            model.name = bean.getString("name");
                            model.id = bean.getString("id");
                            model.type = bean.getString("level");
                            // Overwritten for every entry, so level ends as the level of the last
                            // entry in the reply.
                            level = Integer.parseInt(model.type);
                            ltAddress.add(model);
                        }
                        addressadapter.notifyDataSetChanged();
                    } else if (code == 0) {
                        ToastUtils.showToast(LuXianActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "省市区异常==" + e);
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
     * Handles the two buttons inside the address dialog, which initDialog registered with this
     * activity as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_end:
                // The ids were already stored by the item clicks; this only copies the joined
                // names into the start or end field.
                String addressText = tvAddress.getText().toString();
                if (biaoji == 1) {
                    etStart.setText(addressText);
                } else if (biaoji == 2) {
                    etEnd.setText(addressText);
                }
                // Cleared so the next opening of the dialog starts with no text.
                tvAddress.setText("");
                addressDialog.dismiss();
                break;
            // Steps back one level according to level, the level of the list now shown, and
            // reloads the list above it.
            case R.id.tv_back_address:
                if (biaoji == 2) {
                    // The end branch at level 1 blanks the province name, while the matching start
                    // branch below only resets the text.
                    if (level == 1) {
                        tvAddress.setText(hmap.get("jieshusheng"));
                        hmap.put("jieshusheng", "");
                    } else if (level == 2) {
                        tvAddress.setText(hmap.get("jieshusheng"));
                        hmap.put("jieshushi", "");
                        hmap.put("jieshuqu", "");
                        map.put("end_city", "");
                        map.put("end_district", "");
                        // Looks up a key never put into map, so getAddress gets null and sends no
                        // id, loading the first level again.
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
        }
    }

    //检查输入条件
    private boolean checkCondition() {
        String startsheng = map.get("start_province");
        String startshi = map.get("start_city");
        String startqu = map.get("start_district");
        String endsheng = map.get("end_province");
        String endshi = map.get("end_city");
        String endqu = map.get("end_district");
        // Weight, length, price, distance and goods type are copied into map before any check, so
        // map holds the typed values even when a check fails.
        String kg = etZhong.getText().toString();
        map.put("weight", kg);
        String chechang = etCarLong.getText().toString();
        map.put("che_long", chechang);
        // Read straight from map because che_type is only set by the type dialog, not by typing.
        String chexing = map.get("che_type");
        String price = etPrice.getText().toString();
        map.put("price", price);
        map.put("km", etKm.getText().toString());
        map.put("huo_type", etType.getText().toString());
        if (TextUtils.isEmpty(startsheng)) {
            ToastUtils.showToast(this, "您还没有选择起始位置省份,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(startshi)) {
            ToastUtils.showToast(this, "您还没有选择起始位置所在市,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(endsheng)) {
            ToastUtils.showToast(this, "您还没有选择终点位置省份,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(endshi)) {
            ToastUtils.showToast(this, "您还没有选择终点位置所在市,请重新选择");
            return false;
        } else if (TextUtils.isEmpty(kg)) {
            ToastUtils.showToast(this, "请输入装车吨位");
            return false;
        } else if (TextUtils.isEmpty(chechang)) {
            ToastUtils.showToast(this, "请输入车辆长度");
            return false;
        } else if (TextUtils.isEmpty(chexing)) {
            ToastUtils.showToast(this, "请选择车辆类型");
            return false;
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(this, "您还没有输入运输价格");
            return false;
        } else {
            // An empty district is removed rather than sent, so the post omits that parameter; map
            // is the same field postLine receives.
            if (TextUtils.isEmpty(startqu)) {
                map.remove("start_district");
            }
            if (TextUtils.isEmpty(endqu)) {
                map.remove("end_district");
            }
        }
        return true;
    }

    //车主发布路线
    private void postLine(Map<String, String> map) {
        showLoading(true);
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(MyApp.host + "user/doroute?user_id=" + MyApp.model.id, map, "车主发布路线", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // On code 1 the message at content.message is shown and the screen closes; on
                    // code 0 rtnMsg is shown as it is.
                    if (code == 1) {
                        JSONObject js = new JSONObject(rtnMsg);
                        JSONObject obj = js.getJSONObject("content");
                        String msg = obj.getString("message");
                        ToastUtils.showToast(LuXianActivity.this, msg);
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(LuXianActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "车主发布路线异常==" + e);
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
}
