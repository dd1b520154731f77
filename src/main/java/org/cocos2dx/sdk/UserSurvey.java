/*
 * Opens a survey page in the SDK web view after appending the player's ids as query parameters.
 */
package org.cocos2dx.sdk;

import android.util.Log;

import com.netease.ntunisdk.base.SdkMgr;

public class UserSurvey {
	//打开用户调查问卷WebView
	public static void openUserSurveyWebView(final String url, int orientation, final String fullFit){
		Log.d("UserSurvey", "openUserSurveyWebView----------------"+url);
		String uin = SdkMgr.getInst().getPropStr("UIN");
		String uid = SdkMgr.getInst().getPropStr("USERINFO_UID");
		String hostId = SdkMgr.getInst().getPropStr("USERINFO_HOSTID");
		// The UIN, USERINFO_UID and USERINFO_HOSTID props become uid, role_id and server. For
		// example, base "u" with A, B and C gives "u?uid=A&role_id=B&server=C".
		final String surveyUrl = String.format(url + "?uid=%s&role_id=%s&server=%s",uin,uid,hostId);
		Log.d("UserSurvey", "openUserSurveyWebView----------------"+surveyUrl);
		// The web view props are set before ntOpenWebView so the page opens with this mode,
		// orientation and fit.
		SdkMgr.getInst().setPropInt("WEBVIEW_MODE", 1);
		SdkMgr.getInst().setPropInt("WEBVIEW_ORIENTATION", orientation);
		SdkMgr.getInst().setPropStr("WEBVIEW_FULLFIT", fullFit);
		SdkMgr.getInst().ntOpenWebView( surveyUrl );
	}
}
