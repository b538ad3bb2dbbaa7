/*
 * Shows the details of one order to an admin and opens related screens from it. initView binds the
 * views, reads the order passed in the fragment arguments and calls getInfo, which fetches the
 * order detail over HTTP and fills the text views in its success callback. That callback also
 * caches the two parties' ids, names, phones and head pictures in fields. onViewClicked reads
 * those fields later, so the party screens open only once a response has been fully parsed. The
 * contract screens need only the order id from the arguments and work at any time.
 */
package com.jalbenor.suoluomen.manage;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.HeTongActivity;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import org.json.JSONObject;

public class ManagerOrderDeticalFragment extends BaseFragment {
    @BindView(R.id.tv_chezhu_name)
    TextView tvChezhuName;
    @BindView(R.id.tv_che_type)
    TextView tvCheType;
    /**
     * Set in initView and released in onDestroyView; unbinding clears every bound view field back
     * to null.
     */
    Unbinder unbinder;
    /**
     * The order passed in under the argument key "model"; only its id is used, for the request URL
     * and the contract screens.
     */
    private HuoWuModel model;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_huo_type)
    TextView tvHuoType;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_huozhu_name)
    TextView tvHuozhuName;
    @BindView(R.id.tv_huo_name)
    TextView tvHuoName;
    @BindView(R.id.tv_huo_num)
    TextView tvHuoNum;
    @BindView(R.id.tv_huo_price)
    TextView tvHuoPrice;
    @BindView(R.id.tv_che_long)
    TextView tvCheLong;
    /**
     * Both stay null until a response has been parsed to the end, so the name clicks in
     * onViewClicked do nothing before then.
     */
    private String cheId;
    private String huoId;
    @BindView(R.id.tv_hetong_che)
    TextView tv_hetong_che;
    @BindView(R.id.tv_hetong_huo)
    TextView tv_hetong_huo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_che_ping)
    TextView tvChePing;
    @BindView(R.id.tv_huo_ping)
    TextView tvHuoPing;
    /**
     * Filled by getInfo only to be passed as extras when a party screen is opened; none of them
     * are shown here.
     */
    private String huozhu;
    private String chezhu;
    private String chePhone;
    private String huoPhone;
    private String huoapth;
    private String cheapth;

    @Override
    public int getLayout() {
        return R.layout.fragment_manager_order_detical;
    }

    @Override
    public void initView(View view) {
        // Must run first, because every later step touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Read before getInfo, since the request URL is built from model.id.
        model = (HuoWuModel) getArguments().getSerializable("model");
        addView(llNodata);
        getInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The name clicks open the vehicle-side or goods-side screen and pass id, name, phone and
     * head, each guarded by its id. The contract clicks open HeTongActivity with the order id and
     * type "1" for the vehicle side or "2" for the goods side.
     */
    @OnClick({R.id.tv_chezhu_name, R.id.tv_hetong_che, R.id.tv_hetong_huo, R.id.tv_huozhu_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chezhu_name:
                // An empty id means no response has been fully parsed, so the click is ignored
                // rather than opening a screen without data.
                if (!TextUtils.isEmpty(cheId)) {
                    Intent che = new Intent(getActivity(), CheApplicationActivity.class);
                    che.putExtra("id", cheId);
                    che.putExtra("name", chezhu);
                    che.putExtra("phone", chePhone);
                    che.putExtra("head", cheapth);
                    startActivity(che);
                }
                break;
            case R.id.tv_huozhu_name:
                if (!TextUtils.isEmpty(huoId)) {
                    Intent huo = new Intent(getActivity(), HuoApplicationActivity.class);
                    huo.putExtra("id", huoId);
                    huo.putExtra("name", huozhu);
                    huo.putExtra("phone", huoPhone);
                    huo.putExtra("head", huoapth);
                    startActivity(huo);
                }
                break;
            case R.id.tv_hetong_che:
                Intent hetong = new Intent(getActivity(), HeTongActivity.class);
                // Comes from the fragment arguments, so this works even if the detail request
                // failed.
                hetong.putExtra("id", model.id);
                hetong.putExtra("type", "1");
                startActivity(hetong);
                break;
            case R.id.tv_hetong_huo:
                Intent hetong2 = new Intent(getActivity(), HeTongActivity.class);
                hetong2.putExtra("id", model.id);
                hetong2.putExtra("type", "2");
                startActivity(hetong2);
                break;
        }
    }

    /**
     * Turns loading on, then issues one GET whose callbacks fill the views or show the empty view.
     * Nothing retries a failed request.
     */
    private void getInfo() {
        showLoading(true);
        // For an admin id of 7 and an order id of 42, the URL ends in
        // "admin/orderdetail?admin_id=7&id=42".
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(MyApp.host+"admin/orderdetail?admin_id=" + MyApp.model.id + "&id=" + model.id, "订单详情", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1) {
                                // The fields sit at content.message in the body; a missing level
                                // throws and ends in the catch below.
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject obj = object.getJSONObject("content");
                                JSONObject bean = obj.getJSONObject("message");
                                // getString throws on a missing key, so all reads come before any
                                // view is set. One missing field leaves every view untouched,
                                // though huozhu and chezhu may already be assigned.
                                huozhu = bean.getString("huo_real_name");
                                String huotype = bean.getString("huo_type");
                                String huonum = bean.getString("weight");
                                String price = bean.getString("price");
                                String chetype = bean.getString("che_type");
                                String chelong = bean.getString("che_long");
                                String time = bean.getString("start_time");
                                String beizhu = bean.getString("remark");
                                String cheping = bean.getString("user_commit");
                                String huoping = bean.getString("huo_commit");
                                chezhu = bean.getString("user_yunreal");
                                // A JSON null comes back from getString as the text "null", so it
                                // is skipped along with empty text; the review views then keep
                                // their layout text.
                                if (cheping != null && !cheping.isEmpty() && !"null".equals(cheping)) {
                                    tvChePing.setText(cheping);
                                }
                                if (huoping != null && !huoping.isEmpty() && !"null".equals(huoping)) {
                                    tvHuoPing.setText(huoping);
                                }
                                // Each text field below follows one rule: show the value, or
                                // "----" when it is empty or "null".
                                if (!TextUtils.isEmpty(chezhu) && !TextUtils.equals("null", chezhu)) {
                                    tvChezhuName.setText(chezhu);
                                } else {
                                    tvChezhuName.setText("----");
                                }
                                if (!TextUtils.isEmpty(huozhu) && !TextUtils.equals("null", huozhu)) {
                                    tvHuozhuName.setText(huozhu);
                                } else {

                                    tvHuozhuName.setText("----");
                                }
                                if (!TextUtils.isEmpty(huotype) && !TextUtils.equals("null", huotype)) {
                                    tvHuoName.setText(huotype);

                                } else {

                                    tvHuoName.setText("----");
                                }
                                if (!TextUtils.isEmpty(huonum) && !TextUtils.equals("null", huonum)) {
                                    tvHuoNum.setText(huonum);
                                } else {
                                    tvHuoNum.setText("----");
                                }
                                if (!TextUtils.isEmpty(price) && !TextUtils.equals("null", price)) {
                                    tvHuoPrice.setText(price);
                                } else {
                                    tvHuoPrice.setText("----");
                                }
                                //车所要求
                                if (!TextUtils.isEmpty(chelong) && !TextUtils.equals("null", chelong)) {
                                    tvCheLong.setText(chelong);
                                } else {
                                    tvCheLong.setText("----");
                                }
                                if (!TextUtils.isEmpty(chetype) && !TextUtils.equals("null", chetype)) {
                                    tvCheType.setText(chetype);
                                } else {
                                    tvCheType.setText("----");
                                }
                                //出发时间
                                if (!TextUtils.isEmpty(time) && !TextUtils.equals("null", time)) {
                                    tvStartTime.setText(time);
                                } else {
                                    tvStartTime.setText("----");
                                }
                                //备注
                                if (!TextUtils.isEmpty(beizhu) && !TextUtils.equals("null", beizhu)) {
                                    tvHuoType.setText(beizhu);
                                } else {
                                    tvHuoType.setText("----");
                                }

                                //订单状态
                                String status = bean.getString("order_status");
                                // Only codes "0" to "3" map to a label; any other code leaves the
                                // status view as it was.
                                if (TextUtils.equals("0", status)) {
                                    tvOrderStatus.setText("未接单");
                                } else if (TextUtils.equals("1", status)) {
                                    tvOrderStatus.setText("未接货");
                                } else if (TextUtils.equals("2", status)) {
                                    tvOrderStatus.setText("运送中");
                                } else if (TextUtils.equals("3", status)) {
                                    tvOrderStatus.setText("已完成");
                                }
                                // The parts are joined with no separator, so "A", "B" and "C" show
                                // as "ABC".
                                tvStartAddress.setText(bean.getString("start_province") + bean.getString("start_city") + bean.getString("start_district"));
                                tvEndAddress.setText(bean.getString("end_province") + bean.getString("end_city") + bean.getString("end_district"));

                                // These ids are stored after all the views are filled, so a parse
                                // failure above leaves the name clicks disabled.
                                cheId = bean.getString("user_yun");
                                huoId = bean.getString("user_id");


                                chePhone = bean.getString("che_user_phone");
                                huoPhone = bean.getString("huo_user_phone");

                                huoapth = bean.getString("huo_head_pic");
                                cheapth = bean.getString("che_head_pic");

                            } else if (code == 0) {
                                // Code 0 treats rtnMsg as a message to show, both as a toast and
                                // on the empty view; other codes do nothing here.
                                ToastUtils.showToast(getActivity(), rtnMsg);
                                showEmpityView(true, rtnMsg);
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged, and only when MyApp.showLog is on; the
                            // screen keeps whatever was set before the failure.
                            if (MyApp.showLog) {
                                Log.i("sun", "订单详情异常==" + e);
                            }
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // Loading is cleared on every state change; state 4 then shows the empty
                        // view with the error, and state 2 turns loading back on.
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
