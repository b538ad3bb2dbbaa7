/*
 * Shows the signed-in user's shop orders as a paged list and lets the user confirm receipt,
 * review, delete, ask for a refund or open an order. getData fetches the order list and fills the
 * shared list that the adapter draws; shouhuo and delete call their endpoints and, on success,
 * send the "shuaxinxuqiu" broadcast. The MyBroad receiver registered in getLayout catches that
 * broadcast and reloads from page 1, as do onResume and pull-to-refresh. getLayout must run before
 * initView, since the dialog and receiver it creates are used by the click handlers and by
 * onDestroyView.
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
import com.jalbenor.suoluomen.market.PingJiaActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopAllOrderFragment extends BaseFragment implements View.OnClickListener{



    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    Unbinder unbinder;
    /**
     * Backing list shared with the adapter; it is cleared only when a page-1 response arrives, so
     * later pages append to it.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private JiFenShopOrderAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Total page count from the last response; it starts at 1, so load-more does nothing until the
     * server reports more pages.
     */
    private int all = 1;
    private int page = 1;
    private View deleteView;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvOk;
    private Dialog deleteDialog;
    /**
     * Order id waiting for confirmation in the receipt dialog; it is set when the receipt button
     * is tapped and read when OK is tapped.
     */
    private String id;


    private MyBroad broad;
    @Override
    public int getLayout() {
        // The receiver must exist before register() passes it to registerReceiver; it stays
        // registered until onDestroyView.
        broad = new MyBroad();
        register();
        initDialog();
        return R.layout.fragment_shop_all_order;
    }

    /**
     * Builds the receipt-confirmation dialog once; it is reused by each confirm tap and cannot be
     * closed by touching outside it.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                deleteDialog.dismiss();
                break;
            case R.id.tv_ok:
                // Uses the id stored by the adapter's receipt click, then closes the dialog
                // without waiting for the request.
                shouhuo(id);
                deleteDialog.dismiss();
                break;
        }
    }

    @Override
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        addView(llNodata);
        initAdater();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page, which makes getData clear the
        // list.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with register() in getLayout; without it the receiver would outlive the view.
        getActivity().unregisterReceiver(broad);
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts in the state "data not empty, more to load" so that the footer can trigger
        // onLoadMore.
        mRecyclerView.loadMoreFinish(false,true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped after a fixed 1000 ms whatever the request does; the null
                // check covers a view already unbound by then.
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
                // For example, with all = 3: page goes 1→2→3 and loads each time, then a fourth
                // scroll hits the else branch and marks the end.
                if (page < all) {
                    page++;
                    getData();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false,true);
                            }
                        }
                    }, 1000);
                } else {
                    mRecyclerView.loadMoreFinish(true,false);
                }
            }
        });
        adapter = new JiFenShopOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View v) {
                // Dispatches on the id of the tapped child view; any other view, such as the row
                // itself, opens the order detail screen.
                if (v.getId() == R.id.tv_shouhuo) {
                    HuoWuModel model = list.get(position);
                    id = model.id;
                    deleteDialog.show();
                } else if (v.getId() == R.id.tv_pingjia) {
                    HuoWuModel model = list.get(position);
                    Intent pingjia = new Intent(getActivity(), PingJiaActivity.class);
                    pingjia.putExtra("id", model.id);
                    startActivity(pingjia);
                } else if (v.getId() == R.id.tv_delete) {
                    HuoWuModel model = list.get(position);
                    // Deletion runs at once with no confirmation dialog, unlike receipt.
                    delete(model.id);
                } else {
                    HuoWuModel model = list.get(position);
                    Intent detical = new Intent(getActivity(), ShopOrderDeticalActivity.class);
                    detical.putExtra("id", model.id);
                    startActivity(detical);
                }
            }
        });
        adapter.setTuiJieKou(new TuiJieKou() {
            @Override
            public void passData(String id, String status, String other) {
                Intent tui = new Intent(getActivity(), SelectTuiTypeActivity.class);
                tui.putExtra("id", id);
                tui.putExtra("status", status);
                startActivity(tui);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 用户已下订单列表
     */
    private void getData() {
        // Fetches the order list; on code 1 it parses content.list into HuoWuModel entries, and on
        // code 0 it shows the empty view with the raw response.
        showLoading(true);
        String url = MyApp.host + "member/orderlist?user_id=" + MyApp.model.id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商城订单全部", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code==1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        // Only a page-1 load replaces the list; other pages append to it.
                        if (page == 1) {
                            list.clear();
                        }
                        // Updates the page limit read by onLoadMore.
                        all = obj.getInt("pagecount");
                        JSONArray orderArray = obj.getJSONArray("list");
                        if (orderArray.length() > 0) {
                            for (int i = 0; i < orderArray.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = orderArray.getJSONObject(i);
                                model.name = bean.getString("order_no");
                                model.id = bean.getString("id");
                                model.status = bean.getString("status");
                                model.price = bean.getString("order_amount");
                                JSONArray proArray = bean.getJSONArray("pro");
                                int allnum = 0;
                                for (int j = 0; j < proArray.length(); j++) {
                                    BaseModel baseModel = new BaseModel();
                                    JSONObject bean2 = proArray.getJSONObject(j);
                                    baseModel.name = bean2.getString("pro_name");
                                    baseModel.realName = bean2.getString("pro_img");
                                    baseModel.id = bean2.getString("id");
                                    baseModel.person_id = bean2.getString("tui");
                                    String price = bean2.getString("spec_price");
                                    // Missing or literal "null" prices fall back to "0".
                                    if (!TextUtils.isEmpty(price) && !TextUtils.equals("null", price)) {
                                        baseModel.dangan = price;
                                    } else {
                                        baseModel.dangan = "0";
                                    }
                                    String num = bean2.getString("num");
                                    if (!TextUtils.equals("null", num) && !TextUtils.isEmpty(num)) {
                                        baseModel.carNum = num;
                                    } else {
                                        baseModel.carNum = "0";
                                    }
                                    // Sums product quantities into the order total; for example,
                                    // nums "2", "null" and "3" give 2 + 0 + 3 = 5, stored as "5"
                                    // in weight. A non-numeric num throws, which skips the
                                    // remaining rows and the adapter refresh.
                                    allnum += Integer.parseInt(baseModel.carNum);
                                    model.list.add(baseModel);
                                }
                                model.weight = allnum+"";
                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    } else if (code==0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "商城订单全部异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state,String strError) {
                // Loading is hidden first, then state 2 shows it again and state 4 shows the empty
                // view with the error text.
                showLoading(false);
                if (state==4) {
                    showEmpityView(true, strError);
                } else if (state==2) {
                    showLoading(true);
                }
            }
        });

    }



    /**
     * 确认收获
     *
     * @param id
     */
    private void shouhuo(String id) {
        showLoading(true);
        String url = MyApp.host + "member/queren?user_id=" + MyApp.model.id + "&order_id=" + id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商城订单详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code==1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        ToastUtils.showToast(getActivity(), obj.getString("message"));
                        // This fragment's own list updates through its receiver, not directly.
                        send();
                    } else if (code==0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "商城订单详情异常==" + e);
                }
            }

            @Override
            public void onLoadState(int state,String strError) {
                showLoading(false);
                if (state==4) {
                    showEmpityView(true, strError);
                } else if (state==2) {
                    showLoading(true);
                }
            }
        });

    }



    /**
     * 删除订单
     *
     * @param id
     */
    private void delete(String id) {
        showLoading(true);
        String url = MyApp.host + "member/deleteorder?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "删除订单", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code==1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject obj = object.getJSONObject("content");
                        ToastUtils.showToast(getActivity(), obj.getString("message"));
                        send();
                    } else if (code==0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "删除订单==" + e);
                }
            }

            @Override
            public void onLoadState(int state,String strError) {
                showLoading(false);
                if (state==4) {
                    showEmpityView(true, strError);
                } else if (state==2) {
                    showLoading(true);
                }
            }
        });
    }


    /**
     * Called from getLayout; it depends on broad already being assigned and on getActivity() being
     * non-null.
     */
    private void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("shuaxinxuqiu");
            getActivity().registerReceiver(broad, filter);
    }

    /**
     * Triggers the MyBroad reload here and in any other receiver registered for the same action.
     */
    private void send() {
        Intent intent = new Intent();
        intent.setAction("shuaxinxuqiu");
        getActivity().sendBroadcast(intent);
    }

   /**
    * Each broadcast resets to page 1 and refetches, so the list is rebuilt from the first page.
    */
   public  class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    }

}
