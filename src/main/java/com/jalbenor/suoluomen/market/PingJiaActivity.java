/*
 * Shows the products of one order as a list for rating and posts the user's ratings back to the
 * server. The order id arrives as the intent extra "id". getData fetches the order's products from
 * member/commit and refills list, which PingjiaAdapter displays; onResume and pull-to-refresh both
 * reset page to 1, so the list is cleared and reloaded. Tapping tv_button joins each model's ping,
 * pinglun and id into one string, and postPingJia sends it to member/docommit, closing the screen
 * when the server answers with code 1. Both requests report progress and errors through the shared
 * loading and empty views.
 */
package com.jalbenor.suoluomen.market;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.OnViewClickListener;
import com.jalbenor.suoluomen.adapter.PingjiaAdapter;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PingJiaActivity extends BaseActivity{

    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.m_recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_button)
    TextView tvButton;

    /**
     * Back arrow shown on tvBack. setCompoundDrawables draws a drawable only inside the bounds
     * already set on it, so the bounds are fixed in getLayout.
     */
    private Drawable back;
    /**
     * Order id taken from the intent and sent as order_id by both requests.
     */
    private String id;

    /**
     * Shared with the adapter. getData changes it in place and then notifies the adapter, so it
     * must stay the same list object.
     */
    private List<HuoWuModel> list = new ArrayList<>();
    private PingjiaAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The page being loaded. When it is 1, getData clears list before adding items; load-more
     * advances it only while it is below all.
     */
    private int page = 1;
    private int all = 1;
    /**
     * Rating string built in onViewClicked and handed to postPingJia.
     */
    private String pingjia;

    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        // Sets the bounds to the drawable's minimum size; without them setCompoundDrawables would
        // draw nothing.
        back.setBounds(0,0,back.getMinimumWidth(),back.getMinimumHeight());
        id = getIntent().getStringExtra("id");
        return R.layout.activity_ping_jia;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this);
        addView(llNodata);

        // The head view is shown and tinted green only on Lollipop and later. On older versions it
        // is set to GONE and takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back,null,null,null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("评价");

        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));

        initAdater();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes getData clear the list first, so coming back to this screen
        // reloads the items instead of appending duplicates.
        page = 1;
        getData(id);
    }

    private void initAdater() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Puts load-more into its "not empty, more may follow" state before any data arrives.
        mRecyclerView.loadMoreFinish(false, true);

        //下拉刷新
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner after a fixed 1 second, whether or not the request has
                // finished by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟
                        swRefresh.setRefreshing(false);
                    }
                },1000);
                page = 1;
                getData(id);
            }
        });



        //加载更多默认方式
        mRecyclerView.useDefaultLoadMore();
        //设置加载更多的监听
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                //延迟1秒结束加载更多
                if (page<all){
                    // Fetches the next page and, after 1 second, tells the list that more may
                    // still follow. Once page is no longer below all, the else branch reports that
                    // there is nothing more to load.
                    page++;
                    getData(id);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                    }, 1000);
                }else {
                    mRecyclerView.loadMoreFinish(false,false);
                }
            }
        });

        // The adapter is given the same list that getData fills.
        adapter = new PingjiaAdapter(this,list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void getData(String id) {
        // Turns the loading indicator on; onLoadState turns it off again.
        showLoading(true);
        // Both the user id from MyApp.model and the order id travel in the query string.
        String url = MyApp.host + "member/commit?user_id=" + MyApp.model.id + "&order_id=" + id;

        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okGet(url, "商品评价", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        switch (code) {
                            case 1:
                                try {
                                    JSONObject object = new JSONObject(rtnMsg);
                                    // Page 1 replaces the current items, and later pages are
                                    // appended to them.
                                    if (page == 1){
                                        list.clear();
                                    }
                                    JSONArray js = object.getJSONArray("content");
                                    // Each element of content becomes one model, with pro_img as
                                    // path, pro_id as id and pro_name as name.
                                    if (js.length() > 0) {
                                        for (int i = 0; i < js.length(); i++) {
                                            HuoWuModel model = new HuoWuModel();
                                            JSONObject bean = js.getJSONObject(i);

                                            model.path = bean.getString("pro_img");
                                            model.id = bean.getString("pro_id");
                                            model.name = bean.getString("pro_name");

                                            list.add(model);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        // An empty content array still notifies the adapter, so a
                                        // cleared first page shows no rows. It also marks the list
                                        // as empty, with nothing more to load.
                                        adapter.notifyDataSetChanged();
                                        mRecyclerView.loadMoreFinish(true, false);
                                    }
                                } catch (Exception e) {
                                    // A parse failure is only logged, and any models added before
                                    // the failure stay in the list.
                                    if (MyApp.showLog)
                                        Log.i("sun","商品评价异常=="+e);
                                }
                                break;
                            // Code 0 shows the server's message text in the empty view.
                            case 0:
                                try {
                                    showEmpityView(true, rtnMsg);
                                } catch (Exception e) {
                                    if (MyApp.showLog)
                                        Log.i("sun","商品评价异常=="+e);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onLoadState(int stateCode, String strError) {
                        // Hides loading on every state report and shows it again only for state 2;
                        // state 4 puts the error text into the empty view.
                        showLoading(false);
                        if (stateCode == 4) {
                            //网络错误显示错误界面
                            showEmpityView(true, strError);
                        } else if (stateCode == 2) {
                            showLoading(true);
                        }
                    }
                });
    }
    /**
     * Posts text as the form field commit, together with order_id, while the user id goes in the
     * query string.
     */
    private void postPingJia(String text){
        showLoading(true);
        Map<String,String> map = new HashMap<>();
        map.put("order_id",id);
        map.put("commit",text);

        String url = MyApp.host + "member/docommit?user_id=" + MyApp.model.id ;

        new OkNetUtil(this)
                .setLog(MyApp.showLog)
                .okPost(url, map, "提交评价", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        switch (code) {
                            case 1:
                                try {
                                    JSONObject object = new JSONObject(rtnMsg);
                                    JSONObject obj = object.getJSONObject("content");

                                    // Shows the message field of the content object. finish is
                                    // reached only if that read succeeds; otherwise the exception
                                    // is logged and the screen stays open.
                                    ToastUtils.showToast(PingJiaActivity.this,obj.getString("message"));
                                    finish();
                                } catch (Exception e) {
                                    if (MyApp.showLog)
                                        Log.i("sun","提交评价异常=="+e);
                                }
                                break;
                            case 0:
                                try {
                                    showEmpityView(true, rtnMsg);
                                } catch (Exception e) {
                                    if (MyApp.showLog)
                                        Log.i("sun","提交评价异常=="+e);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onLoadState(int stateCode, String strError) {
                        showLoading(false);
                        if (stateCode == 4) {
                            //网络错误显示错误界面
                            showEmpityView(true, strError);
                        } else if (stateCode == 2) {
                            showLoading(true);
                        }
                    }
                });
    }

    @OnClick({R.id.tv_back, R.id.tv_button})
    public void onViewClicked(View view) {
        // Tells the two bound click sources apart by view id.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_button:

                // Joins the items in list order, with "^%" between the fields of one item and "$%"
                // between items. For example, models ("5", "good", "7") and ("4", "ok", "9") give
                // "5^%good^%7$%4^%ok^%9".
                for (int i=0;i<list.size();i++){
                    HuoWuModel model = list.get(i);
                    if (i==0){
                        pingjia = model.ping + "^%" +model.pinglun + "^%" +model.id;
                    }else {
                        pingjia = pingjia + "$%"+ model.ping + "^%" +  model.pinglun + "^%" + model.id;
                    }
                }

                LogUtil.i("评价=="+pingjia);
                postPingJia(pingjia);
                break;
            default:
                break;
        }
    }
}
