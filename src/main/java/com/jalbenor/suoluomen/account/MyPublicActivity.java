/*
 * Shows the signed-in user's published routes as a paged list that supports pull-to-refresh,
 * load-more and swipe-to-delete. getData fetches one page from user/routelist into the shared list
 * and adapter. The page and all fields decide whether load-more asks for another page. Tapping a
 * row opens DeticalFaBuActivity for a result, and onActivityResult then edits the list in place. A
 * swipe menu's delete item removes the row locally and then calls deleteOrder on the server.
 */
package com.jalbenor.suoluomen.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.adapter.MyPublicAdapter;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPublicActivity extends BaseActivity {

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
	@BindView(R.id.recycler_view)
	SwipeMenuRecyclerView recyclerView;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.ll_nodata)
	LinearLayout llNodata;
	/**
	 * Row last tapped in the adapter; onActivityResult removes or updates this same object, so it
	 * must be set before the detail screen returns.
	 */
	private HuoWuModel model;
	private List<HuoWuModel> list = new ArrayList<>();
	private MyPublicAdapter adapter;
	private LinearLayoutManager layoutManager;
	private int page = 1;// 初始页面
	/**
	 * getData's callback compares page against its own snapshot to drop stale replies; all is
	 * overwritten from pagecount by every successfully parsed reply.
	 */
	private int all = 1;// 最大页数
	private Drawable back;
	@Override
	public int getLayout() {


		// initView passes this drawable to tvBack, so it relies on getLayout having run first; if
		// back were still null the back text would show no icon.
		back = getResources().getDrawable(R.mipmap.back);
		// 必须设置图片的大小否则不显示
		back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
		return R.layout.activity_my_public;
	}

	@Override
	public void initView() {
		super.initView();
		ButterKnife.bind(this);
		addView(llNodata);
		if (Build.VERSION.SDK_INT >= 21) {
			head.setBackgroundColor(getResources().getColor(R.color.text_green));
			head.setVisibility(View.VISIBLE);
		} else {
			head.setVisibility(View.GONE);
		}
		tvBack.setCompoundDrawables(back,null,null,null);
		tvTitle.setTextColor(getResources().getColor(R.color.white));
		tvTitle.setText("我的发布");
		flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
		// Both objects are field initialisers, so they already exist when initView registers them.
		recyclerView.setSwipeMenuCreator(swipeMenuCreator);
		recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
		initAdater();
		// Runs after initAdater because the reply handler needs adapter and the load-more state of
		// recyclerView.
		getData();
	}

	@OnClick({R.id.tv_back})
	public void onViewClicked() {
		finish();
	}

	private void initAdater() {
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// Starts with dataEmpty false and hasMore true, so the first scroll to the bottom can fire
		// onLoadMore.
		recyclerView.loadMoreFinish(false, true);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is hidden after a fixed 1 s, whether or not the request has
				// finished.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshLayout.setRefreshing(false);
					}
				}, 1000);
				page = 1;
				getData();
			}
		});
		recyclerView.useDefaultLoadMore();
		recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// With pagecount 3: when page is 1 or 2 the next page is requested; when page is 3
				// load-more is closed with hasMore false.
				if (page < all) {
					page++;
					getData();
					// Load-more is marked finished after 1 s and not when the reply arrives, so
					// hasMore stays true until page reaches all.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							recyclerView.loadMoreFinish(false, true);
						}
					}, 1000);
				} else {
					recyclerView.loadMoreFinish(false, false);
				}
			}
		});

		adapter = new MyPublicAdapter(this, list);
		adapter.setOnViewClickListener(new OnViewClickListener() {
			@Override
			public void ViewClicked(int position, View view) {
				// Kept in the field so onActivityResult knows which row the detail screen acted
				// on.
				model = list.get(position);
				Intent detical = new Intent(MyPublicActivity.this, DeticalFaBuActivity.class);
				detical.putExtra("id", model.id);
				// Request code 100 is matched in onActivityResult.
				startActivityForResult(detical, 100);
			}
		});
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 100 drops the last tapped row from the list. Result 80 copies the "flag" extra
		// into its status field.
		if (requestCode == 100) {
			if (resultCode == 100) {
				// Removes by object rather than by position, so the removal still finds the right
				// row even if rows before it moved.
				list.remove(model);
			}else if (resultCode == 80) {
                boolean bb = data.getBooleanExtra("flag",false);
				model.status = bb ? "1" : "0";
			}
			adapter.notifyDataSetChanged();
		}
	}
	private void getData() {
		showLoading(true);
		// Snapshot of the page this request is for; the callback runs later, after page may have
		// changed.
		final int requestPage = page;
		String url = MyApp.host + "user/routelist?user_id=" + MyApp.model.id + "&page=" + page;
		new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "我的路线", new OkNetUtilListener() {
			@Override
			public void onSuccess(int code, String rtnMsg) {
				// If a refresh resets page to 1 while page 3 is still loading, the page-3 reply
				// arrives with requestPage 3 > 1 and is dropped, so it cannot append to the fresh
				// list.
				if (requestPage > page) {
					return;
				}
				if (code == 1) {

					try {
						JSONObject object = new JSONObject(rtnMsg);
						JSONObject object1 = object.getJSONObject("content");
						// Page 1 replaces the list, as in refresh and repost; later pages append
						// to it.
						if (requestPage == 1) {
							list.clear();
						}
						// Updated on every reply, so onLoadMore always compares against the
						// server's latest page count.
						all = object1.getInt("pagecount");
						JSONArray array = object1.getJSONArray("list");
						int size = array.length();
						// An empty page ends load-more with dataEmpty set, and the adapter is
						// refreshed.
						if (size > 0) {
							for (int i=0;i<size;i++) {
								JSONObject object2 = array.getJSONObject(i);
								HuoWuModel model = new HuoWuModel();
								model.id = object2.getString("id");
								model.startSheng = object2.getString("s_province");
								model.startShi = object2.getString("s_city");
								model.startQu = object2.getString("s_district");
								model.endSheng = object2.getString("e_province");
								model.endShi = object2.getString("e_city");
								model.endQu = object2.getString("e_district");
								model.weight = object2.getString("weight");
								model.distence = object2.getString("km");
								model.chelong = object2.getString("che_long");
								model.chetype = object2.getString("che_type");
								model.huotype = object2.getString("huo_type");
								model.price = object2.getString("price");
								model.status = object2.getString("is_show");
								list.add(model);
							}
							adapter.notifyDataSetChanged();
						} else {
							adapter.notifyDataSetChanged();
							recyclerView.loadMoreFinish(true, false);
						}
					} catch (Exception e) {
						// A missing key or a wrong type ends up here, and it is only logged when
						// MyApp.showLog is set; rows parsed before the failing one stay in list.
						if (MyApp.showLog) {
							Log.i("kai", "我的路线异常==" + e);
						}
					}

				} else if (code == 0) {
					try {
						ToastUtils.showToast(MyPublicActivity.this, rtnMsg);
						// code 0 means the server refused the request; its message is both toasted
						// and shown in the empty view.
						showEmpityView(true,rtnMsg);
					} catch (Exception e) {
						if (MyApp.showLog) {
							Log.i("kai", "我的路线异常==" + e);
						}
					}
				}
			}

			@Override
			public void onLoadState(int state, String strError) {
				// Each state first clears loading: state 4 shows strError in the empty view, and
				// state 2 turns loading back on.
				showLoading(false);
				if (state == 4) {
					showEmpityView(true,strError);
				} else if (state == 2) {
					showLoading(true);
				}
			}
		});
	}

	@Override
	public void repost() {
		super.repost();
		// Starts over from page 1, so the reply clears the list before filling it.
		page = 1;
		getData();
	}

	private void deleteOrder(String id) {
		showLoading(true);
		// The row has already been removed from list by the menu click; this request only reports
		// the server's message.
		String url = MyApp.host + "user/routedelete?user_id=" + MyApp.model.id + "&id=" + id;
		new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "路线删除", new OkNetUtilListener() {
			@Override
			public void onSuccess(int code, String rtnMsg) {
				if (code == 1) {

					try {
						JSONObject object = new JSONObject(rtnMsg);
						JSONObject object1 = object.getJSONObject("content");
						// On success the toast text comes from content.message and not from the
						// raw reply.
						ToastUtils.showToast(MyPublicActivity.this, object1.getString("message"));
					} catch (Exception e) {
						if (MyApp.showLog) {
							Log.i("kai", "路线删除异常==" + e);
						}
					}

				} else if (code == 0) {
					try {
						ToastUtils.showToast(MyPublicActivity.this, rtnMsg);
					} catch (Exception e) {
						if (MyApp.showLog) {
							Log.i("kai", "路线删除异常==" + e);
						}
					}
				}
			}

			@Override
			public void onLoadState(int state, String strError) {
				showLoading(false);
				if (state == 4) {
					showEmpityView(true,strError);
				} else if (state == 2) {
					showLoading(true);
				}
			}
		});
	}
	private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
			// Both menu items share this width, so the swipe opens exactly that far.
			int width = getResources().getDimensionPixelSize(R.dimen.delete_dis);
			swipeRightMenu.setOrientation(LinearLayout.VERTICAL);
			// Height 0 with weights stacks the two items vertically in a 1:12 ratio; the blank
			// strip takes 1/13 of the row height and the delete item takes 12/13.
			SwipeMenuItem blank = new SwipeMenuItem(MyPublicActivity.this).setBackground(R.color.background).setTextColor(Color.WHITE).setWidth(width)
					.setHeight(0).setWeight(1);
			swipeRightMenu.addMenuItem(blank);

			SwipeMenuItem deleteItem = new SwipeMenuItem(MyPublicActivity.this).setBackground(R.drawable.right_half_red_selector)
					.setImage(R.mipmap.delet).setTextColor(Color.WHITE).setWidth(width).setHeight(0).setWeight(12);
			// Added second, so it is menu position 1, which mMenuItemClickListener checks for.
			swipeRightMenu.addMenuItem(deleteItem);
		}
	};

	private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
		@Override
		public void onItemClick(SwipeMenuBridge menuBridge) {
			// The menu closes before the list changes, so it is not left open over a row that is
			// about to move.
			menuBridge.closeMenu();
			int direction = menuBridge.getDirection();
			int adapterPosition = menuBridge.getAdapterPosition();
			int menuPosition = menuBridge.getPosition();

			// Position 0 is the blank spacer, so only a tap on position 1 on the right side
			// deletes.
			if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 1) {
				HuoWuModel model = list.get(adapterPosition);
				// The row is removed and redrawn before deleteOrder runs; the id is read first so
				// it survives the removal.
				list.remove(adapterPosition);
				adapter.notifyDataSetChanged();
				deleteOrder(model.id);
			} else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
				Toast.makeText(MyPublicActivity.this, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();

			}
		}
	};
}
