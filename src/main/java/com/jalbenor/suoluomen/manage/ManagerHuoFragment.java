/*
 * Shows a paged, searchable list of cargo-owner users for the current admin, fetched from the
 * admin/user_huo endpoint. initView binds the views, sets up the list, pull-to-refresh and
 * load-more, then requests page 1. getInfo builds the URL from page and phone; its callback either
 * replaces the list (page 1) or appends to it, and updates all from pagecount. Refresh, the
 * "shaxinhuolist" broadcast and the search button each reset page to 1 before calling getInfo,
 * while load-more advances page only while page < all. The receiver is registered in getLayout and
 * unregistered in onDestroyView.
 */
package com.jalbenor.suoluomen.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.UserAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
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
 * 货主管理
 */
public class ManagerHuoFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView, which nulls the bound
     * view fields below.
     */
    Unbinder unbinder;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView; //列表
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh; //刷新
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata; //空布局
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_button)
    TextView tvButton;

    /**
     * Registered against the host activity in getLayout; onDestroyView must unregister this same
     * instance.
     */
    private MyBroad myBroad;
    /**
     * Handed to UserAdapter by reference, so the adapter shows whatever getInfo adds to or clears
     * from this list.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private UserAdapter adapter;
    /**
     * Total page count from the last response's pagecount; starting at 1 means load-more fetches
     * nothing until a response reports more pages.
     */
    private int all = 1;
    /**
     * Page to request next: reset to 1 by refresh, broadcast and search, and raised by load-more.
     */
    private int page = 1;
    /**
     * Null or empty means no user_phone filter is added to the request.
     */
    private String phone; //搜索的手机号
    /**
     * True while a search is active and the button reads 清空, so the next click clears instead of
     * searching.
     */
    private boolean isSearch = false;
    @Override
    public int getLayout() {
        // The receiver is created and registered here, before the view is bound, so broadcasts can
        // trigger getInfo from this point on.
        myBroad = new MyBroad();
        register();
        return R.layout.fragment_manager_huo;
    }

    @Override
    public void initView(View v) {
        unbinder = ButterKnife.bind(this, v);
        addView(llNodata);
        initAdater();
        // Loads page 1 on first display, using the phone filter if one is set.
        getInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls swRefresh and mRecyclerView, which is why the delayed and network
        // callbacks check them for null.
        unbinder.unbind();
        getActivity().unregisterReceiver(myBroad);
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Marks the list as non-empty with more to load, so the load-more footer is active before
        // any data arrives.
        mRecyclerView.loadMoreFinish(false, true);

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed second regardless of when the request
                // finishes; the null check covers a view destroyed within that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) swRefresh.setRefreshing(false);
                    }
                }, 1000);
                page = 1;
                getInfo();
            }
        });
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with all = 3, pages 2 and 3 are fetched; once page is 3 the footer is
                // told nothing more remains.
                if (page < all) {
                    page++;
                    getInfo();
                    // onSuccess in this class does not call loadMoreFinish, so the footer is
                    // re-armed here after one second, independent of when the response arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null)
                                mRecyclerView.loadMoreFinish(false, true);
                        }
                    }, 1000);
                } else {
                    mRecyclerView.loadMoreFinish(false, false);
                }
            }
        });
        adapter = new UserAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View v) {
                // position indexes the shared list, so it matches the row the adapter shows; the
                // phone number is held in price and passed as the "phone" extra.
                HuoWuModel model = list.get(position);
                Intent intent = new Intent(getActivity(), HuoApplicationActivity.class);
                intent.putExtra("id", model.id);
                intent.putExtra("name", model.name);
                intent.putExtra("head", model.path);
                intent.putExtra("phone", model.price);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取货主信息
     */
    private void getInfo() {
        showLoading(true);
        // Captured so the callback knows which page it answers, since page can change before the
        // response arrives.
        final int requestPage = page;
        // admin_id comes from MyApp.model; the phone filter is appended only when phone is
        // non-empty.
        String url = MyApp.host + "admin/user_huo?admin_id=" + MyApp.model.id + "&page=" + page;
        if (!TextUtils.isEmpty(phone))
            url = url + "&user_phone=" + phone;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "货主列表", new OkNetUtilListener() {
            @Override
            public void onSuccess(int type, String rtnMsg) {
                try {
                    if (type == 1) {
                        // Drops a reply for a later page that arrives after page was reset, e.g. a
                        // page 3 reply after a refresh set page back to 1.
                        if (requestPage > page) return;
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Page 1 replaces the list and later pages append; the clear runs only
                        // after content parsed, so a reply without content leaves the old rows.
                        if (requestPage == 1) list.clear();
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                // Every key is read with getString, so a missing one throws,
                                // leaves the loop and skips the adapter refresh below, while rows
                                // already added stay in list.
                                JSONObject bean = js.getJSONObject(i);
                                model.name = bean.getString("real_name");
                                model.id = bean.getString("user_id");
                                model.price = bean.getString("user_phone");
                                model.path = bean.getString("head_pic");
                                model.status = bean.getString("status");
                                // company_status is stored in huotype; chetype is not filled for
                                // cargo owners.
                                model.huotype = bean.getString("company_status");
                                model.startShi = bean.getString("shi_status");
                                model.create_time = bean.getString("create_time");
                                // select is set false for every cargo owner, while the
                                // vehicle-owner list sets it true; how it changes a row is up to
                                // UserAdapter.
                                model.select = false;
                                list.add(model);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (type == 0) {
                        // For type 0 the message in rtnMsg is shown both as a toast and as the
                        // empty-view text.
                        ToastUtils.showToast(getActivity(), rtnMsg);
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    // Parsing errors are only logged, and only when MyApp.showLog is set.
                    if (MyApp.showLog)
                        Log.i("sun", "货主列表异常==" + e);
                }
            }

            @Override
            public void onLoadState(int status, String strError) {
                // Loading is hidden on every state change; status 4 shows the empty view with
                // strError, and status 2 turns loading back on.
                showLoading(false);
                if (status == 4) {
                    showEmpityView(true, strError);
                } else if (status == 2) {
                    showLoading(true);
                }
            }
        });

    }

    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shaxinhuolist");
        getActivity().registerReceiver(myBroad, intentFilter);
    }

    public class MyBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the exact "shaxinhuolist" action reloads, restarting from page 1 with the
            // current phone filter.
            if (TextUtils.equals("shaxinhuolist", action)) {
                page = 1;
                getInfo();
            }
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_button)
    public void onViewClicked() {
        // Clearing empties both the input and phone so the next request carries no filter,
        // restores the button, and reloads page 1.
        if (isSearch) {
            isSearch = false;
            etPhone.setText(null);
            tvButton.setText("搜索");
            tvButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_green));
            phone = "";
            page = 1;
            getInfo();
        } else {
            phone = etPhone.getText().toString();
            // An empty input only shows a toast; isSearch and the button stay as they were.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(getActivity(), "请输入要搜索的手机号码");
            } else {
                // Otherwise reload page 1 filtered by phone, then switch the button to its clear
                // state.
                page = 1;
                getInfo();
                isSearch = true;
                tvButton.setText("清空");
                tvButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black_4));
            }
        }
    }
}
