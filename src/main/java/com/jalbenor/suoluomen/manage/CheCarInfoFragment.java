/*
 * Shows one user's car details for review and lets the reviewer approve or reject them. initView
 * reads the "id" argument and calls getInfo, which GETs the record, fills four text fields and
 * three images, and sets the buttons from the record's status. Tapping approve or reject calls
 * postApplication with status "1" or "2"; on success it reloads through getInfo and sends a
 * "shaxinlist" broadcast. Both requests share the same loading and empty-view handling; a response
 * is parsed only on code 1, and code 0 (plus code 2 in getInfo) goes to the empty view.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 车辆信息
 */

public class CheCarInfoFragment extends BaseFragment {


    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.et_chepai)
    EditText etChepai;
    @BindView(R.id.et_luxian)
    EditText etLuxian;
    @BindView(R.id.iv_person_zheng)
    ImageView ivPersonZheng;
    @BindView(R.id.iv_person_fan)
    ImageView ivPersonFan;
    @BindView(R.id.iv_person_hand)
    ImageView ivPersonHand;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Set in initView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;
    @BindView(R.id.tv_tongguo)
    TextView tvTongguo;
    /**
     * Every field except id is filled from the last getInfo response; id comes from the fragment
     * arguments.
     */
    private String id, chelong, chepai, chetype, luxian, path1, path2, path3, status;

    @Override
    public int getLayout() {
        return R.layout.fragment_che_car_info;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        addView(llNodata);

        // The arguments must carry "id"; the host activity's setbundle supplies a Bundle with that
        // key.
        id = getArguments().getString("id");
        // setElevation exists only from API 21, hence the check; on older devices the buttons stay
        // flat.
        if (Build.VERSION.SDK_INT >= 21) {
            tvJujue.setElevation(10);
            tvTongguo.setElevation(10);
        }
        getInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_jujue, R.id.tv_tongguo})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_jujue:
                // Reject sends status "2" and approve sends "1", the same codes getInfo later
                // reads back in status.
                postApplication("2");

                break;
            case R.id.tv_tongguo:
                postApplication("1");
                break;
        }
    }

    private void getInfo() {
        showLoading(true);
        // The user id goes in as user_id and the logged-in admin's id as admin_id, both appended
        // as plain query text.
        String httpUrl = MyApp.host + "admin/che" + "?admin_id=" + MyApp.model.id + "&user_id=" + id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(httpUrl, "车辆", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        // The record sits at content.message; getString throws when a key is
                        // missing, which skips the rest of this block and lands in the catch.
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("message");
                        chelong = obj.getString("che_long");
                        chepai = obj.getString("che_num");
                        chetype = obj.getString("che_type");
                        luxian = obj.getString("che_route");
                        path1 = obj.getString("che_zpic");
                        path2 = obj.getString("che_fpic");
                        path3 = obj.getString("che_cpic");
                        status = obj.getString("status");
                        // "0" shows the buttons, "1" hides them, and "2" keeps them but relabels
                        // the reject button; any other value leaves them as they were.
                        if (TextUtils.equals("0", status)) {
                            llButton.setVisibility(View.VISIBLE);
                            tvJujue.setText("拒绝");
                        } else if (TextUtils.equals("1", status)) {
                            llButton.setVisibility(View.GONE);
                        } else if (TextUtils.equals("2", status)) {
                            llButton.setVisibility(View.VISIBLE);
                            tvJujue.setText("已拒绝");
                        }

                        // An absent value or the literal "null" shows "----"; the length gets a
                        // unit suffix, e.g. "12" becomes "12米".
                        if (!TextUtils.isEmpty(chelong) && !TextUtils.equals("null", chelong)) {
                            etChang.setText(chelong + "米");
                        } else {
                            etChang.setText("----");
                        }
                        if (!TextUtils.isEmpty(chetype) && !TextUtils.equals("null", chetype)) {
                            etType.setText(chetype);
                        } else {
                            etType.setText("----");
                        }
                        if (!TextUtils.isEmpty(chepai) && !TextUtils.equals("null", chepai)) {
                            etChepai.setText(chepai);
                        } else {
                            etChepai.setText("----");
                        }
                        if (!TextUtils.isEmpty(luxian) && !TextUtils.equals("null", luxian)) {
                            etLuxian.setText(luxian);
                        } else {
                            etLuxian.setText("----");
                        }

                        // An empty path leaves that image as laid out; otherwise it loads with
                        // rounded corners and shows wusj if loading fails.
                        if (!TextUtils.isEmpty(path1)) {

                            Glide.with(getActivity()).load(path1).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonZheng);
                        }
                        if (!TextUtils.isEmpty(path2)) {

                            Glide.with(getActivity()).load(path2).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonFan);
                        }
                        if (!TextUtils.isEmpty(path3)) {

                            Glide.with(getActivity()).load(path3).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonHand);
                        }
                    } else if (code == 0) {
                        // On code 0 the raw response text is shown both as a toast and in the
                        // empty view.
                        ToastUtils.showToast(getActivity(), rtnMsg);
                        showEmpityView(true, rtnMsg);
                    } else if (code == 2) {
                        // Code 2 carries a message under content.message, which goes to the empty
                        // view without a toast.
                        JSONObject obje = new JSONObject(rtnMsg).getJSONObject("content");
                        String message = obje.getString("message");
                        showEmpityView(true, message);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and only when MyApp.showLog is on; the screen
                    // is otherwise left unchanged.
                    if (MyApp.showLog) Log.i("sun", "车辆异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden first for every state; state 4 then shows strError in the
                // empty view, and state 2 turns the loader back on.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    private void postApplication(String sta) {
        showLoading(true);
        Map<String, String> mapString = new HashMap<>();
        mapString.put("user_id", id);
        // sta is "1" or "2", as passed from onViewClicked.
        mapString.put("status", sta);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(MyApp.host + "admin/doche" + "?admin_id=" + MyApp.model.id, mapString,
                "车辆申请提交", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1) {
                                JSONObject obje = new JSONObject(rtnMsg).getJSONObject("content");
                                ToastUtils.showToast(getActivity(), obje.getString("message"));
                                // The reload refreshes status, so after an approval the buttons
                                // are hidden, and after a rejection the reject label changes.
                                getInfo();
                                // Sent only after a successful change, so any receiver registered
                                // for "shaxinlist" can react to it.
                                sendBroad();
                            } else if (code == 0) {
                                ToastUtils.showToast(getActivity(), rtnMsg);
                                showEmpityView(true, rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) Log.i("sun", "车辆申请异常==" + e);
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
     * Sends an implicit broadcast carrying only the action "shaxinlist" and no extras.
     */
    private void sendBroad() {
        Intent intent = new Intent();
        intent.setAction("shaxinlist");
        getActivity().sendBroadcast(intent);
    }
}
