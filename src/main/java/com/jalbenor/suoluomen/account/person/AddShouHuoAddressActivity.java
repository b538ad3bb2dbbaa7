/*
 * Lets the user enter or edit a delivery address: name, mobile number, a province/city/county
 * chosen in a bottom dialog, detail text and a default flag. Picks are kept in the shared map as
 * ids and in sheng/shi/qu as display names. getAddress fills the dialog list by posting a parent
 * id to user/address and recording the returned level. Each list click either loads the next level
 * or, at county level, stops, and tvEnd copies the names into etShengQu. The save button validates
 * the fields and posts the whole map to member/adddeliver, finishing with result 100 on code 1.
 */
package com.jalbenor.suoluomen.account.person;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.StringCheckUtil;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddShouHuoAddressActivity extends BaseActivity {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sheng_qu)
    EditText etShengQu;
    @BindView(R.id.et_address_detical)
    EditText etAddressDetical;
    @BindView(R.id.cb_moren)
    CheckBox cbMoren;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Back arrow for tvBack; getLayout gives it bounds from its minimum width and height, which
     * setCompoundDrawables needs in order to draw it.
     */
    private Drawable back;
    private View addressView;
    private Dialog addressDialog;
    private ListView lvAddress;
    private TextView tvAddress, tvBackAddress, tvEnd;
    private ListViewAdapter addressadapter;
    /**
     * Rows of the picker dialog, shared with addressadapter, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<BaseModel> ltAddress = new ArrayList<>();

    @Override
    public int getLayout() {
        // Besides returning the layout, this builds the picker dialog and seeds the map with empty
        // strings for all seven request keys, so each key is present when the map is posted;
        // initView may overwrite them from an edited address.
        initDialog();
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        map.put("name", "");
        map.put("mobile", "");
        map.put("province", "");
        map.put("city", "");
        map.put("county", "");
        map.put("addr", "");
        map.put("is_default", "");
        return R.layout.activity_add_shou_huo_address;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Only a type of "1" together with a "delete" bundle holding a HuoWuModel prefills the
        // form; otherwise the fields start empty.
        type = getIntent().getStringExtra("type");
        Bundle bundle = getIntent().getBundleExtra("delete");
        if (bundle != null) {
            model = (HuoWuModel) bundle.getSerializable("model");
            if (TextUtils.equals("1", type)) {//如果是修改
                etName.setText(model.name);
                etPhone.setText(model.path);
                // The three names are joined with no separator.
                etShengQu.setText(model.endSheng + model.endShi + model.endQu);
                etAddressDetical.setText(model.startTime);
                if (TextUtils.equals(model.status, "1")) {
                    cbMoren.setChecked(true);
                } else {
                    cbMoren.setChecked(false);
                }
                // The map is filled from the model, including its id, so saving without reopening
                // the picker posts these stored values together with that id.
                map.put("name", model.name);
                map.put("mobile", model.path);
                map.put("province", model.startSheng);
                map.put("city", model.startShi);
                map.put("county", model.startQu);
                map.put("addr", model.startTime);
                map.put("is_default", model.status);
                map.put("id", model.id);
            }
        }
        addView(llNodata);
        // On API 21 and above the head view is shown in green; below that it is hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("添加收货地址");
    }

    private void initDialog() {
        // Inflated once; the listeners below read sheng, shi, qu, level and map at click time, so
        // they see whatever the latest pick left there.
        addressView = LayoutInflater.from(this).inflate(R.layout.dialog_select_address, null);
        lvAddress = addressView.findViewById(R.id.lv_address);
        tvAddress = addressView.findViewById(R.id.tv_address);
        tvBackAddress = addressView.findViewById(R.id.tv_back_address);
        tvEnd = addressView.findViewById(R.id.tv_end);
        // Confirms the pick: closes the dialog and writes the joined names into etShengQu, e.g.
        // names A, B and C give "ABC"; the ids stay as already set in map.
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.dismiss();
                etShengQu.setText(sheng + shi + qu);
            }
        });
        tvBackAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back by the level of the list now shown: at level 3 the county name is
                // cleared and the children of the chosen province are reloaded; at level 1 only
                // the label is reset.
                if (level == 1) {
                    tvAddress.setText(sheng);
                } else if (level == 2) {
                    tvAddress.setText(sheng);
                    shi = "";
                    qu = "";
                    getAddress(map.get(""));
                } else if (level == 3) {
                    tvAddress.setText(sheng + shi);
                    qu = "";
                    getAddress(map.get("province"));
                }
            }
        });
        addressadapter = new ListViewAdapter(AddShouHuoAddressActivity.this, ltAddress);
        lvAddress.setAdapter(addressadapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each pick stores its id under the matching map key and clears the lower levels,
                // so choosing a new province also empties the city and county ids and names.
                BaseModel model = ltAddress.get(position);
                if (TextUtils.equals("1", model.type)) {//省 level等于1的时候设置Id
                    map.put("province", model.id);
                    map.put("city", "");
                    map.put("county", "");
                    sheng = model.name;
                    shi = "";
                    qu = "";
                } else if (TextUtils.equals("2", model.type)) {//市 level等于2的时候设置市
                    map.put("city", model.id);
                    map.put("county", "");
                    shi = model.name;
                    qu = "";
                } else if (TextUtils.equals("3", model.type)) {//区/县 level等于3的时候设置县区
                    map.put("county", model.id);
                    qu = model.name;
                }
                String ss = sheng + shi + qu;
                // The label shows the joined names with outer spaces trimmed.
                tvAddress.setText(ss.trim());
                // The type is parsed as an integer, so it must be numeric text; a province (1) or
                // city (2) loads its children by its id, while a county (3) ends the descent and
                // leaves the list as it is.
                if (Integer.parseInt(model.type) < 3) {
                    getAddress(model.id);
                }
            }
        });
        // The dialog ignores outside touches, spans the full screen width and sits at the bottom
        // with its own animation.
        addressDialog = new Dialog(AddShouHuoAddressActivity.this, R.style.setpicture_dailog_style);
        addressDialog.setContentView(addressView);
        addressDialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = addressView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        addressView.setLayoutParams(layoutParams);
        addressDialog.getWindow().setGravity(Gravity.BOTTOM);
        addressDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Display names of the current pick; they start empty and are concatenated for etShengQu and
     * tvAddress.
     */
    private String sheng = "", shi = "", qu = "";// 识别产生的市区地址
    /**
     * Request body for the save; region ids sit under province, city and county, set by the picker
     * or by an edited model.
     */
    private Map<String, String> map = new HashMap<>();
    private String name, phone, address, shengId, shiId, quId;
    private String moren;


    @OnClick({R.id.et_sheng_qu, R.id.tv_back, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_sheng_qu://省市区
                // Opening the picker clears its label and starts from the top level, because an
                // empty id sends no id field.
                tvAddress.setText("");
                if (!addressDialog.isShowing())
                    addressDialog.show();
                getAddress("");
                break;
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.tv_button://保存并返回
                // Form values are written into map before validation, so the map keeps them even
                // when a check fails and nothing is sent.
                name = etName.getText().toString();
                phone = etPhone.getText().toString();
                address = etAddressDetical.getText().toString();
                boolean isDefault = cbMoren.isChecked();
                if (isDefault) {
                    moren = "1";
                } else {
                    moren = "0";
                }
                shengId = map.get("province");
                shiId = map.get("city");
                quId = map.get("county");
                map.put("name", name);
                map.put("mobile", phone);
                map.put("addr", address);
                map.put("is_default", moren);
                // Checks run in this order and only the first failure is shown; all three region
                // ids must be non-empty, which needs a pick down to county level or prefilled ids.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请填写收货人姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请填写收货人手机号码");
                } else if (!StringCheckUtil.isMobileNO(phone)) {
                    ToastUtils.showToast(this, "收货人手机号码格式不正确");
                } else if (TextUtils.isEmpty(shengId) || TextUtils.isEmpty(shiId) || TextUtils.isEmpty(quId)) {
                    ToastUtils.showToast(this, "您选择的省市区地址不完整，请重新选择");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this, "请填写收货的详细地址");
                } else {
                    postAdd(map);
                }
                break;
        }
    }

    private void postAdd(Map<String, String> map) {
        // user_id goes in the query string, while the form map is sent as the post body.
        String url = MyApp.host + "member/adddeliver?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "添加收获", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // On code 1 the server's content.message is shown and the caller receives
                    // result 100 before finish; code 0 shows rtnMsg in the empty view; parse
                    // errors are only logged, and only when showLog is on.
                    if (code == 1) {
                        JSONObject bean = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(AddShouHuoAddressActivity.this, bean.getString("message"));
                        setResult(100);
                        finish();
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog)
                        Log.i("sun", "添加收获异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Each state first hides the loading indicator; state 4 shows strError in the
                // empty view, and state 2 shows the indicator again.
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
     * Level of the list now in the dialog, taken from the rows of the latest response; 0 until one
     * arrives.
     */
    private int level = 0;
    private HuoWuModel model;
    private String type;

    /**
     * Loads one level of regions: an empty id sends no id field, otherwise the parent's id is
     * sent, and each returned row becomes a BaseModel whose type holds its level.
     */
    private void getAddress(final String id) {
        // The list is cleared, and the adapter told, before the request. It is refilled only when
        // code is 1.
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
                        // Rows come from content.address; level is overwritten for each row, so it
                        // ends as the last row's level and stays unchanged when the array is
                        // empty.
                        JSONArray js = new JSONObject(rtnMsg).getJSONObject("content").getJSONArray("address");
                        for (int i = 0; i < js.length(); i++) {
                            JSONObject bean = js.getJSONObject(i);
                            BaseModel model = new BaseModel();
                            model.name = bean.getString("name");
                            model.id = bean.getString("id");
                            model.type = bean.getString("level");
                            level = Integer.parseInt(model.type);
                            ltAddress.add(model);
                        }
                        addressadapter.notifyDataSetChanged();
                    } else if (code == 0) {
                        ToastUtils.showToast(AddShouHuoAddressActivity.this, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog)
                        Log.i("sun", "省市区异常==" + e);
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
