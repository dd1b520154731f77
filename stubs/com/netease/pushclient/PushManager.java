/*
 * Stand-in for the push service's client (not rebuilt here): init succeeds, the settings are kept,
 * and each call is logged under the tag "PushManager".
 */
package com.netease.pushclient;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";

    public static int niepushMode;
    public static boolean serviceStarted;
    public static boolean sound = true;
    public static boolean vibrate = true;
    public static boolean repeatProtect = true;
    static String token;

    public interface PushManagerCallback {
        void onInitSuccess();

        void onInitFailed(String info);
    }

    public static void init(Context context, PushManagerCallback callback) {
        Log.i(TAG, "init: " + context.getPackageName());
        callback.onInitSuccess();
    }

    public static void setNiepushMode(int mode) {
        niepushMode = mode;
    }

    public static void startService() {
        serviceStarted = true;
        Log.i(TAG, "startService");
    }

    public static void applicationLifeListen(Application application) {
        Log.i(TAG, "applicationLifeListen: " + application.getPackageName());
    }

    public static void enableSound(boolean enable) {
        sound = enable;
    }

    public static void enableVibrate(boolean enable) {
        vibrate = enable;
    }

    public static void enableRepeatProtect(boolean enable) {
        repeatProtect = enable;
    }

    public static void bindAccount(String account, boolean replace, boolean notify) {
        Log.i(TAG, "bindAccount: " + account + " " + replace + " " + notify);
    }

    public static String getToken() {
        Log.i(TAG, "getToken: " + token);
        return token;
    }

    /**
     * Only logs here, as reportNotificationOpened below does; the push service sends these click
     * and open reports on to its server.
     */
    public static void autoClickReport(Context context, Intent intent) {
        Log.i(TAG, "autoClickReport: " + intent.getComponent());
    }

    public static void reportNotificationOpened(Context context, String reqid) {
        Log.i(TAG, "reportNotificationOpened: " + reqid);
    }
}
