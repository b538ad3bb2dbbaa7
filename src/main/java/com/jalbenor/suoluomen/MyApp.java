package com.jalbenor.suoluomen;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.jalbenor.suoluomen.bean.BaseModel;
import com.jalbenor.suoluomen.utils.LogUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * Holds the app-wide state the screens share. host comes from the system property
 * "suoluomen.host", with BaseModel.url as the fallback.
 */
public class MyApp extends Application {
    public static boolean showLog = true;
    public static String host;
    /**
     * Picture host: the server returns it alone when a picture is missing.
     */
    public static String host1;
    public static BaseModel model = new BaseModel();
    /**
     * 0 车主, 1 货主, 2 管理员
     */
    public static int type;
    /**
     * 0 not in transport, 1 in transport, 2 delivered
     */
    public static int stasus;
    /**
     * Longitude and latitude of the last fix (bd09ll), as decimal text.
     */
    public static String jing;
    public static String wei;
    /**
     * District (区/县) of the last fix, and its city (市).
     */
    public static String city;
    public static String shi;

    public LocationClient mLocationClient = null;

    @Override
    public void onCreate() {
        super.onCreate();
        host = System.getProperty("suoluomen.host", model.url);
        host1 = System.getProperty("suoluomen.host1", host);
        JPushInterface.init(this);
        SDKInitializer.initialize(getApplicationContext());
        initLocation();
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            int locType = location.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                LogUtil.i("定位失败==" + locType);
                return;
            }
            jing = String.valueOf(location.getLongitude());
            wei = String.valueOf(location.getLatitude());
            if (location.getDistrict() != null) {
                city = location.getDistrict();
            }
            if (location.getCity() != null) {
                shi = location.getCity();
            }
            LogUtil.i("定位==" + jing + "," + wei + " " + shi + city);
        }
    }
}
