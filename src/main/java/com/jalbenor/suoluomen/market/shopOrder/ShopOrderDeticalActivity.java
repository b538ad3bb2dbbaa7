/*
 * Shows one shop order's details: it reads the order id from the launching intent, fetches the
 * order on every resume, and fills the status text, address, dates, remark and item list from the
 * response. The order status string picks which sections and action buttons are visible, and it is
 * also handed to the row adapter to decide each row's refund label. Action buttons lead to
 * payment, review or return-shipping screens. The receipt button opens a confirm dialog whose OK
 * sends a receipt request and closes the screen on success. The item list, the totals and the
 * return model are shared state that each load rebuilds.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.bean.TuiHuoModel;
import com.jalbenor.suoluomen.market.PingJiaActivity;
import com.jalbenor.suoluomen.market.PostOrderActivity;
import com.jalbenor.suoluomen.utils.DateUtils;
import com.jalbenor.suoluomen.utils.MathDoubleUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//商城订单详情
public class ShopOrderDeticalActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These view fields stay null until ButterKnife.bind runs in initView, so code must not touch
     * them before that call.
     */
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.my_listview)
    MyListView myListview;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.sc_order)
    ScrollView scOrder;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_shouhuo_name)
    TextView tvShouhuoName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dingdan_num)
    TextView tvDingdanNum;
    @BindView(R.id.tv_kuaidi)
    TextView tvKuaidi;
    @BindView(R.id.tv_kuaidi_danhao)
    TextView tvKuaidiDanhao;
    @BindView(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @BindView(R.id.tv_fahuo_time)
    TextView tvFahuoTime;
    @BindView(R.id.tv_shouhuo_time)
    TextView tvShouhuoTime;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_shangpin_num)
    TextView tvShangpinNum;
    @BindView(R.id.tv_need_jifen)
    TextView tvNeedJifen;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_beizhu)
    LinearLayout llBeizhu;
    @BindView(R.id.ll_wuliu)
    LinearLayout llWuliu;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.tv_tui)
    TextView tvTui;

    /**
     * Back arrow shown left of tvBack; setCompoundDrawables draws a drawable only with bounds
     * already set, which is why getLayout sizes it to its own minimum width and height.
     */
    private Drawable back;
    private MyAdapter adapter;
    /**
     * Order id from the launching intent's "id" extra; it goes into both request URLs and is
     * passed on as the "id" extra to the pay, review and return screens.
     */
    private String orderNum;
    /**
     * Running total of price times count over all items, shown in tvNeedJifen; getData resets it
     * to 0 before each load so totals do not add up across resumes.
     */
    private double allPrice;
    /**
     * Sum of item counts, reset together with allPrice. Example: items with num "2" and "3" give
     * 5, and an item whose num is "null" adds 0.
     */
    private int allnum;
    /**
     * Pay, ship and receive times parsed from the response as longs, or 0 when the field is empty
     * or "null"; each is formatted by DateUtils.getCompleteTime2.
     */
    private long xiatime, fatime, shoutime;


    /**
     * Besides returning the content layout id, this prepares what later steps rely on: the receipt
     * dialog, the sized back drawable and orderNum. getIntent is already usable here, and the
     * dialog inflates its own view, so none of this needs the bound views.
     */
    @Override
    public int getLayout() {
        initDialog();
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0,0,back.getMinimumWidth(),back.getMinimumHeight());
        orderNum = getIntent().getStringExtra("id");
        return R.layout.activity_shop_order_detical;
    }

    @Override
    public void initView() {
        super.initView();
        // Binds every @BindView field and @OnClick handler of this activity; all the view code
        // below depends on it.
        ButterKnife.bind(this);
        addView(llNodata);
        // View.setElevation exists only from API 21, so the shadow on the three action buttons and
        // the visible head are limited to those versions; older ones hide head.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            tvPingjia.setElevation(10);
            tvShouhuo.setElevation(10);
            tvTui.setElevation(10);
        }else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back,null,null,null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("订单详情");
        myListview.setFocusable(false);
    }

    /**
     * Reloads the order on every resume, so after returning from the pay, review, return or refund
     * screens the status, buttons and items reflect the server's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Handles the header and action buttons bound by ButterKnife; the dialog's buttons go through
     * onClick instead.
     */
    @OnClick({R.id.tv_back, R.id.tv_pay, R.id.tv_pingjia, R.id.tv_shouhuo, R.id.tv_tui})
    public void onViewClicked(View view) {
        Intent intent;
        Intent chose;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_pay:
                intent = new Intent(ShopOrderDeticalActivity.this, PostOrderActivity.class);
                intent.putExtra("id", orderNum);
                startActivity(intent);
                break;
            case R.id.tv_pingjia:
                intent = new Intent(ShopOrderDeticalActivity.this, PingJiaActivity.class);
                intent.putExtra("id", orderNum);
                startActivity(intent);
                break;
            // Only opens the confirm dialog; the receipt request is sent from onClick when its OK
            // button is pressed.
            case R.id.tv_shouhuo:
                deleteDialog.show();
                break;
            case R.id.tv_tui:
                // tuiHuoModel already holds address, name and phone from the last getData; the
                // item list is attached now so the return screen gets the whole model as one
                // Serializable bundle entry under "list", plus the order id.
                tuiHuoModel.list = list;
                chose = new Intent(ShopOrderDeticalActivity.this, WriteOrderNumActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("list", tuiHuoModel);
                chose.putExtra("id", orderNum);
                chose.putExtra("bundle", bundle);
                startActivity(chose);
                break;
        }
    }

    /**
     * Receipt-confirm dialog, built once in initDialog and reused on each show.
     */
    private Dialog deleteDialog;
    private View deleteView;
    private TextView tvContent, tvCancel, tvOk;
    /**
     * Return data passed to WriteOrderNumActivity; its address, name and phone are overwritten on
     * each successful load.
     */
    private TuiHuoModel tuiHuoModel = new TuiHuoModel();
    private void initDialog() {
        // Inflated with a null parent because the view becomes the dialog's whole content through
        // setContentView.
        deleteView = LayoutInflater.from(ShopOrderDeticalActivity.this).inflate(R.layout.dialog_delete, null);
        tvContent = deleteView.findViewById(R.id.tv_content);
        tvCancel = deleteView.findViewById(R.id.tv_cancel);
        tvOk = deleteView.findViewById(R.id.tv_ok);
        tvContent.setText("您确定收到货了么？");
        // Both buttons report to this activity's onClick, which the class implements for this
        // dialog.
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        deleteDialog = new Dialog(ShopOrderDeticalActivity.this, R.style.setpicture_dailog_style);
        deleteDialog.setContentView(deleteView);
        // The dialog closes only through its cancel or OK buttons, not by tapping outside it.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                deleteDialog.dismiss();
                break;
            // shouhuo only starts an async request, so the dialog is dismissed right away without
            // waiting for the result.
            case R.id.tv_ok:
                shouhuo();
                deleteDialog.dismiss();
                break;
        }
    }

    /**
     * Builds a fresh adapter after each load so rows use the status just parsed; it holds the same
     * list object that getData fills, not a copy.
     */
    private void initAdapter() {
        adapter = new MyAdapter(list, model.status);
        myListview.setAdapter(adapter);
    }
    /**
     * Item rows of the current order; one instance shared by the adapter and, on the return click,
     * by tuiHuoModel, so clearing it in getData empties both.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Row adapter showing name, price, count, image and a per-item refund or return label whose
     * text and visibility follow the order status.
     */
    public class MyAdapter extends BaseAdapter{
        /**
         * Order status captured when the adapter is built; every row uses the same value.
         */
        String status;
        List<HuoWuModel> list;
        public MyAdapter(List<HuoWuModel> list, String status) {
            this.list = list;
            this.status = status;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses a recycled row and its holder from the tag, inflating and binding a new one only
         * when no view is offered.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            if (view == null) {
                view = LayoutInflater.from(ShopOrderDeticalActivity.this).inflate(R.layout.item_shangpin_order, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            }else {
                vh = (ViewHolder) view.getTag();
            }
            // final so the click listener below captures this row's item.
            final HuoWuModel model = list.get(i);
            vh.tvName.setText(model.name);
            vh.tvJifen.setText(model.price);
            // weight holds the item's count from the "num" field, e.g. "2" shows as x2.
            vh.tvShuliang.setText("x" + model.weight);
            // Image loading is skipped when the path is the literal "null", which org.json's
            // getString returns for a JSON null, or empty; otherwise Glide loads it with rounded
            // corners and falls back to the wusj image on error.
            if (!TextUtils.equals("null", model.path)) {
                if (!TextUtils.isEmpty(model.path)) {
                    Glide
                            .with(ShopOrderDeticalActivity.this)
                            .load(model.path)
                            .bitmapTransform(new RoundedCornersTransformation(ShopOrderDeticalActivity.this, 10, 10))
                            .error(R.mipmap.wusj)
                            .into(vh.ivPic);
                }
            }
            // Statuses "1" and "2" show one label and "3" another; any other status hides the
            // label, so its click listener then cannot be reached.
            if (TextUtils.equals("1", status) || TextUtils.equals("2", status)) {
                vh.tvTuikaun.setVisibility(View.VISIBLE);
                vh.tvTuikaun.setText("退款");
            } else if (TextUtils.equals("3", status)) {
                vh.tvTuikaun.setVisibility(View.VISIBLE);
                vh.tvTuikaun.setText("退货");
            } else {
                vh.tvTuikaun.setVisibility(View.GONE);
            }
            // The listener is set on every bind so a recycled row does not keep the previous
            // item's id; it passes this item's id and the order status to SelectTuiTypeActivity.
            vh.tvTuikaun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent select = new Intent(ShopOrderDeticalActivity.this, SelectTuiTypeActivity.class);
                    select.putExtra("id", model.id);
                    select.putExtra("status", status);
                    startActivity(select);
                }
            });
            return view;
        }
        /**
         * Holds one row's views; ButterKnife.bind in the constructor fills the fields through the
         * binding class for this holder.
         */
        class ViewHolder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_jifen)
            TextView tvJifen;
            @BindView(R.id.tv_shuliang)
            TextView tvShuliang;
            @BindView(R.id.tv_tuikaun)
            TextView tvTuikaun;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Holds only the order status for this screen; the item loop in getData declares its own local
     * model that shadows this field.
     */
    private HuoWuModel model = new HuoWuModel();
    //获取订单详情
    private void getData() {
        // Clearing the list and totals before the request means the old items and sums are gone
        // even if this load fails; they are rebuilt from the response only when code is 1.
        list.clear();
        allnum = 0;
        allPrice = 0;
        showLoading(true);
        // Both ids are joined into the query string as they are; MyApp.host and MyApp.model come
        // from the app class.
        String url=MyApp.host+"member/orderdetail?user_id="+MyApp.model.id+"&order_id="+orderNum;
        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okGet(url, "商城订单详情", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            // Code 1 parses the body, code 0 shows the empty view with the
                            // returned message, and any other code changes nothing in this
                            // callback.
                            if (code == 1) {
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject obj = object.getJSONObject("content");
                                model.status = obj.getString("status");
                                // Each status branch sets only the views it names, and views it
                                // does not mention keep whatever visibility they had before.
                                // Statuses "0" to "7" and "9" to "13" are handled; any other value
                                // leaves the status text and layout untouched while the rest of
                                // the data still loads.
                                if (TextUtils.equals("0", model.status)) {//等待买家付款
                                    tvStatus.setText("等待买家付款");
                                    llButton.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.GONE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.GONE);
                                    tvShouhuoTime.setVisibility(View.GONE);
                                    // Only the unpaid branch ("0") makes tvPay visible, and tvPay
                                    // is the way to the pay screen from here.
                                    tvPay.setVisibility(View.VISIBLE);
                                } else if (TextUtils.equals("1", model.status)) {
                                    llButton.setVisibility(View.GONE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvStatus.setText("等待卖家发货");
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.GONE);
                                    tvShouhuoTime.setVisibility(View.GONE);
                                } else if (TextUtils.equals("2", model.status)) {
                                    llButton.setVisibility(View.VISIBLE);
                                    tvStatus.setText("等待买家收货 ");
                                    llWuliu.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.GONE);
                                    // Status "2" is the only branch that shows the receipt button
                                    // that opens the confirm dialog.
                                    tvShouhuo.setVisibility(View.VISIBLE);
                                }else if (TextUtils.equals("3", model.status)) {
                                    llButton.setVisibility(View.VISIBLE);
                                    tvStatus.setText("等待买家评价");
                                    llWuliu.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                    // Status "3" is the only branch that shows the review button.
                                    tvPingjia.setVisibility(View.VISIBLE);
                                }else if (TextUtils.equals("4", model.status)) {
                                    tvStatus.setText("等待卖家同意退款申请 ");
                                    llButton.setVisibility(View.GONE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.GONE);
                                }else if (TextUtils.equals("5", model.status)) {
                                    tvStatus.setText("等待卖家同意退货申请");
                                    llButton.setVisibility(View.GONE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                }else if (TextUtils.equals("6", model.status)) {
                                    tvStatus.setText("退款成功");
                                    llButton.setVisibility(View.GONE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                }else if (TextUtils.equals("7", model.status)) {
                                    tvStatus.setText("退货成功");
                                    llButton.setVisibility(View.GONE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                }else if (TextUtils.equals("9", model.status)) {
                                    llButton.setVisibility(View.GONE);
                                    llWuliu.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                    tvStatus.setText("订单已完成");
                                } else if (TextUtils.equals("10", model.status)) {
                                    llButton.setVisibility(View.VISIBLE);
                                    llWuliu.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                    tvStatus.setText("商家同意退货");
                                    // The return-shipping button tvTui is shown here and for
                                    // status "12"; these two branches are the ones that lead to
                                    // WriteOrderNumActivity.
                                    tvTui.setVisibility(View.VISIBLE);
                                }else if (TextUtils.equals("11", model.status)) {
                                    llButton.setVisibility(View.GONE);
                                    llWuliu.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                    tvStatus.setText("订单已完成");
                                } else if (TextUtils.equals("12", model.status)) {
                                    llButton.setVisibility(View.VISIBLE);
                                    llWuliu.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                    tvStatus.setText("重新填写物流单号");
                                    tvTui.setVisibility(View.VISIBLE);
                                } else if (TextUtils.equals("13", model.status)) {
                                    llButton.setVisibility(View.GONE);
                                    llWuliu.setVisibility(View.VISIBLE);
                                    llAddress.setVisibility(View.VISIBLE);
                                    llBeizhu.setVisibility(View.VISIBLE);
                                    llOther.setVisibility(View.VISIBLE);
                                    tvDingdanNum.setVisibility(View.VISIBLE);
                                    tvXiadanTime.setVisibility(View.VISIBLE);
                                    tvFahuoTime.setVisibility(View.VISIBLE);
                                    tvShouhuoTime.setVisibility(View.VISIBLE);
                                    tvStatus.setText("等待商家收取退货");
                                }
                                // org.json returns the text "null" for a JSON null, so both that
                                // text and an empty string fall back to the default remark.
                                String beizhu = obj.getString("remark");
                                if (!TextUtils.isEmpty(beizhu) && !TextUtils.equals("null", beizhu)) {
                                    tvBeizhu.setText(beizhu);
                                } else {
                                    tvBeizhu.setText("买家没有备注");
                                }
                                // The joined region and street address, the name and the phone are
                                // kept in tuiHuoModel as well as shown, so the return screen can
                                // reuse them.
                                tuiHuoModel.address = obj.getString("area_name")
                                        + obj.getString("address");
                                tvAddress.setText(tuiHuoModel.address);
                                tuiHuoModel.name = obj.getString("person");
                                tuiHuoModel.phone = obj.getString("telphone");
                                tvShouhuoName.setText(tuiHuoModel.name + "    " + tuiHuoModel.phone);
                                tvDingdanNum.setText("订单编号：" + obj.getString("order_no"));//订单编号
                                tvKuaidiDanhao.setText("快递单号：" + obj.getString("shipping_num"));//快递单号
                                tvKuaidi.setText("物流公司：" + obj.getString("shipping_name"));//物流公司
                                String xiadan = obj.getString("pay_time");
                                String fahuo = obj.getString("fa_time");
                                String shouhuo = obj.getString("shou_time");
                                // Missing times become 0 rather than going through Long.parseLong,
                                // and 0 is still formatted and shown. A non-numeric value would
                                // throw and end the parse in the catch below.
                                if(!TextUtils.equals("null", xiadan) && !TextUtils.isEmpty(xiadan)){
                                    xiatime = Long.parseLong(xiadan);
                                }else{
                                    xiatime = 0;
                                }
                                if(!TextUtils.equals("null", fahuo) && !TextUtils.isEmpty(fahuo)){
                                    fatime = Long.parseLong(fahuo);
                                }else{
                                    fatime = 0;
                                }
                                if(!TextUtils.equals("null", shouhuo) && !TextUtils.isEmpty(shouhuo)){
                                    shoutime = Long.parseLong(shouhuo);
                                }else{
                                    shoutime = 0;
                                }
                                tvXiadanTime.setText("下单时间："
                                        + DateUtils.getCompleteTime2(xiatime));//下单时间
                                tvFahuoTime.setText("发货时间："
                                        + DateUtils.getCompleteTime2(fatime));//发货时间
                                tvShouhuoTime.setText("收货时间："
                                        + DateUtils.getCompleteTime2(shoutime));//收货时间
                                // Builds one HuoWuModel per entry of "pro", defaulting a missing
                                // price or count to "0" so the arithmetic below gets a number.
                                JSONArray js = obj.getJSONArray("pro");
                                for (int  i = 0 ; i < js.length() ; i ++) {
                                    HuoWuModel model = new HuoWuModel();
                                    JSONObject bean = js.getJSONObject(i);
                                    model.name = bean.getString("pro_name");
                                    model.path = bean.getString("pro_img");
                                    model.id = bean.getString("id");
                                    String price = bean.getString("spec_price");
                                    if(!TextUtils.isEmpty(price) && !TextUtils.equals("null", price)){
                                        model.price = price;
                                    }else{
                                        model.price = "0";
                                    }
                                    String num = bean.getString("num");
                                    if (!TextUtils.equals("null", num) && !TextUtils.isEmpty(num)) {
                                        model.weight = num;
                                    }else {
                                        model.weight = "0";
                                    }
                                    // Counts add as integers, e.g. num "2" then "3" gives allnum
                                    // 5. A count that is not an integer throws here, so the loop
                                    // stops with the list partly filled and initAdapter is not
                                    // reached.
                                    allnum = allnum + Integer.parseInt(model.weight);
                                    // Each line total comes from MathDoubleUtil.mul2 on the price
                                    // and count strings and is summed into allPrice with
                                    // MathDoubleUtil.add.
                                    double he = MathDoubleUtil.mul2(model.price, model.weight);
                                    allPrice = MathDoubleUtil.add(allPrice, he) ;
                                    list.add(model);
                                }
                                // allPrice is shown by concatenating the double with a string, so
                                // a total of 25.0 appears as "25.0".
                                tvNeedJifen.setText(allPrice + "");
                                tvShangpinNum.setText("共" + allnum + "件商品，合计：");
                                // The adapter is created only after the loop so it receives the
                                // finished list and the status parsed above.
                                initAdapter();
                            }else if(code==0){
                                showEmpityView(true,rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "商城订单详情异常==" + e);
                            }
                        }
                    }
                    @Override
                    public void onLoadState(int state, String strError) {
                        showLoading(false);
                        if (state == 4) {
                            showEmpityView(true,strError);
                        }else if(state==2){
                            showLoading(true);
                        }
                    }
                });
    }

    //收货
    private void shouhuo() {
        // Confirms receipt of this order with the server. On code 1 it shows the message from the
        // response's content and closes the screen; on code 0 it shows the empty view with the
        // body.
        showLoading(true);
        String url=MyApp.host+"member/queren?user_id="+MyApp.model.id+"&order_id="+orderNum;
        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okGet(url, "商城订单详情", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1) {
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject obj = object.getJSONObject("content");
                                ToastUtils.showToast(ShopOrderDeticalActivity.this,
                                        obj.getString("message"));
                                // Closing returns to the previous screen instead of reloading this
                                // one.
                                finish();
                            }else if(code==0){
                                showEmpityView(true,rtnMsg);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "商城订单详情异常==" + e);
                            }
                        }
                    }
                    @Override
                    public void onLoadState(int state, String strError) {
                        // Same loading and error handling as in getData.
                        showLoading(false);
                        if (state == 4) {
                            showEmpityView(true,strError);
                        }else if(state==2){
                            showLoading(true);
                        }
                    }
                });
    }
}
