/*
 * Shows the current user's route list filtered by order_status=0 and fa=2 as a paged,
 * pull-to-refresh list of HuoWuModel rows, and opens XuQiuDeticalActivity for a tapped row.
 * onResume, pull-to-refresh and load-more all set the page field and call getData. getData's
 * callbacks fill list, update the page count in all, or roll page back on failure. list, page and
 * all are shared between these listeners and the asynchronous callbacks. initView has to bind the
 * views before onResume triggers the first request.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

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

public class XuQiuDanFragment extends BaseFragment {

    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_order_all)
    SwipeRefreshLayout swOrderAll;
    /**
     * Set in initView and released in onDestroyView, which nulls mRecyclerView, swOrderAll and
     * llNodata.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private MyOrderAdapter adapter;
    /**
     * Handed to the adapter when it is created; it is only ever cleared or appended in place,
     * followed by notifyDataSetChanged.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Total pages from the latest applied pagecount; the initial 1 keeps load-more inactive until
     * the first reply arrives.
     */
    private int all = 1;
    /**
     * 1-based page for the next request: reset to 1 on resume and refresh, incremented by
     * load-more, decremented when a later page fails.
     */
    private int page = 1;


    @Override
    public int getLayout() {
        return R.layout.fragment_xu_qiu_dan;
    }

    @Override
    public void initView(View view) {
        // Must precede addView and initAdater, which use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen always reloads from page 1.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the delayed runnables check them.
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.loadMoreFinish(false, true);
        swOrderAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Collapses the spinner after 1000 ms, independent of the request's outcome.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新完成，收起控件
                        if (swOrderAll != null) {
                            swOrderAll.setRefreshing(false);
                        }
                    }
                }, 1000);
                // Page 1 makes the success handler clear the list before filling it.
                page = 1;
                getData();
            }
        });

        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: all = 4 and page = 4 means the else branch tells the list there is
                // nothing more; with page = 2, page 3 is requested instead.
                if (page < all) {
                    page++;
                    getData();
                    // Resets the footer 1000 ms later whatever the response; mRecyclerView may be
                    // null by then.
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

        adapter = new MyOrderAdapter(getActivity(), list);

        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int index, View view) {
                // Relies on list holding exactly the rows the adapter is displaying, at the same
                // positions.
                HuoWuModel model = list.get(index);
                Intent detical = new Intent(getActivity(), XuQiuDeticalActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen must read the extra bundle and then the key model inside it.
                bundle.putSerializable("model", model);
                detical.putExtra("bundle", bundle);
                startActivity(detical);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        showLoading(true);
        // Records which page this request asked for, for comparison once the callbacks run.
        final int reqPage = page;
        // Depends on MyApp.model.id being set before the call.
        String url = MyApp.host + "huo/routelist?user_id=" + MyApp.model.id + "&order_status=0&fa=2" + "&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "未接单", new OkNetUtilListener() {

            @Override
            public void onSuccess(int state, String rtnList) {
                switch (state) {
                    case 1:
                        try {
                            JSONObject object = new JSONObject(rtnList);
                            JSONObject jsArr = object.getJSONObject("content");
                            // A response for a page other than the current one is outdated.
                            if (reqPage != page) {
                                return;
                            }
                            // Example: page 2 is requested, then a refresh sets page to 1. The
                            // page-2 reply has reqPage 2 and is dropped, and only the page-1 reply
                            // clears and refills the list.
                            if (page == 1) {
                                list.clear();
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                            // Only replies that pass the page check update the cap on load-more.
                            all = jsArr.getInt("pagecount");
                            JSONArray js = jsArr.getJSONArray("list");
                            // An empty page still redraws, so a cleared page 1 shows nothing, and
                            // the list is then flagged empty with no further loads.
                            if (js.length() == 0) {
                                adapter.notifyDataSetChanged();
                                mRecyclerView.loadMoreFinish(true, false);
                                return;
                            }
                            for (int i = 0; i < js.length(); i++) {
                                // A missing key makes getString throw, jumping to the catch;
                                // models added before that stay in list without a
                                // notifyDataSetChanged.
                                JSONObject bean = js.getJSONObject(i);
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
                                model.zhuangStatus = bean.getString("zhuang_status");
                                // Constants assigned to every row, not taken from the response.
                                model.wide = "9";
                                model.pinglun = "1";
                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "未接单异常==" + e);
                            }
                        }
                        break;
                    // Error reply whose rtnList text is shown as a toast and in the empty view.
                    case 0:
                        // Example: load-more moved page to 3 and page 3 failed, so page goes back
                        // to 2 and the next load-more retries 3. If a refresh reset page in the
                        // meantime, nothing changes, and page 1 is never decremented.
                        if (page == reqPage && page > 1) {
                            page--;
                        }
                        // Exceptions from the toast or the empty view are caught here and logged
                        // only when showLog is on.
                        try {
                            ToastUtils.showToast(getActivity(), rtnList);
                            showEmpityView(true, rtnList);
                        } catch (Exception e) {
                            if (MyApp.showLog) {
                                Log.i("sun", "未接单异常==" + e);
                            }
                        }

                        break;


                }
            }

            @Override
            public void onLoadState(int state, final String msg) {
                // Hidden for every state, then shown again for state 2.
                showLoading(false);
                switch (state) {
                    case 4:
                        // Same page rollback as the error reply, then the empty view with msg.
                        if (page == reqPage && page > 1) {
                            page--;
                        }
                        showEmpityView(true, msg);
                        break;

                    case 2:
                        showLoading(true);
                        break;
                }
            }
        });
    }
}
