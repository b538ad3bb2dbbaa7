/*
 * Loads one user's driving-licence record and lets an admin post a decision on it. initView binds
 * the views, reads the "id" argument and calls getInfo. getInfo issues a GET and fills two text
 * fields and two images. It then shows or hides the button row according to the record's status. A
 * click on either button calls postApplication with a status code. On success, postApplication
 * reloads through getInfo and sends a "shaxinlist" broadcast. The user id and MyApp.model.id are
 * shared by both requests.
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

public class CheDrivieInfoFragment extends BaseFragment {


    /**
     * These fields stay package-private because CheDrivieInfoFragment_ViewBinding assigns them
     * directly. They hold null once unbind has run.
     */
    @BindView(R.id.et_dirve)
    EditText etDirve;
    @BindView(R.id.et_dangan)
    EditText etDangan;
    @BindView(R.id.iv_person_zheng)
    ImageView ivPersonZheng;
    @BindView(R.id.iv_person_fan)
    ImageView ivPersonFan;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;
    @BindView(R.id.tv_tongguo)
    TextView tvTongguo;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Holds the last record loaded by getInfo. status keeps the server's status string, which is
     * separate from the int status passed to the network callbacks.
     */
    private String driveNum;
    private String dangAnNum;
    private String path1;
    private String path2;
    private String status;
    /**
     * Set in initView and released in onDestroyView. initView must therefore run before
     * onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The user id taken from the fragment arguments. The fragment must be created with an
     * arguments Bundle, or getArguments() returns null and initView throws.
     */
    private String id;
    @Override
    public int getLayout() {
        return R.layout.fragment_che_drivie_info;
    }

    @Override
    public void initView(View view) {
        // Binding comes first because every later line in initView uses the bound views.
        unbinder=ButterKnife.bind(this, view);
        addView(llNodata);
        id=getArguments().getString("id");
        // View.setElevation exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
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
        // Maps each button to the status code that postApplication sends: tv_jujue sends "2" and
        // tv_tongguo sends "1".
        switch (view.getId()) {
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

    private void getInfo() {
        showLoading(true);
        // The URL is built by concatenation, so host "h/" with admin id 5 and user id 12 gives
        // "h/admin/jia?admin_id=5&user_id=12".
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host+"admin/jia?admin_id="+MyApp.model.id+"&user_id="+id, "驾驶证", new OkNetUtilListener() {
            @Override
            public void onSuccess(int status, String rtnMsg) {
                try {
                        if(status==1){
                            // Any missing key in content.message throws here or on the following
                            // lines. The catch below then swallows it and leaves the fields filled
                            // so far.
                            JSONObject object=new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("message");
                            driveNum=object.getString("jia_num");
                            dangAnNum=object.getString("jia_card");
                            path1=object.getString("jia_zpic");
                            path2=object.getString("jia_fpic");
                            // The qualification is needed because the callback parameter named
                            // status shadows the field.
                            CheDrivieInfoFragment.this.status=object.getString("status");
                            // "0" shows the buttons with one label and "2" shows them with
                            // another, while "1" hides the row. Any other value leaves the row's
                            // visibility as it was.
                            if(TextUtils.equals("0",CheDrivieInfoFragment.this.status)){
                                llButton.setVisibility(View.VISIBLE);
                                tvJujue.setText("拒绝");
                            }else if(TextUtils.equals("1",CheDrivieInfoFragment.this.status)){
                                llButton.setVisibility(View.GONE);
                            }else if(TextUtils.equals("2",CheDrivieInfoFragment.this.status)){
                                llButton.setVisibility(View.VISIBLE);
                                tvJujue.setText("已拒绝");
                            }

                            // org.json returns the text "null" from getString when the value is
                            // JSON null, so that string is treated like an empty one and replaced
                            // by "----".
                            if(!TextUtils.isEmpty(driveNum)&&!TextUtils.equals("null",driveNum))
                                etDirve.setText(driveNum);
                            else etDirve.setText("----");

                            if(!TextUtils.isEmpty(dangAnNum)&&!TextUtils.equals("null",dangAnNum))
                                etDangan.setText(dangAnNum);
                            else etDangan.setText("----");

                            // Only emptiness is checked for the image URLs. A failed load falls
                            // back to the R.mipmap.wusj drawable.
                            if(!TextUtils.isEmpty(path1)){
                                Glide.with(getActivity()).load(path1).bitmapTransform(new RoundedCornersTransformation(getActivity(),10,10))
                                        .error(R.mipmap.wusj).into(ivPersonZheng);
                            }
                            if(!TextUtils.isEmpty(path2))
                            {
                                Glide.with(getActivity()).load(path2).bitmapTransform(new RoundedCornersTransformation(getActivity(),10,10))
                                        .error(R.mipmap.wusj).into(ivPersonFan);
                            }

                        }else if(status==0){
                            // With status 0 the whole raw response text is used as the message.
                            // With status 2, by contrast, the message is read from
                            // content.message.
                            ToastUtils.showToast(getActivity(),rtnMsg);
                            showEmpityView(true,rtnMsg);
                        }else if(status==2){
                            JSONObject object=new JSONObject(rtnMsg).getJSONObject("content");
                            String smg=object.getString("message");
                            showEmpityView(true,smg);
                        }
                }catch (Exception e){
                    // Exceptions are logged only when MyApp.showLog is on, so in other builds a
                    // bad response leaves the screen unchanged.
                    if(MyApp.showLog)
                        Log.i("sun","驾驶证异常=="+e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // The spinner is always hidden first. It is shown again only for state 2, while
                // state 4 switches to the empty view with the error text.
                showLoading(false);
                if(state==4){
                    showEmpityView(true,strError);
                }else if(state==2){
                    showLoading(true);
                }
            }
        });
    }
    /**
     * status is the code chosen in onViewClicked. It is sent with user_id as form fields, and
     * admin_id travels in the query string.
     */
    private void postApplication(String status) {
        showLoading(true);
        Map<String,String>keys=new HashMap<>();
        keys.put("user_id",id);
        keys.put("status",status);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(MyApp.host+"admin/dojia?admin_id="+MyApp.model.id, keys, "驾驶证提交", new OkNetUtilListener() {
            @Override
            public void onSuccess(int status, String rtnMsg) {
                try {
                    if(status==1){
                        JSONObject obje=new JSONObject(rtnMsg).getJSONObject("content");
                        String msg=obje.getString("message");
                        ToastUtils.showToast(getActivity(),msg);
                        // Reloading refreshes status so that the button row reflects the decision
                        // just posted. The broadcast then tells other screens to refresh.
                        getInfo();
                        sendBroad();
                    }else if(status==0){
                        ToastUtils.showToast(getActivity(),rtnMsg);
                        showEmpityView(true,rtnMsg);
                    }

                }catch (Exception e){
                    if(MyApp.showLog)
                        Log.i("sun","驾驶证提交异常=="+e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if(state==4){
                    showEmpityView(true,strError);
                }else if(state==2){
                    showLoading(true);
                }
            }
        });


    }

    /**
     * Sends a broadcast with action "shaxinlist" and no extras, which reaches any receiver
     * registered for that action. It needs the fragment to still be attached, since getActivity()
     * is called without a null check.
     */
    private void sendBroad() {
        Intent intent=new Intent();
        intent.setAction("shaxinlist");
        getActivity().sendBroadcast(intent);
    }
}
