/*
 * Shows a paged list of HuoWuModel rows for the current user, fetched from huo/routelist filtered
 * by order_status 2, with swipe-to-refresh and load-more at the end of the list. Refresh, onResume
 * and load-more all go through getData, which captures the shared page counter when it starts. Its
 * callback drops responses for pages above the current one, clears the list on a page-1 response,
 * appends parsed rows otherwise, and stores pagecount in all to bound load-more. A failed request
 * rolls page back for a retry. Tapping a row opens XuQiuDeticalActivity with that row's model.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.MyOrderAdapter;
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

public class XuQiuYunFragment extends BaseFragment {

    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_order_all)
    SwipeRefreshLayout swOrderAll;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private LinearLayoutManager layoutManager;
    /**
     * The same instance is handed to MyOrderAdapter and later filled in place, followed by
     * notifyDataSetChanged.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * Server page count from pagecount; it starts at 1, so before the first response arrives,
     * load-more stops at page 1.
     */
    private int all = 1;
    /**
     * 1-based page to request next; raised by load-more, reset to 1 by refresh and onResume, and
     * lowered when its request fails.
     */
    private int page = 1;
    Unbinder unbinder;

    @Override
    public int getLayout() {
        return R.layout.fragment_xu_qiu_yun;
    }

    @Override
    public void initView(View view) {
        // Must precede addView and initAdater, which read the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the detail screen, reloads from page 1.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the delayed runnables below check for null.
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Footer starts as not empty with more expected, so load-more works before the first
        // response.
        mRecyclerView.loadMoreFinish(false, true);
        // 刷新列表
        swOrderAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms, whenever the request ends; the null
                // check covers the view being unbound in that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swOrderAll != null) {
                            swOrderAll.setRefreshing(false);
                        }
                    }
                }, 1000);
                // Reset before getData captures page, so the response replaces the list rather
                // than appending to it.
                page = 1;
                getData();
            }
        });
        // 加载更多
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with all = 2 and page = 1, one scroll fetches page 2; the next scroll
                // finds page equal to all and reports no more data.
                if (page < all) {
                    // Raised before getData, which reads page to build the URL.
                    page++;
                    getData();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 数据完更多数据，一定要掉用这个方法。
                            // 第一个参数：表示此次数据是否为空。
                            // 第二个参数：表示是否还有更多数据。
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
        adapter = new MyOrderAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View v) {
                // position indexes list directly, relying on the adapter showing list in the same
                // order.
                HuoWuModel model = list.get(position);
                Intent detical = new Intent(getActivity(), XuQiuDeticalActivity.class);
                Bundle bundle = new Bundle();
                // The model is sent as a Serializable under key model, inside a Bundle stored as
                // extra bundle.
                bundle.putSerializable("model", model);
                detical.putExtra("bundle", bundle);
                startActivity(detical);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
    private void getData() {
        showLoading(true);
        // Remembers which page this request is for, since page can change before the response
        // arrives.
        final int requestPage = page;
        // page still equals requestPage here, because nothing has run between the two lines.
        String url = MyApp.host + "huo/routelist?user_id=" + MyApp.model.id + "&order_status=2&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "未接单", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                switch (code) {
                    case 1:
                        try {
                            // Drops a response whose page is above the current one, e.g. a page-2
                            // reply arriving after a refresh reset page to 1, so stale rows are
                            // not appended; break leaves the switch.
                            if (requestPage > page) {
                                break;
                            }
                            JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                            // A page-1 response replaces the list and resets the footer to expect
                            // more data.
                            if (requestPage == 1) {
                                list.clear();
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                            // pagecount from the response bounds later load-more calls through
                            // all.
                            all = obj.getInt("pagecount");
                            JSONArray js = obj.getJSONArray("list");
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject bean = js.getJSONObject(i);
                                    // Every key is read with getString, so a missing key throws
                                    // and ends the loop; rows added before it stay in list.
                                    HuoWuModel model = new HuoWuModel();
                                    model.id = bean.getString("id");
                                    model.startSheng = bean.getString("s_province");
                                    model.startShi = bean.getString("s_city");
                                    model.startQu = bean.getString("s_district");
                                    model.huotype = bean.getString("start_address");
                                    model.carName = bean.getString("end_address");
                                    model.endSheng = bean.getString("e_province");
                                    model.endShi = bean.getString("e_city");
                                    model.endQu = bean.getString("e_district");
                                    model.weight = bean.getString("weight");
                                    model.distence = bean.getString("km");
                                    model.chelong = bean.getString("che_long");
                                    model.chetype = bean.getString("che_type");
                                    model.name = bean.getString("huo_type");
                                    model.price = bean.getString("price");
                                    model.ownner = bean.getString("status");
                                    model.status = bean.getString("order_status");
                                    model.startTime = bean.getString("start_time");
                                    model.path = bean.getString("head_pic");
                                    model.high = bean.getString("user_yunreal");
                                    model.zhujie = bean.getString("remark");
                                    model.cheping = bean.getString("user_commit");
                                    model.huoping = bean.getString("huo_commit");
                                    model.jiePic = bean.getString("jiehuo_pic");
                                    model.xiePic = bean.getString("xiehuo_pic");
                                    model.yubu = bean.getString("yubu");
                                    model.pengbu = bean.getString("pengbu");
                                    model.shengsuo = bean.getString("shengsuo");
                                    model.sanbuchao = bean.getString("sanbu");
                                    // Besides the shared fields, this list also fills orderNum and
                                    // zhuangStatus from order_no and zhuang_status.
                                    model.orderNum = bean.getString("order_no");
                                    model.zhuangStatus = bean.getString("zhuang_status");
                                    // wide and pinglun get fixed values, not values from the
                                    // response.
                                    model.wide = "9";
                                    model.pinglun = "1";
                                    list.add(model);
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                // For an empty page, the adapter is refreshed, which on page 1
                                // shows the cleared list, and the footer is told the data is empty
                                // with no more to load.
                                adapter.notifyDataSetChanged();
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged, and only when MyApp.showLog is set.
                            if (MyApp.showLog) {
                                Log.i("sun", "未接单异常==" + e);
                            }
                        }
                        break;
                    // For code 0, rtnMsg holds the server's message; other codes besides 1 are
                    // ignored.
                    case 0:
                        // Rolls a failed load-more back so the next scroll retries the same page,
                        // e.g. page 2 fails and page returns to 1. This is skipped if a refresh
                        // changed page meanwhile.
                        if (page == requestPage && page > 1) {
                            page--;
                        }
                        try {
                            ToastUtils.showToast(getActivity(), rtnMsg);
                            showEmpityView(true, rtnMsg);
                        }catch (Exception e){
                            if (MyApp.showLog) {
                                Log.i("sun", "未接单异常==" + e);
                            }
                        }
                        break;
                }
            }
            @Override
            public void onLoadState(int s, String strError) {
                // Loading is hidden on every state change and shown again only for the start state
                // 2.
                showLoading(false);
                if (s == 4) { // 请求错误
                    // Same rollback as for code 0, applied to request errors reported as state 4.
                    if (page == requestPage && page > 1) {
                        page--;
                    }
                    showEmpityView(true, strError);
                } else if (s == 2) { // 开始请求
                    showLoading(true);
                }
            }
        });
    }

}
