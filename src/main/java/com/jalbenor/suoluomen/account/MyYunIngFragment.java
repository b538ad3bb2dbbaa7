/*
 * Shows the current user's orders for order_status=2 as a paged list, fetched from the server with
 * page 1 loaded each time the fragment resumes. Pull-to-refresh restarts at page 1, and load-more
 * steps page up while it stays below all, the page count the server last reported. getData writes
 * into the list the adapter holds and notifies it. The shared page, all and list fields plus a
 * captured request page keep late responses from mixing pages. Tapping an item opens
 * ActivityOrderDetail with that order's id and status.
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

public class MyYunIngFragment extends BaseFragment {
    /**
     * Set in initView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * The same list instance is passed to the adapter, so getData changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_order_yun)
    SwipeRefreshLayout swOrderYun;
    /**
     * Page count taken from "pagecount" in each successful response; starting at 1 means load-more
     * reports no more data until a response raises it.
     */
    private int all = 1;
    /**
     * Highest page requested so far: reset to 1 by resume and refresh, raised by load-more, and
     * rolled back by one when a later page fails.
     */
    private int page = 1;
    private MyOrderAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.fragment_my_yun_ing;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        initAdater();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting page before getData makes the response take the reqPage == 1 branch, so the
        // list is cleared and rebuilt rather than appended to.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(getActivity());// 布局管理器。
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);// 设置布局管理器
        mRecyclerView.loadMoreFinish(false, true);// 第一个参数：是否有错误，如果有错误就显示错误，显示点击重试。第二个参数是否还有更多数据，如果有就显示正在加载，如果没有就显示没有更多数据
        swOrderYun.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped after a fixed second whether or not the request has
                // finished; the null check covers the view having been unbound by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swOrderYun != null) {
                            swOrderYun.setRefreshing(false);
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
                // Example: with all = 3 and page = 2, page becomes 3 and is fetched; on the next
                // scroll 3 < 3 is false, so the footer shows no more data.
                if (page < all) {
                    page++;
                    getData();
                    // After a second the footer is reset to show more data is available;
                    // mRecyclerView can be null here once onDestroyView has unbound it.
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
            public void ViewClicked(int position, View view) {
                // position indexes the fragment's list directly, which works because the adapter
                // was built on this same list.
                HuoWuModel model = list.get(position);
                Intent detical = new Intent(getActivity(), ActivityOrderDetail.class);
                detical.putExtra("id", model.id);
                detical.putExtra("status", model.status);
                startActivity(detical);
            }
        });
        mRecyclerView.setAdapter(adapter);// 设置适配器

    }


    private void getData() {
        showLoading(true);
        // Captures the page this request is for, since page can change before the callback runs.
        final int reqPage = page;
        String url = MyApp.host + "user/order?user_id=" + MyApp.model.id + "&order_status=2&page=" + reqPage;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "运送中", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // Drops a response for a page above the current one. Example: load-more asks for
                // page 3, the user refreshes so page becomes 1, then the page-3 reply arrives; 3 >
                // 1, so it is not appended to the fresh first page.
                if (reqPage > page) {
                    return;
                }
                showEmpityView(false);
                if (code == 1) {//请求成功
                    try {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Only a first-page response replaces the contents; later pages are
                        // appended after what is already shown.
                        if (reqPage == 1) {
                            list.clear();
                        }
                        all = obj.getInt("pagecount");
                        JSONArray js = obj.getJSONArray("list");
                        // An empty list still notifies the adapter, and the footer is then set to
                        // error with no more data.
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject bean = js.getJSONObject(i);
                                HuoWuModel model = new HuoWuModel();
                                model.id = bean.getString("id");
                                model.startSheng = bean.getString("start_province");
                                model.startShi = bean.getString("start_city");
                                model.startQu = bean.getString("start_district");
                                model.huotype = bean.getString("start_address");//借用该字段存放发货地址
                                model.carName = bean.getString("end_address");//借用该字段存放收货地址
                                model.endSheng = bean.getString("end_province");
                                model.endShi = bean.getString("end_city");
                                model.endQu = bean.getString("end_district");
                                model.weight = bean.getString("weight");
                                model.distence = bean.getString("km");
                                model.chelong = bean.getString("che_long");
                                model.chetype = bean.getString("che_type");
                                model.name = bean.getString("huo_type");
                                model.price = bean.getString("price");
                                model.status = bean.getString("order_status");
                                model.startTime = bean.getString("start_time");
                                model.path = bean.getString("head_pic");
                                model.high = bean.getString("real_name");  //借用该字段传递真实姓名
                                model.zhuangStatus = bean.getString("zhuang_status");//表示是否确认装货了
                                model.wide = "9";
                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreFinish(true, false);// 第一个参数：是否有错误，如果有错误就显示错误，显示点击重试。第二个参数是否还有更多数据，如果有就显示正在加载，如果没有就显示没有更多数据
                        }

                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "运送中异常==" + e);
                        }
                    }
                } else if (code == 0) {//请求失败
                    // Rolls page back so the next load-more asks for the same page again, but only
                    // while page still equals reqPage, so a reset to 1 in the meantime is not
                    // undone. Example: page 2 fails, page returns to 1.
                    if (reqPage > 1 && page == reqPage) {
                        page--;
                    }
                    try {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                        showEmpityView(true, rtnMsg);
                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "运送中异常==" + e);
                        }
                    }
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden on every state callback and shown again for state 2.
                showLoading(false);
                if (state == 4) {//显示失败界面
                    // Same rollback as for a failed response, applied when the load itself fails.
                    if (reqPage > 1 && page == reqPage) {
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
