/*
 * Shows one order's track on a Baidu map. initView reads the HuoWuModel passed under the "model"
 * argument, sets up the map and calls getData. getData posts model.pinglun as user_id and model.id
 * as order_id to the huo/guiji endpoint. On a code-1 reply, the valid track points go into
 * pointList, the handler draws the route one segment per message, and drawStart places a start
 * marker and then either a fixed end marker or an animated marker at the last valid point. The
 * MapView's resume, pause and destroy follow the fragment's lifecycle.
 */
package com.jalbenor.suoluomen.manage;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerOrderGuiJiFragment extends BaseFragment {
    @BindView(R.id.bmapView)
    MapView bmapView;
    private BaiduMap mBaiduMap = null;
    private HuoWuModel model;
    /**
     * Valid track points in reply order; the handler walks through them from pointIndex.
     */
    private List<LatLng> pointList = new ArrayList<>();
    private PolylineOptions polyline;
    private LatLng start;
    private LatLng end;
    /**
     * Index of the point the next segment starts from; it moves up by one for each segment drawn.
     */
    private int pointIndex = 0;
    /**
     * Each message 88 draws one segment from pointList[pointIndex] to the next point and queues
     * another message, until pointIndex reaches the last point. Example: with 3 points it draws 0
     * to 1 and 1 to 2, then finds pointIndex 2 not below 2 and stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88:
                    if (pointIndex < pointList.size() - 1) {
                        LatLng point = pointList.get(pointIndex);
                        LatLng last = pointList.get(++pointIndex);
                        drawRealtimePoint(point, last);
                        handler.sendEmptyMessage(88);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };
    Unbinder unbinder;

    @Override
    public int getLayout() {
        return R.layout.fragment_manager_order_gui_ji;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Requires the arguments to hold a HuoWuModel under "model", because getData reads its
        // fields.
        model = (HuoWuModel) getArguments().getSerializable("model");
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        getData();
    }


    /**
     * Adds one two-point polyline of width 10 in the guiji colour, so the route builds up one
     * segment at a time.
     */
    private void drawRealtimePoint(LatLng point, LatLng last) {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(last);
        latLngs.add(point);
        PolylineOptions polyline = new PolylineOptions().width(10).color(getResources().getColor(R.color.guiji)).points(latLngs);
        mBaiduMap.addOverlay(polyline);
        LogUtil.i("point经==" + point.longitude + "==point纬==" + point.latitude);
        LogUtil.i("last经==" + last.longitude + "==last纬==" + last.latitude);
    }

    /**
     * Always marks start and centres the map on it. Type 1 adds a fixed end marker; any other type
     * adds a marker that cycles three icons with period 20, but only when end is not null. Each
     * later setMapStatus recentres the map, so it ends on end whenever an end marker is drawn.
     */
    private void drawStart(LatLng start, LatLng end, int type) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.qid);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(start).icon(bitmap);
        ((Marker) mBaiduMap.addOverlay(option)).setTitle("起点");
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(start);
        mBaiduMap.setMapStatus(u);
        if (type == 1) {
            BitmapDescriptor bitmap3 = BitmapDescriptorFactory
                    .fromResource(R.mipmap.zhod);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option3 = new MarkerOptions().position(end).icon(bitmap3);
            ((Marker) mBaiduMap.addOverlay(option3)).setTitle("终点");
            MapStatusUpdate u3 = MapStatusUpdateFactory.newLatLng(end);
            mBaiduMap.setMapStatus(u3);
        } else if (end != null) {
            ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
            BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                    .fromResource(R.mipmap.kac_xiao);
            BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                    .fromResource(R.mipmap.kac);
            BitmapDescriptor bitmap3 = BitmapDescriptorFactory
                    .fromResource(R.mipmap.kac_da);
            giflist.add(bitmap1);
            giflist.add(bitmap2);
            giflist.add(bitmap3);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option2 = new MarkerOptions().position(end).icons(giflist).zIndex(0).period(20);
            ((Marker) mBaiduMap.addOverlay(option2)).setTitle("运输中");
            MapStatusUpdate u2 = MapStatusUpdateFactory
                    .newLatLng(end);
            mBaiduMap.setMapStatus(u2);
        }
    }

    /**
     * Shows the loading state, then posts the request; the listener handles both the reply and
     * changes in loading state.
     */
    private void getData() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", model.pinglun);
        map.put("order_id", model.id);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).
                okPost(MyApp.host + "huo/guiji",
                        map, "获取轨迹", new OkNetUtilListener() {
                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        // unbind sets bmapView to null, so a reply that arrives after the view is
                        // gone is dropped.
                        if (bmapView == null) {
                            return;
                        }
                        switch (code) {
                            case 1:
                                try {
                                    JSONObject object = new JSONObject(rtnMsg);
                                    JSONObject obj = object.getJSONObject("content");
                                    JSONObject startJson = obj.getJSONObject("qi");
                                    JSONObject endJson = obj.getJSONObject("zhong");
                                    // qi is the start point; zhong becomes the end only when no
                                    // usable track point remains.
                                    start = new LatLng(startJson.getDouble("lat"), startJson.getDouble("lng"));
                                    JSONArray js = obj.getJSONArray("points");
                                    if (js.length() > 0) {
                                        // end first takes the last raw point and is replaced below
                                        // once filtering is done.
                                        JSONObject lastPoint = js.getJSONObject(js.length() - 1);
                                        end = new LatLng(lastPoint.getDouble("lat"), lastPoint.getDouble("lng"));
                                        for (int i = 0; i < js.length(); i++) {
                                            JSONObject bean = js.getJSONObject(i);
                                            String latText = bean.getString("lat");
                                            // 跳过无效坐标点
                                            if (!TextUtils.equals("4.9E-324", latText)) {
                                                LatLng point = new LatLng(bean.getDouble("lat"), bean.getDouble("lng"));
                                                pointList.add(point);
                                            }
                                        }
                                        // Starts the segment drawing; with one point or none, the
                                        // first message draws nothing and stops.
                                        handler.sendEmptyMessage(88);
                                        // If every point was filtered out, the end falls back to
                                        // zhong with a fixed marker; otherwise the last kept point
                                        // gets the animated marker.
                                        if (pointList.isEmpty()) {
                                            end = new LatLng(endJson.getDouble("lat"), endJson.getDouble("lng"));
                                            drawStart(start, end, 1);
                                        } else {
                                            end = pointList.get(pointList.size() - 1);
                                            drawStart(start, end, 2);
                                        }
                                    } else {
                                        end = new LatLng(endJson.getDouble("lat"), endJson.getDouble("lng"));
                                        drawStart(start, end, 1);
                                    }
                                } catch (Exception e) {
                                    // A JSON error stops parsing at that point, and it is logged
                                    // only when MyApp.showLog is set.
                                    if (MyApp.showLog) {
                                        Log.i("sun", "获取轨迹异常==" + e);
                                    }
                                }
                                break;
                            // Code 0 shows the server's message as a toast.
                            case 0:
                                try {
                                    ToastUtils.showToast(getActivity(), rtnMsg);
                                } catch (Exception e) {
                                    if (MyApp.showLog) {
                                        Log.i("sun", "获取轨迹异常==" + e);
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // Loading is hidden first; state 4 then shows the empty view with the
                        // error text, and state 2 shows loading again.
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
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's resume and pause passed on to it.
        bmapView.onResume();
    }

    @Override
    public void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbind because unbind sets bmapView to null. Removing queued
        // messages afterwards stops any further segment drawing.
        bmapView.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }
}
