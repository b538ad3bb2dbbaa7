/*
 * Shows a paged, pull-to-refresh list of messages of one type for the logged-in user, fetched from
 * the member/routelog endpoint, where the type comes from the fragment's "type" argument. initView
 * binds the views, builds the adapter and listeners, then requests page 1. Refresh resets page to
 * 1, and load-more raises page while it is below all, the page count from the last reply; both
 * call getData. getData parses each reply into HuoWuModel rows in the shared list, clearing it
 * first for page 1. Tapping a row sets its pinglun value to "1" and opens ActivityOrderDetail with
 * the row's id.
 */
package com.jalbenor.suoluomen.account;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalbenor.suoluomen.adapter.SmsAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmsFragment extends BaseFragment {

    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    Unbinder unbinder;
    /**
     * Rows shown by the adapter. getData clears and appends to this same object and then calls
     * notifyDataSetChanged, so it is never reassigned.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private SmsAdapter adapter;
    /**
     * Total page count from the last reply's pagecount. Starting at 1 keeps load-more from
     * fetching before any reply, because page < all is false for 1 < 1.
     */
    private int all = 1;
    /**
     * 1-based page of the latest request. Refresh sets it to 1 and load-more increments it, each
     * just before calling getData.
     */
    private int page = 1;
    /**
     * Message type from the arguments. It is sent as the type query parameter and copied into each
     * row's status.
     */
    private String type;

    @Override
    public int getLayout() {

        return R.layout.fragment_sms;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // getArguments is null when the fragment was created without arguments, and the next line
        // would then throw, so callers must supply a Bundle holding "type".
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        addView(llNodata);
        initAdater();
        // Starts from page 1 so that the first reply clears the list.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The delayed runnables below check those fields for null, so
        // they do nothing once the view is gone.
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts the footer in the not-empty, has-more state so the first scroll to the end can
        // trigger onLoadMore.
        mRecyclerView.loadMoreFinish(false, true);

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner after one second whether or not the request has answered. The
                // null check covers a view unbound in the meantime.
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
                // Fetches only while pages remain. With all = 3, the calls on page 1 and page 2
                // fetch pages 2 and 3, and the next call shows the no-more footer.
                if (page < all) {

                    // Resets the footer to accept more loading after one second, independent of
                    // when the reply arrives.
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

        adapter = new SmsAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View View) {
                // position indexes list directly, so it depends on the adapter showing list in the
                // same order.
                HuoWuModel model = list.get(position);
                // pinglun holds the row's is_read value, so this changes only the local copy
                // before redrawing; no request is sent here.
                model.pinglun = "1";
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(getActivity(), ActivityOrderDetail.class);
                intent.putExtra("id",model.id);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        showLoading(true);

        // page can change through a refresh or load-more before this reply arrives, so the page
        // this request was for is kept for the check in onSuccess.
        final int requestPage = page;
        // Reads MyApp.model.id, so a user model must be loaded before this fragment fetches.
        String url = MyApp.host + "member/routelog?user_id=" + MyApp.model.id + "&type="+type+"&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "消息内定单列表", new OkNetUtilListener() {
            @Override
            public void onSuccess(int retCode, String rtnMsg) {
                // A reply for a later page than the current one belongs to a list that a refresh
                // has since replaced.
                if (requestPage > page) {
                    return;
                }
                // retCode 1 carries a list, and 0 shows rtnMsg in the empty view; any other code
                // changes nothing here.
                if (retCode == 1) {

                    try {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Page 1 replaces the rows and later pages append. The clear runs only
                        // after content has parsed, so a reply that cannot be parsed keeps the old
                        // rows.
                        if (requestPage == 1) {
                            list.clear();
                        }
                        // all is updated on every reply, so load-more follows the server's current
                        // page count.
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        // An empty page still notifies, because page 1 may have just cleared the
                        // list, and then marks the list empty with no more pages.
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = js.getJSONObject(i);
                                // Each getString/getLong throws if its key is missing. Rows added
                                // before the failure stay in list, but the catch below skips
                                // notifyDataSetChanged.
                                model.name = bean.getString("log");
                                model.time = bean.getLong("add_time");
                                model.id = bean.getString("id");
                                model.path = bean.getString("head_pic");
                                model.ownner = bean.getString("real_name");
                                model.huotype = bean.getString("huo_type");

                                model.startSheng = bean.getString("start_province");
                                model.startShi = bean.getString("start_city");
                                model.startQu = bean.getString("start_district");
                                model.startTime=bean.getString("start_time");

                                model.endSheng = bean.getString("end_province");
                                model.endShi = bean.getString("end_city");
                                model.endQu = bean.getString("end_district");
                                // status is set from the requested type, not from a field in the
                                // reply.
                                model.status = type;
                                model.pinglun = bean.getString("is_read");

                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);
                        }
                    } catch (Exception e) {
                        if (MyApp.showLog) {

                            Log.i("sun", "消息内定单列表异常==" + e);
                        }
                    }
                } else if (retCode == 0) {
                    try {
                        showEmpityView(true, rtnMsg);
                    } catch (Exception e) {
                        if (MyApp.showLog) {

                            Log.i("sun", "消息内定单列表异常==" + e);
                        }
                    }
                }
            }

            @Override
            public void onLoadState(int type, String strError) {
                // Hides the loading indicator on every state report. Type 4 puts strError in the
                // empty view, and type 2 shows the indicator again.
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
