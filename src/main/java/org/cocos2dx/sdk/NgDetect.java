/*
 * Reports update, server-list, login and connection events to the SDK's diagnosis channel by
 * passing one JSON string per event to SdkMgr.ntExtendFunc. Each request has a methodId. The
 * diagnose requests also carry a product id and a detect_model entry, which holds the inner report
 * serialized as a string rather than as a nested object. Each static send method parses a JSON
 * string from its caller, copies selected keys into the inner report under new names, adds its own
 * scene code and sends the result. These methods share no state with each other or with the
 * singleton. setDetectParams, reached through initNgDetect, sends a separate detectSetProps
 * request that carries the group id and a resource flag.
 */
package org.cocos2dx.sdk;

import android.util.Log;

import com.cq.games.R;
import com.netease.ntunisdk.base.SdkMgr;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.DeviceInfo;
import org.json.JSONObject;

public class NgDetect {
	/**
	 * Created lazily by getInstance on its first call. Only initNgDetect and setDetectParams need
	 * the instance, since every reporting method is static.
	 */
	private static NgDetect sInstance;
	public static NgDetect getInstance() {
		if(sInstance == null){
			sInstance = new NgDetect();
		}
		return sInstance;
	}

	/**
	 * Does nothing but send the detectSetProps parameters, so calling it twice sends them twice.
	 */
	public void initNgDetect() {
		setDetectParams();
	}

