/*
 * Forwards named custom tracking events with a JSON payload string to SdkMgr, logging each call.
 */
package org.cocos2dx.sdk;

import android.util.Log;

import com.netease.ntunisdk.base.SdkMgr;

public class ThirdDataAnalysis {
	private static ThirdDataAnalysis sInstance;
	private final String TAG = "ThirdDataAnalysis";

	public static ThirdDataAnalysis getInstance() {
		if(sInstance == null){
			sInstance = new ThirdDataAnalysis();
		}
		return sInstance;
	}

	public static void sendEvent(String eventName,String jsonStr){
		Log.d(getInstance().TAG,"sendEvent------------------------------"+"eventName:"+
				eventName+" jsonStr:"+jsonStr);
		// An empty name is logged but not sent; a null name throws here, since equals is called on
		// it.
		if (!eventName.equals("")){
			SdkMgr.getInst().ntTrackCustomEvent(eventName,jsonStr);
		}
	}
}
