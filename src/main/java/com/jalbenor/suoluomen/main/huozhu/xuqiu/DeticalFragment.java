/*
 * Shows one freight order from a HuoWuModel passed in the fragment arguments under "model". It
 * fills the text views, showing "----" for a blank or literal "null" owner or price, and joins up
 * to five optional cargo-type strings with commas. The rating block is shown only when status is
 * "3", "7" or "8". initView binds the views through ButterKnife, and onDestroyView releases them.
 * A click on the contract label opens HuoHeTongActivity, and a click on the owner name opens
 * CheZhuInfoActivity, each with the model's id under "id"; the owner click only shows a toast
 * while status is "0".
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.main.huozhu.HuoHeTongActivity;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DeticalFragment extends BaseFragment {

    @BindView(R.id.tv_che_long)
    TextView tvCheLong;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_ownner_name)
    TextView tvOwnnerName;
    @BindView(R.id.tv_huo_name)
    TextView tvHuoName;
    @BindView(R.id.tv_huo_num)
    TextView tvHuoNum;
    @BindView(R.id.tv_huo_price)
    TextView tvHuoPrice;
    @BindView(R.id.tv_che_type)
    TextView tvCheType;
    /**
     * Holds the binding made in initView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_huo_type)
    TextView tvHuoType;

    private HuoWuModel model;
    /**
     * Collects the non-empty cargo-type values that initView joins into tvHuoType.
     */
    private List<String> list = new ArrayList<>();
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_che_ping)
    TextView tvChePing;
    @BindView(R.id.tv_huo_ping)
    TextView tvHuoPing;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.tv_hetong)
    TextView tvHetong;

    @Override
    public int getLayout() {
        return R.layout.fragment_detical;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry a HuoWuModel under "model". If there are no arguments or the
        // key is absent, the field reads below throw NullPointerException.
        model = (HuoWuModel) getArguments().getSerializable("model");

        // The literal string "null" counts as empty, so an owner sent as "null" is shown as
        // "----".
        if (TextUtils.isEmpty(model.high) || TextUtils.equals("null", model.high)) {
            tvOwnnerName.setText("----");
        } else {
            tvOwnnerName.setText(model.high);
        }
        tvHuoName.setText(model.name);
        // Weight and truck length get their unit suffix without the empty checks used for owner
        // and price.
        tvHuoNum.setText(model.weight + "吨");
        if (TextUtils.isEmpty(model.price) || TextUtils.equals("null", model.price)) {
            tvHuoPrice.setText("----");
        } else {
            tvHuoPrice.setText(model.price + "元/吨");
        }
        tvCheLong.setText(model.chelong + "米");
        tvCheType.setText(model.chetype);
        // huotype fills the start address view and carName fills the end address view.
        tvStartAddress.setText(model.huotype);
        tvEndAddress.setText(model.carName);

        tvStartTime.setText(model.startTime);

        // Each of the five optional fields is added only when non-empty and not "null", always in
        // this fixed order.
        if (!TextUtils.isEmpty(model.yubu) && !TextUtils.equals("null", model.yubu)) {
            list.add(model.yubu);
        }
        if (!TextUtils.isEmpty(model.pengbu) && !TextUtils.equals("null", model.pengbu)) {
            list.add(model.pengbu);
        }
        if (!TextUtils.isEmpty(model.shengsuo) && !TextUtils.equals("null", model.shengsuo)) {
            list.add(model.shengsuo);
        }
        if (!TextUtils.isEmpty(model.sanbuchao) && !TextUtils.equals("null", model.sanbuchao)) {
            list.add(model.sanbuchao);
        }
        if (!TextUtils.isEmpty(model.zhujie) && !TextUtils.equals("null", model.zhujie)) {
            list.add(model.zhujie);
        }
        // Example: if yubu is "A", zhujie is "B" and the rest are empty, list is [A, B] and
        // huoTypes becomes "A,B". With no values present it stays "".
        String huoTypes = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                huoTypes = list.get(0);
            } else {
                huoTypes = huoTypes + "," + list.get(i);
            }
        }
        tvHuoType.setText(huoTypes);

        tvChePing.setText(model.cheping);
        tvHuoPing.setText(model.huoping);
        // Only status "3", "7" or "8" shows the ratings. Any other value, including null, hides
        // the block with GONE, so it takes no space.
        if (TextUtils.equals("3", model.status)||TextUtils.equals("7",model.status)||TextUtils.equals("8",model.status)){
            llPingjia.setVisibility(View.VISIBLE);
        }else {
            llPingjia.setVisibility(View.GONE);
        }

        // Passes the empty-state layout to BaseFragment's addView.
        addView(llNodata);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initView. Unbinding the same binding twice would throw.
        unbinder.unbind();
    }

    /**
     * Both ids arrive here, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.tv_ownner_name,R.id.tv_hetong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hetong:
                Intent contractIntent=new Intent(getActivity(), HuoHeTongActivity.class);
                contractIntent.putExtra("id",model.id);
                startActivity(contractIntent);
                break;
            case R.id.tv_ownner_name:
                // While status is "0", a toast says no vehicle owner has taken the order yet, and
                // no screen opens.
                if (TextUtils.equals("0", model.status)) {
                    ToastUtils.showToast(getActivity(),"暂未有车主接单");
                    return;
                }
                Intent cheZhuIntent = new Intent(getActivity(), CheZhuInfoActivity.class);
                cheZhuIntent.putExtra("id", model.id);
                startActivity(cheZhuIntent);
                break;
        }
    }
}
