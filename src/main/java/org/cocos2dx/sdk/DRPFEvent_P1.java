/*
 * Builds one JSON record per game event and passes it to SdkMgr.getInst().DRPF, returning true
 * only when that call returns 0. Every static send method follows the same path. When it takes a
 * caller JSON string, it parses that string and reads all needed keys first. It then fills a new
 * object under its own key names, adding project, source and type plus values from SdkMgr
 * properties, FirstSDK and DeviceInfo, and finally serializes and sends it. A single lazily
 * created instance holds four timestamps that link separate calls: the update start, the login UI
 * arrival, the game entry and the tutorial start, which later calls subtract to get durations. In
 * most methods any exception while building is printed and swallowed, and whatever was put before
 * it is still sent.
 */
package org.cocos2dx.sdk;

import android.util.Log;

import com.cq.games.R;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.UniSdkUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.DeviceInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class DRPFEvent_P1 {
    /**
     * Created by the first getInstance call and never cleared afterwards, so timestamps written by
     * one send method stay visible to every later one for the rest of the process.
     */
    private static DRPFEvent_P1 instance = null;
    /**
     * Set only by sendUpdateSateEvent when State is 0. It is read back by every update-state call
     * as reach_update_time and as the start of use_time, and it stays 0 until the first state-0
     * call.
     */
    public long updateBeginTime = 0;
    /**
     * Written by sendEnterLogin and subtracted from gameDoneTime in sendEnterGame to give
     * load_time_long. A second login UI call before entering the game moves this start forward.
     */
    public long loginDoneTime = 0;
    /**
     * Written by sendEnterGame on each call. sendLogoutRole subtracts it from the logout time to
     * get online_time, so a logout counts from the latest game entry in this process.
     */
    public long gameDoneTime = 0;
    /**
     * Holds the TIMESTAMP property captured at a guideType 0 step. guideType 1 and -1 steps read
     * it as begin_time and then reset it to 0, so a second finish without a new start measures
     * from 0.
     */
    public long guideStepTime = 0;

    /**
     * Package-private, so code outside this package reaches the shared object through getInstance.
     * The zero assignments give the same values as the field initializers.
     */
    DRPFEvent_P1()
    {
        updateBeginTime = 0;
        loginDoneTime = 0;
        gameDoneTime = 0;
        guideStepTime = 0;
    }

    /**
     * Lazily creates the instance the first time any timing field is needed. Later calls return
     * that same object, so a start time stored by one send method is the one a later method
     * subtracts.
     */
    public static DRPFEvent_P1 getInstance(){
        if (null == instance)
            instance = new DRPFEvent_P1();
        return instance;
    }

    /**
     * Sends the Activation record, which reads no caller input, only the string resource, SdkMgr,
     * FirstSDK and DeviceInfo. Only JSONException is caught here, so any other exception from
     * these lookups leaves the method instead of sending a partial record.
     */
    public static boolean sendActivationEvent() {
        Log.d("DRPFEvent_P1", "sendActivationEvent----------------");
        JSONObject extra = new JSONObject();
        try {
            // project comes from the wysdk_gameid string resource through the Cocos2dx activity
            // context. In this method a missing context or resource is not caught.
            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Activation");
            // active_time is the DeviceInfo.getTimestamp(true) reading at send time, not a stored
            // install time, so a repeated call sends a new time.
            extra.put("active_time", DeviceInfo.getTimestamp(true));
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            // first_udid comes from DeviceInfo.getMachineCode and is kept separate from the udid
            // property that SdkMgr supplies two lines above.
            extra.put("first_udid", DeviceInfo.getMachineCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // DRPF returns an int status. 0 maps to true and any other value to false, and the same
        // mapping ends every send method below.
        boolean ret = true;
        // The send sits outside the try block, so the record goes out even when building stopped
        // part-way. The caller sees only the DRPF status, never the build exception.
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendActivationEvent----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports one step of the update flow. All seven keys of msg are read before the first put. If
     * msg is not valid JSON or lacks any of these keys, the throw leaves the object empty,
     * updateBeginTime keeps its old value, and an empty object is still passed to DRPF.
     */
    public static boolean sendUpdateSateEvent(String msg)
    {
        Log.d("DRPFEvent_P1", "sendUpdateSateEvent----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            // State drives the timing below. 0 marks the start, 1 and -1 end the timed span, and
            // any other value sends the record without a use_time key.
            int state = temp.getInt("State");
            String updateVersion = temp.getString("updateVersion");
            String downloadUrl = temp.getString("downloadUrl");
            int downloadSize = temp.getInt("downloadSize");
            int patchSize = temp.getInt("patchSize");
            int patchNum = temp.getInt("patchNum");
            String updateTarget = temp.getString("updateTarget");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Update");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            // One reading is taken and reused, so for a state-0 call reach_update_time and
            // update_time carry the same value.
            long current_time = DeviceInfo.getTimestamp(true);
            if (state == 0) {
                // Only a state-0 call moves the start. A second state-0 call restarts the span, so
                // states 0, 0, 1 are timed from the second 0.
                getInstance().updateBeginTime = current_time;
            }
            // Written after the state-0 update, so the start event reports its own time. For a
            // state-1 call with no earlier start, this sends 0.
            extra.put("reach_update_time", getInstance().updateBeginTime);
            extra.put("update_status", state);
            extra.put("update_time", current_time);
            if (state == 0) {
                // The start event has no elapsed time, so the int 0 is sent here, while the ending
                // branch sends a double.
                extra.put("use_time", 0);
            } else if (state == 1 || state == -1) {
                // Both times are in seconds, so Math.floor only turns the difference into a
                // double; 125 s since state 0 gives 125.0. If no state-0 call came first,
                // updateBeginTime is still 0 and the whole timestamp in seconds is sent.
                extra.put("use_time", Math.floor(current_time - getInstance().updateBeginTime));//耗时，单位秒
            }
            extra.put("update_target", updateTarget);
            extra.put("patch_ver", updateVersion);
            extra.put("download_url", downloadUrl);
            extra.put("error_code", "0");
            // The keys downloaded_size, file_size and file_num hold downloadSize, patchSize and
            // patchNum. Since the names differ, this mapping exists only in these lines.
            extra.put("downloaded_size", downloadSize);
            extra.put("file_size", patchSize);
            extra.put("file_num", patchNum);
            extra.put("first_udid", DeviceInfo.getMachineCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendUpdateSateEvent----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports download progress as a Download record. It touches no shared timing state, and a
     * missing or non-numeric field in msg throws before any put, leaving an empty object to send.
     */
    public static boolean sendUpdateEvent(String msg)
    {
        Log.d("DRPFEvent_P1", "sendUpdateEvent----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            String updateVersion = temp.getString("updateVersion");
            String downloadUrl = temp.getString("downloadUrl");
            int downloadSize = temp.getInt("downloadSize");
            int patchSize = temp.getInt("patchSize");
            int patchNum = temp.getInt("patchNum");
            // getDouble also coerces an integer or numeric string, so a speed given as 512 arrives
            // as 512.0 and is passed through unchanged.
            double downloadSpeed = temp.getDouble("downloadSpeed");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Download");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            // update_time here is just the send time. Unlike sendUpdateSateEvent, nothing is
            // stored for a later span.
            extra.put("update_time", DeviceInfo.getTimestamp(true));
            extra.put("patch_ver", updateVersion);
            extra.put("download_url", downloadUrl);
            extra.put("downloaded_size", downloadSize);
            extra.put("download_speed", downloadSpeed);
            extra.put("file_size", patchSize);
            extra.put("file_num", patchNum);
            extra.put("first_udid", DeviceInfo.getMachineCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendUpdateEvent----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Records arrival at the login UI and stores that moment for sendEnterGame. A failure before
     * the store leaves loginDoneTime at its previous value while a partial record is still sent.
     */
    public static boolean sendEnterLogin()
    {
        Log.d("DRPFEvent_P1", "sendEnterLogin----------------");
        JSONObject extra = new JSONObject();
        try {
            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "LoginUI");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            // The time is stored in the shared instance before it is put. The sent value and the
            // kept value are therefore the same reading, and a later put failure cannot undo the
            // store.
            getInstance().loginDoneTime = DeviceInfo.getTimestamp(true);
            extra.put("reach_login_time", getInstance().loginDoneTime);
            extra.put("first_udid", DeviceInfo.getMachineCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendEnterLogin----------------" + result);
        if (result != 0)
            ret = false;

        return ret;
    }

    /**
     * Sends an Identification record with account_id and country_code from FirstSDK. Unlike
     * sendEnterLogin, it stores nothing, even though it also fills reach_login_time.
     */
    public static boolean sendIdentiFication()
    {
        Log.d("DRPFEvent_P1", "sendIdentiFication----------------");
        JSONObject extra = new JSONObject();
        try {
            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Identification");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            // This reach_login_time is a fresh reading, not loginDoneTime, so it can differ from
            // the value sendEnterLogin sent.
            extra.put("reach_login_time", DeviceInfo.getTimestamp(true));
            // JSONObject.put with a null value drops the key, so if FirstSDK has no accountid yet
            // the record simply lacks account_id.
            extra.put("account_id", FirstSDK.getInstance().accountid);
            extra.put("country_code", FirstSDK.getInstance().country_code);
            extra.put("first_udid", DeviceInfo.getMachineCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendIdentiFication----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Records arrival in the game. It stamps gameDoneTime for sendLogoutRole and derives
     * load_time_long from the stored login time.
     */
    public static boolean sendEnterGame() {
        Log.d("DRPFEvent_P1", "sendEnterGame----------------");
        JSONObject extra = new JSONObject();
        try {
            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Load");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            // Overwritten on every call, so online_time in the next logout counts from the most
            // recent entry, not the first.
            getInstance().gameDoneTime = DeviceInfo.getTimestamp(true);
            extra.put("reach_game_time", getInstance().gameDoneTime);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            // When the UIN property is non-empty, old_accountid becomes UIN, then '@', then the
            // channel name, then a fixed domain suffix. For example, UIN 123 on channel abc starts
            // with 123@abc. When UIN is null or empty, an empty string is sent, so the key is
            // present either way.
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            // The raw UIN is logged before the null check, so a missing value shows as the text
            // null in the log.
            Log.d("DRPFEvent_P1", "sendEnterGame----------------guestUID:" + guestUID);
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            // Elapsed seconds since the last sendEnterLogin. A login at 1000000 and this call at
            // 1000042 give 42.0. If sendEnterLogin has not run in this process, loginDoneTime is 0
            // and the whole timestamp in seconds is sent.
            extra.put("load_time_long", Math.floor(getInstance().gameDoneTime - getInstance().loginDoneTime));
            extra.put("first_udid", DeviceInfo.getMachineCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendEnterGame----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a tutorial step. guideType 0 starts a timer from the SDK TIMESTAMP property. Types 1
     * and -1 end it, sending the elapsed whole seconds and the end level and then clearing
     * guideStepTime. Any other type sends the record with no begin_time, use_time or
     * end_role_level.
     */
    public static boolean sendTutorialGuide(String msg)
    {
        Log.d("DRPFEvent_P1", "sendTutorialGuide----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            String guideId = temp.getString("guideId");
            String guideName = temp.getString("guideName");
            String details = temp.getString("details");
            // endLevel is read even for a start step, so msg must include it or the whole record
            // goes out empty. beginLevel is sent on every step.
            int guideType = temp.getInt("guideType");
            int levelBefore = temp.getInt("beginLevel");
            int levelAfter = temp.getInt("endLevel");
            int vipLevel = temp.getInt("vipLevel");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Tutorial");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            // Same old_accountid rule as sendEnterGame: UIN plus channel and suffix, or an empty
            // string.
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("tutorial_id", guideId);
            extra.put("tutorial_name", guideName);
            extra.put("step_type", guideType);
            extra.put("details", details);
            extra.put("begin_role_level", levelBefore); //进入guide前的lv
            extra.put("vip_level", vipLevel);
            if (guideType == 0) {
                // TIMESTAMP is parsed with Long.parseLong. A null or non-numeric value throws
                // NumberFormatException, which the catch swallows. In that case begin_time and the
                // keys after it are missing, and guideStepTime keeps its old value.
                long beginTime = Long.parseLong(SdkMgr.getInst().getPropStr("TIMESTAMP"));
                extra.put("begin_time", beginTime); //记录新手引导开始时间戳
                getInstance().guideStepTime = beginTime;
                extra.put("use_time", 0);
                // A start step has no end level yet, so 0 is sent in its place.
                extra.put("end_role_level", 0); //新手引导结束后的lv
            } else if (guideType == 1) {
                // begin_time is put before TIMESTAMP is parsed, so even if parsing fails, the
                // record still carries the stored start.
                extra.put("begin_time", getInstance().guideStepTime); //来自前面记录的开始时间戳
                long finishTime = Long.parseLong(SdkMgr.getInst().getPropStr("TIMESTAMP"));
                // TIMESTAMP is in milliseconds; a start of 5000 and a
                // finish of 17900 give 12.0. If no type-0 step came first, guideStepTime is 0 and
                // the whole timestamp in seconds is sent.
                double useTime = Math.floor((finishTime - getInstance().guideStepTime) / 1000);
                extra.put("use_time", useTime);
                extra.put("end_role_level", levelAfter); //新手引导结束后的lv
                // Cleared only after use_time is computed, so this finish still sees the start and
                // the next one does not.
                getInstance().guideStepTime = 0;
            } else if (guideType == -1) {
                extra.put("begin_time", getInstance().guideStepTime); //来自前面记录的开始时间戳
                long finishTime = Long.parseLong(SdkMgr.getInst().getPropStr("TIMESTAMP"));
                // The long division by 1000 truncates before Math.floor. For example, 1999 ms
                // elapsed gives 1.0, so any sub-second remainder is dropped.
                double useTime = Math.floor((finishTime - getInstance().guideStepTime) / 1000);
                extra.put("use_time", useTime); // 进入到离开新手引导的总耗时
                extra.put("end_role_level", levelAfter);
                getInstance().guideStepTime = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendTutorialGuide----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Sends a UserCertification record carrying the server, account and guest id. The caller's
     * status is collapsed to one of two values below.
     */
    public static boolean sendUserCertification(String msg)
    {
        Log.d("DRPFEvent_P1", "sendUserCertification----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int status = temp.getInt("status");
            int serverId = temp.getInt("serverId");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "UserCertification");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            // Only status 0 maps to -1. Any other value, for example 2 or -5, maps to 1.
            if (status == 0) {
                extra.put("certificate_status", -1);
            } else {
                extra.put("certificate_status", 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendUserCertification----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Sends a CreateRole record stamped with the current time. roleId and roleName are the only
     * inputs read; getString also coerces numbers, so a roleId of 1001 is sent as "1001".
     */
    public static boolean sendCreateRole(String msg)
    {
        Log.d("DRPFEvent_P1", "sendCreateRole----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "CreateRole");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("create_time", DeviceInfo.getTimestamp(true));
            extra.put("country_code", FirstSDK.getInstance().country_code);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendCreateRole----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a role login with device size and ISP taken from SDK properties. createTime and
     * lastLogout come from the caller as longs and pass through unchanged, while login_time is
     * read locally.
     */
    public static boolean sendLoginRole(String msg)
    {
        Log.d("DRPFEvent_P1", "sendLoginRole----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            int vipLevel = temp.getInt("vipLevel");
            long createTime = temp.getLong("createTime");
            // getLong accepts ints and numeric strings, so an epoch value of any width in msg
            // arrives intact.
            long lastLogoutTime = temp.getLong("lastLogout");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "LoginRole");
            extra.put("device_height", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_HEIGHT"));
            extra.put("device_width", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_WIDTH"));
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("isp", SdkMgr.getInst().getPropStr("SDC_LOG_APP_ISP"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("create_time", createTime);
            extra.put("role_level", level);
            long loginTime = DeviceInfo.getTimestamp(true);
            extra.put("login_time", loginTime);
            extra.put("vip_level", vipLevel);
            extra.put("last_logout_time", lastLogoutTime);
            // FirstSDK's msg is parsed here and must hold a user object with login_type. If it
            // does not, the catch stops the build at this line, and the record is sent without
            // sauth_login_type, country_code, aid, realname_msg, aas_msg and first_udid, while
            // everything put above stays.
            JSONObject userJson = new JSONObject(FirstSDK.getInstance().msg).getJSONObject("user");
            String loginType = userJson.getString("login_type");
            extra.put("sauth_login_type", loginType);
            extra.put("country_code", FirstSDK.getInstance().country_code);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));
            // realNameMsg and aasMsg are copied from FirstSDK as they are. A null value leaves its
            // key out under the put rule.
            extra.put("realname_msg", FirstSDK.getInstance().realNameMsg);
            extra.put("aas_msg", FirstSDK.getInstance().aasMsg);
            extra.put("first_udid", DeviceInfo.getMachineCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendLoginRole----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a role logout with experience, scene and last operation. online_time is the span
     * from this process's latest sendEnterGame call to now.
     */
    public static boolean sendLogoutRole(String msg)
    {
        Log.d("DRPFEvent_P1", "sendLogoutRole----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            long createTime = temp.getLong("createTime");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            int vipLevel = temp.getInt("vipLevel");
            // exp is read as a long, so values beyond int range pass through unchanged.
            long exp = temp.getLong("exp");
            String curScene = temp.getString("sceneName");
            String lastOperation = temp.getString("lastOperation");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "LogoutRole");
            extra.put("device_height", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_HEIGHT"));
            extra.put("device_width", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_WIDTH"));
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("isp", SdkMgr.getInst().getPropStr("SDC_LOG_APP_ISP"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("create_time", createTime);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("vip_level", vipLevel);
            extra.put("exp", exp);
            long logoutTime = DeviceInfo.getTimestamp(true);
            extra.put("logout_time", logoutTime);
            // Math.floor only turns the long difference into a double. For example, entry at 1000
            // and logout at 4600 give 3600.0. With no earlier sendEnterGame, gameDoneTime is 0 and
            // the whole logout reading is sent.
            extra.put("online_time", Math.floor(logoutTime - getInstance().gameDoneTime));
            extra.put("scene", curScene);
            extra.put("last_operation", lastOperation);
            extra.put("country_code", FirstSDK.getInstance().country_code);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendLogoutRole----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a forced logout from the anti-addiction check with role id, name and level;
     * kickoff_time is the send time. No shared timing state is read or written.
     */
    public static boolean sendAntiAddictionKickOff(String msg)
    {
        Log.d("DRPFEvent_P1", "sendAntiAddictionKickOff----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "AntiAddictionKickOff");
            extra.put("device_height", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_HEIGHT"));
            extra.put("device_width", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_WIDTH"));
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("isp", SdkMgr.getInst().getPropStr("SDC_LOG_APP_ISP"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            // Same old_accountid rule as the other role events.
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("kickoff_time", DeviceInfo.getTimestamp(true));
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendAntiAddictionKickOff----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a top-up. Every caller key is read before any put, so one missing key reduces the
     * record to an empty object. The values are then renamed, for example freeyuanbao to
     * free_yuanbao, oderId to sn and payMethod to pay_method.
     */
    public static boolean sendPrepaidEvent(String msg)
    {
        Log.d("DRPFEvent_P1", "sendPrepaidEvent----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            int vipLevel = temp.getInt("vipLevel");
            String payChannel = temp.getString("payChannel");
            int payQuantity = temp.getInt("yuanbao");
            int payGiftQuantity = temp.getInt("freeyuanbao");
            // cash is read with getDouble, so a price of 6.99 stays 6.99. The currency amounts use
            // getInt, which would cut 10.5 down to 10.
            double price = temp.getDouble("cash");
            String currency = temp.getString("currency");
            int leftPay = temp.getInt("leftyuanbap");
            int leftGift = temp.getInt("leftFreeyuanbao");
            String payType = temp.getString("payMethod");
            String getItem = temp.getString("getItem");
            String orderId = temp.getString("oderId");
            String consumeSn = temp.getString("consumesn");
            String payDetail = temp.getString("prepaidDetail");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Prepaid");
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("vip_level", vipLevel);
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("pay_channel", payChannel);
            extra.put("yuanbao", payQuantity);
            extra.put("free_yuanbao", payGiftQuantity);
            extra.put("cash", price);
            extra.put("currency", currency);
            extra.put("left_yuanbao", leftPay);
            extra.put("left_free_yuanbao", leftGift);
            // pay_time is the local send time, not a time taken from the payment data.
            extra.put("pay_time", DeviceInfo.getTimestamp(true));
            extra.put("pay_method", payType);
            extra.put("get_item", getItem);
            extra.put("sn", orderId);
            extra.put("consumesn", consumeSn);
            extra.put("prepaid_detail", payDetail);
            extra.put("country_code", FirstSDK.getInstance().country_code);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendPrepaidEvent----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports an item purchase with both paid and free currency balances. expireTime is read as a
     * long and passed through, while buy_time is the local send time.
     */
    public static boolean sendItemBuy(String msg)
    {
        Log.d("DRPFEvent_P1", "sendItemBuy----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            int vipLevel = temp.getInt("vipLevel");
            int itemId = temp.getInt("itemId");
            String itemName = temp.getString("itemName");
            long expireTime = temp.getLong("expireTime");
            int count = temp.getInt("count");
            // price and costMoney are read with getInt, so any fractional value is truncated
            // toward zero before sending.
            int price = temp.getInt("price");
            int yuanbao = temp.getInt("yuanbao");
            int leftYuanbao = temp.getInt("leftyuanbao");
            int freeYuanbao = temp.getInt("freeyuanbao");
            int leftFreeYuanbao = temp.getInt("leftFreeyuanbao");
            int costMoney = temp.getInt("costMoney");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "ItemBuy");
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("vip_level", vipLevel);
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("item_id", itemId);
            extra.put("item_name", itemName);
            extra.put("buy_time", DeviceInfo.getTimestamp(true));
            extra.put("expire_time", expireTime);
            extra.put("count", count);
            extra.put("price", price);
            extra.put("yuanbao", yuanbao);
            extra.put("left_yuanbao", leftYuanbao);
            extra.put("free_yuanbao", freeYuanbao);
            extra.put("left_free_yuanbao", leftFreeYuanbao);
            extra.put("cost_money", costMoney);
            extra.put("country_code", FirstSDK.getInstance().country_code);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendItemBuy----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Sends a YuanbaoUse record: a reason plus spent and remaining amounts of paid and free
     * currency, stamped at send time.
     */
    public static boolean sendOtherItemBuy(String msg)
    {
        Log.d("DRPFEvent_P1", "sendOtherItemBuy----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            int vipLevel = temp.getInt("vipLevel");
            String reason = temp.getString("reason");
            int yuanbao = temp.getInt("yuanbao");
            int leftYuanbao = temp.getInt("leftyuanbao");
            int freeYuanbao = temp.getInt("freeyuanbao");
            int leftFreeYuanbao = temp.getInt("leftFreeyuanbao");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "YuanbaoUse");
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("vip_level", vipLevel);
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("reason", reason);
            extra.put("yuanbao", yuanbao);
            extra.put("left_yuanbao", leftYuanbao);
            extra.put("free_yuanbao", freeYuanbao);
            extra.put("left_free_yuanbao", leftFreeYuanbao);
            // use_time here holds the send time itself, not a duration as in sendUpdateSateEvent
            // and sendTutorialGuide.
            extra.put("use_time", DeviceInfo.getTimestamp(true));
            extra.put("country_code", FirstSDK.getInstance().country_code);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendOtherItemBuy----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Built the same way as sendOtherItemBuy from the same input keys, but sends type YuanbaoGain
     * and puts the time under gain_time.
     */
    public static boolean sendGainGameTokens(String msg)
    {
        Log.d("DRPFEvent_P1", "sendGainGameTokens----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            int vipLevel = temp.getInt("vipLevel");
            String reason = temp.getString("reason");
            int yuanbao = temp.getInt("yuanbao");
            int leftYuanbao = temp.getInt("leftyuanbao");
            int freeYuanbao = temp.getInt("freeyuanbao");
            int leftFreeYuanbao = temp.getInt("leftFreeyuanbao");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "YuanbaoGain");
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("vip_level", vipLevel);
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("reason", reason);
            extra.put("yuanbao", yuanbao);
            extra.put("left_yuanbao", leftYuanbao);
            extra.put("free_yuanbao", freeYuanbao);
            extra.put("left_free_yuanbao", leftFreeYuanbao);
            extra.put("gain_time", DeviceInfo.getTimestamp(true));
            extra.put("country_code", FirstSDK.getInstance().country_code);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendGainGameTokens----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Sends a JFYuanbaoGain record. Unlike sendGainGameTokens, it splits balances into paid, free
     * and total parts and carries order and consume ids.
     */
    public static boolean sendGain(String msg)
    {
        Log.d("DRPFEvent_P1", "sendGain----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            int vipLevel = temp.getInt("vipLevel");
            // gain_type is read and sent under the same snake_case key, while the other input keys
            // here are camelCase.
            String gainType = temp.getString("gain_type");
            String orderId = temp.getString("oderId");
            String consumeSn = temp.getString("consumesn");
            String payChannel = temp.getString("payChannel");
            // payyuanbao and leftPayyuanbao go out as pay_yuanbao and left_pay_yuanbao, separate
            // from the yuanbao total.
            int payQuantity = temp.getInt("payyuanbao");
            int leftPay = temp.getInt("leftPayyuanbao");
            String reason = temp.getString("reason");
            int yuanbao = temp.getInt("yuanbao");
            int leftYuanbao = temp.getInt("leftyuanbao");
            int giftQuantity = temp.getInt("freeyuanbao");
            int leftGift = temp.getInt("leftFreeyuanbao");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "JFYuanbaoGain");
            extra.put("server", serverId);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("vip_level", vipLevel);
            extra.put("gain_type", gainType);
            extra.put("sn", orderId);
            extra.put("consumesn", consumeSn);
            extra.put("pay_channel", payChannel);
            extra.put("reason", reason);
            extra.put("yuanbao", yuanbao);
            extra.put("left_yuanbao", leftYuanbao);
            extra.put("pay_yuanbao", payQuantity);
            extra.put("left_pay_yuanbao", leftPay);
            extra.put("free_yuanbao", giftQuantity);
            extra.put("left_free_yuanbao", leftGift);
            extra.put("gain_time", DeviceInfo.getTimestamp(true));
            extra.put("country_code", FirstSDK.getInstance().country_code);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendGain----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * The spending counterpart of sendGain: a JFYuanbaoUse record with a use_type int in place of
     * the order, consume and channel fields.
     */
    public static boolean sendUseGameTokens(String msg)
    {
        Log.d("DRPFEvent_P1", "sendUseGameTokens----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            // useType is read as an int, so a textual type in msg makes getInt throw and the
            // record goes out empty.
            int useType = temp.getInt("useType");
            int vipLevel = temp.getInt("vipLevel");
            int payQuantity = temp.getInt("payyuanbao");
            int leftPay = temp.getInt("leftPayyuanbao");
            String reason = temp.getString("reason");
            int yuanbao = temp.getInt("yuanbao");
            int leftYuanbao = temp.getInt("leftyuanbao");
            int giftQuantity = temp.getInt("freeyuanbao");
            int leftGift = temp.getInt("leftFreeyuanbao");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "JFYuanbaoUse");
            extra.put("server", serverId);
            extra.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("use_type", useType);
            extra.put("vip_level", vipLevel);
            extra.put("reason", reason);
            extra.put("yuanbao", yuanbao);
            extra.put("left_yuanbao", leftYuanbao);
            extra.put("pay_yuanbao", payQuantity);
            extra.put("left_pay_yuanbao", leftPay);
            extra.put("free_yuanbao", giftQuantity);
            extra.put("left_free_yuanbao", leftGift);
            extra.put("use_time", DeviceInfo.getTimestamp(true));
            extra.put("country_code", FirstSDK.getInstance().country_code);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendUseGameTokens----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a performance sample. fpsList, pingList and memList arrive as strings and are sent
     * unparsed, so their inner format is whatever the caller chose.
     */
    public static boolean sendFPSLog(String msg)
    {
        Log.d("DRPFEvent_P1", "sendFPSLog----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String host = temp.getString("hostId");
            int port = temp.getInt("portId");
            String graphics = temp.getString("qualityLevel");
            int isBattle = temp.getInt("isBattle");
            int allyNum = temp.getInt("multiPlayers");
            String fpsList = temp.getString("fpsList");
            String fpsLimit = temp.getString("fpsMax");
            String pingList = temp.getString("pingList");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            String sceneName = temp.getString("sceneName");
            String memory = temp.getString("memList");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "FPS");
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("app_ver", FirstSDK.getInstance().gameVersion);
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            // The caller's sceneName goes out as sample_point, not as scene as in the logout and
            // chat records.
            extra.put("sample_point", sceneName);
            extra.put("eng_ver", "3.17");
            extra.put("quality_level", graphics);
            extra.put("is_battle", isBattle);
            extra.put("multi_players", allyNum);
            extra.put("fps_limit", fpsLimit);
            extra.put("fps", fpsList);
            extra.put("rtt", pingList);
            extra.put("country_code", FirstSDK.getInstance().country_code);
            // isEmulator's boolean, checked against FirstSDK's activity, becomes 1 or 0 so the
            // field is numeric.
            extra.put("is_emulator", UniSdkUtils.isEmulator(FirstSDK.getInstance().activity)?1:0);
            extra.put("isp", SdkMgr.getInst().getPropStr("SDC_LOG_APP_ISP"));
            // scope, transport_type and eng_ver are fixed values set here, not taken from msg.
            extra.put("scope", false);
            extra.put("host", host);
            extra.put("port", port);
            extra.put("transport_type", "tcp");
            extra.put("mem_usage", memory);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendFPSLog----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a trade between two parties. msg gives the server and trade type, msg_s the first
     * party and msg_d the second, and each party's ten values go out under s_ or d_ prefixes.
     */
    public static boolean sendTradeLog(String msg, String msg_s, String msg_d)
    {
        Log.d("DRPFEvent_P1", "sendTradeLog----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String type = temp.getString("type");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Trade");
            extra.put("server", serverId);
            extra.put("trade_time", DeviceInfo.getTimestamp(true));
            extra.put("type", type);

            // msg_s is parsed only after the header keys are put. A bad msg_s therefore leaves a
            // record with project, source, server and time but no party fields.
            JSONObject temp_s = new JSONObject(msg_s);
            String accountId_s = temp_s.getString("accountId");
            String oldAccountId_s = temp_s.getString("oldCccountId");
            String roleId_s = temp_s.getString("roleId");
            String roleName_s = temp_s.getString("roleName");
            String mac_s = temp_s.getString("mac");
            // money and count are ints, while ids and item type are read as strings, so numeric
            // ids in the input are sent as their text.
            int money_s = temp_s.getInt("money");
            String itemId_s = temp_s.getString("itemId");
            String itemName_s = temp_s.getString("itemName");
            String itemType_s = temp_s.getString("itemType");
            int count_s = temp_s.getInt("count");

            extra.put("s_account_id", accountId_s);
            extra.put("s_old_accountid", oldAccountId_s);
            extra.put("s_role_id", roleId_s);
            extra.put("s_role_name", roleName_s);
            extra.put("s_mac", mac_s);
            extra.put("s_money", money_s);
            extra.put("s_item_id", itemId_s);
            extra.put("s_item_name", itemName_s);
            extra.put("s_item_type", itemType_s);
            extra.put("s_count", count_s);

            // A bad msg_d keeps all the s_ fields and drops only the d_ ones, since those puts
            // already ran.
            JSONObject temp_d = new JSONObject(msg_d);
            String accountId_d = temp_d.getString("accountId");
            String oldAccountId_d = temp_d.getString("oldCccountId");
            String roleId_d = temp_d.getString("roleId");
            String roleName_d = temp_d.getString("roleName");
            String mac_d = temp_d.getString("mac");
            int money_d = temp_d.getInt("money");
            String itemId_d = temp_d.getString("itemId");
            String itemName_d = temp_d.getString("itemName");
            String itemType_d = temp_d.getString("itemType");
            int count_d = temp_d.getInt("count");

            extra.put("d_account_id", accountId_d);
            extra.put("d_old_accountid", oldAccountId_d);
            extra.put("d_role_id", roleId_d);
            extra.put("d_role_name", roleName_d);
            extra.put("d_mac", mac_d);
            extra.put("d_money", money_d);
            extra.put("d_item_id", itemId_d);
            extra.put("d_item_name", itemName_d);
            extra.put("d_item_type", itemType_d);
            extra.put("d_count", count_d);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendTradeLog----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }

    /**
     * Reports a chat line with the sender's role and the other party's y-prefixed account, role,
     * level and name. content and channel pass through unchanged.
     */
    public static boolean sendChatLog(String msg)
    {
        Log.d("DRPFEvent_P1", "sendChatLog----------------");
        JSONObject extra = new JSONObject();
        try {
            JSONObject temp = new JSONObject(msg);
            int serverId = temp.getInt("serverId");
            String roleId = temp.getString("roleId");
            String roleName = temp.getString("roleName");
            int level = temp.getInt("roleLevel");
            String content = temp.getString("content");
            String channel = temp.getString("channel");
            String scene = temp.getString("scene");
            // axis is read as a string, so a position is sent in whatever text form the caller
            // built.
            String axis = temp.getString("axis");
            String yAccountId = temp.getString("yAccountId");
            String yRoleId = temp.getString("yRoleId");
            int yLevel = temp.getInt("yLevel");
            String yRoleName = temp.getString("yRoleName");

            extra.put("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
            extra.put("source", "netease_p1");
            extra.put("type", "Chat");
            extra.put("server", serverId);
            extra.put("account_id", FirstSDK.getInstance().accountid);
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            if (guestUID != null && !guestUID.isEmpty()) {
                extra.put("old_accountid", guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com");
            } else {
                extra.put("old_accountid", "");
            }
            extra.put("role_id", roleId);
            extra.put("role_name", roleName);
            extra.put("role_level", level);
            extra.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            extra.put("content", content);
            extra.put("channel", channel);
            extra.put("scene", scene);
            extra.put("axis", axis);
            extra.put("chat_time", DeviceInfo.getTimestamp(true));
            extra.put("y_account_id", yAccountId);
            // yRoleId goes out as y_obj, and yRoleName as y_name, so these output keys do not
            // follow the input names.
            extra.put("y_obj", yRoleId);
            extra.put("y_level", yLevel);
            extra.put("y_name", yRoleName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ret = true;
        int result = SdkMgr.getInst().DRPF(extra.toString());
        Log.d("DRPFEvent_P1", "sendChatLog----------------" + result);
        if (result != 0)
            ret = false;
        return ret;
    }
}
