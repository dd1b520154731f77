/*
 * Sets up the push client for an activity and links pushes to user accounts. initNgPush stores the
 * activity and starts initialization; on success the callback starts the service, listens to the
 * application's lifecycle, turns sound off and turns vibration on.
 */
package org.cocos2dx.sdk;

import android.app.Activity;
import android.util.Log;

import com.netease.pushclient.PushManager;

public class NgPush {
	private static NgPush sInstance;

	private final String TAG = "NgPush";
	private Activity activity = null;
	public static NgPush getInstance(){
		if(sInstance == null){
			sInstance = new NgPush();
		}
		return sInstance;
	}

	public void initNgPush(Activity activity){
		this.activity = activity;
		PushManager.init(activity, new PushManager.PushManagerCallback() {
			@Override
			public void onInitSuccess() {
				Log.i(TAG, "onInitSuccess");
				//初始化成功，打开消息推送服务
				PushManager.setNiepushMode(1);
				PushManager.startService();
				// Reads the activity through the singleton, so initNgPush must be called on
				// getInstance() for this to be non-null.
				PushManager.applicationLifeListen(NgPush.getInstance().activity.getApplication());
				//设置通知声音与震动
				PushManager.enableSound(false);
				PushManager.enableVibrate(true);
				PushManager.enableRepeatProtect(false);
			}
			@Override
			public void onInitFailed(final String info) {
				Log.e(TAG, "onInitFailed:" + info);
			}
		});
	}

	public static void bindAccount(String account){
		PushManager.bindAccount(account, false, true);
	}
}
