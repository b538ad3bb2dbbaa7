/*
 * Shows the current user's delivery addresses in a swipe-refreshable list and lets the user add,
 * edit or delete an entry. initView binds the views, styles the header, builds the adapter and
 * then loads data. getData fetches the address list over HTTP and refills the list the adapter
 * reads. Adding and editing open AddShouHuoAddressActivity for a result, and a result code of 100
 * from either triggers a reload. Deleting calls the delete endpoint and reloads on success.
 */
package com.jalbenor.suoluomen.account.person;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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
import com.jalbenor.suoluomen.adapter.ShouHuoAddressAdapter;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouHuoAddressActivity extends BaseActivity {
    @BindView(R.id.head)View head;
    @BindView(R.id.tv_back)TextView tvBack;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.iv_pic_head)ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)TextView tvHeadInfo;
    @BindView(R.id.fl_head)FrameLayout flHead;
    @BindView(R.id.m_recyclerView)SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.rl_add)RelativeLayout rlAdd;
    /**
     * Created in initAdater; it must exist before getData runs, because getData notifies it
     * immediately.
     */
    private ShouHuoAddressAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.ll_nodata)LinearLayout llNodata;
    private Drawable back;
    @BindView(R.id.sw_refresh)SwipeRefreshLayout swRefresh;
    /**
     * This same list instance is handed to the adapter, so it is always changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<HuoWuModel> list=new ArrayList<>();
    @Override
    public int getLayout() {
        // setCompoundDrawables in initView draws nothing for a drawable with empty bounds, so the
        // bounds are set here to the drawable's minimum size.
        back=getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_shou_huo_address;
    }

    @Override
    public void initView() {
        super.initView();
        // Fields marked with @BindView stay null until this call, so it must come before every use
        // below.
        ButterKnife.bind(this);
        addView(llNodata);
        // On API 21 and above the head view is shown in the header colour; on older versions it is
        // hidden and takes no space.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        }else {
            head.setVisibility(View.GONE);
        }
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("收货地址");
        // initAdater must run before getData, because getData calls adapter.notifyDataSetChanged
        // straight away.
        initAdater();
        getData();
    }

    @OnClick({R.id.rl_add, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                //添加地址
                Intent intent=new Intent(ShouHuoAddressActivity.this,AddShouHuoAddressActivity.class);
                // Type "0" is sent with no model, unlike the edit path, which sends "1" plus a
                // model. Request code 100 lets onActivityResult recognise the return.
                intent.putExtra("type","0");
                startActivityForResult(intent,100);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
    private void initAdater(){
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.loadMoreFinish(false,true);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms whether or not getData has finished;
                // getData itself starts at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swRefresh.setRefreshing(false);
                    }
                },1000);
                getData();
            }
        });
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No page is fetched here. After one second the load-more footer is simply marked
                // finished, since getData loads the whole list in one request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.loadMoreFinish(false,false);
                    }
                },1000);
            }
        });
        adapter=new ShouHuoAddressAdapter(this,list);
        adapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void ViewClicked(int position, View view) {
                // position indexes the shared list. It matches the rows on screen because every
                // change to the list is followed by notifyDataSetChanged.
                HuoWuModel model=list.get(position);
                switch (view.getId()) {
                    case R.id.tv_delete:
                            deleteAdd(model.id);

                        break;
                    case R.id.tv_edittor:
                        Intent intent=new Intent(ShouHuoAddressActivity.this,AddShouHuoAddressActivity.class);
                        Bundle bundle=new Bundle();
                        // For editing, the selected HuoWuModel is serialised into a Bundle stored
                        // under the key "delete", sent with type "1" and request code 101.
                        bundle.putSerializable("model",model);
                        intent.putExtra("delete",bundle);
                        intent.putExtra("type","1");
                        startActivityForResult(intent,101);

                        break;
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes reload only when the child returns result code 100; any other result
        // code leaves the list unchanged.
        if (requestCode == 100 && resultCode == 100) {
            //获去数据
            getData();

        }else if(requestCode==101&&resultCode==100){
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void getData(){
        // Clearing and notifying before the request makes the old rows disappear while the request
        // runs.
        list.clear();
        adapter.notifyDataSetChanged();
        showLoading(true);
        // The user id is read from MyApp.model, so that model must be set before this screen
        // loads.
        String url=MyApp.host+"member/deliver?user_id="+MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "收货地址", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // Code 1 carries the addresses in content.routelist, and code 0 passes rtnMsg to
                // the empty view. Any other code does nothing.
                switch (code){
                    case 1:
                        try {
                            JSONObject jst=new JSONObject(rtnMsg);
                            JSONObject object=jst.getJSONObject("content");
                            JSONArray js=object.getJSONArray("routelist");
                            // Cleared again because a refresh and an activity result can start
                            // overlapping requests; each response then replaces the list instead
                            // of adding to rows from another response.
                            list.clear();
                            if (js.length() > 0) {
                                for (int i = 0; i < js.length(); i++) {
                                    HuoWuModel model = new HuoWuModel();
                                    JSONObject bean = js.getJSONObject(i);
                                    // JSON keys map onto HuoWuModel fields with different names,
                                    // for example mobile into path, addr into startTime and
                                    // is_default into status. getString throws on a missing key,
                                    // which ends parsing in the catch below and keeps only the
                                    // rows already added.
                                    model.name = bean.getString("name");
                                    model.id = bean.getString("id");
                                    model.path = bean.getString("mobile");
                                    model.startSheng = bean.getString("province");
                                    model.startShi = bean.getString("city");
                                    model.startQu = bean.getString("county");
                                    model.startTime = bean.getString("addr");
                                    model.endSheng = bean.getString("province_name");
                                    model.endShi = bean.getString("city_name");
                                    model.endQu = bean.getString("county_name");
                                    model.status = bean.getString("is_default");
                                    list.add(model);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                // An empty array is reported to the recycler view as no data and
                                // nothing more to load, so its footer reflects the empty state.
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                        }catch (Exception e){
                            // Parse failures are only logged, and only when MyApp.showLog is on;
                            // the user sees no message.
                            if (MyApp.showLog) {

                                Log.i("sun", "收货地址异常==" + e);
                            }
                        }
                        break;
                    case 0:
                        try{
                            showEmpityView(true,rtnMsg);
                        }catch (Exception e){
                            if (MyApp.showLog) {

                                Log.i("sun", "收货地址异常==" + e);
                            }
                        }


                        break;
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden first on every state change. State 4 then shows strError in
                // the empty view, and state 2 turns the loading indicator back on.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true,strError);
                }else if (state==2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * 删除某个地址
     *
     * */
    private void deleteAdd(String id){
        showLoading(true);
        // Both the user id and the address id go directly into the query string. On success, the
        // server's content.message is shown as a toast.
        String url=MyApp.host+"member/deletedeliver?user_id="+MyApp.model.id+"&address_id="+id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "删除地址", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                switch (code){
                    case 1:
                        try {
                            JSONObject jst=new JSONObject(rtnMsg);
                            JSONObject object=jst.getJSONObject("content");
                            ToastUtils.showToast(ShouHuoAddressActivity.this,object.getString("message"));
                            // After a delete the whole list is reloaded from the server rather
                            // than the row being removed locally, so the screen matches the
                            // server's data.
                            getData();

                        }catch (Exception e){
                            if (MyApp.showLog) {

                                Log.i("sun", "删除地址异常==" + e);
                            }
                        }
                        break;
                    case 0:
                        try{
                            // A code 0 reply is shown through the empty view, the same way getData
                            // reports that code.
                            showEmpityView(true,rtnMsg);
                        }catch (Exception e){
                            if (MyApp.showLog) {

                                Log.i("sun", "删除地址异常==" + e);
                            }
                        }


                        break;
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // State handling matches getData: hide loading, then state 4 shows the error and
                // state 2 shows loading again.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true,strError);
                }else if (state==2) {
                    showLoading(true);
                }
            }
        });
    }
}
