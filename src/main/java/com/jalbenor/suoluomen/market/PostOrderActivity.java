/*
 * Shows one existing order for confirmation and submits its payment. getLayout reads the order id
 * from the intent and builds the password dialog. Every onResume reloads the order from the
 * server, filling the address, available points, goods rows and totals. The pay view opens the
 * dialog only once an address id and a remark exist. Confirming with a password posts order,
 * address, password and remark, and a success reply finishes with result code 100. The goods list,
 * totals and address id are activity fields written by getData and read by the adapter and
 * postOrder.
 */
package com.jalbenor.suoluomen.market;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.person.ShouHuoAddressActivity;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.MathDoubleUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostOrderActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_address_detical)
    TextView tvAddressDetical;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.my_listview)
    MyListView myListview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.tv_keyong)
    TextView tvKeyong;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private Drawable back;
    private MyAdapter adapter;
    private Dialog pwdDialog;
    private View pwdView;
    private EditText etPwd;
    private TextView tvOk, tvCancel;
    /**
     * addressId is either null or the id from the last server reply; payment is refused while it
     * is empty or the text "null".
     */
    private String payPwd, id, addressId;//地址id
    /**
     * allnum and allPrice are reset to zero at the start of each getData and summed over the
     * goods, so reloads never add onto old totals.
     */
    private int allnum;//总数量
    private double allPrice;//总价格
    private String zhushi;
    /**
     * Rows shown by MyAdapter; only getData fills it, and it clears it first.
     */
    private List<HuoWuModel> list = new ArrayList<>();

    /**
     * Runs before the layout is applied, so it prepares only state that needs no bound views: the
     * dialog from its own layout, the back icon and the order id extra, which is null if the
     * caller did not put one.
     */
    @Override
    public int getLayout() {
        initDialog();
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here from its minimum size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        id = getIntent().getStringExtra("id");//订单id
        return R.layout.activity_post_order;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Setting 100 up front makes leaving by the back view report the same code to the caller
        // as a successful payment does.
        setResult(100);
        addView(llNodata);
        // The head view shows the title colour only on API 21 and above; below that it is hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setText("提交订单");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here is how a newly chosen address appears: returning from the address screen
        // resumes this activity and refetches addressId, since onActivityResult reads nothing from
        // the result.
        getData();
    }

    @OnClick({R.id.tv_back, R.id.tv_address_info, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_address_info:
                Intent intent = new Intent(this, ShouHuoAddressActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_pay://支付
                zhushi = etBeizhu.getText().toString();
                // A missing address is reported first, then an empty remark; either one stops
                // before the dialog opens.
                if (TextUtils.isEmpty(addressId)||TextUtils.equals("null",addressId)) {
                    ToastUtils.showToast(PostOrderActivity.this,"尚无收货地址，请选择");
                    break;
                }
                if (TextUtils.isEmpty(zhushi)) {
                    ToastUtils.showToast(PostOrderActivity.this, "请先填写备注");
                    break;
                }
                pwdDialog.show();
                break;
        }
    }

    //支付密码
    private void initDialog() {
        //支付密码装载
        pwdView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_pwd, null);
        etPwd = pwdView.findViewById(R.id.et_pwd);
        tvOk = pwdView.findViewById(R.id.tv_ok);
        tvCancel = pwdView.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        pwdDialog = new Dialog(this, R.style.setpicture_dailog_style);
        pwdDialog.setContentView(pwdView);
        // The dialog is built once and reused; touches outside it do not close it, leaving the two
        // buttons to dismiss it.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private void initAdapter() {
        adapter = new MyAdapter();
        myListview.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // An empty field or the text "null" gets a toast and the dialog stays open.
                payPwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(payPwd) || TextUtils.equals("null", payPwd)) {
                    ToastUtils.showToast(PostOrderActivity.this, "请输入支付密码");
                    break;
                }
                // postOrder copies payPwd into its request map before the field is cleared. The
                // dialog closes at once whatever the request's outcome, so a retry means typing
                // the password again.
                postOrder();
                etPwd.setText("");
                pwdDialog.dismiss();
                break;
            case R.id.tv_cancel:
                pwdDialog.dismiss();
                break;
        }
    }

    /**
     * getItem and getItemId return fixed values, so rows are known only by position in the shared
     * list.
     */
    public class MyAdapter extends BaseAdapter {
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PostOrderActivity.MyAdapter.ViewHolder holder = null;
            // A row is inflated and bound once; its holder rides in the view tag and is reused
            // when the row is recycled.
            if (view == null) {
                view = LayoutInflater.from(PostOrderActivity.this).inflate(R.layout.item_shangpin_order, null);
                holder = new PostOrderActivity.MyAdapter.ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (PostOrderActivity.MyAdapter.ViewHolder) view.getTag();
            }
            HuoWuModel model = list.get(i);
            holder.tvName.setText(model.name);
            // The quantity is held in weight and shown with an x prefix, e.g. weight "3" gives
            // "x3".
            holder.tvJifen.setText(model.price);
            holder.tvShuliang.setText("x" + model.weight);
            // With a usable path the image loads with rounded corners and a fallback on error.
            // Otherwise any pending load is cleared and the image emptied, so a recycled row does
            // not keep the previous item's picture.
            if (!TextUtils.equals("null", model.path) && !TextUtils.isEmpty(model.path)) {
                Glide.with(PostOrderActivity.this).load(model.path).bitmapTransform(new RoundedCornersTransformation(PostOrderActivity.this, 10, 10))
                        .error(R.mipmap.wusj).into(holder.ivPic);
            } else {
                Glide.clear(holder.ivPic);
                holder.ivPic.setImageDrawable(null);
            }
            return view;
        }

        class ViewHolder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_jifen)
            TextView tvJifen;
            @BindView(R.id.tv_shuliang)
            TextView tvShuliang;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //获取商品
    private void getData() {
        // The adapter is notified right after clearing so it never reads positions from the
        // emptied list while the request runs.
        list.clear();
        adapter.notifyDataSetChanged();
        allnum = 0;
        allPrice = 0;
        showLoading(true);
        String url = MyApp.host + "goods/order?user_id=" + MyApp.model.id + "&order_id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "订单详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Only code 1 is parsed; code 0 shows the message in the empty view and other
                    // codes do nothing. A missing key makes getString throw, which the catch below
                    // only logs.
                    if (code == 1) {
                        JSONObject jsonObject = new JSONObject(rtnMsg);
                        JSONObject obj = jsonObject.getJSONObject("content");
                        String isAddress = obj.getString("is_address");
                        // When is_address is "0", addressId is cleared so payment asks for an address.
                        if (TextUtils.equals("0",isAddress)) {
                            addressId = null;
                            tvAddressDetical.setText("请设置收货地址");
                            tvNamePhone.setVisibility(View.GONE);
                        }else{
                            JSONObject object=obj.getJSONObject("address");
                            addressId=object.getString("id");
                            tvNamePhone.setVisibility(View.VISIBLE);
                            tvAddressDetical.setText(object.getString("province")+object.getString("city")+object.getString("county")+object.getString("addr"));
                            tvNamePhone.setText(object.getString("name")+"   "+object.getString("mobile"));
                        }
                        String dd = obj.getString("integral");//可用积分
                        // Android's JSONObject.getString turns a JSON null into the text "null",
                        // hence the checks for that string here and in the goods loop.
                        if (!TextUtils.isEmpty(dd) && !TextUtils.equals("null", dd)) {
                            tvKeyong.setText(dd);
                        } else {
                            tvKeyong.setText("0");
                        }
                        JSONArray js = obj.getJSONArray("goods");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject bean = js.getJSONObject(i);
                                HuoWuModel model = new HuoWuModel();
                                model.name = bean.getString("pro_name");//商品名称
                                model.path = bean.getString("pro_img");//商品图片
                                String price = bean.getString("spec_price");//价格
                                if (!TextUtils.isEmpty(price) && !TextUtils.equals("null", price)) {
                                    model.price = price;
                                } else {
                                    model.price = "0";
                                }
                                String num = bean.getString("num");//数量
                                if (!TextUtils.equals("null", num) && !TextUtils.isEmpty(num)) {
                                    model.weight = num;
                                } else {
                                    model.weight = "0";
                                }
                                // Quantities are summed as integers, so goods with num "2" and "3"
                                // give allnum 5. A num that is not a whole number makes parseInt
                                // throw; the catch logs it, and rows already added stay in the
                                // list without the totals being shown.
                                allnum = allnum + Integer.parseInt(model.weight);
                                // Each row's mul2 result for its price and quantity strings is
                                // added to allPrice through MathDoubleUtil.add; the total is shown
                                // as a double.
                                double he = MathDoubleUtil.mul2(model.price, model.weight);
                                allPrice = MathDoubleUtil.add(allPrice, he);
                                list.add(model);
                            }
                            tvJifen.setText("" + allPrice);
                            tvNum.setText("共" + allnum + "件商品，合计：");
                            adapter.notifyDataSetChanged();
                        } else {
                            // An order with no goods shows the empty view instead of the form.
                            showEmpityView(true, "当前订单没有货物，请重新选择");
                        }
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "订单详情异常==" + e);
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
    //提交订单
    private void postOrder() {
        // A success reply toasts the server message and finishes with 100; code 0 only toasts the
        // reply, leaving the form open for another try.
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        map.put("address_id", addressId);
        map.put("pay_pass", payPwd);
        map.put("remark", zhushi);
        String url = MyApp.host + "goods/pay?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url,map, "订单详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject jsonObject = new JSONObject(rtnMsg);
                        JSONObject obj = jsonObject.getJSONObject("content");
                        ToastUtils.showToast(PostOrderActivity.this,obj.getString("message"));
                        setResult(100);
                        finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(PostOrderActivity.this,rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "订单详情异常==" + e);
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
}
