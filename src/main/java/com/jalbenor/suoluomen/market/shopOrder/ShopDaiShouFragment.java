/*
 * Lists the signed-in user's shop orders with status 2 and lets the user confirm receipt of one.
 * The fragment owns the order list, and the adapter reads that same list. getData fills it from
 * member/orderlist, clearing it only for page 1, and it is reloaded from page 1 on resume, on
 * pull-to-refresh and on each "shuaxinxuqiu" broadcast. Tapping an item's tv_shouhuo button stores
 * that order's id and opens a confirmation dialog. Its OK button calls member/queren, and on
 * success the fragment broadcasts "shuaxinxuqiu", which its own receiver turns into a reload.
 */
package com.jalbenor.suoluomen.market.shopOrder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.JiFenShopOrderAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *商城订单-待收货
 */
public class ShopDaiShouFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    Unbinder unbinder;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LinearLayoutManager layoutManager;
    private JiFenShopOrderAdapter adapter;
    /**
     * The adapter holds this same list, so getData changes it in place and then notifies;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Total page count taken from "pagecount" in the latest response. It starts at 1, so load-more
     * stops at once until a response raises it.
     */
    private int all = 1;
    /**
     * 1-based page counter. When it is 1, the next successful response clears the list before
     * adding rows.
     */
    private int page = 1;
    private MyBroad broad;
    private View deleteView;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;
    private Dialog deleteDialog;
    /**
     * Order id saved by the last tv_shouhuo tap and read by the dialog's OK button; it stays null
     * until such a tap.
     */
    private String id;

    /**
     * Creates and registers the receiver and builds the dialog here, before any view is bound, so
     * getActivity() must already be non-null; the receiver is unregistered in onDestroyView.
     */
    @Override
    public int getLayout() {
        broad = new MyBroad();
        register();
        initDialog();
        return R.layout.fragment_shop_dai_shou;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because addView and initAdater both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
    }

    /**
     * Builds the confirmation dialog once and reuses it for every order. Outside touches don't
     * close it, so the user must press one of its two buttons, and both buttons route to onClick.
     */
    private void initDialog() {
        deleteView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete, null);
        tvContent = deleteView.findViewById(R.id.tv_content);
        tvCancel = deleteView.findViewById(R.id.tv_cancel);
        tvOk = deleteView.findViewById(R.id.tv_ok);
        tvContent.setText("您确定收到货了么？");
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        deleteDialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        deleteDialog.setContentView(deleteView);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * On OK, the request for the saved id is only started, and the dialog is dismissed without
     * waiting for the reply; Cancel just closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                deleteDialog.dismiss();
                break;
            case R.id.tv_ok:
                shouhuo(id);
                deleteDialog.dismiss();
                break;
        }
    }

    /**
     * Each resume reloads from page 1, so the list is rebuilt when the response arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Sets up the footer with the library's (dataEmpty, hasMore) arguments: the data counts as
        // not empty and more can load.
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms whether or not the request has
                // finished. The null check covers views that were unbound during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }
                    }
                }, 1000);
                page = 1;
                getData();
            }
        });
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only while pages remain. Example: with all = 3 and page = 1,
                // page becomes 2 and is fetched; once page equals all, the footer is marked as
                // having no more data.
                if (page < all) {
                    page++;
                    getData();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);
                } else {
                    mRecyclerView.loadMoreFinish(true, false);
                }
            }
        });
        // The adapter gets the fragment's own list, which is what notifyDataSetChanged in getData
        // relies on.
        adapter = new JiFenShopOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                // Only tv_shouhuo leads to the receipt dialog; a click on any other view opens the
                // order detail screen with that order's id.
                if (view.getId() == R.id.tv_shouhuo) {
                    HuoWuModel model = list.get(position);
                    id = model.id;
                    deleteDialog.show();
                } else {
                    HuoWuModel model = list.get(position);
                    Intent detical = new Intent(getActivity(), ShopOrderDeticalActivity.class);
                    detical.putExtra("id", model.id);
                    startActivity(detical);
                }

            }
        });
        // Opens SelectTuiTypeActivity with the order id and status passed by the adapter; the
        // third argument is not used.
        adapter.setTuiJieKou(new TuiJieKou() {
            @Override
            public void passData(String id,String status, String other) {
                Intent tui =new Intent(getActivity(),SelectTuiTypeActivity.class);
                tui.putExtra("id",id);
                tui.putExtra("status",status);
                startActivity(tui);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Unbinding nulls the bound fields; unregistering stops the broadcast reloads that were set up
     * in getLayout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        getActivity().unregisterReceiver(broad);
    }

    /**
     * Fetches status-2 orders for MyApp.model.id. On code 1 it parses content.list into HuoWuModel
     * rows, each holding its products as BaseModel entries. A failure is reported through
     * onLoadState.
     */
    private void getData() {
        showLoading(true);
        String url = MyApp.host + "member/orderlist?user_id=" + MyApp.model.id + "&status=2";
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商城订单全部", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        // Later pages append rows, so only page 1 replaces what is shown.
                        if (page == 1) {
                            list.clear();
                        }
                        // Updated on every successful response, so the load-more limit follows the
                        // server's latest count.
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = js.getJSONObject(i);
                                model.name = bean.getString("order_no");
                                model.id = bean.getString("id");
                                model.status = bean.getString("status");
                                model.price = bean.getString("order_amount");
                                JSONArray js2 = bean.getJSONArray("pro");
                                // Total item count for the order, stored as text in model.weight.
                                // Example: nums "2", "null" and "3" become 2 + 0 + 3 = 5, stored
                                // as "5".
                                int allnum=0;
                                for (int j = 0; j < js2.length(); j++) {
                                    BaseModel baseModel = new BaseModel();
                                    JSONObject bean2 = js2.getJSONObject(j);
                                    baseModel.name = bean2.getString("pro_name");
                                    baseModel.realName = bean2.getString("pro_img");
                                    baseModel.id = bean2.getString("id");
                                    String price = bean2.getString("spec_price");
                                    // org.json's getString returns the text "null" for a JSON
                                    // null, so both that text and an empty string fall back to
                                    // "0".
                                    if (!TextUtils.isEmpty(price) && !TextUtils.equals("null", price)) {
                                        baseModel.dangan = price;
                                    } else
                                        baseModel.dangan = "0";
                                    String num = bean2.getString("num");
                                    if (!TextUtils.equals("null", num) && !TextUtils.isEmpty(num)) {
                                        baseModel.carNum = num;
                                    } else
                                        baseModel.carNum = "0";
                                    // A num that is not an integer, such as "1.5", throws here,
                                    // and the outer catch ends parsing of this whole response.
                                    allnum=allnum+Integer.parseInt(baseModel.carNum);
                                    model.list.add(baseModel);
                                }
                                model.weight=allnum+"";
                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog)
                        Log.i("sun", "商城订单全部异常==" + e);
                }
            }

            // Loading is hidden first. State 4 shows strError in the empty view, and state 2
            // switches loading back on.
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
     * Confirms receipt of one order. On code 1 it toasts content.message and broadcasts the
     * refresh action; the list itself is only updated by the reload that the broadcast triggers.
     */
    private void shouhuo(String id) {
        showLoading(true);
        String url = MyApp.host + "member/queren?user_id=" + MyApp.model.id + "&order_id=" + id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商城订单详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(getActivity(), obj.getString("message"));
                        send();
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }

                } catch (Exception e) {
                    if (MyApp.showLog)
                        Log.i("sun", "商城订单详情异常==" + e);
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
     * Registers on the activity context for the "shuaxinxuqiu" action, so any sender of that
     * action in the app, including send(), causes a reload.
     */
    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("shuaxinxuqiu");
        getActivity().registerReceiver(broad, filter);
    }

    private void send() {
        Intent intent = new Intent();
        intent.setAction("shuaxinxuqiu");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Each broadcast resets paging and reloads from the first page.
     */
    public class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    }
}
