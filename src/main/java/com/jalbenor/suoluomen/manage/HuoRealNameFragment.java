/*
 * Loads one user's real-name application so an admin can accept or reject it. initView reads the
 * "id" argument, binds the views and calls getInfo. getInfo GETs the record, fills the name and
 * id-card fields, loads up to three photos, and shows or hides the llButton row from the returned
 * status. A tap on tvJujue or tvTongguo calls postApplication with "2" or "1". After a successful
 * post it runs getInfo again and sends a refresh broadcast. The id field feeds both requests, and
 * the other string fields keep the last response.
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

public class HuoRealNameFragment extends BaseFragment
{
    Unbinder unbinder;
    @BindView(R.id.et_person_name)
    EditText  etPersonName;
    @BindView(R.id.et_person_id)
    EditText  etPersonId;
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
    /**
     * Holds both action buttons, so status toggles this row as a whole rather than each button.
     */
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * User id from the arguments bundle. It goes into both the realname query and the dorealname
     * body.
     */
    private String id;
    private String name;
    private String personId;
    /**
     * path1, path2 and path3 hold the card_z, card_f and card_shou URLs, shown in ivPersonZheng,
     * ivPersonFan and ivPersonHand respectively.
     */
    private String path1;
    private String path2;
    private String path3;
    private String status;

    @Override
    public int getLayout()
    {
        return R.layout.fragment_huo_real_name;
    }

    @Override
    public void initView(View view)
    {
        // Bound fields are null until this call. onDestroyView releases them through the stored
        // Unbinder.
        unbinder = ButterKnife.bind(this, view);
        // The "id" entry must be in the bundle. If the key is missing, the text null ends up in
        // the query.
        id=getArguments().getString("id");
        // llNodata is handed to addView before getInfo, because the error branches below call
        // showEmpityView.
        addView(llNodata);
        // setElevation is only available from API 21. Below that, the buttons stay flat.
        if(Build.VERSION.SDK_INT>=21)
        {
            tvJujue.setElevation(10);
            tvTongguo.setElevation(10);
        }
        getInfo();
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void getInfo()
    {
        showLoading(true);
        // admin_id comes from MyApp.model and user_id from the id argument. The label string is
        // passed to OkNetUtil with the request.
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "admin/realname?admin_id=" + MyApp.model.id+"&user_id="+id, "货主申请", new OkNetUtilListener()
        {
            @Override
            public void onSuccess(int code, String rtnMsg)
            {
                try
                {
                    // Code 1 carries the record under content.message. Code 0 shows rtnMsg as both
                    // toast and empty-view text. Code 2 shows content.message as empty-view text.
                    // Other codes do nothing.
                    if (code == 1)
                    {
                        // A missing key makes getString throw. The fields read before it stay set,
                        // and the views are left untouched.
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("message");
                        name = obj.getString("real_name");
                        personId = obj.getString("idcard");
                        path1 = obj.getString("card_z");
                        path2 = obj.getString("card_f");
                        path3 = obj.getString("card_shou");
                        status = obj.getString("status");
                        // Status "0" shows the row with tvJujue reading 拒绝. Status "1" hides the
                        // row. Status "2" shows it with tvJujue reading 已拒绝. Other values keep the
                        // row as it was.
                        if (TextUtils.equals("0",status))
                        {
                            llButton.setVisibility(View.VISIBLE);
                            tvJujue.setText("拒绝");
                        }
                        else if (TextUtils.equals("1",status))
                        {
                            llButton.setVisibility(View.GONE);
                        }
                        else if (TextUtils.equals("2",status))
                        {
                            llButton.setVisibility(View.VISIBLE);
                            tvJujue.setText("已拒绝");
                        }
                        // A JSON null comes back from getString as the text "null", so it is shown
                        // as ---- like an empty value.
                        if (TextUtils.isEmpty(name) || TextUtils.equals("null", name))
                            etPersonName.setText("----");
                        else
                            etPersonName.setText(name);

                        if (TextUtils.isEmpty(personId) || TextUtils.equals("null", personId))
                            etPersonId.setText("----");
                        else
                            etPersonId.setText(personId);

                        // Each photo loads only when its URL is non-empty. A failed load shows the
                        // wusj mipmap, and an empty URL leaves the previous image.
                        if (!TextUtils.isEmpty(path1))
                            Glide.with(getActivity()).load(path1).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonZheng);
                        if (!TextUtils.isEmpty(path2))
                            Glide.with(getActivity()).load(path2).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonFan);
                        if (!TextUtils.isEmpty(path3))
                            Glide.with(getActivity()).load(path3).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonHand);
                    }
                    else if (code == 0)
                    {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                        showEmpityView(true,rtnMsg);
                    }else if(code==2)
                    {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject content = object.getJSONObject("content");
                        String mesage = content.getString("message");
                        showEmpityView(true,mesage);
                    }
                }
                catch (Exception e)
                {
                    // Parse failures are dropped and logged only when MyApp.showLog is true.
                    if (MyApp.showLog)
                        Log.i("sun", "货主申请异常==" + e);
                }
            }

            @Override
            public void onLoadState(int typeState, String strError)
            {
                // Loading is hidden first on any state. typeState 2 shows it again, and typeState
                // 4 puts strError into the empty view.
                showLoading(false);
                if (typeState == 4)
                {
                    showEmpityView(true,strError);
                }
                else if (typeState == 2)
                {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * "2" for tvJujue and "1" for tvTongguo match the status values getInfo interprets.
     */
    @OnClick({R.id.tv_jujue, R.id.tv_tongguo})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_jujue:
                postApplication("2");
                break;
            case R.id.tv_tongguo:
                postApplication("1");
                break;
            default:
                break;
        }
    }

    /**
     * This local status shadows the field. The field is refreshed only by the getInfo call after
     * success.
     */
    private void postApplication(String status)
    {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", id);
        map.put("status", status);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(MyApp.host + "admin/dorealname?admin_id=" + MyApp.model.id, map, "货主申请提交", new OkNetUtilListener()
        {
            @Override
            public void onSuccess(int code, String rtnMsg)
            {
                try
                {
                    // On code 1, content.message is toasted, getInfo reloads the record so the
                    // button row follows the new status, and sendBroad fires the refresh action.
                    // Code 0 only toasts rtnMsg.
                    if (code == 1)
                    {
                        JSONObject obje = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(getActivity(), obje.getString("message"));
                        getInfo();
                        sendBroad();
                    }
                    else if (code == 0)
                    {
                        ToastUtils.showToast(getActivity(), rtnMsg);

                    }
                }
                catch (Exception e)
                {
                    if (MyApp.showLog)
                        Log.i("sun", "货主申请异常==" + e);
                }
            }

            @Override
            public void onLoadState(int typeState, String strError)
            {
                showLoading(false);
                if (typeState == 4)
                {
                    showEmpityView(true,strError);
                }
                else if (typeState == 2)
                {
                    showLoading(true);
                }
            }
        });
    }

    //        发送广播刷新
    private void sendBroad()
    {
        // The broadcast carries just the action string, which receivers match on.
        Intent intent = new Intent();
        intent.setAction("shaxinhuolist");
        getActivity().sendBroadcast(intent);
    }
}
