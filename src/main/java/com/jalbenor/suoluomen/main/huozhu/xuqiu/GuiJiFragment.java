/*
 * Shows an order's route on a Baidu map. getData posts the user and order ids, parses a start
 * point, a fallback end point and a list of track points, and drawStart places the markers. The
 * track points go into pointList. The handler then draws them one polyline segment per message 88,
 * advancing pointIndex, which the fetch callbacks and the handler share. After the last segment a
 * delayed message 66 is queued, and it triggers a new fetch only when two global MyApp flags allow
 * it. initData feeds the same list and handler from the trace client's history query over the last
 * day.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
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

public class GuiJiFragment extends BaseFragment {


    @BindView(R.id.bmapView)
    MapView bmapView;
    private BaiduMap mBaiduMap = null;
    Unbinder unbinder;
    /**
     * Points waiting to be drawn as one path, in order; filled by the getData or initData
     * callbacks and read by the handler.
     */
    private List<LatLng> pointList = new ArrayList<>();
    Unbinder unbinder1;
    /**
     * Index of the next segment's first point in pointList. Neither this index nor the list is
     * reset before a fetch, so a later fetch appends its points and drawing resumes at the old
     * index, joining the old last point to the new first one.
     */
    private int pointIndex = 0;
    private PolylineOptions polyline;
    /**
     * start and end are overwritten by each fetch; end ends up as the last usable point or the
     * server's fallback end.
     */
    private LatLng start;
    private LatLng end;
    private HuoWuModel model;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Used only by initData's history query; built in initView with the application context.
     */
    private LBSTraceClient mTraceClient;


    @Override
    public int getLayout() {
        return R.layout.fragment_gui_ji;
    }


    @Override
    public void initView(View view) {

        // Binding has to come first: bmapView and llNodata stay null until this call, and both are
        // used a few lines below.
        unbinder = ButterKnife.bind(this, view);
        mTraceClient = new LBSTraceClient(getActivity().getApplicationContext());

        addView(llNodata);
        // Precondition: the fragment must be created with arguments holding a HuoWuModel under
        // "model"; without it this line or the model.id read in getData throws.
        model = (HuoWuModel) getArguments().getSerializable("model");
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // The first fetch starts as soon as the map is set up; the path is drawn later, from the
        // response.
        getData();
    }


    /**
     * 绘制实时点
     *
     * @param point
     */
    private void drawRealtimePoint(LatLng point, LatLng last) {
        // Each call adds its own two-point polyline overlay, 10 px wide. The handler passes the
        // current point as point and the following one as last, so the overlays chain into one
        // path.
        List<LatLng> latLngs = new ArrayList<LatLng>();
        latLngs.add(last);
        latLngs.add(point);

        PolylineOptions polyline = new PolylineOptions().width(10).color(getResources().getColor(R.color.guiji)).points(latLngs);
        mBaiduMap.addOverlay(polyline);
    }


    /**
     * Runs on the looper of the thread that creates the fragment. Message 88 draws one segment and
     * reposts itself until pointList is used up; message 66 is the delayed refetch.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 66:
                    // The refetch happens only for this pair of global MyApp values; otherwise
                    // message 66 does nothing. Queued messages are then dropped, and getData
                    // restarts drawing with its own message 88.
                    if (MyApp.type == 0 && MyApp.stasus == 1) {
                        getData();
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
                case 88:
                    // Worked case with 3 points: at index 0 it draws 0 to 1; at index 1 it draws 1
                    // to 2 and, since the index is now 2, queues 66 after 30 s. The next 88 then
                    // fails 2 < 2 and takes the else branch. With 0 or 1 point the test fails at
                    // once.
                    if (pointIndex < pointList.size() - 1) {
                        LatLng point = pointList.get(pointIndex);
                        // The pre-increment moves pointIndex to this segment's end point, which is
                        // also the start of the next segment.
                        LatLng last = pointList.get(++pointIndex);
                        drawRealtimePoint(point, last);
                        // Posting instead of looping makes each segment its own message, so the UI
                        // thread can handle other work between segments.
                        handler.sendEmptyMessage(88);
                        if (pointIndex == pointList.size() - 1) {
                            handler.sendEmptyMessageDelayed(66, 30 * 1000);
                        }
                    } else {
                        // Clears every pending message of this handler, not only 88.
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds a start marker and centers the map on start. Type 1 adds a fixed end marker at end. Any
     * other type adds a marker that cycles through three icons at end, but only when end is not
     * null. When an end marker is drawn the map ends centered on end, because the later
     * setMapStatus call wins.
     */
    private void drawStart(LatLng start, LatLng end, int type) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.qid);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(start)
                .icon(bitmap);
        //在地图上添加Marker，并显示

        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        marker.setTitle("起点");

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(start);
        mBaiduMap.setMapStatus(u);

        if (type == 1) {
            BitmapDescriptor bitmap3 = BitmapDescriptorFactory
                    .fromResource(R.mipmap.zhod);
            OverlayOptions option3 = new MarkerOptions()
                    .position(end)
                    .icon(bitmap3);
            Marker marker3 = (Marker) mBaiduMap.addOverlay(option3);
            marker3.setTitle("终点");
            MapStatusUpdate u3 = MapStatusUpdateFactory.newLatLng(end);
            mBaiduMap.setMapStatus(u3);
        } else {
            if (end != null) {
                ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
                BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.mipmap.kac_xiao);
                BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.mipmap.kac);
                BitmapDescriptor bitmap3 = BitmapDescriptorFactory.fromResource(R.mipmap.kac_da);
                giflist.add(bitmap1);
                giflist.add(bitmap2);
                giflist.add(bitmap3);
                // period(20) sets how often the marker switches between the three icons in
                // giflist; zIndex 0 places it on the lowest layer.
                OverlayOptions option2 = new MarkerOptions()
                        .position(end)
                        .icons(giflist)
                        .zIndex(0)
                        .period(20);
                Marker marker2 = (Marker) mBaiduMap.addOverlay(option2);
                marker2.setTitle("运输中");
                MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(end);
                mBaiduMap.setMapStatus(u2);
            }
        }

    }


    /**
     * Loading is shown before the request and hidden in onLoadState. On code 1 the body must hold
     * content.qi, content.zhong and content.points, with lat and lng on each point; a missing key
     * or parse error is caught and logged only when MyApp.showLog is set. On code 0, rtnMsg is
     * shown as a toast.
     */
    private void getData() {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("order_id", model.id);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(MyApp.host + "huo/guiji", map, "获取轨迹", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // unbind in onDestroyView sets bmapView to null, so a response that arrives after
                // the view is gone is ignored.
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
                            start = new LatLng(startJson.getDouble("lat"), startJson.getDouble("lng"));
                            JSONArray js = obj.getJSONArray("points");

                            if (js.length() > 0) {
                                JSONObject lastPoint = js.getJSONObject(js.length() - 1);
                                // This end is provisional: both branches below replace it, using
                                // only points that passed the lat filter.
                                end = new LatLng(lastPoint.getDouble("lat"), lastPoint.getDouble("lng"));
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject bean = js.getJSONObject(i);
                                    // The filter compares the lat text exactly with "4.9E-324",
                                    // the string Double.toString gives for Double.MIN_VALUE; any
                                    // other spelling of the same value is kept.
                                    String latText = bean.getString("lat");
                                    // 跳过无效坐标
                                    if (!TextUtils.equals("4.9E-324", latText)) {
                                        LatLng point = new LatLng(bean.getDouble("lat"), bean.getDouble("lng"));
                                        pointList.add(point);
                                    }
                                }
                                // Drawing is queued before the markers are added; with an empty
                                // list this message only clears the queue.
                                handler.sendEmptyMessage(88);
                                // If every entry was skipped, the end comes from "zhong" instead.
                                if (pointList.isEmpty()) {
                                    end = new LatLng(endJson.getDouble("lat"), endJson.getDouble("lng"));
                                    drawStart(start, end, 1);
                                } else {
                                    end = pointList.get(pointList.size() - 1);
                                    // Type 2 gives the cycling end marker at the last kept point.
                                    drawStart(start, end, 2);
                                }
                            } else {
                                // With no points at all, the same fallback applies: end comes from
                                // zhong and a fixed end marker is drawn.
                                end = new LatLng(endJson.getDouble("lat"), endJson.getDouble("lng"));
                                drawStart(start, end, 1);
                            }

                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "获取轨迹异常==" + e);
                        }
                        break;
                    case 0:
                        try {
                            ToastUtils.showToast(getActivity(), rtnMsg);
                        } catch (Exception e) {
                            if (MyApp.showLog)
                                Log.i("sun", "获取轨迹异常==" + e);
                        }
                        break;
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden first in every case. State 4 then shows the empty view with
                // strError, and state 2 shows loading again; other states leave loading hidden.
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
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is destroyed before unbind because unbind sets bmapView to null. Pending
        // messages are cleared last, so no 88 or 66 reaches the destroyed map.
        bmapView.onDestroy();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Queries the trace client for the history track of the entity named by model.orderNum over
     * the last 24 hours, in seconds since the epoch. For example, at 100000 s the window runs from
     * 13600 (100000 - 86400) to 100000.
     */
    private void initData() {


        int tag = 1;
        long serviceId = 158448;
        String entityNmae = model.orderNum;

        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(tag, serviceId, entityNmae);
        long startTime = System.currentTimeMillis() / 1000 - 24 * 60 * 60;    //设置轨迹查询起始时间
        long endTime = System.currentTimeMillis() / 1000;            //设置轨迹查询结束时间
        historyTrackRequest.setStartTime(startTime);
        historyTrackRequest.setEndTime(endTime);
        // Asks for processed points. The options below choose denoising, thinning, map matching, a
        // radius threshold of 100 and driving transport and supplement modes.
        historyTrackRequest.setProcessed(true);
        ProcessOption processOption = new ProcessOption();
        processOption.setNeedDenoise(true);
        processOption.setNeedVacuate(true);
        processOption.setNeedMapMatch(true);
        processOption.setRadiusThreshold(100);
        processOption.setTransportMode(TransportMode.driving);
        historyTrackRequest.setProcessOption(processOption);
        historyTrackRequest.setSupplementMode(SupplementMode.driving);

        OnTrackListener mTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                LogUtil.i("鹰眼数据" + response.toString());
                int totalSize = response.getTotal();
                // A non-zero status means the query failed, and a zero total means it succeeded
                // with no points; both cases only show the empty view.
                if (response.getStatus() != 0) {
                    showEmpityView(true, "轨迹相关数据获取失败");
                } else if (totalSize == 0) {
                    showEmpityView(true, "暂无轨迹相关数据");
                } else {
                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        // start and end come from the first and last returned points. Unlike
                        // getData, no markers are drawn here, only segments via message 88.
                        start = convertTrace2Map(points.get(0).getLocation());
                        end = convertTrace2Map(points.get(points.size() - 1).getLocation());
                        for (TrackPoint trackPoint : points) {
                            pointList.add(convertTrace2Map(trackPoint.getLocation()));
                        }
                        handler.sendEmptyMessage(88);
                    }
                }

            }
        };
        mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);


    }

    /**
     * Copies latitude and longitude unchanged from the trace SDK's LatLng into the map SDK's
     * LatLng; no coordinate conversion is done.
     */
    public LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.latitude, traceLatLng.longitude);
    }
}