	//设置排查参数
	public void setDetectParams() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("methodId","detectSetProps");
			JSONObject detectData = new JSONObject();
			// group_id is read from FirstSDK's field when this runs, so the value sent is whatever
			// that field holds at this moment.
			detectData.put("group_id",FirstSDK.getInstance().groupId);
			// oversea comes from a string resource, so it is fixed per build rather than per call.
			detectData.put("oversea",Cocos2dxActivity.getContext().getString(R.string.ngdetect_oversea));
			// detectData.toString() makes detect_model a JSON-encoded string value inside the
			// outer object, not a nested object.
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			// Failures are only logged; no exception leaves this method.
			e.printStackTrace();
		}
		// Runs even after a failure above, so the SDK then receives whatever keys were set before
		// the exception, possibly just methodId.
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}


	//游戏更新列表错误
	public static void sendUpdateListFail(String json) {
		// Reports a failed fetch of the update list. The input must be a JSON object string with
		// updateUrl, errorCode and errorLog; the paired Log.d lines only mark entry and the send.
		Log.d("NgDetect", "sendUpdateListFail----------------");
		String updateUrl;
		String errorLog;
		String errorCode;
		JSONObject  jObject  = new JSONObject();
		try {
			// A null or malformed input makes this line throw; the catch below logs it and the
			// method still sends.
			JSONObject  data  = new JSONObject(json);
			// getString throws if a key is absent and turns a number into its text form, so
			// errorCode may arrive as 404 or "404". Because all keys are read before the first
			// put, a missing key leaves jObject empty and "{}" is what gets sent.
			updateUrl = data.getString("updateUrl");
			errorCode = data.getString("errorCode");
			errorLog = data.getString("errorLog");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			// scene is a fixed code that tells the receiver which event this is; each send method
			// in this class uses a different value.
			detectData.put("scene","2");
			// The start time comes from DeviceInfo when this runs, not from the input, so it marks
			// the moment of reporting.
			detectData.put("patch_start_time",DeviceInfo.getTimestamp(true));
			detectData.put("patchlist_url",updateUrl);
			detectData.put("http_code",errorCode);
			detectData.put("error_log",errorLog);
			// transform_product repeats the same game-id resource already sent as the outer
			// product.
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateListFail----------------");
		// Sends even after an exception, in which case the payload is whatever was built before
		// it.
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏更新列表成功
	public static void sendUpdateListSucceed(String json) {
		// Reports a successful update-list fetch. The input needs updateUrl, speed, costTime and
		// updateSize, and all are passed through as text with no unit conversion.
		Log.d("NgDetect", "sendUpdateListSucceed----------------");
		String updateUrl;
		String speed;
		String costTime;
		String updateSize;
		JSONObject  jObject  = new JSONObject();
		try {
			JSONObject  data  = new JSONObject(json);
			updateUrl = data.getString("updateUrl");
			speed = data.getString("speed");
			costTime = data.getString("costTime");
			updateSize = data.getString("updateSize");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","32");
			detectData.put("patch_start_time",DeviceInfo.getTimestamp(true));
			// The list URL goes under patchlist_url, while the checkout and download reports use
			// patch_url; these are two distinct fields.
			detectData.put("patchlist_url",updateUrl);
			detectData.put("dl_speed",speed);
			detectData.put("time_cost",costTime);
			// http_code is the literal "200" rather than a value read from the input, so every
			// report from this method carries that code whatever the caller saw.
			detectData.put("http_code","200" );
			detectData.put("file_size",updateSize);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateListSucceed----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏校验更新资源列表失败
	public static void sendUpdateCheckoutFail(String json) {
		// Reports a failed check of the update resource list. The input needs updateUrl,
		// errorCode, errorLog and costTime.
		Log.d("NgDetect", "sendUpdateCheckoutFail----------------");
		String updateUrl;
		String errorCode;
		String errorLog;
		String costTime;
		JSONObject jObject = new JSONObject();
		try {
			JSONObject  data  = new JSONObject(json);
			updateUrl = data.getString("updateUrl");
			errorCode = data.getString("errorCode");
			errorLog = data.getString("errorLog");
			costTime = data.getString("costTime");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","106");
			detectData.put("patch_start_time",DeviceInfo.getTimestamp(true));
			// patch_check_result is the string "false", not a boolean, matching the string "true"
			// sent by sendUpdateCheckoutSucceed.
			detectData.put("patch_check_result","false");
			detectData.put("patch_url",updateUrl);
			detectData.put("http_code",errorCode);
			detectData.put("error_log",errorLog);
			detectData.put("time_cost",costTime);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateCheckoutFail----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏校验更新资源列表成功
	public static void sendUpdateCheckoutSucceed(String json) {
		// Reports a successful resource-list check. All seven keys (needUpdate, updateId,
		// updateUrl, costTime, errorCode, updateSize and updateNum) must be present, or only "{}"
		// is sent.
		Log.d("NgDetect", "sendUpdateCheckoutSucceed----------------");
		String updateUrl;
		String costTime;
		String needUpdate;
		String updateId;
		String errorCode;
		String  updateSize;
		String  updateNum;
		JSONObject jObject = new JSONObject();
		try {
			JSONObject  data  = new JSONObject(json);
			needUpdate = data.getString("needUpdate");
			updateId = data.getString("updateId");
			updateUrl = data.getString("updateUrl");
			costTime = data.getString("costTime");
			errorCode = data.getString("errorCode");
			updateSize = data.getString("updateSize");
			updateNum = data.getString("updateNum");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","206");
			detectData.put("patch_start_time",DeviceInfo.getTimestamp(true));
			detectData.put("patch_check_result","true");
			// needUpdate is copied as given, so download_newpatch keeps whatever text form the
			// caller used.
			detectData.put("download_newpatch",needUpdate);
			detectData.put("download_id",updateId);
			detectData.put("patch_url",updateUrl);
			detectData.put("time_cost",costTime);
			// errorCode fills http_code here, unlike sendUpdateListSucceed, which sends a fixed
			// "200".
			detectData.put("http_code",errorCode);
			detectData.put("file_size",updateSize);
			detectData.put("file_num",updateNum );
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateCheckoutSucceed----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//开始游戏更新文件下载
	public static void sendBeginUpdate(String json) {
		// Reports the start of resource downloading. The input needs updateId, updateUrl, version,
		// updateSize, preUpdateSize and needUpdateSize.
		Log.d("NgDetect", "sendBeginUpdate----------------");
		String updateId;
		String updateUrl;
		String version;
		String updateSize;
		String preUpdateSize;
		String needUpdateSize;
		JSONObject jObject = new JSONObject();
		try {
			JSONObject  data  = new JSONObject(json);
			updateId = data.getString("updateId");
			updateUrl = data.getString("updateUrl");
			version = data.getString("version");
			updateSize = data.getString("updateSize");
			preUpdateSize = data.getString("preUpdateSize");
			needUpdateSize = data.getString("needUpdateSize");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","46");
			detectData.put("patch_start_time",DeviceInfo.getTimestamp(true));
			detectData.put("download_id",updateId);
			detectData.put("patch_url",updateUrl);
			detectData.put("patch_version",version);
			detectData.put("file_size",updateSize);
			// The already-downloaded and still-needed sizes are forwarded as given; nothing here
			// checks that they add up to file_size.
			detectData.put("pre_patched_size",preUpdateSize);
			detectData.put("need_download_size",needUpdateSize);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendBeginUpdate----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏资源更新失败
	public static void sendUpdateFail(String json) {
		// Reports a failed resource update with twelve required input keys. md5Check is not
		// forwarded as is but is turned into file_md5_result below.
		Log.d("NgDetect", "sendUpdateFail----------------");
		String updateUrl;
		String updateId;
		String errorCode;
		String errorLog;
		String updateNum;
		String version;
		String speed;
		String costTime;
		String updateSize;
		String unZip;
		String md5;
		String md5Check;

		JSONObject jObject = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			updateUrl = data.getString("updateUrl");
			updateId = data.getString("updateId");
			errorCode = data.getString("errorCode");
			errorLog = data.getString("errorLog");
			updateNum = data.getString("updateNum");
			version  = data.getString("version");
			speed = data.getString("speed");
			costTime = data.getString("costTime");
			updateSize = data.getString("updateSize");
			unZip = data.getString("unZip");
			md5 = data.getString("md5");
			md5Check = data.getString("md5Check");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","6");
			// Uses patch_finish_time, as sendUpdateSucceed does; the update-list, checkout, begin,
			// continue and done reports stamp patch_start_time instead.
			detectData.put("patch_finish_time",DeviceInfo.getTimestamp(true));
			detectData.put("patch_url",updateUrl);
			detectData.put("download_id",updateId);
			detectData.put("http_code",errorCode);
			detectData.put("error_log",errorLog);
			detectData.put("file_num",updateNum);
			detectData.put("patch_version",version);
			detectData.put("dl_speed",speed);
			detectData.put("time_cost",costTime);
			detectData.put("file_size",updateSize);
			detectData.put("unzip",unZip);
			detectData.put("file_md5",md5);
			// Only the exact string "1" yields "true"; "0", "true", "01" or an empty string all
			// yield "false". Calling equals on the literal keeps a null from throwing.
			detectData.put("file_md5_result",(("1").equals(md5Check))?"true":"false");
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateFail----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏资源更新成功
	public static void sendUpdateSucceed(String json) {
		// Reports a successful resource update. It needs the same keys as sendUpdateFail except
		// errorLog, eleven in all.
		Log.d("NgDetect", "sendUpdateSucceed----------------");
		String updateUrl;
		String speed;
		String costTime;
		String updateId;
		String errorCode;
		String updateNum;
		String version;
		String updateSize;
		String unZip;
		String md5;
		String md5Check;

		JSONObject jObject  = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			 updateUrl = data.getString("updateUrl");
			 speed = data.getString("speed");
			 costTime = data.getString("costTime");
			 updateId = data.getString("updateId");
			 errorCode = data.getString("errorCode");
			 updateNum = data.getString("updateNum");
			 version  = data.getString("version");
			 updateSize = data.getString("updateSize");
			 unZip = data.getString("unZip");
			 md5 = data.getString("md5");
			 md5Check = data.getString("md5Check");


			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","36");
			detectData.put("patch_finish_time",DeviceInfo.getTimestamp(true));
			detectData.put("patch_url",updateUrl);
			detectData.put("dl_speed",speed);
			detectData.put("time_cost",costTime);
			detectData.put("download_id",updateId);
			detectData.put("http_code",errorCode);
			detectData.put("file_num",updateNum);
			detectData.put("patch_version",version);
			detectData.put("file_size",updateSize);
			detectData.put("unzip",unZip);
			detectData.put("file_md5",md5);
			// Same mapping as in sendUpdateFail: an md5Check of "1" gives "true", and any other
			// value gives "false".
			detectData.put("file_md5_result",(("1").equals(md5Check))?"true":"false");
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateSucceed----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏资源继续更新
	public static void sendUpdateContinues() {
		// Takes no input, so there is no parsing step that can fail. The report carries only the
		// scene, a start time and the product ids.
		Log.d("NgDetect", "sendUpdateContinues----------------");
		JSONObject jObject  = new JSONObject();
		try {
			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","76");
			detectData.put("patch_start_time",DeviceInfo.getTimestamp(true));
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateContinues----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏资源更新完成
	public static void sendUpdateDone() {
		Log.d("NgDetect", "sendUpdateDone----------------");
		JSONObject jObject  = new JSONObject();
		try {
			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			// Differs from sendUpdateContinues only in its scene code; both carry the same three
			// inner fields.
			detectData.put("scene","86");
			detectData.put("patch_start_time",DeviceInfo.getTimestamp(true));
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendUpdateDone----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏服务器列表信息获取失败
	public static void sendServerListFail(String json) {
		// Reports a failed server-list request. Its input keys are requestUrl, httpCode and
		// errorLog, named differently from the update reports' updateUrl and errorCode.
		Log.d("NgDetect", "sendServerListFail----------------");
		JSONObject jObject = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			String requestUrl = data.getString("requestUrl");
			String httpCode = data.getString("httpCode");
			String errorLog = data.getString("errorLog");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			// No timestamp is added to the server-list, login, disconnect or data-collection
			// reports.
			detectData.put("scene","3");
			detectData.put("serverlist_url",requestUrl);
			detectData.put("http_code",httpCode);
			detectData.put("error_log",errorLog);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendServerListFail----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏服务器列表信息获取成功
	public static void sendServerListsucceed(String json) {
		// Reports a successful server-list request. The input needs requestUrl, httpCode, speed,
		// costTime and updateSize, and the last is sent as file_size.
		Log.d("NgDetect", "sendServerListsucceed----------------");
		JSONObject jObject = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			String requestUrl = data.getString("requestUrl");
			String httpCode = data.getString("httpCode");
			String speed = data.getString("speed");
			String costTime = data.getString("costTime");
			String updateSize = data.getString("updateSize");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","33");
			detectData.put("serverlist_url",requestUrl);
			detectData.put("http_code",httpCode);
			detectData.put("dl_speed",speed);
			detectData.put("time_cost",costTime);
			detectData.put("file_size",updateSize);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendServerListsucceed----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//登录游戏服务器失败
	public static void sendLoginGameFail(String json) {
		// Reports a failed login to a game server. The input needs serverName, serverIP,
		// serverPort, errorLog, userName, userId and account.
		Log.d("NgDetect", "sendLoginGameFail----------------");
		JSONObject jObject = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			String serverName = data.getString("serverName");
			String serverIP = data.getString("serverIP");
			String serverPort = data.getString("serverPort");
			String errorLog = data.getString("errorLog");
			String userName = data.getString("userName");
			String userId = data.getString("userId");
			String account = data.getString("account");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","4");
			// group_id is read from FirstSDK when this runs; of the two login reports, only the
			// failure includes it.
			detectData.put("group_id",FirstSDK.getInstance().groupId);
			detectData.put("server_name",serverName);
			detectData.put("server_ip",serverIP);
			detectData.put("server_port",serverPort);
			detectData.put("error_log",errorLog);
			detectData.put("user_name",userName);
			detectData.put("user_id",userId);
			detectData.put("account",account);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendLoginGameFail----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//登录游戏服务器成功
	public static void sendLoginGameSucceed(String json) {
		// Reports a successful login. It takes costTime in place of errorLog and, unlike
		// sendLoginGameFail, sends no group_id.
		Log.d("NgDetect", "sendLoginGameSucceed----------------");
		JSONObject jObject = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			String serverName = data.getString("serverName");
			String serverIP = data.getString("serverIP");
			String serverPort = data.getString("serverPort");
			String costTime = data.getString("costTime");
			String userName = data.getString("userName");
			String userId = data.getString("userId");
			String account = data.getString("account");

			jObject.put("methodId", "detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","34");
			detectData.put("server_name",serverName );
			detectData.put("server_ip",serverIP);
			detectData.put("server_port",serverPort);
			detectData.put("time_cost",costTime);
			detectData.put("user_name",userName );
			detectData.put("user_id",userId);
			detectData.put("account",account);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendLoginGameSucceed----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏断线
	public static void sendDisconnect(String json) {
		// Reports a lost connection with the same seven input keys and inner fields as
		// sendLoginGameFail, including group_id, under its own scene code.
		Log.d("NgDetect", "sendDisconnect----------------");
		JSONObject jObject = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			String serverName = data.getString("serverName");
			String serverIP = data.getString("serverIP");
			String serverPort = data.getString("serverPort");
			String userName = data.getString("userName");
			String userId = data.getString("userId");
			String account = data.getString("account");
			String errorLog = data.getString("errorLog");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","5");
			detectData.put("group_id",FirstSDK.getInstance().groupId);
			detectData.put("server_name",serverName);
			detectData.put("server_ip",serverIP);
			detectData.put("server_port",serverPort);
			detectData.put("user_name",userName);
			detectData.put("user_id",userId);
			detectData.put("account",account);
			detectData.put("error_log",errorLog);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendDisconnect----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}

	//游戏数据收集
	public static void sendDataCollection(String json) {
		// Sends a data-collection report with server and user identity only: six required keys and
		// no error text or timing.
		Log.d("NgDetect", "sendDataCollection----------------");
		JSONObject jObject = new JSONObject();
		try {
			JSONObject	data  = new JSONObject(json);
			String serverName = data.getString("serverName");
			String serverIP = data.getString("serverIP");
			String serverPort = data.getString("serverPort");
			String userName = data.getString("userName");
			String userId = data.getString("userId");
			String account = data.getString("account");

			jObject.put("methodId","detectDiagnose");
			jObject.put("product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			JSONObject detectData = new JSONObject();
			detectData.put("scene","11");
			detectData.put("group_id",FirstSDK.getInstance().groupId);
			detectData.put("server_name",serverName );
			detectData.put("server_ip",serverIP);
			detectData.put("server_port",serverPort);
			detectData.put("user_name",userName );
			detectData.put("user_id",userId);
			detectData.put("account",account);
			detectData.put("transform_product",Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
			jObject.put("detect_model",detectData.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("NgDetect", "sendDataCollection----------------");
		SdkMgr.getInst().ntExtendFunc(jObject.toString());
	}
}
