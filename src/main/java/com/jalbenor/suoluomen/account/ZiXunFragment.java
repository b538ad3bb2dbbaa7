/*
 * Shows the user's items from the member/zixun endpoint as a paged list in a swipe-menu
 * RecyclerView, with pull-to-refresh and load-more. initView binds the views, builds the adapter
 * and listeners, then requests page 1; refresh resets page to 1 and load-more bumps page while it
 * is below the server's page count, and both paths go through initDataNet. A page-1 response
 * replaces the shared list, later pages append to it, and the adapter is then redrawn. Tapping a
 * row marks it read locally and opens the detail activity with its id.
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

public class ZiXunFragment extends BaseFragment {
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private LinearLayoutManager layoutManager;
    Unbinder unbinder;
    /**
     * Handed to the adapter by reference, so every clear or add here changes what the adapter
     * draws once notifyDataSetChanged is called.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private GongGaoAdapter adapter;
    /**
     * 1-based number of the page most recently requested; the refresh and load-more listeners
     * change it before calling initDataNet.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response; starting at 1 makes load-more refuse to
     * fetch until a response reports more pages.
     */
    private int dataPageAll = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_zi_xun;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
        page = 1;
        initDataNet();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Sets the footer to "not empty, more available" so the first scroll to the bottom fires
        // onLoadMore.
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //改变下拉刷新的消失
                Handler handler = new Handler();
                // The spinner is hidden after a fixed second, whether or not the request has
                // answered; the null check matters because onDestroyView unbinds and nulls
                // swRefresh if the view goes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swRefresh != null) {
                            swRefresh.setRefreshing(false);
                        }
                    }
                }, 1000);
                page = 1;
                initDataNet();
            }
        });
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with dataPageAll 3 and page 2, this branch runs and requests page 3;
                // the next load-more sees 3 < 3 false and ends the footer instead.
                if (page < dataPageAll) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView != null) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }, 1000);
                    // Incremented before the request so initDataNet builds the URL for, and
                    // records as requestPage, the new page.
                    page++;
                    initDataNet();
                } else {
                    mRecyclerView.loadMoreFinish(false, false); //主要用于控制加载更多的文字显示
                }
            }
        });


        adapter = new GongGaoAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                // The position indexes the same list the adapter renders, so it is valid only
                // while that list has not been replaced under it.
                HuoWuModel model = list.get(position);
                // Only the local copy is marked read here; no request is sent from this method.
                model.status = "1";
                adapter.notifyDataSetChanged();
                //设置消息已读消息已读
                Intent detial = new Intent(getActivity(), GongGaoDeticalActivity.class);
                detial.putExtra("id", model.id);
                detial.putExtra("biaoji", 1);
                startActivity(detial);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initDataNet() {
        showLoading(true);
        // Captured so the response can be matched against the page value current when it arrives.
        final int requestPage = page;
        String url = MyApp.host + "member/zixun?user_id=" + MyApp.model.id + "&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "资讯", new OkNetUtilListener() {
            @Override
            public void onLoadState(int state, String rtnMsg) {
                // Every state first hides the loading view; the cases below only act on states 4
                // and 2.
                showLoading(false);
                switch (state) {
                    case 4:
                        showEmpityView(true, rtnMsg);
                        break;
                    case 2:
                        // State 2 shows the loading view again right after the line above hid it.
                        showLoading(true);
                        break;
                }
            }

            @Override
            public void onSuccess(int code, String rtnMsg) {
                // Drops responses for a page beyond the current one, e.g. page 3 still in flight
                // when a refresh sets page to 1; without this it would append page 3 after the
                // refreshed first page.
                if (requestPage > page) {
                    return;
                }

                try {
                    switch (code) {
                        // Code 0 shows the server message in the empty view and leaves the list
                        // untouched.
                        case 0:
                            showEmpityView(true, rtnMsg);
                            break;
                        case 1:
                            showEmpityView(false);

                            JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                            // Only the first page clears the list, so a refresh replaces the rows
                            // and later pages append to them.
                            if (requestPage == 1) {
                                list.clear();
                            }
                            dataPageAll = obj.getInt("pagecount");
                            JSONArray js = obj.getJSONArray("list");
                            // The adapter is redrawn only when rows were added; an empty page
                            // leaves the display as it was.
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    HuoWuModel model = new HuoWuModel();
                                    JSONObject bean = js.getJSONObject(i);
                                    model.name = bean.getString("title");
                                    model.id = bean.getString("id");
                                    model.time = bean.getLong("create_time");
                                    model.status = bean.getString("is_read");
                                    list.add(model);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // Re-enables load-more only while pages remain; otherwise the footer
                            // keeps the state the load-more listener set.
                            if (page < dataPageAll) {
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                            break;
                    }

                } catch (Exception e) {
                    // A missing key or malformed JSON stops parsing at that row, leaving rows
                    // added so far in the list; the error is only logged when showLog is on.
                    if (MyApp.showLog)
                        Log.i("sun", "资讯异常==" + e);
                }
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three bound views, which is what the null checks in the delayed
        // runnables guard against.
        unbinder.unbind();
    }
}
