/*
 * Loads one user's company application so an admin can accept or reject it. initView reads the
 * "id" argument, binds the views and calls getInfo. getInfo GETs the application, fills three text
 * fields and one image, and shows or hides tvJujue and tvTongguo according to the returned status.
 * A click on either button goes through onViewClicked to postApplication, which POSTs status "2"
 * or "1" for the same id. On success it calls getInfo again, so the buttons match the new status,
 * and sends a broadcast. The id field is shared by both requests; name, zhizhao, address, path1
 * and status hold the values from the last successful response.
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

public class HuoComPanyFragment extends BaseFragment
{
    Unbinder unbinder;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_zhizhao_num)
    EditText etZhizhaoNum;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.iv_zhizhao)
    ImageView             ivZhizhao;
    @BindView(R.id.tv_jujue)
    TextView              tvJujue;
    @BindView(R.id.tv_tongguo)
    TextView              tvTongguo;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Reviewed user's id, read from the arguments in initView. Both the GET query and the POST
     * body use it, so it must be set before getInfo runs.
     */
    private String id;
    private String name;
    private String zhizhao;
    private String address;
    private String path1;
    /**
     * Status text from the last successful getInfo. Only "0", "1" and "2" change the buttons.
     */
    private String status;

    @Override
    public int getLayout()
    {
        return R.layout.fragment_huo_com_pany;
    }

    @Override
    public void initView(View view)
    {
        // Binding has to happen before any bound field is touched below. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The bundle must carry an "id" entry. A missing key gives null, which string
        // concatenation turns into the text null in the query.
        id=getArguments().getString("id");
        // llNodata goes to addView before getInfo runs, because the failure branches of both
        // requests call showEmpityView.
        addView(llNodata);
        // View.setElevation exists only from API 21, so older devices skip the raised look on the
        // two buttons.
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
        // The query carries the logged-in admin's id from MyApp.model and the reviewed user's id.
        // The second argument is a label string passed to OkNetUtil.
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "admin/company?admin_id=" + MyApp.model.id+"&user_id="+id, "公司申请", new OkNetUtilListener()
        {
            @Override
            public void onSuccess(int code, String rtnMsg)
            {
                try
                {
                    // With code 1, content.message is an object of application fields. With code
                    // 0, rtnMsg itself is toasted and shown as empty-view text. With code 2,
                    // content.message is a plain string shown in the empty view. Any other code
                    // changes nothing.
                    if (code == 1)
                    {
                        // getString throws if a key is absent. Filling then stops at that field,
                        // and the catch below leaves the remaining views as they were.
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("message");
                        name = obj.getString("company_name");
                        zhizhao = obj.getString("company_card");
                        address = obj.getString("company_addr");
                        path1 = obj.getString("company_pic");
                        status = obj.getString("status");
                        // Status "0" shows both buttons, with tvJujue reading 拒绝. Status "1" hides
                        // both. Status "2" shows both, with tvJujue reading 已拒绝. Any other value
                        // keeps the previous visibility and text.
                        if (TextUtils.equals("0",status))
                        {
                            tvJujue.setVisibility(View.VISIBLE);
                            tvTongguo.setVisibility(View.VISIBLE);
                            tvJujue.setText("拒绝");
                        }
                        else if (TextUtils.equals("1",status))
                        {
                            tvJujue.setVisibility(View.GONE);
                            tvTongguo.setVisibility(View.GONE);
                        }
                        else if (TextUtils.equals("2",status))
                        {
                            tvJujue.setVisibility(View.VISIBLE);
                            tvTongguo.setVisibility(View.VISIBLE);
                            tvJujue.setText("已拒绝");
                        }
                        // org.json's getString returns a JSON null as the text "null", so that
                        // text is treated like an empty value and shown as ----.
                        if (TextUtils.isEmpty(name) || TextUtils.equals("null", name))
                            etCompanyName.setText("----");
                        else
                            etCompanyName.setText(name);

                        if (TextUtils.isEmpty(zhizhao) || TextUtils.equals("null", zhizhao))
                            etZhizhaoNum.setText("----");
                        else
                            etZhizhaoNum.setText(zhizhao);

                        if (TextUtils.isEmpty(address) || TextUtils.equals("null", address))
                            etCompanyAddress.setText("----");
                        else
                            etCompanyAddress.setText(address);
                        // An empty path skips loading, and the image keeps what it showed before.
                        // If a load fails, the wusj mipmap is drawn instead.
                        if (!TextUtils.isEmpty(path1))
                            Glide.with(getActivity()).load(path1).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivZhizhao);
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
                    // JSON errors are swallowed and only logged when MyApp.showLog is set, so the
                    // screen keeps whatever it had already shown.
                    if (MyApp.showLog)
                        Log.i("sun", "公司申请异常==" + e);
                }
            }

            @Override
            public void onLoadState(int typeState, String strError)
            {
                // Loading is hidden on every state callback first. typeState 2 turns it back on,
                // and typeState 4 puts strError into the empty view.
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
     * tvJujue sends "2" and tvTongguo sends "1". These are the same values getInfo reads back into
     * status to choose the button layout.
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
     * The parameter shadows the status field. The field only changes when getInfo re-reads it
     * after a successful post.
     */
    private void postApplication(String status)
    {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id",id);
        map.put("status", status);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(MyApp.host + "admin/docompany?admin_id=" + MyApp.model.id, map, "公司申请提交", new OkNetUtilListener()
        {
            @Override
            public void onSuccess(int code, String rtnMsg)
            {
                try
                {
                    // On code 1, the toast shows content.message. getInfo then reloads so the
                    // buttons reflect the new status, and sendBroad fires the refresh action. Code
                    // 0 toasts the raw rtnMsg and leaves the screen unchanged.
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
                        Log.i("sun", "公司申请异常==" + e);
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
        // Only an action is set, so any receiver registered for that action string gets the
        // broadcast.
        Intent intent = new Intent();
        intent.setAction("shaxinhuolist");
        getActivity().sendBroadcast(intent);
    }
}
