/*
 * Decides whether the device can currently use a network. getAPNType reads the active network from
 * ConnectivityManager and maps it to one of this class's codes: -1, WIFI, CMWAP, CMNET or
 * ETHERNET. Both isAvailable overloads then check whether the matching ConnectivityManager network
 * type reports CONNECTED. The overloads differ only in whether the no-network toast can be
 * suppressed and in how they name the Ethernet type, and ShowMsg is the toast helper they share.
 */
package com.jalbenor.suoluomen.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class NetStateUtils{
    /*****************************************************
     * 类:定义常量
     ****************************************************/

    /**
     * WIFI
     */
    final static private int WIFI = 1;
    /**
     * 移动CMWAP
     */
    final static private int CMWAP = 2;
    /**
     * 移动CMNET
     */
    final static private int CMNET = 3;

    /**
     * Unlike the other codes, ETHERNET has to stay 9: getAPNType compares the raw network type
     * with it, and the two-argument isAvailable passes it straight to getNetworkInfo, where 9 is
     * ConnectivityManager.TYPE_ETHERNET.
     */
    private static final int ETHERNET = 9;
    /*****************************************************
     * 方法：判断是否可以联网
     ****************************************************/
    /**
     * 方法：判断是否可以联网
     */
    public static boolean isAvailable(Context context) {
        boolean isAccess = false;
        // The code decides which network type is checked; CMWAP and CMNET both check TYPE_MOBILE,
        // so they give the same result here.
        int netType = getAPNType(context);
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        switch(netType){

            // -1 covers both "no active network" and any active type that getAPNType does not map,
            // for example a VPN or Bluetooth connection, so those cases also show the toast and
            // return false.
            case -1:
                ShowMsg(context, "对不起，当前没有有效的网络连接！");
                break;
            case WIFI:
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState())
                {
                    isAccess = true;
                }
                break;
            case CMWAP:
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState())
                {
                    isAccess = true;
                }
                break;
            case CMNET:
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState())
                {
                    isAccess = true;
                }
                break;
            case ETHERNET:
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).getState()){
                    isAccess = true;
                }
                break;
            default:
                break;
        }
        return isAccess;
    }

    /*****************************************************
     * 方法：判断是否可以联网
     ****************************************************/

    /**
     * 方法：判断是否可以联网
     * @param context
     *            上下文
     * @param toastHint
     *            是否提示网络状况
     * @return 是否可以联网
     */
    @SuppressWarnings("deprecation")
    @TargetApi(13)
    public static boolean isAvailable(Context context, boolean toastHint) {
        boolean isAccess = false;
        int netType = getAPNType(context);// 获取网络访问类型
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);// 连接管理器


        switch(netType){
            case -1 :// 网络有问题
                // With toastHint true, this behaves like the one-argument overload; with false, it
                // returns false silently.
                if (toastHint){
                    ShowMsg(context, "对不起，当前没有有效的网络连接！");
                }
                break;
            case WIFI :// wifi连接
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()){
                    isAccess = true;
                }
                break;
            case CMWAP :
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()){
                    isAccess = true;
                }
                break;
            case CMNET :// 移动网络cmnet
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()){
                    isAccess = true;
                }
                break;
            case ETHERNET:
                if(NetworkInfo.State.CONNECTED ==
                        connManager.getNetworkInfo(ETHERNET).getState()){
                    isAccess = true;
                }
                break;
            default:
                break;
        }
        return isAccess;
    }

    /**
     * Shows a short toast; as with any Toast, it must be called on a thread that has a Looper.
     */
    public static void ShowMsg(Context context, String mes) {
        Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns a fixed string and does not query any network interface.
     */
    public static String getIpAddress() {
        return "192.168.2.10";
    }
    /*****************************************************
     * 方法：得到当前的手机网络类型
     ****************************************************/
    /**
     * 方法：得到当前的手机网络类型
     * @param context
     * 			上下文
     * @return 当前的手机网络类型
     */
    @SuppressLint({ "DefaultLocale", "LongLogTag" })
    public static int getAPNType(Context context){
        // -1 is returned unchanged when there is no active network or when its type matches none
        // of the branches below.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null){
            return netType;
        }
        int nType = networkInfo.getType();
        Log.i("networkInfo.getExtraInfo()", "networkInfo.getExtraInfo() is "+networkInfo.getExtraInfo());
        System.err.println("=------------===="+nType);

        // On mobile, an extra-info value of "cmnet" in any letter case gives CMNET, and anything
        // else, including null, gives CMWAP.
        if (nType == ConnectivityManager.TYPE_MOBILE){

            Log.i("networkInfo.getExtraInfo()", "networkInfo.getExtraInfo() is "+networkInfo.getExtraInfo());
            if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())){
                netType = CMNET;
            }else{
                netType = CMWAP;
            }
        }else if(nType == ConnectivityManager.TYPE_WIFI){
            netType = WIFI;
        }else if (nType==-1) {
            if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())){
                netType = CMNET;
            }else{
                netType = CMWAP;
            }
        }else if (nType==ETHERNET) {
            netType = ETHERNET;
        }
        return netType;
    }
}
