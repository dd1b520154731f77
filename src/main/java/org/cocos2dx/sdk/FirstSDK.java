/*
 * Connects the Cocos2d-x Lua game to the SdkMgr SDK through a lazily created singleton whose
 * public fields carry login, account and routing state from one call to the next. Lua calls the
 * static methods to start the SDK, log in, pay, share and open SDK pages, and most of them either
 * set SdkMgr properties or build a JSON request for ntExtendFunc. The instance methods loginDone,
 * paySucess, payFail, shareSucess and shareFail take results and post Lua calls onto the engine's
 * GL thread with Cocos2dxHelper.runOnGLThread. init must run first, because it stores the Activity
 * that resource lookups and device queries use later. checkLoginSuccess fills the account fields
 * that getLoginParams reports.
 */
package org.cocos2dx.sdk;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.cq.games.R;
import com.netease.htprotect.HTProtect;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;
import com.netease.ntunisdk.base.UniSdkUtils;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.DeviceInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstSDK
{
    private final String TAG  = "FirstSDK";
    /**
     * Set only by init and null before it, so methods that read string resources, the package name
     * or device data through it need init to have run.
     */
    public  Activity     activity        = null;
    /**
     * Becomes true only inside the finishInit callback, after initSuccess has run; init sets it
     * back to false.
     */
    public  boolean      isInitSuccess   = false;
    /**
     * Holds the SDK's SAUTH_JSON after a login with code 0 and is emptied on failure and timeout
     * codes; getUID parses loginStr out of it.
     */
    public  String       token           = "";  //令牌
    /**
     * Read by startPay as the order uid and by showUserProtocol as UIN; loginDone overwrites it
     * with the SDK's UIN property.
     */
    public  String       sdkUid          = "";  //用户ID
    public  String       accountid       = "";  //账号ID
    public  String       realNameMsg     = "";  //实名认证信息
    public  String       msg             = "";  //用户基本信息加密串
    public  String       aasMsg          = "";  //用户安全信息加密串
    public  String       toThirdApp      = "";
    public  String       toThirdParam    = "";
    /**
     * Sent as app_ver by getLoginParams until setGameVersion supplies a non-empty value.
     */
    public  String       gameVersion     = "1.0.0 0.0.001";
    /**
     * While this stays empty, getCurrencyType sends a new SKU query on every call.
     */
    public  String       currencyType    = "";
    /**
     * Holds group_id from setSDKParams; it is "0" by default, is reset to "0" by init, and keeps
     * its old value when parsing fails.
     */
    public  String       groupId         = "0";
    public  String       first_udid      = "";
    /**
     * Filled from the country inside the login token's aim_info, and empty before the first
     * successful login.
     */
    public  String       country_code    = "";

    private static FirstSDK sInstance;
    /**
     * Creates the one instance on first use; every static method reaches the shared state through
     * this accessor.
     */
    public static FirstSDK getInstance() {
        if (sInstance == null) sInstance = new FirstSDK();
        return sInstance;
    }

    /**
     * Registry handles of Lua functions passed in by startPay and shareToThird; -1 means that no
     * handle is held, and init and the release helpers both set this value.
     */
    static int mLuaPaySuccessCallback;
    static int mLuaPayFailCallback;
    static int mLuaShareSuccessCallback;
    static int mLuaShareFailCallback;


    /**
     * 初始化SDK
     *
     * */
    public void init(Activity context) {
        Log.d("firsttest","init");
        // Clears every login, routing and callback field back to its default, with the four Lua
        // handles set to -1, before the SDK is started.
        activity = context;
        token           = "";  //令牌
        sdkUid          = "";  //用户ID
        accountid       = "";  //账号ID
        realNameMsg     = "";  //实名认证信息
        msg             = "";  //用户基本信息加密串
        aasMsg          = "";  //用户安全信息加密串
        isInitSuccess   = false;
        toThirdApp      = "";
        toThirdParam    = "";
        mLuaPaySuccessCallback = -1;
        mLuaPayFailCallback    = -1;
        mLuaShareSuccessCallback    = -1;
        mLuaShareFailCallback       = -1;
        currencyType    = "";
        groupId         = "0";
        first_udid      = "";
        country_code    = "";


        // The permission-tips property is set before ntInit is called, so it is already in place
        // when initialisation runs.
        SdkMgr.getInst().setPropInt("ENABLE_UNISDK_PERMISSION_TIPS",1);
        SdkMgr.getInst().ntInit(new OnFinishInitListener() {
            @Override
            public void finishInit(int code)
            {
                // Codes 0 and 2 are both treated as success; any other code only logs and leaves
                // isInitSuccess false.
                if (code == 0 || code == 2) {
                    Log.d(TAG, "finishInit------------------------------succeed");
                    // initSuccess runs before the flag is set, so getSdkInitState can return true
                    // only after ntCallbackSuccess("finishInit") has been issued.
                    FirstSDK.getInstance().initSuccess();
                    FirstSDK.getInstance().isInitSuccess = true;
                }
                else {
                    Log.d(TAG, "finishInit------------------------------fail");
                }
            }
        });
    }


    /**
     * 初始化SDK回调成功
     *
     * */
    public void initSuccess() {
        Log.d("firsttest","initSuccess1");
        SdkMgr.getInst().ntCallbackSuccess("finishInit");
        Log.d("firsttest","initSuccess2");
    }

    /**
     * 获取SDK初始化结果
     *
     * */
    public static boolean getSdkInitState() {
        Log.d("firsttest","getSdkInitState1");
        // Returns false before the init callback succeeds and again right after a repeated init,
        // until that init's callback succeeds.
        return getInstance().isInitSuccess;
    }


    /**
     * 设置游戏版本号
     *
     * */
    public static void setGameVersion(String version) {
        Log.d("firsttest","setGameVersion:" + version);
        // An empty string keeps the previous version. The argument must not be null, because
        // isEmpty is called on it.
        if (!version.isEmpty()) getInstance().gameVersion = version;
    }


    /**
     * 设置SDKParams结构
     *
     * */
    public static void setSDKParams( String json ) {
        Log.d("firsttest","setSDKParams:" + json );
        try {
            JSONObject obj = new JSONObject(json);
            // getString throws when group_id is missing or the JSON is malformed; the exception is
            // caught and groupId keeps its earlier value.
            getInstance().groupId = obj.getString("group_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not the parse above succeeded.
        NgDetect.getInstance().setDetectParams();
    }


    /**
     * 获取token
     *
     * */
    public static String getThirdJson() {
        Log.d("firsttest","getThirdJson1");
        // Returns the raw SAUTH_JSON string, or an empty string before a login or after a failed
        // one.
        return getInstance().token;
    }


    /**
     * 调用登录界面
     * 回调 G_LoginFailFromJava , G_BindingSuccessFromJava , G_LoginSuccessFromJava
     *
     * */
    public static void showLogin() {
        Log.d("firsttest","showLogin1");
        // The result comes back through loginDone, which sends one of the Lua callbacks named in
        // the doc comment.
        SdkMgr.getInst().ntLogin();
        Log.d("firsttest","showLogin2");
    }


    /**
     * 获取UID
     *
     * */
    public static String getUID() {
        Log.d("firsttest","getUID1");
        // Parses loginStr from the token only while sdkUid is empty. Example: a token of
        // {"loginStr":"abc"} caches and returns "abc". If the key is missing, optString returns
        // "", so the next call parses again. An empty or invalid token throws inside the try, and
        // the method returns "".
        if ("".equals(getInstance().sdkUid)) {
            try {
                JSONObject cdata    = new JSONObject(getInstance().token);
                getInstance().sdkUid= cdata.optString("loginStr");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("firsttest","getUID2");
            return getInstance().sdkUid;
        } else {
            Log.d("firsttest","getUID3");
            return getInstance().sdkUid;
        }
    }



    /**
     * 获取登录参数 json {"ip":"IP","device_model":"设备型号","os_name":"系统类型,","os_ver":"系统版本","mac_addr":"MAC地址", "udid":"设备识别码,","app_ver":"客户端版本,","app_channel":"渠道号" }
     *                 "unisdk_deviceid":"设备识别码","is_emulator":"是否是模拟器" ,"is_root":"是否越狱","oaid":"设备识别","engine_ver":"引擎版本","imei": "手机IMEI","country_code":"CH,TW"
     *
     * */
    public static String getLoginParams() {
        Log.d("firsttest","getLoginParams1=====================");
        // Each value is read fresh on every call. A JSONException stops filling at the key that
        // failed, but the partly built object is still returned as a string.
        JSONObject params = new JSONObject();
        try {
            // ip
            params.put("ip", SdkMgr.getInst().getPropStr("LOCAL_IP"));
            // 设备型号
            params.put("device_model", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_MODEL"));
            // 系统类型
            params.put("os_name", SdkMgr.getInst().getPlatform());
            // 手机系统版本
            params.put("os_ver", Build.VERSION.RELEASE);
            // 手机MAC地址
            params.put("mac_addr", SdkMgr.getInst().getPropStr("SDC_LOG_MAC_ADDR"));
            // 手机UDID
            params.put("udid", SdkMgr.getInst().getPropStr("UDID"));
            // 游戏版本号，
            params.put("app_ver", getInstance().gameVersion);
            // 网络类型
            params.put("network", SdkMgr.getInst().getPropStr("SDC_LOG_APP_NETWORK"));
            // 设备唯一码
            params.put("transid", UniSdkUtils.getTransid(getInstance().activity));
            // 设备识别码
            params.put("unisdk_deviceid", UniSdkUtils.getUnisdkDeviceId(getInstance().activity));
            // 是否是模拟器
            params.put("is_emulator", UniSdkUtils.isEmulator(getInstance().activity) ? 1: 0);
            // 是否越狱
            params.put("is_root", UniSdkUtils.isDeviceRooted() ? 1: 0);
            // 设备识别
            params.put("oaid",    SdkMgr.getInst().getPropStr("OAID"));
            // 引擎版本
            params.put("engine_ver", SdkMgr.getInst().getPropStr("ENGINE_VERSION"));
            //所属渠道
            params.put("app_channel", SdkMgr.getInst().getAppChannel());
            //手机IMEI
            params.put("imei", UniSdkUtils.getMobileIMEI(getInstance().activity));

            // Empty until loginDone has parsed a country from the login token.
            params.put("country_code", getInstance().country_code);

            // 设备高度
            params.put("device_height", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_HEIGHT"));
            // 设备宽度
            params.put("device_width", SdkMgr.getInst().getPropStr("SDC_LOG_DEVICE_WIDTH"));

            // 所属运营商
            params.put("isp", SdkMgr.getInst().getPropStr("SDC_LOG_APP_ISP"));

            // aid
            params.put("aid", SdkMgr.getInst().getPropStr("USERINFO_AID"));

            // Takes its value from DeviceInfo.getMachineCode; the first_udid field that
            // setFirstUdid stores is not read here.
            params.put("first_udid", DeviceInfo.getMachineCode());

            // 原登录账号UID
            String guestUID = SdkMgr.getInst().getPropStr("UIN");
            Log.d(getInstance().TAG, "getLoginParams----------------guestUID:" + guestUID);
            // When UIN is set, it is joined to the SDK channel with "@" and a fixed host suffix.
            // For example, UIN 123 on channel abc gives 123@abc followed by that suffix. With no
            // UIN, old_accountid is sent as an empty string.
            if ( guestUID != null && !guestUID.isEmpty()) {
                guestUID = guestUID + "@" + SdkMgr.getInst().getChannel() + ".win.163.com";
                params.put("old_accountid", guestUID);
            } else {
                params.put("old_accountid", "");
            }

            // 账号ID
            params.put("account_id", getInstance().accountid);
            params.put("realname_msg", getInstance().realNameMsg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("firsttest","getLoginParams2=====================" + params.toString());
        return params.toString();
    }


    /**
     * 登录回调
     *
     * */
    public void loginDone(int code) {
        Log.d("firsttest","loginDoneOK1=====================" + code);
        if (code == 0) {
            Log.d("firsttest","loginDoneOK2=====================");
            // The token stored here is what getUID and getThirdJson read afterwards.
            token           = SdkMgr.getInst().getPropStr("SAUTH_JSON");

            Log.d("firsttest","token=====================" + (token == null || token.isEmpty() ? "empty" : "received"));

            // aim_info is itself a JSON string that is parsed a second time. For example,
            // {"aim_info":"{\"country\":\"TW\"}"} yields TW. A missing key or invalid JSON leaves
            // country_code unchanged.
            try {
                JSONObject authInfo = new JSONObject(token);
                String aim_info = authInfo.getString("aim_info");
                JSONObject responseObj = new JSONObject(aim_info);
                country_code = responseObj.getString("country");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Guards the equals calls below against a null sdkUid.
            if (sdkUid==null) sdkUid = "";

            Log.d("firsttest","loginDoneOK3=====================sdkuid = "+sdkUid+" AuthTypeName = "+SdkMgr.getInst().getAuthTypeName() + " ORIGIN_GUEST_UID = " + SdkMgr.getInst().getPropStr("ORIGIN_GUEST_UID"));
            // sdkUid still holds the uid from before this login, so the comparison must happen
            // before the overwrite. A non-empty match with ORIGIN_GUEST_UID sends the binding
            // callback (type 1), and anything else sends the normal login callback (type 2). Both
            // branches then set sdkUid to UIN.
            if (!sdkUid.equals("") && sdkUid.equals(SdkMgr.getInst().getPropStr("ORIGIN_GUEST_UID"))) {
                sdkUid  = SdkMgr.getInst().getPropStr("UIN");
                loginSuccess(1);
            }
            else {
                sdkUid      = SdkMgr.getInst().getPropStr("UIN");
                loginSuccess(2);
            }
            Log.d("firsttest","loginDoneOK4=====================");
        }
        else if (code == 12) {
            token       = "";
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString( "G_GameTimeOutFromJava", "");
                }
            });
        }
        else if (code == 1) {
            token       = "";
            loginFail();
        }
        else if (code == 2) {
            token       = "";
            loginFail();
        }
        else if  (code == 10) {
            token       = "";
            loginFail();
        }
    }

    /**
     * Type 1 calls G_BindingSuccessFromJava and type 2 calls G_LoginSuccessFromJava, each posted
     * to the GL thread; any other type only logs.
     */
    private void loginSuccess(int type) {
        Log.d("firsttest","loginSuccess1----------------" + type);
        if (type == 1) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString( "G_BindingSuccessFromJava", "");
                }
            });
        }
        else if (type == 2) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString( "G_LoginSuccessFromJava", "");
                }
            });
        }
        Log.d("firsttest","loginSuccess2");
    }

    private void loginFail() {
        Log.d("firsttest","loginFail1");
        // Posted with runOnGLThread so that the Lua global runs on the engine's GL thread instead
        // of the caller's thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString( "G_LoginFailFromJava", "");
            }
        });
        Log.d("firsttest","loginFail2");
    }



    /**
     * 验证登录是否成功
     *
     * @param loginjson jsp返回的json串
     * @param sdkuid    网易sdk产生的uid
     * @param aid       jsp返回的aid
     * @param roleid    jsp返回的roleid
     * @param accountid 账号ID
     * @param realNameMsg 实名认证信息
     * @param msg       用户基本信息加密串
     * @param aasMsg    用户安全信息加密串
     * @param hostid    jsp返回的hostid
     */
    public static void checkLoginSuccess(String loginjson, String sdkuid, String aid, String roleid, String accountid, String realNameMsg, String msg, String aasMsg, int hostid ) {
        Log.d("firsttest","checkLoginSuccess1");
        Log.d("firsttest","checkLoginSuccessparams------loginjson = " + loginjson + " sdkuid = " + sdkuid + " aid = " + aid + " roleid = " + roleid + " accountid = " + accountid + " hostid = " + hostid + " realNameMsg = " + realNameMsg + " msg = " + msg);

        // accountid and realNameMsg are stored before msg is decoded, so they are already replaced
        // even if decoding throws.
        getInstance().accountid     = accountid;
        getInstance().realNameMsg   = realNameMsg;
        // Only msg is Base64-decoded before it is stored; the bytes become a String in the
        // platform default charset. Invalid Base64 makes Base64.decode throw, and nothing catches
        // it here, so the SDK properties below are then not set.
        getInstance().msg           = new String(Base64.decode(msg.getBytes(), Base64.DEFAULT));
        getInstance().aasMsg        = aasMsg;

        // All properties are set before ntGameLoginSuccess, so they are in place when the SDK is
        // told that the game login succeeded.
        SdkMgr.getInst().setPropStr("UNISDK_LOGIN_JSON", loginjson);
        SdkMgr.getInst().setPropStr("UIN", sdkuid);
        //USERINFO_AID	角色 aid	用于游戏内在帐号下多角色系统中区分各角色用，aid与uid（网易内部用户通行证 key 值）以及角色uid共同确定唯一角色信息
        SdkMgr.getInst().setPropStr("USERINFO_AID", aid);
        //USERINFO_UID：游戏角色 ID
        SdkMgr.getInst().setPropStr("USERINFO_UID",  roleid);
        // uploadUserInfo later overwrites USERINFO_HOSTID with the serverId it is given.
        SdkMgr.getInst().setPropInt("USERINFO_HOSTID",  hostid);

        SdkMgr.getInst().ntGameLoginSuccess();

        Log.d("firsttest","checkLoginSuccess2");

        // Lua is notified only after ntGameLoginSuccess has been called.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_CheckLoginSuccessCallFunc", "");
            }
        });

        // The identification event is sent for every auth type except guest, using the same test
        // as isGuest.
        if (!"guest".equals(SdkMgr.getInst().getAuthTypeName())) {
            DRPFEvent_P1.getInstance().sendIdentiFication();
        }
    }


    /**
     * 上传角色信息
     *
     * @param userinfoJson
     * {
           * ​  “serverId”:”XXXXX”,    ​
           * “gid”:”角色id”,​​
           * “name”:”角色名字”,​​
           * “level”:”角色级别”,​​
           * “createtime”:”13434343434” ,​​
           * “uptime”:” 13434343434”​​
       * }
       */
    public static void uploadUserInfo(String userinfoJson) {
        // Every key is read before any property is set, so a missing key or a wrong type aborts
        // the whole upload. serverId, level, createtime and uptime go through getInt and must fit
        // in an int. Example: serverId 12 gives USERINFO_HOSTID 12 and USERINFO_HOSTNAME "T12".
        try {
            JSONObject jsonData = new JSONObject(userinfoJson);
            String stage = jsonData.getString("stage");
            String serverId = String.valueOf(jsonData.getInt("serverId"));
            String roleId    = jsonData.getString("gid");
            String roleName  = jsonData.getString("name");
            String grade     = String.valueOf(jsonData.getInt("level"));
            String ctime     = String.valueOf(jsonData.getInt("createtime"));
            String ltime     = String.valueOf(jsonData.getInt("uptime"));

            SdkMgr.getInst().setPropStr("USERINFO_STAGE", stage);
            SdkMgr.getInst().setPropInt("USERINFO_HOSTID",    Integer.parseInt(serverId));
            SdkMgr.getInst().setPropStr("USERINFO_HOSTNAME",  "T" + serverId);
            SdkMgr.getInst().setPropStr("USERINFO_UID",  roleId);
            SdkMgr.getInst().setPropStr("USERINFO_NAME", roleName);
            SdkMgr.getInst().setPropInt("USERINFO_GRADE",     Integer.parseInt(grade));
            SdkMgr.getInst().setPropInt("USERINFO_ROLE_CTIME", Integer.parseInt(ctime));
            SdkMgr.getInst().setPropInt("USERINFO_ROLE_LEVELMTIME", Integer.parseInt(ltime));
            SdkMgr.getInst().ntUpLoadUserInfo();

            // HTProtect 角色信息
            JSONObject gameResourceInfo = new JSONObject();
            // Its own try, so a failed resource lookup leaves the object partly filled but
            // HTProtect.setRoleInfo still runs. Both keys take the same string resource.
            try {
                gameResourceInfo.put("GameVersion", getInstance().activity.getString(R.string.wysdk_resource_version));
                gameResourceInfo.put("AssetVersion", getInstance().activity.getString(R.string.wysdk_resource_version));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // roleId is passed twice, and serverId is passed both as a string and as an int.
            HTProtect.setRoleInfo(roleId, roleName, roleId, serverId, Integer.parseInt(serverId), gameResourceInfo.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示用户隐私协议
     *
     * */
    public static void showUserProtocol() {
        Log.d("firsttest","showUserProtocol1");
        SdkMgr.getInst().getSDKVersion("protocol");

        // Uses the cached sdkUid as UIN, which is an empty string before a login.
        SdkMgr.getInst().setPropStr("UIN", getInstance().sdkUid);
        // The URL, its type and the page title all come from app string resources and are set as
        // properties before ntShowCompactView reads them.
        String url = getInstance().activity.getString(R.string.wysdk_nt_compact_url);
        SdkMgr.getInst().setPropStr("COMPACT_URL", url);
        String type = getInstance().activity.getString(R.string.wysdk_nt_compact_url_type);
        SdkMgr.getInst().setPropStr("NT_COMPACT_URL_TYPE", type);
        String title = getInstance().activity.getString(R.string.wysdk_nt_compact_show_title);
        SdkMgr.getInst().setPropStr("NT_COMPACT_SHOW_TITLE", title);
        SdkMgr.getInst().ntShowCompactView(true);

        Log.d("firsttest","showUserProtocol2");
    }

    /**
     * 是否开启UserCenter
     *
     * */
    public static boolean isShowUserCenter() {
        Log.d("firsttest","isShowUserCenter");
        // Lets Lua decide from the SDK feature flag whether to offer the user centre; isShowLogout
        // does the same for logout.
        return SdkMgr.getInst().hasFeature("FEATURE_HAS_MANAGER");
    }

    /**
     * 显示UserCenter
     *
     * */
    public static void showUserCenter() {
        Log.d("firsttest","showUserCenter1");
        SdkMgr.getInst().ntOpenManager();
        Log.d("firsttest","showUserCenter2");
    }

    /**
     * 是否显示Logout
     *
     * */
    public static boolean isShowLogout() {
        Log.d("firsttest","isShowLogout");
        return SdkMgr.getInst().hasFeature("FEATURE_HAS_LOGOUT");
    }


    /**
     * 登出
     *
     * */
    public static void logout() {
        Log.d("firsttest", "logout1");
        SdkMgr.getInst().ntLogout();
        Log.d("firsttest", "logout2");
    }

    /**
     * 打开游戏服务
     *
     * */
    public static void openGameService(String url, String x, String y, String w, String h) {
        Log.d("firsttest","openGameService1--------------------------url:" + url);
        JSONObject entry = new JSONObject();

        try {
            entry.put("methodId","NGWebViewOpenURL");
            entry.put("scriptVersion","1.0.1");
            entry.put("URLString", url);
            entry.put("navigationBarVisible","1");
            // The rectangle keys are added only when at least one of the four strings is not
            // literally "0". If all four are "0", the request carries no position or size. The
            // comparison is on text, so "0.0" counts as non-zero.
            if (!x.equals("0") || !y.equals("0") || !w.equals("0") || !h.equals("0")) {
                entry.put("origin_x", x);
                entry.put("origin_y", y);
                entry.put("width", w);
                entry.put("height", h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SdkMgr.getInst().ntExtendFunc(entry.toString());
        Log.d("firsttest","openGameService2--------------------------");
    }

    /**
     * 打开游戏服务
     *
     * */
    public static void openGameService_NGGM(String url, String roleid) {
        Log.d("firsttest","openGameService_NGGM1--------------------------roleid:" + roleid + " url:" + url);

        // The camera and recording permission tip texts are set before the GM page is opened.
        SdkMgr.getInst().setPropStr("UNISDK_GM_PERMISSION_TIPS", "需要相机权限用于拍照");
        SdkMgr.getInst().setPropStr("UNISDK_GM_PERMISSION_RECORD_TIPS", "需要录音权限用于录音");

        // The role id request is sent first, so it is already set when ntOpenGMPage runs.
        String jsonCloudTask = "{'methodId':'ntSetRoleId','roleId':'" + roleid + "'}";
        SdkMgr.getInst().ntExtendFunc(jsonCloudTask);

        String gmUrl = "{'methodId':'ntOpenGMPage','refer':'" + url + "'}";
        SdkMgr.getInst().ntExtendFunc(gmUrl);

        Log.d("firsttest","openGameService_NGGM2--------------------------");
    }


    /**
     * 打开游戏服务GameToken
     *
     * */
    public static void setGameService_NGGMGameToken(String genTokenResponse) {
        Log.d("firsttest","setGameService_NGGMGameToken--------------------------" + genTokenResponse);
        // An empty response sends nothing. A non-empty one is escaped by JSONObject.quote and goes
        // in as a JSON string value.
        if (!genTokenResponse.equals("")) {
            String jsonTask = "{'methodId':'ntSetGenTokenResponse','response':" + JSONObject.quote(genTokenResponse) + "}";
            SdkMgr.getInst().ntExtendFunc(jsonTask);
        }
    }

    /**
     * 发起支付
     *
     * */
    public static void startPay(String info, int success, int fail) {
        // The handles are stored before parsing. If parsing throws, no order is sent and these
        // handles stay registered until a pay callback runs.
        mLuaPaySuccessCallback = success;
        mLuaPayFailCallback = fail;
        Log.d("firsttest","startPay1");
        try {
            JSONObject obj       = new JSONObject(info);
            String goodsId  = obj.getString("goodsId");
            int count       = obj.getInt("count");
            String desc     = obj.getString("desc");
            String playerId = obj.getString("playerId");
            String serverId = obj.getString("serverId");
            String aid      = obj.getString("aid");
            String exInfo   = obj.getString("exInfo");

            Log.d("firsttest","goodsId = "+ goodsId + " count = " + count + " desc = " + desc + " playerId = " + playerId + " serverId = " + serverId + " aid = " + aid + " exInfo = " + exInfo);

            OrderInfo order = new OrderInfo(goodsId);
            order.setCount(count);
            order.setOrderDesc(desc);
            order.setUserName(playerId);
            order.setServerId(serverId);
            // The order uid is the sdkUid that loginDone or getUID cached.
            order.setUid(getInstance().sdkUid);
            order.setAid(aid);
            order.setJfExtInfo(exInfo);

            Log.d("firsttest","startPay2");
            SdkMgr.getInst().ntCheckOrder(order);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("firsttest","startPay3");
    }

    public void paySucess(){
        // Both pay handles are released and cleared after either one fires, so each registration
        // reaches Lua at most once. Both happen on the GL thread, after the Lua call.
        if (mLuaPaySuccessCallback != -1) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The handle is read when the runnable runs on the GL thread, not when it is
                    // posted.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaPaySuccessCallback, "1");
                    releasePayCallbacks();
                }
            });
        }
    }

    public  void payFail(final String message){
        // As with success, the SDK's message is passed to Lua unchanged and both handles are then
        // released and cleared.
        if (mLuaPayFailCallback != -1) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaPayFailCallback, message);
                    releasePayCallbacks();
                }
            });
        }
    }


    /**
     * Releases both Lua pay handles and marks them unset; run on the GL thread after either answer
     * has reached Lua.
     */
    private static void releasePayCallbacks() {
        Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaPaySuccessCallback);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaPayFailCallback);
        mLuaPaySuccessCallback = -1;
        mLuaPayFailCallback    = -1;
    }


    /**
     * 判断是否是游客
     *
     * */
    public static boolean isGuest() {
        // Guest status depends only on the SDK's current auth type name.
        if ("guest".equals(SdkMgr.getInst().getAuthTypeName())) return true;
        return false;
    }


    /**
     * 分享
     *
     * */
    public static void shareToThird(String info, int success, int fail) {
        Log.e("FirstSDK","shareToThird-------------------------");

        // As in startPay, the handles are stored before parsing, so they stay registered if the
        // JSON is rejected.
        mLuaShareSuccessCallback = success;
        mLuaShareFailCallback    = fail;
        try {
            JSONObject object       = new JSONObject(info);
            int shareType = object.getInt("shareType");
            String type = object.getString("type");
            String url = object.getString("url");
            String path = object.getString("path");
            // All four keys must be present or the parse throws. A shareType of 0 or an empty type
            // sends nothing.
            if (shareType != 0 && !type.equals("")) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareChannel(shareType);

                boolean isCanShare = true;
                // Only three type strings are accepted; any other type sets isCanShare to false
                // and nothing is shared. TYPE_LINK attaches an image only when path is non-empty.
                // Example: {"shareType":1,"type":"TYPE_IMAGE","url":"","path":"/a.png"} shares
                // just the image at /a.png.
                switch (type) {
                    case "TYPE_LINK":
                        shareInfo.setType("TYPE_LINK");
                        shareInfo.setLink(url);
                        if (!"".equals(path)) shareInfo.setImage(path);
                        break;
                    case "TYPE_IMAGE":
                        shareInfo.setType("TYPE_IMAGE");
                        shareInfo.setImage(path);
                        break;
                    case "TYPE_VIDEO":
                        shareInfo.setType("TYPE_VIDEO");
                        shareInfo.setVideoUrl(path);
                        break;
                    default:
                        isCanShare = false;
                        break;
                }
                if (isCanShare) {
                    SdkMgr.getInst().ntShare(shareInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareSucess() {
        // Same one-shot rule as pay: both share handles are released and return to -1 after either
        // callback runs.
        if (mLuaShareSuccessCallback != -1) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaShareSuccessCallback, "1");
                    releaseShareCallbacks();
                }
            });
        }
    }

    public void shareFail(final String code) {
        if (mLuaShareFailCallback != -1) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The SDK's code string is passed to Lua unchanged.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaShareFailCallback, code);
                    releaseShareCallbacks();
                }
            });
        }
    }


    /**
     * The same for the two Lua share handles.
     */
    private static void releaseShareCallbacks() {
        Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaShareSuccessCallback);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaShareFailCallback);
        mLuaShareSuccessCallback = -1;
        mLuaShareFailCallback    = -1;
    }


    /**
     * 跳转商店
     *
     * */
    public static void openAppStoreComment() {
        Log.e("FirstSDK","openAppStoreComment-------------------------");

        // Sends the app's own package name as appId; toGooglePlay sends the same request with the
        // appId the caller supplies.
        JSONObject info = new JSONObject();
        try {
            info.put("methodId",    "AppStoreComment");
            info.put("appId",       getInstance().activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkMgr.getInst().ntExtendFunc(info.toString());
    }


    /**
     * 跳转第三方app
     *
     * */
    public static void toThirdApp( String json ) {
        Log.e("FirstSDK","toThirdApp-------------------------");

        // The target app and its params are stored for openThirdApp before the installed-package
        // check is sent. On a parse error, cdata may stay empty and "{}" is still sent.
        JSONObject cdata = new JSONObject();
        try {
            JSONObject jsonData  = new JSONObject(json);
            String appid         = jsonData.getString("appid");
            getInstance().toThirdApp    = appid;
            getInstance().toThirdParam  = jsonData.getString("params");

            cdata.put("methodId", "HasPackageInstalled");
            cdata.put("appId", appid);
            cdata.put("urlScheme", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkMgr.getInst().ntExtendFunc(cdata.toString());
    }

    public static void openThirdApp() {
        Log.e("FirstSDK","openThirdApp-------------------------");

        // Does nothing until toThirdApp has stored a non-empty appid. The stored params go under
        // the android key, and the ios key is sent empty.
        if (!getInstance().toThirdApp.equals("")) {
            JSONObject cdata = new JSONObject();
            try {
                cdata.put("methodId", "toApp");
                cdata.put("android", getInstance().toThirdParam);
                cdata.put("ios", "");
                cdata.put("package", getInstance().toThirdApp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("FirstSDK","openThirdApp-------------------------toThirdParam:" + getInstance().toThirdParam + " toThirdApp:" + getInstance().toThirdApp);
            SdkMgr.getInst().ntExtendFunc(cdata.toString());
        }
    }


    /**
     * 跳转GooglePlay
     *
     * */
    public static void toGooglePlay(String appid) {
        Log.e("FirstSDK","toGooglePlay-------------------------");

        JSONObject info = new JSONObject();
        try {
            info.put("methodId",    "AppStoreComment");
            info.put("appId",       appid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkMgr.getInst().ntExtendFunc(info.toString());
    }


    /**
     * 设置多语言
     *
     * */
    public static void setLanguage( String code ) {
        if (!code.isEmpty()) {
            // The language property is set before the setLanguage task, so the new code is already
            // in place when that task is sent. An empty code changes nothing.
            SdkMgr.getInst().setPropStr("LANGUAGE_CODE", code);

            String jsonTask = "{'methodId':'setLanguage'}";
            SdkMgr.getInst().ntExtendFunc(jsonTask);
        }
    }


    /**
     * 获取货币类型
     *
     * */
    public static void getCurrencyType(String goodsIds) {
        Log.e("FirstSDK","getCurrencyType-------------------------");

        // The SKU query is sent only while currencyType is empty. GoogleActivity sets it from the
        // querySkuDetails reply, and no query is sent after that.
        if (getInstance().currencyType.equals("")) {
            Log.e("FirstSDK","getCurrencyType-------------------------1");

            // goodsIds is placed as one skus string, exactly as Lua passes it.
            String jsonTask = "{'methodId':'querySkuDetails','itemType':'inapp','skus':'" + goodsIds + "'}";
            SdkMgr.getInst().ntExtendFunc(jsonTask);
        }
    }


    /**
     * 退出游戏
     *
     * */
    public static void exitGame() {
        Log.e("FirstSDK","exitGame-------------------------");
        // Calls the SDK's exit before finishing the Activity that init stored.
        SdkMgr.getInst().exit();

        getInstance().activity.finish();
    }

    public static void setFirstUdid(String value) {
        // Only stores the value; getLoginParams reads DeviceInfo.getMachineCode for first_udid,
        // not this field.
        getInstance().first_udid = value;
    }
}
