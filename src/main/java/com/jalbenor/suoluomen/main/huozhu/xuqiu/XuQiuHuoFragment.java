/*
 * Shows the current user's route orders with order_status=1 as a paged list that supports
 * pull-to-refresh and load-more. onResume and pull-to-refresh both reset to page 1 and call
 * getData, while load-more advances page while it is below the page count from the last response.
 * getData sends a GET request, parses the JSON reply into HuoWuModel items and adds them to the
 * list that the adapter displays. On page 1 it replaces the list; on later pages it appends.
 * Tapping a row opens XuQiuDeticalActivity with that row's model.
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

/**
 * 未接单的订单列表
 */

public class XuQiuHuoFragment extends BaseFragment {


    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_order_all)
    SwipeRefreshLayout swOrderAll;
    /**
     * Kept so onDestroyView can release the bound views. It is null until initView runs.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private MyOrderAdapter adapter;
    /**
     * The adapter gets this same list object, so it is only changed in place and then followed by
     * notifyDataSetChanged. Replacing it would disconnect the adapter from the data.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Holds the total page count from the latest response. It starts at 1, so a load-more before
     * the first reply finishes with no more pages.
     */
    private int all = 1;
    /**
     * Holds the last page requested. Load-more increments it, refresh and onResume reset it to 1,
     * and a failed later-page request steps it back.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    @Override
    public int getLayout() {
        return R.layout.fragment_xu_qiu_huo;
    }

    @Override
    public void initView(View v) {
        unbinder = ButterKnife.bind(this, v);
        addView(llNodata);
        initAdater();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1. The list is cleared only when that
        // reply arrives, not before.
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
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.loadMoreFinish(false, true);
        swOrderAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden after a fixed one second, whether or not the
                // request has finished. The null check covers the views being unbound by then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swOrderAll != null) {
                            swOrderAll.setRefreshing(false);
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
                // For example, with all=3: from page 1 this fetches page 2; at page 3 the footer
                // is set to no more data and no request is sent.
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

        adapter = new MyOrderAdapter(getActivity(), list);

        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View v) {
                // The position indexes the shared list. The detail screen has to read the model
                // back with the same keys: "model" inside the Bundle, which is stored under the
                // extra key "bundle".
                HuoWuModel model = list.get(position);
                Intent detical = new Intent(getActivity(), XuQiuDeticalActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                detical.putExtra("bundle", bundle);
                startActivity(detical);
            }
        });
        mRecyclerView.setAdapter(adapter);

    }


    private void getData() {
        showLoading(true);
        // Records which page this request was for, so the callbacks can compare it with page after
        // a refresh or a further load-more has changed it.
        final int requestPage = page;
        String url = MyApp.host + "huo/routelist?user_id=" + MyApp.model.id + "" +
                "&order_status=1&page=" + page;

        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "未接单", new OkNetUtilListener() {
            @Override
            public void onSuccess(int rtnCode, String rtnMsg) {
                try {
                    switch (rtnCode) {
                        case 1:
                            // A later page requested before a reset to page 1 is dropped.
                            if (requestPage > page) {
                                break;
                            }
                            JSONObject jsonObject = new JSONObject(rtnMsg);
                            JSONObject obj = jsonObject.getJSONObject("content");
                            // A page-1 reply replaces all rows and reopens load-more. Later pages
                            // are appended after the existing rows.
                            if (requestPage == 1) {
                                list.clear();
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                            // The page count is refreshed on every successful reply, so later
                            // load-more checks use the newest total.
                            all = obj.getInt("pagecount");
                            JSONArray js = obj.getJSONArray("list");
                            // An empty page marks the list as empty with no more data, but rows
                            // from earlier pages are kept.
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject bean = js.getJSONObject(i);
                                    HuoWuModel model = new HuoWuModel();
                                    // A missing key makes getString throw. The catch below then
                                    // only logs it, so rows parsed before that point stay in the
                                    // list but the adapter is not notified.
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
                                    model.wide = "9";
                                    model.pinglun = "1";
                                    list.add(model);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                            break;
                        case 0:
                            // Rolls back only if no refresh or further load-more has changed page
                            // since this request. For example, a failure on page 3 leaves page at
                            // 2, so the next load-more asks for page 3 again.
                            if (page == requestPage && page > 1) {
                                page--;
                            }
                            ToastUtils.showToast(getActivity(), rtnMsg);
                            // Any rtnCode other than 1 or 0 falls through with no change to the
                            // list or to page.
                            showEmpityView(true, rtnMsg);
                            break;
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        // Parse errors are logged only when MyApp.showLog is set; otherwise they
                        // are dropped without any message to the user.
                        Log.i("sun", "未接单异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // The loading indicator is hidden first in every case. State 4 is then handled
                // like a failed request, with the same page rollback, and state 2 shows the
                // indicator again.
                showLoading(false);
                if (state == 4) {
                    if (page == requestPage && page > 1) {
                        page--;
                    }
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });


    }
}
