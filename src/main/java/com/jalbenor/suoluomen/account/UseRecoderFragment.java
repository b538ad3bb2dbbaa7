/*
 * Shows a paged, pull-to-refresh list of records for the logged-in user, fetched from the
 * member/jifenlog endpoint with type fixed to 2. initView binds the views, sets up the adapter and
 * the refresh and load-more listeners, then loads page 1. Refresh resets page to 1, and load-more
 * increments it while it is below all; both go through getData. getData turns each reply's rows
 * into HuoWuModel objects in list, clearing it first for page 1. Tapping a row does nothing.
 */
package com.jalbenor.suoluomen.account;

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
import com.jalbenor.suoluomen.adapter.JiFenRecoderAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UseRecoderFragment extends BaseFragment {

    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    Unbinder unbinder;
    private List<HuoWuModel> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private JiFenRecoderAdapter adapter;
    /**
     * Page count from the last reply. Starting at 1 means load-more fetches nothing until a reply
     * reports more pages.
     */
    private int all = 1;
    /**
     * 1-based page of the latest request. It is reset on refresh and incremented on load-more.
     */
    private int page = 1;

    @Override
    public int getLayout() {

        return R.layout.fragment_use_recoder;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        addView(llNodata);
        initAdater();
        page = 1;
        getData();
    }


    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.loadMoreFinish(false, true);

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after one second regardless of the reply. The null check
                // covers a view unbound by then.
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
                // With all = 2, the first load-more fetches page 2 and the next one shows the
                // no-more footer. The footer reset is scheduled after the request starts but waits
                // one second, so its timing does not depend on the reply.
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
                    mRecyclerView.loadMoreFinish(false, false);

                }
            }
        });

        // The click listener is set but its body is empty, so tapping a row has no effect.
        adapter = new JiFenRecoderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View View) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {
        showLoading(true);
        // Keeps the requested page, because a refresh can reset page before this reply arrives.
        final int reqPage = page;
        // Needs MyApp.model to be loaded for its id. type=2 is fixed here and does not come from
        // the arguments.
        String url = MyApp.host + "member/jifenlog?user_id=" + MyApp.model.id + "&type=2&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "使用记录", new OkNetUtilListener() {
            @Override
            public void onSuccess(int retCode, String rtnMsg) {
                // A reply for a page past the current one predates a refresh and is dropped.
                if (reqPage > page) {
                    return;
                }
                if (retCode == 1) {
                    try {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Clearing only for page 1, and only after content has parsed, lets a bad
                        // reply leave the shown rows in place.
                        if (reqPage == 1) {
                            list.clear();
                        }
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject bean = js.getJSONObject(i);
                                HuoWuModel model = new HuoWuModel();
                                // HuoWuModel fields hold this record's values: status gets
                                // log_type, price gets integral and startTime gets create_time. A
                                // missing key throws and is caught below without a redraw.
                                model.name = bean.getString("desc");
                                model.status=bean.getString("log_type");
                                model.price=bean.getString("integral");
                                model.startTime=bean.getString("create_time");


                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Notifies even when the page is empty, because page 1 may have just
                            // cleared the list, then marks the list empty with no more pages.
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    } catch (Exception e) {
                        if (MyApp.showLog) {

                            Log.i("sun", "使用记录异常==" + e);
                        }
                    }
                } else if (retCode == 0) {
                    try {
                        showEmpityView(true, rtnMsg);
                    } catch (Exception e) {
                        if (MyApp.showLog) {

                            Log.i("sun", "使用记录异常==" + e);
                        }
                    }
                }
            }

            @Override
            public void onLoadState(int type, String strError) {
                // Type 4 shows strError in the empty view, and type 2 shows the loading indicator
                // again after it was hidden.
                showLoading(false);
                if (type == 4) {
                    showEmpityView(true, strError);
                } else if (type == 2) {
                    showLoading(true);
                }
            }
        });
    }

}
