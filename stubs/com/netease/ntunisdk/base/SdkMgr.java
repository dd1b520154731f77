/*
 * Stand-in for the UniSDK sign-in, billing, share and analytics service (not rebuilt here). It
 * keeps the props, listeners and features it is handed and logs each request with its payload
 * under the tag "SdkMgr". It answers by itself only where it can: ntInit succeeds, DRPF takes the
 * event, and ntCheckOrder answers unpaid unless a test has set nextOrderPaid. The SDK's own props
 * about the device (TIMESTAMP, UDID, LOCAL_IP, SDC_LOG_*) come from the device unless a run or
 * test has set them. Every other answer
 * (login, logout, share, exit, extend-func replies) comes from a run or test calling the
 * registered listener, as the SDK would.
 */
package com.netease.ntunisdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SdkMgr {
    private static final String TAG = "SdkMgr";
    /** Order status that the game reads as paid. */
    private static final int ORDER_PAID = 2;
    private static final int ORDER_UNPAID = 3;

    private static SdkMgr sInst;

    private final Context context;
    private final Map<String, String> props = new HashMap<>();
    /** Features this SDK has; empty unless a test adds one. */
    public final Set<String> features = new HashSet<>();
    /** Set only by a test: the next order check answers paid. */
    public boolean nextOrderPaid = false;
    /** The auth type of the signed-in account, as the SDK reports it with a login. */
    public String authTypeName = "";

    public OnLoginDoneListener loginListener;
    public OnLogoutDoneListener logoutListener;
    public OnOrderCheckListener orderListener;
    public OnContinueListener continueListener;
    public OnExitListener exitListener;
    public QueryFriendListener queryFriendListener;
    public QueryRankListener queryRankListener;
    public OnProtocolFinishListener protocolFinishListener;
    public OnExtendFuncListener extendFuncListener;
    public OnShareListener shareListener;
    public OnWebViewListener webViewListener;
    public GLSurfaceView glView;

    private SdkMgr(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        sInst = new SdkMgr(context);
        log("init", context.getPackageName());
    }

    public static SdkMgr getInst() {
        return sInst;
    }

    public static void destroyInst() {
        log("destroyInst", "");
        sInst = null;
    }

    private static void log(String request, Object payload) {
        Log.i(TAG, request + ": " + payload);
    }

    // ---- props ----

    public void setPropStr(String key, String value) {
        props.put(key, value);
        log("setProp", key + "=" + value);
    }

    public void setPropInt(String key, int value) {
        setPropStr(key, String.valueOf(value));
    }

    public String getPropStr(String key) {
        String value = props.containsKey(key) ? props.get(key) : deviceProp(key);
        return value == null ? "" : value;
    }

    /** The props that the SDK reads off the device itself; null for any other key. */
    private String deviceProp(String key) {
        switch (key) {
            case "TIMESTAMP":
                return String.valueOf(System.currentTimeMillis());
            case "UDID":
                return UniSdkUtils.getUnisdkDeviceId(context);
            case "LOCAL_IP":
                return localIp();
            case "SDC_LOG_DEVICE_MODEL":
                return Build.MODEL;
            case "SDC_LOG_DEVICE_WIDTH":
                return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
            case "SDC_LOG_DEVICE_HEIGHT":
                return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
            case "SDC_LOG_APP_NETWORK":
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                return network == null ? "" : network.getTypeName();
            case "SDC_LOG_APP_ISP":
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            case "SDC_LOG_MAC_ADDR":
                return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            default:
                return null;
        }
    }

    /** The first IPv4 address of a non-loopback interface, or "" when there is none. */
    private static String localIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.w(TAG, "no network interfaces", e);
        }
        return "";
    }

    public int getPropInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(props.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }

    public String getPlatform() {
        return "android";
    }

    public String getChannel() {
        // Always "stub" here, as getAppChannel below is too, where the UniSDK returns the name of
        // the channel the app was built for.
        return "stub";
    }

    public String getAppChannel() {
        return "stub";
    }

    public String getAuthTypeName() {
        return authTypeName;
    }

    public String getSDKVersion(String module) {
        log("getSDKVersion", module);
        // Always "0" whatever module is asked, unlike the UniSDK, which answers with that module's
        // version.
        return "0";
    }

    // ---- listeners ----

    public void setLoginListener(OnLoginDoneListener listener, int thread) {
        // Every listener setter here ignores the thread argument and only stores the listener,
        // whereas the UniSDK uses that argument to pick the thread it calls the listener back on.
        loginListener = listener;
        log("setLoginListener", listener.getClass().getSimpleName());
    }

    public void setLogoutListener(OnLogoutDoneListener listener, int thread) {
        logoutListener = listener;
        log("setLogoutListener", listener.getClass().getSimpleName());
    }

    public void setOrderListener(OnOrderCheckListener listener, int thread) {
        orderListener = listener;
        log("setOrderListener", listener.getClass().getSimpleName());
    }

    public void setContinueListener(OnContinueListener listener, int thread) {
        continueListener = listener;
        log("setContinueListener", listener.getClass().getSimpleName());
    }

    public void setExitListener(OnExitListener listener, int thread) {
        exitListener = listener;
        log("setExitListener", listener.getClass().getSimpleName());
    }

    public void setQueryFriendListener(QueryFriendListener listener, int thread) {
        queryFriendListener = listener;
        log("setQueryFriendListener", listener.getClass().getSimpleName());
    }

    public void setQueryRankListener(QueryRankListener listener, int thread) {
        queryRankListener = listener;
        log("setQueryRankListener", listener.getClass().getSimpleName());
    }

    public void setOnProtocolFinishListener(OnProtocolFinishListener listener, int thread) {
        protocolFinishListener = listener;
        log("setOnProtocolFinishListener", listener.getClass().getSimpleName());
    }

    public void setExtendFuncListener(OnExtendFuncListener listener, int thread) {
        extendFuncListener = listener;
        log("setExtendFuncListener", listener.getClass().getSimpleName());
    }

    public void setShareListener(OnShareListener listener, int thread) {
        shareListener = listener;
        log("setShareListener", listener.getClass().getSimpleName());
    }

    public void setWebViewListener(OnWebViewListener listener, int thread) {
        webViewListener = listener;
        log("setWebViewListener", listener.getClass().getSimpleName());
    }

    public void setGlView(GLSurfaceView view) {
        glView = view;
    }

    // ---- requests ----

    public void ntInit(OnFinishInitListener listener) {
        log("ntInit", "");
        listener.finishInit(0);
    }

    public void ntCallbackSuccess(String method) {
        log("ntCallbackSuccess", method);
    }

    public void ntExtendFunc(String json) {
        log("ntExtendFunc", json);
    }

    public int DRPF(String json) {
        log("DRPF", json);
        return 0;
    }

    public void ntTrackCustomEvent(String eventName, String json) {
        log("ntTrackCustomEvent", eventName + " " + json);
    }

    public void ntLogin() {
        log("ntLogin", "");
    }

    public void ntLogout() {
        log("ntLogout", "");
    }

    public void ntGameLoginSuccess() {
        log("ntGameLoginSuccess", props.get("UIN"));
    }

    public void ntUpLoadUserInfo() {
        log("ntUpLoadUserInfo", props.get("USERINFO_UID"));
    }

    public void ntOpenManager() {
        log("ntOpenManager", "");
    }

    public void ntShowCompactView(boolean show) {
        log("ntShowCompactView", props.get("COMPACT_URL"));
    }

    public void ntOpenWebView(String url) {
        log("ntOpenWebView", url);
    }

    public void ntShare(ShareInfo shareInfo) {
        log("ntShare", shareInfo);
    }

    public void ntOpenExitView() {
        log("ntOpenExitView", "");
    }

    public void exit() {
        log("exit", "");
    }

    /** The billing stand-in: the order goes back unpaid unless a test set nextOrderPaid. */
    public void ntCheckOrder(OrderInfo order) {
        log("ntCheckOrder", order);
        if (nextOrderPaid) {
            order.setResult(ORDER_PAID, 0, 0, "");
        } else {
            order.setResult(ORDER_UNPAID, 1, 0, "not paid");
        }
        nextOrderPaid = false;
        orderListener.orderCheckDone(order);
    }

    // ---- Activity events ----

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        log("handleOnActivityResult", requestCode + " " + resultCode);
    }

    public void handleOnWindowFocusChanged(boolean hasFocus) {
        log("handleOnWindowFocusChanged", hasFocus);
    }

    public void handleOnConfigurationChanged(Configuration newConfig) {
        log("handleOnConfigurationChanged", newConfig.orientation);
    }

    public void handleOnSaveInstanceState(Bundle outState) {
        log("handleOnSaveInstanceState", "");
    }

    public void handleOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("handleOnRequestPermissionsResult", requestCode + " " + Arrays.toString(permissions));
    }

    public void handleOnStart() {
        log("handleOnStart", "");
    }

    public void handleOnStop() {
        log("handleOnStop", "");
    }

    public void handleOnResume() {
        log("handleOnResume", "");
    }

    public void handleOnRestart() {
        log("handleOnRestart", "");
    }

    public void handleOnPause() {
        log("handleOnPause", "");
    }

    public void handleOnBackPressed() {
        log("handleOnBackPressed", "");
    }

    public void handleOnNewIntent(Intent intent) {
        log("handleOnNewIntent", intent.getAction());
    }
}
