/*
 * Shows one user's real-name verification record to an administrator and lets them approve or
 * reject it. initView reads the user id from the arguments and calls getInfo. getInfo GETs the
 * record, fills the name, ID number and three card photos, and sets the button row from the
 * returned status. A click on either button calls postApplication with a status code. On success
 * it reloads through getInfo and sends a "shaxinlist" broadcast. The id and the parsed values are
 * fields shared by these methods.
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
 * 车主实名认证fragment
 */
public class CheRealNameFragment extends BaseFragment {


    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.iv_person_zheng)
    ImageView ivPersonZheng;
    @BindView(R.id.iv_person_fan)
    ImageView ivPersonFan;
    @BindView(R.id.iv_person_hand)
    ImageView ivPersonHand;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;
    @BindView(R.id.tv_tongguo)
    TextView tvTongguo;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Kept so onDestroyView can release the bindings made in initView; unbinding a second time
     * throws.
     */
    Unbinder unbinder;


    /**
     * getInfo fills all of these from the server reply except id, which initView takes from the
     * arguments and both requests send as user_id; status is compared against "0", "1" and "2".
     */
    private String name, id, personId, path1, path2, path3, status;

    @Override
    public int getLayout() {
        return R.layout.fragment_che_real_namement;
    }

    @Override
    public void initView(View v) {
        // Binding must come before any use of the view fields below, since they stay null until
        // this call.
        unbinder = ButterKnife.bind(this, v);
        addView(llNodata);
        // getArguments() is used without a check, so the fragment must be created with an
        // arguments Bundle; a missing "id" key leaves id null, which string concatenation turns
        // into the text "null" in the request URL.
        id = getArguments().getString("id");
        // setElevation exists only from Lollipop (API 21), so older devices just skip the button
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jujue:
                postApplication("2");
                break;
            case R.id.tv_tongguo:
                postApplication("1");
                break;
        }
    }

    /**
     * 获取实名所有信息
     */
    private void getInfo() {
        // The query carries the admin id from MyApp.model and this fragment's user id; for
        // example, id "15" gives a URL ending in "&user_id=15".
        showLoading(true);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "admin/realname?admin_id="
                + MyApp.model.id + "&user_id=" + id, "车主申请", new OkNetUtilListener() {
            @Override
            public void onSuccess(int rtnFlag, String rtnMsg) {
                try {
                    // Flag 1 expects content.message to be a record object. Flag 2 expects
                    // content.message to be a plain string, which goes to the empty view. Flag 0
                    // shows rtnMsg there as is.
                    if (rtnFlag == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject cont = object.getJSONObject("content");
                        JSONObject obj = cont.getJSONObject("message");
                        name = obj.getString("real_name");
                        personId = obj.getString("idcard");
                        path1 = obj.getString("card_z");
                        path2 = obj.getString("card_f");
                        path3 = obj.getString("card_shou");
                        status = obj.getString("status");
                        // "0" shows the row with the reject label, "2" shows it with the
                        // already-rejected label, and "1" hides it. Any other value leaves the row
                        // as it was.
                        if (TextUtils.equals("0", status)) {
                            llButton.setVisibility(View.VISIBLE);
                            tvJujue.setText("拒绝");
                        } else if (TextUtils.equals("1", status)) {
                            llButton.setVisibility(View.GONE);
                        } else if (TextUtils.equals("2", status)) {
                            llButton.setVisibility(View.VISIBLE);
                            tvJujue.setText("已拒绝");
                        }
                        // Empty text and the literal text "null" are both treated as missing and
                        // shown as "----".
                        if (!TextUtils.isEmpty(name) && !TextUtils.equals("null", name)) {
                            etPersonName.setText(name);
                        } else {
                            etPersonName.setText("----");
                        }
                        if (!TextUtils.isEmpty(personId) && !TextUtils.equals("null", personId)) {
                            etPersonId.setText(personId);
                        } else {
                            etPersonId.setText("----");
                        }
                        // Each photo loads only when its URL is non-empty; a failed load shows
                        // R.mipmap.wusj instead.
                        if (!TextUtils.isEmpty(path1)) {
                            Glide.with(getActivity()).load(path1).bitmapTransform(new RoundedCornersTransformation
                                    (getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonZheng);
                        }
                        if (!TextUtils.isEmpty(path2)) {
                            Glide.with(getActivity()).load(path2).bitmapTransform(new RoundedCornersTransformation
                                    (getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonFan);
                        }
                        if (!TextUtils.isEmpty(path3)) {
                            Glide.with(getActivity()).load(path3).bitmapTransform(new RoundedCornersTransformation
                                    (getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonHand);
                        }
                    } else if (rtnFlag == 0) {
                        showEmpityView(true, rtnMsg);
                    } else if (rtnFlag == 2) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject cont = object.getJSONObject("content");
                        String msg = cont.getString("message");
                        showEmpityView(true, msg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "车主申请异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int loadState, String strError) {
                // Loading is hidden first; state 4 then puts strError in the empty view and state
                // 2 shows loading again, while other states leave it hidden.
                showLoading(false);
                if (loadState == 4) {
                    showEmpityView(true, strError);
                } else if (loadState == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * 实名认证各种请求
     */
    private void postApplication(String cer_code) {
        // Sends user_id and the chosen status as form fields, with the admin id in the query
        // string.
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", id);
        map.put("status", cer_code);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(MyApp.host + "admin/dorealname?admin_id="
                + MyApp.model.id, map, "车主申请提交", new OkNetUtilListener() {

            @Override
            public void onSuccess(int rtnFlag, String rtnMsg) {
                try {
                    // The server's message is toasted, then getInfo refetches so the button row
                    // matches the new status, and the broadcast tells listeners to refresh their
                    // list.
                    if (rtnFlag == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obje = object.getJSONObject("content");
                        ToastUtils.showToast(getActivity(), obje.getString("message"));
                        getInfo();
                        sendBroad();
                    } else if (rtnFlag == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "车主申请异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int loadState, String strError) {
                showLoading(false);
                if (loadState == 4) {
                    showEmpityView(true, strError);
                } else if (loadState == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * 发送广播更新列表
     */
    private void sendBroad() {
        // The intent carries only the action "shaxinlist", so any receiver registered for that
        // action gets it; getActivity() must still be attached here or this call fails.
        Intent intent = new Intent();
        intent.setAction("shaxinlist");
        getActivity().sendBroadcast(intent);
    }
}
