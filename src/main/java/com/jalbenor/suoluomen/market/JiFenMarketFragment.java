/*
 * Shows a two-column paged product grid fetched from goods/goodslist, along with the integral
 * value from the same response. initView styles the header, builds the adapter and listeners, and
 * loads page 1. Refresh, load-more and a returning detail screen all go back through getData,
 * whose callback fills the shared list and sets the load-more footer. Tapping an item's iv_add
 * view sends it to goods/addcard through addGouWuChe; tapping anywhere else on the item opens
 * ShangpinDeticalActivity for a result.
 */
package com.jalbenor.suoluomen.market;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.JiFenShangPinAdapter;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.gouwuche.GouWuCheActivity;
import com.jalbenor.suoluomen.market.shopOrder.GuiZeActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JiFenMarketFragment extends BaseFragment {

    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_guize)
    TextView tvGuize;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_can_use)
    TextView tvCanUse;
    @BindView(R.id.tv_back)
    TextView tvBack;

    private JiFenShangPinAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * This is the same list instance the adapter holds; responses clear or append it in place, and
     * item clicks index into it by position.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    /**
     * page is the next page to fetch (1-based) and all is the server's pagecount; starting both at
     * 1 keeps load-more idle until the first response arrives.
     */
    private int page = 1;
    private int all = 1;

    @Override
    public int getLayout() {
        return R.layout.fragment_ji_fen_market;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        // The head view is shown and tinted with text_green only on Lollipop and later; on older
        // versions it is removed from the layout with GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("积分商城");
        rlHeadPic.setVisibility(View.VISIBLE);
        ivPicHead.setVisibility(View.VISIBLE);
        ivPicHead.setBackgroundResource(R.mipmap.gwc_bs);

        initAdater();
        // page is already 1 on first creation, but the view can be rebuilt on a fragment whose
        // page was advanced, so it is reset before the first load.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both ids go through one method: rl_head_pic opens GouWuCheActivity and tv_guize opens
     * GuiZeActivity.
     */
    @OnClick({R.id.rl_head_pic, R.id.tv_guize})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_head_pic:
                intent = new Intent(getActivity(), GouWuCheActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_guize:
                intent = new Intent(getActivity(), GuiZeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initAdater() {
        layoutManager = new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.loadMoreFinish(false, true);
        // The spinner is hidden after a fixed 1000 ms, however long the request takes; the null
        // check covers swRefresh being cleared by unbind in the meantime.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        // 添加滚动监听。
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 上拉加载更多。
                if (page < all) {
                    // This branch does not reset the footer itself; getData's callback calls
                    // loadMoreFinish once the page arrives. Example: pagecount 2 allows one extra
                    // load, after which page equals all and the else branch closes the footer.
                    page++;
                    getData();

                } else {
                    // 数据完全加载完毕后调用这个方法。
                    // 第一个参数：表示此次数据是否为空。
                    // 第二个参数：表示是否还有更多数据。
                    mRecyclerView.loadMoreFinish(false, false);
                }
            }
        });
        adapter = new JiFenShangPinAdapter(getActivity(), list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                // position indexes the shared list, so it must match what the adapter was last
                // notified about.
                HuoWuModel model = list.get(position);
                if (view.getId() == R.id.iv_add) {
                    addGouWuChe(model.id);
                } else {
                    Intent detical = new Intent(getActivity(), ShangpinDeticalActivity.class);
                    detical.putExtra("id", model.id);
                    detical.putExtra("price",model.price);
                    // onActivityResult checks request code 100 and reloads the grid when the
                    // detail screen finishes with result code 100.
                    startActivityForResult(detical,100);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        showLoading(true);

        // The user id comes from MyApp.model.id, and the page comes from the field at request
        // time.
        String url = MyApp.host + "goods/goodslist" + "?user_id=" + MyApp.model.id + "&page=" + page;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "积分商品", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // Every response that reaches onSuccess first hides the empty view, including code
                // 0, which then shows it again with rtnMsg.
                showEmpityView(false);
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // Only page 1 clears the list, so refreshes replace the grid and later
                        // pages append to it.
                        if (page == 1) {
                            list.clear();
                        }

                        all = obj.getInt("pagecount");
                        String jifen = obj.getString("integral");
                        // The literal text "null" and an empty string both show as 0; any other
                        // value is shown as received.
                        if (!TextUtils.equals("null", jifen) && !TextUtils.isEmpty(jifen)){
                            tvCanUse.setText(jifen);
                        }else{
                            tvCanUse.setText("0");
                        }
                        JSONArray js = obj.getJSONArray("list");
                        if (js.length() > 0) {
                            for (int i = 0; i < js.length(); i++) {
                                HuoWuModel model = new HuoWuModel();
                                JSONObject bean = js.getJSONObject(i);

                                // pro_name, id, price and pro_img are copied into HuoWuModel; a
                                // missing key throws into the catch below, which logs only when
                                // MyApp.showLog is set.
                                model.name = bean.getString("pro_name");
                                model.id = bean.getString("id");
                                model.price = bean.getString("price");
                                model.path = bean.getString("pro_img");

                                list.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // The footer state uses the same comparison as load-more: with page 1 of
                        // pagecount 3 it stays open, and with page 3 of 3 it reports no more data.
                        if (page < all) {
                            mRecyclerView.loadMoreFinish(false, true);
                        } else {
                            // 数据完全加载完毕后调用这个方法。
                            // 第一个参数：表示此次数据是否为空。
                            // 第二个参数：表示是否还有更多数据。
                            mRecyclerView.loadMoreFinish(false, false);
                        }
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }

                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "积分商品==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    private void addGouWuChe(String order_id) {
        showLoading(true);
        // order_id is sent as pro_id; the item listener passes the product's model.id.
        String url = MyApp.host + "goods/addcard" + "?user_id=" + MyApp.model.id + "&pro_id=" + order_id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog)
                .okGet(url, "积分商品", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                showEmpityView(false);
                if (code == 1) {
                    try {
                        JSONObject obj = new JSONObject(rtnMsg)
                                .getJSONObject("content");
                        // Code 1 shows the message text from content, code 0 shows rtnMsg as is,
                        // and other codes show nothing.
                        ToastUtils.showToast(getActivity(), obj.getString("message"));


                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "积分商品==" + e);
                        }
                    }
                } else {
                    try {

                        if (code == 0) {
                            ToastUtils.showToast(getActivity(), rtnMsg);
                        }

                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "积分商品==" + e);
                        }
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // The state handling matches getData: loading is always switched off, then state 4
                // shows strError in the empty view and state 2 turns loading back on.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100, matching the startActivityForResult call in the item listener;
        // the grid then reloads from page 1.
        if(requestCode==100&&resultCode==100){
            page = 1;
            getData();
        }
    }
}
