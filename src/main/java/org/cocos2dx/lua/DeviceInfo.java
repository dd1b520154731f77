/*
 * Gives game script code device and app facts and actions on Android, such as network kind,
 * language, memory, clipboard, vibration, opening a version link and first-install or first-open
 * checks. init or the constructor stores the activity in a static field that most of the static
 * methods read, so those methods need a DeviceInfo to exist first. Construction also starts a
 * background garbage-collection thread. On Android P and later it makes the window full screen
 * with short-edge cutout layout, then posts a check that fills statusBarHeight on cutout screens,
 * which getTopBarHeight reports afterwards.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.cq.games.R;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class DeviceInfo {
	/**
	 * Replaced by every construction, so getInstance returns the latest object, or null before the
	 * first one.
	 */
	private static DeviceInfo sInstance = null;
	/**
	 * Shared by the static methods and overwritten by each new DeviceInfo; while it is null,
	 * methods that read it throw NullPointerException.
	 */
	private static Activity mActivity = null;

	/**
	 * Stays 0 until getTopStatusBarHeight finds the system resource; it is written from a runnable
	 * posted to the UI thread.
	 */
	public static int statusBarHeight = 0;  //状态栏高度

	private static boolean bStartAutoGc = false;
	public static DeviceInfo init(Activity activity) {
		// The constructor already sets sInstance to this object, so this assignment stores the
		// same object again.
		sInstance = new DeviceInfo(activity);
		return sInstance;
	}

	/**
	 * The flag is shared, so only the first DeviceInfo starts the thread; later ones, made when
	 * the activity is created again, reuse it.
	 */
	public void startAutoGC(){
		if(!bStartAutoGc){
			Thread th = new Thread() {
				@Override
				public void run() {
					boolean b = true;
					// Runs System.gc() every 200 s (200 * 1000 ms) until the thread is
					// interrupted, which is the only way out of the loop.
					while (b) {
						try {
							Thread.sleep(200 * 1000);
							System.gc();
							System.out.println("App using GC--");
						} catch (InterruptedException e) {
							e.printStackTrace();
							b = false;
						}
					}
				}
			};
			th.start();
			bStartAutoGc = true;
		}
	}
	public static DeviceInfo getInstance() {
		return sInstance;
	}

	public DeviceInfo(Activity activity) {
		sInstance = this;
		// Must be set before ISAndroidPFullScreen, which reads the window through mActivity.
		mActivity = activity;
		startAutoGC();
		ISAndroidPFullScreen();
	}

	public static String getMachineCode() {
		String udid = new DeviceUuidFactory(mActivity).getDeviceUuid().toString();
		Log.e("UDID", "udid: " + udid);
		return udid;
	}

	public static String getIMEI() {
		String imei = "";
		// When READ_PHONE_STATE is not granted, the empty string is returned instead of calling
		// the TelephonyManager.
		if(mActivity.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", mActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager tm = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		}
		Log.e("IMEI", "imei: " + imei);
		return imei;
	}

	/**
	 * Maps the telephony network type to a generation number: 2, 3, 4 for LTE and 5 for NR. Any
	 * unlisted type, including unknown, keeps the default 1; for example NETWORK_TYPE_HSPAP gives
	 * 3.
	 */
	public static int getAPNType() {
		TelephonyManager telMgr = (TelephonyManager) mActivity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		int nPhoneType = 1;
		switch (telMgr.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				nPhoneType = 2;
				break;

			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				nPhoneType = 3;
				break;

			case TelephonyManager.NETWORK_TYPE_LTE:
				nPhoneType = 4;
				break;

			case TelephonyManager.NETWORK_TYPE_NR:
				nPhoneType = 5;
				break;
		}
		return nPhoneType;
	}

	/**
	 * Returns 0 for no network, 1 when some network is connected and 2 when Wi-Fi is also
	 * connected or connecting. The four early exits return 0 in order: no manager, no network
	 * list, no active network, active network unavailable.
	 */
	public static int IsNetworkAvailable() {
		int networkAvailable = 0;

		Context context = mActivity.getApplicationContext();

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null) {
			Log.d("111", "无网络状态0！！！");
			return networkAvailable;
		}

		NetworkInfo[] info = cm.getAllNetworkInfo();
		if(info == null) {
			Log.d("111", "无网络状态1！！！");
			return networkAvailable;
		}

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if(netInfo == null) {
			Log.d("111", "无网络状态2！！！");
			return networkAvailable;
		}
		if(!netInfo.isAvailable())
		{
			Log.d("111", "无网络状态3！！！");
			return networkAvailable;
		}

		// The loop does not stop at the first match; any CONNECTED entry sets the result to 1.
		for(int i = 0; i < info.length; ++i) {
			if(info[i].getState() == NetworkInfo.State.CONNECTED) {
				Log.d("111", "有网络状态1！！！");
				networkAvailable = 1;
			}
		}

		if(networkAvailable == 1) {
			// Wi-Fi is checked only once some network is connected, so with mobile data connected
			// and Wi-Fi off the result stays 1.
			NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if(wifiNetworkInfo.isConnectedOrConnecting()) {
				Log.d("111", "有网络状态2！！！");
				networkAvailable = 2;
			}
		}

		return networkAvailable;
	}

	public static String getPhoneName() {
		return  Build.PRODUCT + "," + Build.MODEL;
	}

	public static String getPhoneVersion() {
		return  Build.VERSION.RELEASE + "," + Build.VERSION.SDK;
	}

	public static String getSkPath() {
		// Builds the app folder path from the external storage root plus Android/data and the
		// package name.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + Cocos2dxHelper.getCocos2dxPackageName();
	}

	public static void  ExitGame(){
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public static void Vibrate() {
		Vibrator vibrator = (Vibrator)mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates once for 500 ms.
		vibrator.vibrate(500);
	}

	public static String getCurrentLanguage() {
		Locale locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = mActivity.getResources().getConfiguration().getLocales().get(0);
		} else {
			locale = mActivity.getResources().getConfiguration().locale;
		}
		// Gives language and country joined by an underscore, for example en_US; it ends with an
		// underscore when the locale has no country.
		return locale.getLanguage()+"_"+locale.getCountry();
	}

	public static void printLog(String msg) {
		Log.e("yyp ", msg);
	}

	public static String getBuglyId() {
		return mActivity.getString(R.string.bugly_id);
	}

	public static void downloadNewVersion(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		mActivity.startActivity(it);
	}
	public static String getPackageName() {
		try {
			// Any exception from getting the context or its package name gives an empty string.
			return Cocos2dxActivity.getContext().getPackageName();
		} catch (Exception e) {
			return "";
		}
	}

	public static void copyTOClipboard(String content) {
		try {
			ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("Label", content);
			cmb.setPrimaryClip(clipData);
		} catch (Exception e) {
			Log.e("DeviceInfo", "copyTOClipboard " + e.getMessage());
		}
	}

	public static String getCountryZipCode(){
		// Reads the configuration's single locale field on every SDK version, not the locale list.
		Locale locale = mActivity.getResources().getConfiguration().locale;
		return locale.getCountry();
	}

	// true: seconds; false: milliseconds;
	public static long getTimestamp(Boolean asSeconds) {
		// The argument is a Boolean object, so passing null throws on unboxing; in seconds mode
		// integer division drops the remainder, so 12345 ms becomes 12.
		long timestamp = System.currentTimeMillis();
		if (asSeconds) {
			timestamp = timestamp / 1000;
		}
		return timestamp;
	}

	/**
	 * 获取内存
	 */

	public static float getMemorySize(){
		// Returns Runtime.maxMemory in MiB, for example 268435456 bytes gives 256.0; the memory
		// class, total and free values are only printed, and any exception returns 0.
		try {
			ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
			int memory = am.getMemoryClass();	//方式一
			System.out.println("memory: " + memory);
		}catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		double maxMemory = 0;
		try {
			//分配的最大内存
			maxMemory = Runtime.getRuntime().maxMemory();	//方式二
		}catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		float max = (float)(maxMemory * 1.0 / (1024 * 1024));
		long totalM = 0;
		try {
			//分配的总内存
			totalM = Runtime.getRuntime().totalMemory();
		}catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		float total = (float)(totalM * 1.0 / (1024 * 1024));
		long freeM = 0;
		try {
			//分配的空闲内存
			freeM = Runtime.getRuntime().freeMemory();
		}catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		float free = (float)(freeM * 1.0 / (1024 * 1024));
		try {
			System.out.println("maxMemory: " + max);
			System.out.println("totalMemory: " + total);
			System.out.println("freeMemory: " + free);
		}catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		return max;
	}

	public static int getTopBarHeight(){
		return statusBarHeight;
	}

	/**
	 * 获取状态栏高度
	 */
	public static void getTopStatusBarHeight(Context context){
		// Looks up the platform dimen status_bar_height; an id of 0 means it was not found, and
		// statusBarHeight is left unchanged.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
			Log.d("DeviceInfo", "status bar height " + statusBarHeight);
		}
	}

	/**
	 * 判断是不是android P
	 */
	void ISAndroidPFullScreen(){
		// Only from Android P does the window use full-screen flags and short-edge cutout layout;
		// older versions keep the current window setup.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			Log.d("DeviceInfo", "is android P");
			Window window = mActivity.getWindow();
			View decorView = window.getDecorView();
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(option);
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
			);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			// getNotchParams only posts a runnable, so the inset check runs after setAttributes
			// has applied the cutout mode.
			getNotchParams();
			window.setAttributes(lp);
		}else{
			Log.d("DeviceInfo", "not android P");
		}
	}

	/**
	 * 获取刘海屏的高度
	 */
	public void getNotchParams() {
		View view = mActivity.getWindow().getDecorView();
		// Posting defers the read to the UI thread's queue, when the decor view can report root
		// insets; before that they may be null.
		view.post(new Runnable() {
			@Override
			public void run() {

				WindowInsets windowInsets = view.getRootWindowInsets();
				if (windowInsets == null) {
					Log.e("DeviceInfo", "rootWindowInsets为空了");
					return;
				}

				// Without a cutout statusBarHeight stays 0, so getTopBarHeight reports 0 on such
				// screens.
				if (windowInsets.getDisplayCutout() == null) {
					Log.e("DeviceInfo", "displayCutout = null is not notch screen");
					return;
				}

				DeviceInfo.getTopStatusBarHeight(mActivity);

			}
		});
	}

	/**
	 * 判断是否是第一次安装
	 **/
	public boolean checkIsFirstInstall(Activity context){
		Application app = context.getApplication();
		PackageManager pkgManager = app.getPackageManager();
		try {
			PackageInfo packInfo = pkgManager.getPackageInfo(app.getPackageName(), 0);
			// Equal install and update times mean the app has not been updated since it was
			// installed; a failed lookup falls through to false.
			if (packInfo.firstInstallTime == packInfo.lastUpdateTime) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断是否是第一次打开游戏
	 *
	 */

	public boolean checkIsFirstOpen(Activity context){
		boolean result = false;
		// The flag is read with default true and then set to false at once, so only the very first
		// call in the app's stored data can see true; later calls return false even on a fresh
		// install.
		boolean bIs = Cocos2dxHelper.getBoolForKey("IS_FIRST_OPEN",true);
		Cocos2dxHelper.setBoolForKey("IS_FIRST_OPEN",false);
		// checkIsFirstInstall runs twice, once for this log and once in the condition below.
		Log.e("checkIsFirstOpen","params1 : " + (checkIsFirstInstall(context) ? "true":"false") + " params2 : " +  (bIs ? "true" :"false") );
		if(checkIsFirstInstall(context) && bIs){
			result = true;
		}
		return result;
	}

}
