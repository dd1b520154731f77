/*
 * Stand-in for the UniSDK device helpers (the SDK is not rebuilt here): each answers from the
 * device, as Android gives it.
 */
package com.netease.ntunisdk.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

public class UniSdkUtils {

    /** An id made once for this install and kept in the app's preferences. */
    public static String getTransid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("unisdk", Context.MODE_PRIVATE);
        String transid = prefs.getString("transid", null);
        if (transid == null) {
            transid = UUID.randomUUID().toString();
            prefs.edit().putString("transid", transid).apply();
        }
        return transid;
    }

    public static String getUnisdkDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.startsWith("sdk");
    }

    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The device id, or "" without READ_PHONE_STATE or where Android withholds it. */
    public static String getMobileIMEI(Context context) {
        if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
