/*
 * Shows the cart of the user whose id is in MyApp.model as a swipeable list loaded from
 * goods/card. In the cart the user can tick rows to total a price and place an order, or switch to
 * an edit mode to tick rows and delete them. Each HuoWuModel row carries a distence mode, 1 for
 * paying and 2 for deleting, plus separate select and delete flags. The two footer checkboxes, the
 * per-row click callback and the header toggle keep these flags in step with the list. Checkout
 * joins the ticked rows into a goods string, posts it to goods/addorder and hands the returned
 * order id to PostOrderActivity. Deleting calls goods/deletecard, restores pay mode and reloads
 * the first page through a Handler message.
 */
package com.jalbenor.suoluomen.gouwuche;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.ShopOrderAdapter;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.market.PostOrderActivity;
import com.jalbenor.suoluomen.market.ShangpinDeticalActivity;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.MathDoubleUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the delete dialog's cancel and confirm buttons. The
 * bound header and footer views go through onViewClicked instead.
 */
public class GouWuCheActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    private ShopOrderAdapter adapter;
    /**
     * Passed to ShopOrderAdapter when it is built. Rows are changed in place, and each change is
     * followed by an adapter notify so the rows redraw.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LinearLayoutManager layoutManager;
    /**
     * Paging cursor. page is reset to 1 before full reloads and raised in onLoadMore only while it
     * is below all. all is assigned only here, so with both at 1, load-more goes straight to the
     * finished state.
     */
    private int page = 1, all = 1;
    private Drawable back;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.cb_all_delete)
    CheckBox cbAllDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_delect)
    RelativeLayout rlDelect;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    private Dialog deleteDialog;
    private View deleteView;
    private TextView tvContent, tvCancel, tvOk;
    /**
     * Comma-joined uids for deletion and slash-joined uid,num pairs for checkout. Both are rebuilt
     * from an empty string each time they are used.
     */
    private String deleteId = "", jiesuanId = "";
    private boolean isAll = false;
    /**
     * Sum over ticked rows. jisuanPricec recomputes it, and checkout recomputes it again before
     * sending it as order_amount.
     */
    private double alloney;
    /**
     * Set to 2 by the row callback just before it unchecks cbAll. For that one programmatic change
     * the listener then skips clearing every row's select flag, and it resets this to 1.
     */
    private int skipSelectAllChange=1;
    /**
     * Same role as skipSelectAllChange, but for cbAllDelete and the rows' delete flags.
     */
    private int skipDeleteAllChange=1;

    @Override
    public int getLayout() {
        // Builds the delete confirmation dialog once for reuse. Its tvOk and tvCancel buttons
        // route back to onClick.
        initDialog();
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its natural
        // size here. initView then attaches the drawable to tvBack.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_gou_wu_che;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // The extra head view is shown in green only on API 21 and up. Below that it is removed
        // from layout.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setText("购物车");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvHeadInfo.setVisibility(View.VISIBLE);
        tvHeadInfo.setTextColor(getResources().getColor(R.color.white));
        tvHeadInfo.setText("编辑");
        // Ticking or unticking select-all copies the state to every row and forces pay mode. The
        // price is recalculated on both the normal and the skipped path, so a single row change
        // still updates the total.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(skipSelectAllChange==1) {
                    if (isChecked) {
                        for (int i = 0; i < list.size(); i++) {
                            HuoWuModel model = list.get(i);
                            model.select = true;
                            model.distence = "1";
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            HuoWuModel model = list.get(i);
                            model.select = false;
                            model.distence = "1";
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // This is the programmatic uncheck from the row callback. Consume the flag so
                    // the user's next tap acts normally.
                    skipSelectAllChange=1;
                }
                jisuanPricec();
            }
        });
        // Same pattern for the delete footer, but it writes the delete flags and edit mode. It
        // leaves the price alone, since delete ticks do not enter the total.
        cbAllDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(skipDeleteAllChange==1) {
                    if (isChecked) {
                        for (int i = 0; i < list.size(); i++) {
                            HuoWuModel model = list.get(i);
                            model.delete = true;
                            model.distence = "2";
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            HuoWuModel model = list.get(i);
                            model.delete = false;
                            model.distence = "2";
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    skipDeleteAllChange=1;
                }
            }
        });
        // The adapter and listeners must exist before getData runs, because its callback notifies
        // the adapter.
        initAdater();
        page = 1;
        getData();
    }

    @OnClick({R.id.tv_back, R.id.tv_head_info, R.id.tv_delete, R.id.tv_jiesuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_head_info:
                // The header label itself holds the mode: 编辑 means pay mode. A tap shows the
                // delete footer, hides the pay footer and puts every row in distence 2. The other
                // branch reverses all of this.
                String ss = tvHeadInfo.getText().toString().trim();
                if (TextUtils.equals("编辑", ss)) {
                    tvHeadInfo.setText("完成");
                    rlDelect.setVisibility(View.VISIBLE);
                    rlPay.setVisibility(View.GONE);
                    for (int k = 0; k < list.size(); k++) {
                        list.get(k).distence = "2";
                    }
                } else {
                    for (int k = 0; k < list.size(); k++) {
                        list.get(k).distence = "1";
                    }
                    tvHeadInfo.setText("编辑");
                    rlDelect.setVisibility(View.GONE);
                    rlPay.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                deleteDialog.show();
                break;
            case R.id.tv_jiesuan:
                // The total and the goods string are rebuilt here from the select flags instead of
                // being read from tvPrice. For example, ticked rows with uid 7, num 2 and uid 9,
                // num 1 give jiesuanId 7,2/9,1.
                alloney=0;
                jiesuanId = "";
                for (int i = 0; i < list.size(); i++) {
                    HuoWuModel model = list.get(i);
                    if (model.select) {

                       alloney+= MathDoubleUtil.mul2(model.pinglun,model.price);
                        if (TextUtils.isEmpty(jiesuanId)) {
                            jiesuanId = model.uid+","+model.pinglun;
                        } else {
                            jiesuanId = jiesuanId + "/"+model.uid+","+model.pinglun;
                        }
                    }
                }
                // When no row is ticked, jiesuanId stays empty and no order request is sent.
                if (TextUtils.isEmpty(jiesuanId)) {
                    ToastUtils.showToast(this, "请选择将要结算的货物");
                }else {
                    jieSuan();
                }
                break;
        }
    }

    private void initDialog() {
        deleteView = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        tvContent = deleteView.findViewById(R.id.tv_content);
        tvCancel = deleteView.findViewById(R.id.tv_cancel);
        tvOk = deleteView.findViewById(R.id.tv_ok);
        tvContent.setText("您确定要删除该商品么？");
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Uses a custom style and a bottom animation. Outside taps do not dismiss it, so it
        // normally closes through its two buttons.
        deleteDialog = new Dialog(this, R.style.setpicture_dailog_style);
        deleteDialog.setContentView(deleteView);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private void initAdater() {

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden after a fixed one second, whether or not the
                // reload has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swRefresh.setRefreshing(false);
                    }
                }, 1 * 1000);
                // Resetting page to 1 makes getData replace the list instead of appending to it.
                page = 1;
                getData();
            }
        });
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances only while page is below all. Otherwise the footer is marked finished
                // and no request is made.
                if (page < all) {
                    page++;
                    getData();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                    }, 1 * 1000);
                } else {
                    mRecyclerView.loadMoreFinish(true, false);
                }
            }
        });
        adapter = new ShopOrderAdapter(this, list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                // A tap on rl_xuanze updates a footer box: rows in pay mode update cbAll from the
                // select flags, and rows in edit mode update cbAllDelete from the delete flags.
                // Any other view in the row opens the product detail screen with the row's product
                // id.
                HuoWuModel model = list.get(position);
                if (view.getId() == R.id.rl_xuanze) {
                    if (TextUtils.equals("1", model.distence)) {
                        if (model.select) {
                            int selectedCount = 0;
                            for (int k = 0; k < list.size(); k++) {
                                HuoWuModel item = list.get(k);
                                if (item.select) {
                                    selectedCount += 1;
                                }
                            }

                            // When every row is ticked, checking cbAll fires its listener, which
                            // re-ticks every row and leaves the flags unchanged. Otherwise cbAll
                            // is cleared, which fires nothing if it was already clear.
                            if (selectedCount == list.size()) {
                                cbAll.setChecked(true);
                            } else {
                                cbAll.setChecked(false);
                            }
                        } else {
                            // CompoundButton calls its listener only when the checked state
                            // actually changes, so the skip flag is set only while cbAll is
                            // checked. Setting it otherwise would leave it at 2 and swallow the
                            // user's next tap on cbAll.
                            if(cbAll.isChecked()) {
                                skipSelectAllChange = 2;
                            }
                            cbAll.setChecked(false);
                        }
                    } else if (TextUtils.equals("2", model.distence)) {
                        if (model.delete) {
                            int selectedCount = 0;
                            for (int k = 0; k < list.size(); k++) {
                                HuoWuModel item = list.get(k);
                                if (item.delete) {
                                    selectedCount += 1;
                                }
                            }

                            if (selectedCount == list.size()) {
                                cbAllDelete.setChecked(true);
                            } else {
                                cbAllDelete.setChecked(false);
                            }
                        } else {
                            // Same reasoning as for cbAll: the skip flag is raised only when
                            // unchecking will really fire the listener.
                            if(cbAllDelete.isChecked()) {
                                skipDeleteAllChange = 2;
                            }
                            cbAllDelete.setChecked(false);
                        }
                    }
                    // The total is refreshed after every row-box tap, including taps in edit mode.
                    jisuanPricec();
                } else {
                    Intent detical = new Intent(GouWuCheActivity.this, ShangpinDeticalActivity.class);
                    detical.putExtra("id", model.id);
                    startActivity(detical);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                deleteDialog.dismiss();
                break;
            case R.id.tv_ok:
                // Collects the uids of rows with the delete flag, so uids 7 and 9 give 7,9. The
                // dialog is dismissed whether or not a request was sent.
                deleteId = "";
                for (int i = 0; i < list.size(); i++) {
                    HuoWuModel model = list.get(i);
                    if (model.delete) {
                        if (TextUtils.isEmpty(deleteId)) {
                            deleteId = model.uid;
                        } else {
                            deleteId = deleteId + "," + model.uid;
                        }
                    }
                }
                if (TextUtils.isEmpty(deleteId)) {
                    ToastUtils.showToast(this, "请选择将要删除的货物");
                } else {
                    deleteShop(deleteId);
                }
                deleteDialog.dismiss();
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the
     * activity's thread. Message 88 from the delete callback therefore runs the first-page reload
     * later on that thread's loop, not inside the callback.
     */
    private  Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 88:
                    page=1;
                    getData();
                    break;
            }
        }
    };

    private void getData() {
        showLoading(true);
        // Only the user id goes into the request. page is not sent; it only decides below whether
        // the existing rows are cleared.
        String url = MyApp.host + "goods/card?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "购物车", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                switch (code) {
                    case 0:
                        try {
                            showEmpityView(true, rtnMsg);
                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "购物车==" + e);
                        }
                        break;
                    case 1:
                        try {
                            JSONObject object = new JSONObject(rtnMsg);
                            JSONObject obj = object.getJSONObject("content");
                            // A first page replaces the list. The list is emptied before the boxes
                            // are unchecked, so their listeners loop over nothing, and the shown
                            // total drops to 0.0.
                            if (page == 1) {
                                list.clear();
                                cbAll.setChecked(false);
                                cbAllDelete.setChecked(false);
                                jisuanPricec();
                            }

                            JSONArray js = obj.getJSONArray("list");
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    HuoWuModel model = new HuoWuModel();
                                    JSONObject bean = js.getJSONObject(i);
                                    model.name = bean.getString("pro_name");
                                    model.id = bean.getString("pro_id");
                                    model.price = bean.getString("spec_price");
                                    model.path = bean.getString("pro_img");
                                    model.uid = bean.getString("id");
                                    model.select = false;
                                    // The server's num is kept in pinglun. It is paired with uid
                                    // in the checkout string and passed with price to
                                    // MathDoubleUtil.mul2 for the total.
                                    model.pinglun = bean.getString("num");
                                    // New rows take the current mode from the delete footer's
                                    // visibility, so a reload during edit mode keeps them in
                                    // delete mode. select always starts false.
                                    model.distence = rlDelect.getVisibility() == View.VISIBLE ? "2" : "1";
                                    list.add(model);
                                }
                                // runOnUiThread runs the notify at once if the callback is already
                                // on the UI thread, and posts it there otherwise.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                adapter.notifyDataSetChanged();
                                // An empty page marks the footer with the same flags onLoadMore
                                // uses once page reaches all.
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "购物车==" + e);
                        }
                        break;
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden for every state. State 4 then shows the empty view with the
                // error text, state 2 shows loading again, and any other state leaves it hidden.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    private void deleteShop(String id) {
        showLoading(true);
        // Sends the comma-joined uids as the id query parameter.
        String url = MyApp.host + "goods/deletecard?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "删除商品", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                switch (code) {
                    case 0:
                        try {
                            showEmpityView(true, rtnMsg);
                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "删除商品异常==" + e);
                        }
                        break;
                    case 1:
                        try {
                            JSONObject object = new JSONObject(rtnMsg);
                            JSONObject obj = object.getJSONObject("content");
                            ToastUtils.showToast(GouWuCheActivity.this, obj.getString("message"));
                            // On success both select-all boxes are cleared, and the header and
                            // footers return to pay mode. The handler is then asked for a fresh
                            // first page, whose rows get distence 1 because the delete footer is
                            // now gone.
                            cbAll.setChecked(false);
                            cbAllDelete.setChecked(false);
                            tvHeadInfo.setText("编辑");
                            rlDelect.setVisibility(View.GONE);
                            rlPay.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(88);
                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "删除商品异常==" + e);
                        }
                        break;
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Handles load states the same way as getData.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    private void jieSuan() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        // goods carries the slash-joined uid,num pairs. order_amount carries the checkout total as
        // Java's double text, for example 25.0.
        map.put("goods", jiesuanId);
        map.put("order_amount", ""+alloney);
        String url = MyApp.host + "goods/addorder?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okPost(url, map, "生成订单", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                switch (code) {
                    case 0:
                        try {
                            showEmpityView(true, rtnMsg);
                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "生成订单异常==" + e);
                        }
                        break;
                    case 1:
                        try {
                            JSONObject object = new JSONObject(rtnMsg);
                            JSONObject obj = object.getJSONObject("content");
                            String orderid=obj.getString("order_id");
                            // org.json's getString turns a JSON null into the text null, so both
                            // that and an empty id count as a failed order.
                            if(!TextUtils.isEmpty(orderid)&&!TextUtils.equals("null",orderid)) {
                                jumpActivity(orderid);
                            }else{
                                ToastUtils.showToast(GouWuCheActivity.this,"生成订单失败，请重新提交");
                            }
                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "生成订单异常==" + e);
                        }
                        break;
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
     * Opens the order screen with the new order id and finishes the cart, so going back from the
     * order screen does not return here.
     */
    private void jumpActivity(String id) {
        Intent by = new Intent(this, PostOrderActivity.class);
        by.putExtra("id", id);
        startActivity(by);
        finish();
    }

    /**
     * For each ticked row only, adds MathDoubleUtil.mul2 of num and price. Untick rows and rows in
     * edit mode are left out unless their select flag is still set.
     */
    private void jisuanPricec() {
        alloney = 0;

        for (int i = 0; i < list.size(); i++) {
            HuoWuModel model = list.get(i);
            if (model.select) {
                alloney += MathDoubleUtil.mul2(model.pinglun, model.price);
                LogUtil.i("位置："+i+"=="+"数量=="+model.pinglun+"=="+"价格=="+model.price+"==总价=="+alloney);
            }

        }
        // The double is shown through string concatenation, so an empty selection shows 0.0 and a
        // total of 12.5 shows 12.5.
        tvPrice.setText(""+alloney);
    }

}
