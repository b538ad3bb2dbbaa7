/*
 * Shows the user's orders with order_status=3 as a paged list that supports pull-to-refresh and
 * load-more. onResume reloads from page 1 each time the fragment returns to the foreground.
 * getData fetches one page into the shared list and adapter. The page and all fields drive
 * load-more, and a failed page request rolls page back so the same page is asked for again.
 * Tapping a row opens ActivityOrderDetail, and the list is refreshed by the next onResume.
 */
package com.jalbenor.suoluomen.account;

import android.content.Intent;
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

public class MySongDaFragment extends BaseFragment {

	@BindView(R.id.m_recyclerView)
	SwipeMenuRecyclerView mRecyclerView;
	@BindView(R.id.sw_order_song)
	SwipeRefreshLayout swOrderSong;
	@BindView(R.id.ll_nodata)
    LinearLayout llNodata;
	Unbinder unbinder;
	private List<HuoWuModel> list = new ArrayList<>();
	private MyOrderAdapter adapter;
	private LinearLayoutManager layoutManager;
	/**
	 * all is refreshed from pagecount on every parsed reply; page is the last page requested and
	 * the one the reply handler compares against.
	 */
	private int all = 1;
	private int page = 1;
	@Override
	public int getLayout() {
		return R.layout.fragment_my_song_da;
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
		// Every resume, including a return from ActivityOrderDetail, reloads the first page and
		// replaces the list.
		page = 1;
		getData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound view fields are null, which is why the delayed runnables below
		// check them before use.
		unbinder.unbind();
	}

	private void initAdater() {
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.loadMoreFinish(false, true);
		swOrderSong.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The 1 s delay can fire after onDestroyView has nulled the binding, so
						// the check keeps the runnable from touching a released view.
						if (swOrderSong != null) {
							swOrderSong.setRefreshing(false);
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
				if (page < all) {
					page++;
					getData();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Same guard as the refresh runnable: the view may have been unbound
							// during the delay.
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
				HuoWuModel model = list.get(position);
				Intent detical = new Intent(getActivity(), ActivityOrderDetail.class);
				detical.putExtra("id", model.id);
				detical.putExtra("status",model.status);
				// Started without asking for a result; any change made on the detail screen shows
				// up when onResume reloads the list.
				startActivity(detical);
			}
		});
		mRecyclerView.setAdapter(adapter);
	}

	private void getData() {
		showLoading(true);
		// Snapshot of the page this request is for, compared against page once the reply arrives.
		final int reqPage = page;
		String url = MyApp.host + "user/order?user_id=" + MyApp.model.id + "&order_status=3&page=" + page;
		new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "已送达", new OkNetUtilListener() {
			@Override
			public void onSuccess(int code, String rtnMsg) {
				// A refresh or resume that resets page to 1 while a later page is in flight makes
				// reqPage > page, so the stale reply is ignored.
				if (reqPage > page) {
					return;
				}
                // Any reply that is not dropped hides the empty view first; a code 0 reply shows
                // it again below.
                showEmpityView(false);
				if (code == 1) {

					try {
						JSONObject object = new JSONObject(rtnMsg);
						JSONObject object1 = object.getJSONObject("content");
						// Page 1 replaces the list, as after resume or refresh; later pages append
						// to it.
						if (reqPage == 1) {
							list.clear();
						}
						all = object1.getInt("pagecount");
						JSONArray array = object1.getJSONArray("list");
						int size = array.length();
						if (size > 0) {
							for (int i=0;i<size;i++) {
								JSONObject object2 = array.getJSONObject(i);
								HuoWuModel model = new HuoWuModel();
								model.id = object2.getString("id");
								model.startSheng = object2.getString("start_province");
								model.startShi = object2.getString("start_city");
								model.startQu = object2.getString("start_district");
								// Several reply fields go into model fields with other names
								// (start_address into huotype, end_address into carName, huo_type
								// into name, real_name into high, head_pic into path), so any code
								// that reads the model has to use these pairings.
								model.huotype = object2.getString("start_address");
								model.carName = object2.getString("end_address");

								model.endSheng = object2.getString("end_province");
								model.endShi = object2.getString("end_city");
								model.endQu = object2.getString("end_district");
								model.weight = object2.getString("weight");
								model.distence = object2.getString("km");
								model.chelong = object2.getString("che_long");
								model.chetype = object2.getString("che_type");
								model.name = object2.getString("huo_type");
								model.price = object2.getString("price");
								model.status = object2.getString("order_status");
								model.startTime = object2.getString("start_time");
								model.path = object2.getString("head_pic");
								model.high = object2.getString("real_name");
								model.zhuangStatus = object2.getString("zhuang_status");
								// wide is always set to "9" and not read from the reply.
								model.wide = "9";
								list.add(model);
							}
							adapter.notifyDataSetChanged();
						} else {
							adapter.notifyDataSetChanged();
							mRecyclerView.loadMoreFinish(true, false);
						}
					} catch (Exception e) {
						if (MyApp.showLog) {
							Log.i("kai", "已送达异常==" + e);
						}
					}

				} else if (code == 0) {
					// Rolls back a failed load-more only if no newer request has moved page on: if
					// page 2 fails, page returns to 1 and the next onLoadMore asks for page 2
					// again. A failed page 1 stays at 1.
					if (reqPage > 1 && page == reqPage) {
						page--;
					}
					try {
						ToastUtils.showToast(getActivity(), rtnMsg);
                        showEmpityView(true,rtnMsg);
					} catch (Exception e) {
						if (MyApp.showLog) {
							Log.i("kai", "已送达异常==" + e);
						}
					}
				}
			}

			@Override
			public void onLoadState(int state, String strError) {
				showLoading(false);
				if (state == 4) {
					// Same rollback as for code 0, this time for state 4, before strError is shown
					// in the empty view.
					if (reqPage > 1 && page == reqPage) {
						page--;
					}
					showEmpityView(true,strError);
				} else if (state == 2) {
					showLoading(true);
				}
			}
		});
	}
}
