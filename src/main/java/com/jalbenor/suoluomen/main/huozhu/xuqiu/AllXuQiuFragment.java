/*
 * Shows the cargo owner's demands as a paged list with pull-to-refresh and load-more. getData
 * fetches one page for the user, turns each entry into a HuoWuModel appended to the list shared
 * with the adapter, and notifies the adapter. page is the page to request, and all is the page
 * count the server last reported. onResume and a refresh reset page to 1, which rebuilds the list,
 * while load-more advances page until it reaches all. Tapping an item opens the detail screen for
 * that model.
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

public class AllXuQiuFragment extends BaseFragment {
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_order_all)
    SwipeRefreshLayout swOrderAll;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    Unbinder unbinder;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * Page count from the last successful reply; it starts at 1, so load-more requests nothing
     * until the server reports more pages.
     */
    private int all = 1;
    private int page = 1;
    private MyOrderAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public int getLayout() {
        return R.layout.fragment_all_xu_qiu;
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
        // Reloads from the first page each time the fragment returns to the foreground, replacing
        // every page loaded before.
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
                // The refresh spinner stops after one second whatever happens to the request; the
                // null check covers views already unbound by then.
                new Handler().postDelayed(new Runnable() {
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
        mRecyclerView.useDefaultLoadMore(); // 使用默认的加载更多的view。
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with all = 3, two load-more calls move page from 1 to 2 to 3; at page 3
                // a third call requests nothing and closes load-more with no more data.
                if (page < all) {
                    page++;
                    getData();

                    // The load-more footer is reset after one second regardless of the reply; a
                    // failed page is rolled back in getData's callbacks.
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
                // position indexes the same list the adapter shows; the model travels serialized
                // under "model" inside a bundle stored as the "bundle" extra.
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
        // Pins the page this request was made for, because page may change before the reply
        // arrives.
        final int requestPage = page;
        String url = MyApp.host + "huo/routelist?user_id=" + MyApp.model.id + "&page=" + page;

        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "我的需求", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        // Drops a reply for a page beyond the current one. Example: page 3 was in
                        // flight when a refresh reset page to 1, so 3 > 1 and the reply is
                        // ignored.
                        if (requestPage > page) {
                            return;
                        }
                        JSONObject c = new JSONObject(rtnMsg).getJSONObject("content");
                        // A first-page reply replaces the list instead of appending to it, and
                        // re-enables load-more.
                        if (requestPage == 1) {
                            list.clear();
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                        all = c.getInt("pagecount");
                        JSONArray js = c.getJSONArray("list");
                        // A non-empty page is appended. An empty one leaves the list unchanged and
                        // calls loadMoreFinish with dataEmpty true and hasMore false.
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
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
                                model.status = bean.getString("order_status");
                                model.ownner = bean.getString("status");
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
                    } else if (code == 0) {
                        // Steps page back only if this request is still the latest and beyond page
                        // 1, so the next load-more asks for the same page again; a failed page 3
                        // leaves page at 2.
                        if (page == requestPage && page > 1) {
                            page--;
                        }

                        ToastUtils.showToast(getActivity(), rtnMsg);

                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog)
                        Log.i("sun", "我的需求异常==" + e);
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                // Each state report hides the loading indicator first. State 2 shows it again, and
                // state 4 rolls page back like an error reply and shows the empty view with the
                // error text.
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
