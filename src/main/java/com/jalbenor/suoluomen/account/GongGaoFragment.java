/*
 * Shows a paged list of notices fetched from the member/article endpoint, with pull-to-refresh and
 * load-more. initView binds the views, builds the list and adapter in initAdater, then requests
 * page 1. Refresh resets page to 1 and load-more increments it, and both then call getData.
 * getData's callback parses the items into the shared list (clearing it first for page 1), stores
 * the page count in all and notifies the adapter. Tapping a row marks it read locally and opens
 * its detail screen.
 */
package com.jalbenor.suoluomen.account;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.GongGaoAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GongGaoFragment extends BaseFragment {
    /**
     * Backing list shared with the adapter by reference; getData fills it and the click handler
     * reads from it by position.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private GongGaoAdapter adapter;
    /**
     * Total page count reported by the server. It starts at 1, so load-more does nothing until the
     * first response sets it. With all = 3, load-more fetches pages 2 and 3 and then reports that
     * nothing more will load.
     */
    private int all = 1;
    /**
     * Page most recently requested; refresh sets it to 1, and load-more raises it by one before
     * calling getData.
     */
    private int page = 1;
    Unbinder unbinder;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LinearLayoutManager layoutManager;

    @Override
    public int getLayout() {
        return R.layout.fragment_gong_gao;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Hands the no-data layout to the base class before the first request, since the request
        // callbacks call showEmpityView.
        addView(llNodata);
        initAdater();
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed second, whether or not the response has
                // arrived. The null check covers the view having been unbound by onDestroyView in
                // the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }
                    }
                }, 1000);
                // Resetting to page 1 makes the response clear the list, so a refresh replaces the
                // rows rather than appending to them.
                page = 1;
                getData();
            }
        });
        mRecyclerView.useDefaultLoadMore();

        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only while page is below all. For example, page 2 of all 2
                // takes the else branch, and the footer is told nothing more will load.
                if (page < all) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);
                    page++;
                    getData();
                } else {
                    mRecyclerView.loadMoreFinish(false, false);
                }
            }
        });

        adapter = new GongGaoAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {

            @Override
            public void ViewClicked(int position, View view) {
                HuoWuModel huoWuModel = list.get(position);
                // Sets the local copy to "1", the value that is_read is parsed into, and redraws,
                // so the row shows as read without a refetch.
                huoWuModel.status = "1";
                adapter.notifyDataSetChanged();
                Intent detial = new Intent(getActivity(), GongGaoDeticalActivity.class);
                detial.putExtra("id", huoWuModel.id);
                startActivity(detial);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    private void getData() {
        showLoading(true);
        // Captured so the callback knows which page this response belongs to, since page may
        // change before the response returns.
        final int requestPage = page;
        String url = MyApp.host + "member/article?user_id=" + MyApp.model.id + "&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "消息列表",
                new OkNetUtilListener() {

                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        // Drops responses for a page beyond the current one. If page 3 is in
                        // flight and a refresh sets page to 1, the late page-3 reply (3 > 1) is
                        // ignored instead of being appended to the fresh list.
                        if (requestPage > page) {
                            return;
                        }
                        try {
                            if (code == 1){
                                showEmpityView(false);
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject content = object.getJSONObject("content");
                                // The list is cleared only when page 1's data arrives, so the old
                                // rows stay visible while a refresh is running.
                                if (requestPage == 1) {
                                    list.clear();
                                }
                                // Updated on every successful response, so the load-more limit
                                // follows the server's latest pagecount.
                                all = content.getInt("pagecount");
                                JSONArray jsonArray = content.getJSONArray("list");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        HuoWuModel huoWuModel = new HuoWuModel();
                                        JSONObject bean = jsonArray.getJSONObject(i);
                                        huoWuModel.name = bean.getString("title");
                                        huoWuModel.id = bean.getString("id");
                                        huoWuModel.time = bean.getLong("create_time");
                                        huoWuModel.status = bean.getString("is_read");
                                        list.add(huoWuModel);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreFinish(true, false);
                                }
                            }else if (code == 0){
                                showEmpityView(true,rtnMsg);
                            }
                        }catch (Exception e){
                            if (MyApp.showLog)
                                Log.i("dev", "消息列表异常==" + e);
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // Loading is hidden first. State 4 then shows the empty view with the
                        // error text, and state 2 shows loading again; any other state leaves it
                        // hidden.
                        showLoading(false);
                        if (state == 4){
                            showEmpityView(true,strError);
                        }else if (state == 2){
                            showLoading(true);
                        }
                    }
                });
    }


}
