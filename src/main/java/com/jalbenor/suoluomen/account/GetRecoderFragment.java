/*
 * Shows a paged list of log entries for the current user, fetched from member/jifenlog with
 * type=1, with pull-to-refresh and load-more. page and all are shared by the refresh listener, the
 * load-more listener and getData: refresh resets page to 1, load-more raises it while it is below
 * all, and each response sets all from pagecount. A page 1 response replaces the list, later pages
 * append to it, and a response that arrives after a refresh has reset page is dropped.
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

public class GetRecoderFragment extends BaseFragment {

    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * Kept so onDestroyView can clear the bindings; after that the bound fields are null, which
     * the delayed runnables check for.
     */
    Unbinder unbinder;
    private JiFenRecoderAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;

    /**
     * Rows shown by the adapter; getData changes this list in place and then notifies the adapter.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Page count from the last response; starting at 1 means load-more does nothing until a
     * response reports more pages.
     */
    private int all = 1;
    private int page = 1;
    @Override
    public int getLayout() {
        return R.layout.fragment_get_recoder;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);

        initAdater();
        // page is reset so that a recreated view starts again from the first page.
        page = 1;
        getData();

    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Sets the initial load-more state, with data present and more pages allowed.
        mRecyclerView.loadMoreFinish(false, true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped after a fixed 1000 ms, not when the response arrives; the
                // null check covers a view destroyed in the meantime.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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

                // With all = 3 this loads page 2 and then page 3; at page 3 the else branch
                // reports that no more pages exist.
                if (page < all) {
                    page++;
                    getData();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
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


        adapter = new JiFenRecoderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int pos, View view) {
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
        // Records which page this request asked for, because page may change before the response
        // arrives.
        final int reqPage = page;
        String url = MyApp.host + "member/jifenlog?user_id=" + MyApp.model.id+"&type=1&page="+page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "获取记录", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // If a page 3 request is in flight and a refresh resets page to 1, the late page 3
                // response has 3 > 1 and is dropped, so its rows are not appended to the refreshed
                // list.
                if (reqPage > page) {
                    return;
                }
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Checks the current page rather than reqPage; on page 1 the old rows are
                        // cleared so a refresh replaces them.
                        if (page ==1){
                            list.clear();
                        }
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject bean = js.getJSONObject(i);
                                HuoWuModel model = new HuoWuModel();
                                // Reuses HuoWuModel fields: desc goes to name, log_type to status,
                                // integral to price and create_time to startTime.
                                model.name = bean.getString("desc");
                                model.status = bean.getString("log_type");
                                model.price = bean.getString("integral");
                                model.startTime = bean.getString("create_time");
                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            // An empty page still notifies the adapter, then tells the recycler
                            // view that data is empty and no more pages follow.
                            mRecyclerView.loadMoreFinish(true, false);
                        }


                    } else if (code == 0) {

                        // Code 0 shows the server text in the empty view, with no toast.
                        showEmpityView(true,rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog){
                        Log.i("applog", "获取记录异常==" + e);
                    }
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                // State 4 shows strError in the empty view and state 2 shows the loading indicator
                // again; other states only hide it.
                if (state == 4) {
                    showEmpityView(true,strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }
}
