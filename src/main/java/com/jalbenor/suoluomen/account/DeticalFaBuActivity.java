/*
 * Shows the details of one published route, fetched by the id passed in the Intent extra "id", and
 * lets the user hide or show the route with a switch or delete it after confirming in a bottom
 * dialog. getData fills the text views from the routedetail response and only then attaches the
 * switch listener, which calls changeStatus when the position really changes. The select field is
 * shared by that listener, changeStatus and onBackPressed: it holds the position last accepted, is
 * flipped back when a change is rejected, and goes back to the caller under "flag". A confirmed
 * delete calls deleteOrder, which finishes with result code 100 on success.
 */
package com.jalbenor.suoluomen.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the two dialog buttons; the bound header views reach
 * onViewClicked instead.
 */
public class DeticalFaBuActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_start_qu)
    TextView tvStartQu;
    @BindView(R.id.tv_start_sheng)
    TextView tvStartSheng;
    @BindView(R.id.tv_end_qu)
    TextView tvEndQu;
    @BindView(R.id.tv_end_sheng)
    TextView tvEndSheng;
    @BindView(R.id.tv_dis_num)
    TextView tvDisNum;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_chexing)
    TextView tvChexing;
    @BindView(R.id.tv_che_long)
    TextView tvCheLong;
    @BindView(R.id.tv_huo_type)
    TextView tvHuoType;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_big)
    LinearLayout llBig;
    @BindView(R.id.sw_status)
    Switch swStatus;
    /**
     * Route id from the Intent extra "id". When it is absent getData leaves out the id parameter,
     * while deleteOrder and changeStatus concatenate it as is, so a null id becomes the text null
     * in their URLs.
     */
    private String id;
    private Drawable back;
    private View deleteView;
    private Dialog deleteDialog;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;
    /**
     * Switch position last accepted, false until the detail loads; the listener compares against
     * it to tell a user change from the revert done in changeStatus.
     */
    private boolean select;

    /**
     * Besides returning the layout, builds the delete dialog and the back arrow; initView and the
     * click handlers use deleteDialog and back, so they depend on this having run first.
     */
    @Override
    public int getLayout() {
        initDialog();
        back = getResources().getDrawable(R.mipmap.back);
        // Bounds are required because setCompoundDrawables draws the drawable within its own
        // bounds; without them the arrow would have zero size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());

        return R.layout.activity_detical_fa_bu;
    }


    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        addView(llBig);


        rlHeadPic.setVisibility(View.VISIBLE);
        // On API 21 and above the head strip is shown in the same green as the title bar; below
        // that it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        ivPicHead.setBackgroundResource(R.mipmap.delet_x);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("发布详情");
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        getData();
    }


    /**
     * Called through the bindings. The header picture opens the delete dialog, and the back text
     * goes through onBackPressed so the "flag" result is still set.
     */
    @OnClick({R.id.rl_head_pic, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head_pic:
                deleteDialog.show();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
        }

    }

    /**
     * Inflates the confirmation layout once and reuses the dialog for every open; touches outside
     * do not close it, so only the two buttons dismiss it.
     */
    private void initDialog() {
        deleteView = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        tvContent = deleteView.findViewById(R.id.tv_content);
        tvCancel = deleteView.findViewById(R.id.tv_cancel);
        tvOk = deleteView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        deleteDialog = new Dialog(this, R.style.setpicture_dailog_style);
        deleteDialog.setContentView(deleteView);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                deleteDialog.dismiss();
                break;
            case R.id.tv_ok:
                // The dialog is dismissed right after the request starts; deleteOrder finishes the
                // activity itself on success.
                deleteOrder(id);
                deleteDialog.dismiss();
                break;

        }
    }

    /**
     * Loads the route detail for the current user. With id "7" the URL ends in
     * "routedetail?user_id=" plus the user id plus "&id=7"; with an empty id only user_id is sent.
     */
    private void getData() {
        showLoading(true);
        String url = MyApp.host + "user/routedetail?user_id=" + MyApp.model.id;
        if (!TextUtils.isEmpty(id)) {
            url += "&id=" + id;
        }
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "路线详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");

                        String startDistrict = obj.getString("start_district");
                        // Treats both an empty string and the text "null" as missing and shows
                        // "----"; the same check is used for end_district and price.
                        if (!TextUtils.equals("null", startDistrict) && !TextUtils.isEmpty(startDistrict)) {
                            tvStartQu.setText(startDistrict);
                        } else {
                            tvStartQu.setText("----");
                        }

                        String sss = obj.getString("end_district");
                        if (!TextUtils.equals("null", sss) && !TextUtils.isEmpty(sss)) {
                            tvEndQu.setText(sss);
                        } else {
                            tvEndQu.setText("----");
                        }
                        String jia = obj.getString("price");
                        if (!TextUtils.equals("null", jia) && !TextUtils.isEmpty(jia)) {
                            // A price of "12.5" is shown as "12.5元/吨".
                            tvPrice.setText(jia + "元/吨");
                        } else {
                            tvPrice.setText("----");
                        }
                        // These fields skip the missing-value check and get a unit appended, e.g.
                        // km "350" shows as "350公里". A missing key makes getString throw, which
                        // skips every later line, including the listener setup.
                        String sheng = obj.getString("start_province") + "   " + obj.getString("start_city");
                        tvStartSheng.setText(sheng);
                        String sheng2 = obj.getString("end_province") + "   " + obj.getString("end_city");
                        tvEndSheng.setText(sheng2);
                        tvDisNum.setText(obj.getString("km") + "公里");
                        tvWeight.setText(obj.getString("weight") + "吨");
                        tvChexing.setText(obj.getString("che_type"));
                        tvCheLong.setText(obj.getString("che_long") + "米");
                        tvHuoType.setText(obj.getString("huo_type"));
                        // Only the exact text "1" checks the switch; any other value leaves it
                        // off.
                        if (TextUtils.equals(obj.getString("is_show"), "1")) {
                            swStatus.setChecked(true);
                        } else {
                            swStatus.setChecked(false);
                        }
                        // select is stored before the listener is attached, so the setChecked call
                        // above never triggers changeStatus.
                        select = swStatus.isChecked();
                        swStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // When changeStatus reverts a rejected change it flips select
                                // first and then calls setChecked(select), so this callback sees b
                                // == select and returns without sending a second request.
                                if (b == select) {
                                    return;
                                }
                                select = b;
                                // The request carries only user_id and id, not the new state.
                                changeStatus(id);
                            }
                        });

                    }else if (code==0){
                        // Code 0 shows the server text both as a toast and in the empty view.
                        ToastUtils.showToast(DeticalFaBuActivity.this, rtnMsg);
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and only when MyApp.showLog is set; the views
                    // keep whatever was set before the failure.
                    if (MyApp.showLog) {
                        Log.i("applog", "路线详情异常==" + e);
                    }
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);

                // State 4 puts strError in the empty view and state 2 shows the loading indicator
                // again; other states only hide it.
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);

                }


            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("flag", select);
        // Result code 80. The caller reads "flag" for the last switch position, which is false if
        // the detail never loaded.
        setResult(80, intent);
        finish();
    }

    /**
     * Reloads the detail after the base class handling.
     */
    @Override
    public void repost() {
        super.repost();
        getData();
    }


    /**
     * On code 1 shows content.message, sets result 100 and finishes directly, bypassing
     * onBackPressed, so this result carries no "flag" extra.
     */
    private void deleteOrder(String id) {
        showLoading(true);
        String url = MyApp.host + "user/routedelete?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "路线删除", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(DeticalFaBuActivity.this, obj.getString("message"));
                        setResult(100);
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(DeticalFaBuActivity.this, rtnMsg);
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("applog", "路线删除异常==" + e);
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
     * Unlike the other requests, code 0 here shows only a toast. On code 0 or a failed load,
     * select and the switch go back to the previous position.
     */
    private void changeStatus(String id) {
        showLoading(true);
        String url = MyApp.host + "user/routeshow?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "路线显示", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // On code 1 the new position is kept and only the server message is shown.
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(DeticalFaBuActivity.this, obj.getString("message"));

                    } else if (code == 0) {
                        ToastUtils.showToast(DeticalFaBuActivity.this, rtnMsg);
                        select = !select;
                        swStatus.setChecked(select);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("applog", "路线显示异常==" + e);
                    }
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);

                // Reverts exactly as the code 0 branch does, and also shows strError in the empty
                // view.
                if (state == 4) {
                    select = !select;
                    swStatus.setChecked(select);
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);

                }


            }
        });
    }
}
