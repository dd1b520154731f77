/*
 * Hosts the game's main activity and connects it to the SDK manager (SdkMgr) and several helper
 * SDKs. initFirstSdk, an override of the parent's setup hook, sets up full-screen layout, the
 * protection module, SdkMgr's listeners and properties, then the analytics, crash, network and
 * push helpers, and finally handles any push message the launch carried. Each lifecycle override
 * calls the parent first and then forwards the same event to SdkMgr. SdkMgr results come back
 * through the listener methods, which pass login, payment and share outcomes to FirstSDK and hand
 * game events to Lua global functions, always posted to the GL thread through
 * Cocos2dxHelper.runOnGLThread.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.cq.games.R;
import com.netease.htprotect.HTProtect;
import com.netease.ntunisdk.base.AccountInfo;
import com.netease.ntunisdk.base.OnContinueListener;
import com.netease.ntunisdk.base.OnExitListener;
import com.netease.ntunisdk.base.OnExtendFuncListener;
import com.netease.ntunisdk.base.OnLoginDoneListener;
import com.netease.ntunisdk.base.OnLogoutDoneListener;
import com.netease.ntunisdk.base.OnOrderCheckListener;
import com.netease.ntunisdk.base.OnProtocolFinishListener;
import com.netease.ntunisdk.base.OnShareListener;
import com.netease.ntunisdk.base.OnWebViewListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.QueryFriendListener;
import com.netease.ntunisdk.base.QueryRankListener;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushManager;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.sdk.CrashHunter;
import org.cocos2dx.sdk.DRPFEvent_P1;
import org.cocos2dx.sdk.EnvSdk;
import org.cocos2dx.sdk.FirstSDK;
import org.cocos2dx.sdk.NgDetect;
import org.cocos2dx.sdk.NgPush;
import org.cocos2dx.sdk.ThirdDataAnalysis;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleActivity extends AppActivity
        implements OnLoginDoneListener,
        OnLogoutDoneListener,
        OnOrderCheckListener,
        OnContinueListener,
        OnExitListener,
        QueryFriendListener,
        QueryRankListener,
        OnProtocolFinishListener,
        OnExtendFuncListener,
        OnWebViewListener,
        OnShareListener {
    static final String TAG = "GoogleActivity";
    /**
     * Static copy of Cocos2dxActivity.getContext(), kept so its GL surface view can be handed to
     * SdkMgr; it is overwritten each time initFirstSdk runs.
     */
    private static Cocos2dxActivity mCocos2dxActivity;

    @Override
    protected void initFirstSdk(Bundle savedInstanceState) {
        Log.d("test","initThirdSdk start ");
        // Parent setup runs before anything else here, because the steps below read the Cocos2dx
        // context and its GL surface view.
        super.initFirstSdk(savedInstanceState);
        // 全面屏判断
        openFullScreen();
        // 保存游戏主窗口的 Activity
        mCocos2dxActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();

        // 反外挂初始化
        HTProtect.init(this.getApplicationContext(), this.getString(R.string.unisec_appid), this.getString(R.string.unisec_gamekey),
                Integer.parseInt(this.getString(R.string.unisec_servertype)) );
        // sdk初始化
        SdkMgr.init(this);

        // These setters depend on SdkMgr.init just above having run. Every listener is this
        // activity, so all SDK callbacks land in the methods further down. Earlier, the protection
        // module's server type is parsed with Integer.parseInt, so a non-numeric string resource
        // throws and stops the rest of this method.
        SdkMgr.getInst().setPropInt("GAME_ENGINE",0);
        SdkMgr.getInst().setLoginListener(this, 2);
        SdkMgr.getInst().setLogoutListener(this, 2);
        SdkMgr.getInst().setOrderListener(this, 2);

        SdkMgr.getInst().setContinueListener(this, 2);
        SdkMgr.getInst().setExitListener(this, 2);

        SdkMgr.getInst().setQueryFriendListener(this, 2);
        SdkMgr.getInst().setQueryRankListener(this, 2);

        // onProtocolFinish below closes the app when this callback reports 2.
        SdkMgr.getInst().setOnProtocolFinishListener(this, 1);   // 设置用户协议回调
        SdkMgr.getInst().setExtendFuncListener(this, 2);
        SdkMgr.getInst().setShareListener(this, 2);
        SdkMgr.getInst().setQueryFriendListener(this, 2);

        // Needs mCocos2dxActivity, which is assigned near the top of this method, so this line
        // cannot move above that assignment.
        SdkMgr.getInst().setGlView(mCocos2dxActivity.getGLSurfaceView());

        SdkMgr.getInst().setPropInt("UNISDK_JF_GAS3", 1);
        SdkMgr.getInst().setPropStr("XM_GAMEID", getString(R.string.wysdk_gameid));   // 游戏的唯一id
        SdkMgr.getInst().setPropStr("JF_GAMEID", getString(R.string.wysdk_gameid));   // 游戏的唯一id
        SdkMgr.getInst().setPropStr("JF_LOG_KEY", getString(R.string.wysdk_log_key));   // 统计key
        SdkMgr.getInst().setPropStr("ENGINE_VERSION", getString(R.string.wysdk_engine_version));
        SdkMgr.getInst().setPropStr("RESOURCE_VERSION", getString(R.string.wysdk_resource_version));
        SdkMgr.getInst().setPropInt("SPLASH_PNG_SCALE_TYPE", 1);
        SdkMgr.getInst().setPropStr("LANGUAGE_CODE", getString(R.string.wysdk_nt_language));   // 厂商语言配置

        // 按语言设置 GM Prop
        String jsonStr = "{'methodId':'ntSetGMProp','language':'" + getString(R.string.wysdk_nt_language) + "'}";
        // The request is a single-quoted JSON-style string built by concatenation; for a language
        // code en it reads {'methodId':'ntSetGMProp','language':'en'}.
        SdkMgr.getInst().ntExtendFunc(jsonStr);

        // FirstSDK gets this activity here; the login, payment, share and package callbacks below
        // all go through this same singleton.
        FirstSDK.getInstance().init(this);
        // 打开激活数据回收
        DRPFEvent_P1.getInstance();
        DRPFEvent_P1.sendActivationEvent();
        // 渠道点位
        if (DeviceInfo.getInstance().checkIsFirstOpen(this)) {
            // Sent only when DeviceInfo reports a first launch; the parameter names two
            // attribution targets, each with an empty object.
            String param = "{'appsflyer':{},'adjust':{}}";
            ThirdDataAnalysis.sendEvent("first_open", param);
        }
        // 初始化其他sdk
        EnvSdk.initSDK(this);
        // 异常捕获sdk初始化
        CrashHunter.getInstance().initCrashHunter(this);
        // 网络检测sdk
        NgDetect.getInstance().initNgDetect();
        // 通知推送sdk
        NgPush.getInstance().initNgPush(this);

        // 设置WebView监听
        SdkMgr.getInst().setWebViewListener(this, 2);

        Log.d("test","initThirdSdk end ");

        // 在 initSdk 之后调用 NotifyMessage getFrom 获取 NotifyMessage 类型的消息.
        NotifyMessage msg = NotifyMessage.getFrom(this);

        // A null result means the launch carried no push message; only a real message is reported
        // as opened.
        if (msg != null) {
            onPushNotification(msg);
        }
    }

    /**
     * 开启全面屏显示，支持刘海屏
     */
    public void openFullScreen() {
        // The display cutout mode exists only from Android P (API 28), so on older versions this
        // method does nothing. Short-edges mode lets content extend into a notch, and the two
        // layout flags let the view lay out behind the status bar while insets stay stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Each lifecycle override below follows one pattern: log, call the parent, then pass the same
     * arguments to SdkMgr's matching handler, so SdkMgr sees each event after the engine has
     * handled it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult------------------------------");
        // 转发给 sdk, 三方登录，支付等需要.
        super.onActivityResult(requestCode, resultCode, data);
        SdkMgr.getInst().handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged------------------------------");
        super.onWindowFocusChanged(hasFocus);
        SdkMgr.getInst().handleOnWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged------------------------------");
        super.onConfigurationChanged(newConfig);
        SdkMgr.getInst().handleOnConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState------------------------------");
        super.onSaveInstanceState(outState);
        SdkMgr.getInst().handleOnSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult------------------------------");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkMgr.getInst().handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart------------------------------");
        super.onStart();
        SdkMgr.getInst().handleOnStart();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop------------------------------");
        super.onStop();
        SdkMgr.getInst().handleOnStop();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume------------------------------");
        super.onResume();
        SdkMgr.getInst().handleOnResume();
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart------------------------------");
        super.onRestart();
        // Calls the parent's focus handler directly, not this class's override, so the engine
        // regains focus after a restart without SdkMgr's focus handler running here.
        super.onWindowFocusChanged(true);
        SdkMgr.getInst().handleOnRestart();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause------------------------------");
        super.onPause();
        SdkMgr.getInst().handleOnPause();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy------------------------------");
        super.onDestroy();
        // isFinishing is false when the system destroys the activity without it being closed, for
        // example to recreate it; SdkMgr is kept then. Only a real close destroys SdkMgr and ends
        // the process with System.exit(0), which also drops the static fields.
        if (isFinishing()) {
            SdkMgr.destroyInst();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed------------------------------");
        super.onBackPressed();
        SdkMgr.getInst().handleOnBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent------------------------------");
        super.onNewIntent(intent);
        // Forwarding comes first; the push click report and message check that follow do not
        // depend on it.
        SdkMgr.getInst().handleOnNewIntent(intent);

        try {
            Log.i(TAG, "autoclick...start------------------------------------");
            // A failure in the click report is caught and only logged, so it cannot prevent the
            // push message check below.
            PushManager.autoClickReport(this, intent);
        } catch (Exception e) {
            Log.e(TAG, "autoclickerror-----------------------------------------------");
        }

        // Reads the new intent rather than the launch one, so a notification tapped while the game
        // is already running is reported as well.
        NotifyMessage msg = NotifyMessage.getFrom(intent);
        if (msg != null) {
            onPushNotification(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown------------------------------" + keyCode);
        // Only the first Back press is handled here (repeat count 0); repeats from holding the key
        // fall through to the parent. Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            tryExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prefers the SDK's own exit view when the feature is present; otherwise the Lua confirm box
     * is shown. The Lua call is posted to the GL thread, as every Lua call in this class is.
     */
    public void tryExit() {
        Log.d(TAG, "tryExit------------------------------");
        if (SdkMgr.getInst().hasFeature("FEATURE_EXIT_VIEW")) {
            Log.d(TAG, "tryExit------------------------------1");
            SdkMgr.getInst().ntOpenExitView();
        } else {
            Log.d(TAG, "tryExit------------------------------2");
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run(){
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_PopExitConfirmBox", "0");
                }
            });
        }
    }

    @Override
    public void loginDone(int result) {
        Log.d(TAG, "loginDone------------------------------" + result);
        FirstSDK.getInstance().loginDone(result);
    }

    @Override
    public void logoutDone(int euStatus) {
        Log.d(TAG, "logoutDone------------------------------" + euStatus);
        // Statuses 0 and 3 both log out of the protection module and notify Lua; the string
        // argument tells Lua which case it is, 0 for a plain logout and 1 for an account switch.
        // Any other status is only logged.
        if (euStatus == 0) {    // 注销成功

            HTProtect.logOut();
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run(){
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_GameLogoutFromJava", "0");
                }
            });

        } else if (euStatus == 3) { // 切换账号
            HTProtect.logOut();
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run(){
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_GameLogoutFromJava", "1");
                }
            });
        }
    }

    @Override
    public void orderCheckDone(OrderInfo orderInfo) {
        Log.d(TAG, "orderCheckDone----------------------------------------" + orderInfo.getOrderStatus());
        int euStatus = orderInfo.getOrderStatus();
        // Only status 2 counts as paid; every other status is a failure, and FirstSDK gets code,
        // sub code and message joined by colons, so codes 1 and 5 with message x give 1:5:x.
        if (euStatus == 2) {
            //支付成功
            Log.d(TAG, "paySucess----------------------------------------");
            FirstSDK.getInstance().paySucess();
        }  else {
            //支付失败
            Log.d(TAG, "payFail----------------------------------------JfCode:" + orderInfo.getJfCode() + ", JfSubCode: " + orderInfo.getJfSubCode() + ", JfMessage: " + orderInfo.getJfMessage());
            FirstSDK.getInstance().payFail(orderInfo.getJfCode() + ":" + orderInfo.getJfSubCode() + ":" + orderInfo.getJfMessage());
        }
    }

    @Override
    public void orderConsumeDone(OrderInfo orderInfo) {
        Log.d(TAG, "orderConsumeDone------------------------------");
    }

    @Override
    public void continueGame() {
        Log.d(TAG, "continueGame------------------------------");
    }

    @Override
    public void exitApp() {
        Log.d(TAG, "exitApp------------------------------");
        // Asks SdkMgr to exit, then finishes the activity; onDestroy then sees isFinishing true,
        // destroys SdkMgr and ends the process. onOpenExitViewFailed and onProtocolFinish also end
        // here.
        SdkMgr.getInst().exit();
        finish();
    }

    @Override
    public void onOpenExitViewFailed() {
        Log.d(TAG, "onOpenExitViewFailed------------------------------");
        // If the SDK cannot show its exit view, the app exits at once, without the Lua confirm
        // box.
        exitApp();
    }

    @Override
    public void onQueryFriendListFinished(List<AccountInfo> aiList) {
        Log.d(TAG, "onQueryFriendListFinished------------------------------");
    }

    @Override
    public void onQueryAvailablesInviteesFinished(List<AccountInfo> aiList) {
        Log.d(TAG, "onQueryAvailablesInviteesFinished------------------------------");
    }

    @Override
    public void onQueryMyAccountFinished(AccountInfo accountInfo) {
        Log.d(TAG, "onQueryMyAccountFinished------------------------------");
    }

    @Override
    public void onApplyFriendFinished(boolean success) {
        Log.d(TAG, "onApplyFriendFinished------------------------------");
    }

    @Override
    public void onIsDarenUpdated(boolean success) {
        Log.d(TAG, "onIsDarenUpdated------------------------------");
    }

    @Override
    public void onQueryFriendListInGameFinished(List<AccountInfo> aiList) {
        Log.d(TAG, "onQueryFriendListInGameFinished------------------------------");
    }

    @Override
    public void onInviteFriendListFinished(List<String> aiList2) {
        Log.d(TAG, "onInviteFriendListFinished------------------------------");
    }

    @Override
    public void onInviterListFinished(List<AccountInfo> aiList) {
        Log.d(TAG, "onInviterListFinished------------------------------");
    }

    @Override
    public void onQueryRankFinished(List<AccountInfo> ria) {
        Log.d(TAG, "onQueryRankFinished------------------------------");
    }

    @Override
    public void onUpdateRankFinished(boolean success) {
        Log.d(TAG, "onUpdateRankFinished------------------------------");
    }

    @Override
    public void onUpdateAchievement(boolean success) {
        Log.d(TAG, "onUpdateAchievement------------------------------");
    }

    @Override
    public void onProtocolFinish(int i) {
        // Only result 2 acts, closing the app through exitApp; 0, 1 and any other value leave
        // things unchanged.
        if(i == 0) {

        } else if(i == 1) {

        } else if(i == 2){
            // 关闭
            exitApp();
        }
    }

    /**
     * Dispatches on the methodId field, which optString turns into an empty string when absent, so
     * unknown or missing ids match no branch. Known ids either post a Lua call to the GL thread or
     * call FirstSDK. Any JSON or field error is caught at the end and printed, so a malformed
     * message never escapes to the SDK.
     */
    @Override
    public void onExtendFuncCall(final String jsonString) {
        JSONObject jsonObj;
        try {
            Log.d("firsttest", "onExtendFuncCall1");
            jsonObj = new JSONObject(jsonString);
            final String methodId = jsonObj.optString("methodId");
            Log.d(TAG, "onExtendFuncCall-------------------------" + methodId);

            if ("getRealnameStatus".equals(methodId)) {
                // optInt gives 0 when status is missing; the value is held in a final local so the
                // GL-thread Runnable can read it.
                final int result = jsonObj.optInt("status");
                Log.d(TAG, "getRealnameStatus-----------------------" + result);
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run(){
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_UserCertificationFromJava", String.valueOf(result));
                    }
                });
            } else if ("onAasExitGame".equals(methodId)) {
                // 时间到了 需要退出游戏
                Log.d(TAG, "onAasExitGame-----------------------");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run(){
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_GameTimeOutFromJava", "");
                    }
                });
            } else if ("NtCloseWebView".equals(methodId)) {
                final String result = jsonObj.optString("result");
                Log.d(TAG, "NtCloseWebView-----------------------" + result);
            } else if ("callbackLeaveSdk".equals(methodId)) {
                Log.d(TAG, "callbackLeaveSdk-----------------------" );
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run(){
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_LeaveSdkFromJava", "");
                    }
                });
            } else if ("fromDeepLink".equals(methodId)) {
                Log.d(TAG, "fromDeepLink-----------------------" );
            } else if ("HasPackageInstalled".equals(methodId)) {
                // 第三方应用已安装则打开，否则跳转 Google Play
                Log.d(TAG, "HasPackageInstalled-----------------------");
                String appId = jsonObj.optString("appId");
                boolean result = jsonObj.optBoolean("result");
                Log.d(TAG, "HasPackageInstalled-----------------------appId:" + appId + ",result:" + (result ? "true" : "false"));
                // true means the app named by appId is installed; appId itself is only logged, and
                // the store target comes from FirstSDK's toThirdApp.
                if(result) {
                    FirstSDK.getInstance().openThirdApp();
                } else {
                    FirstSDK.getInstance().toGooglePlay(FirstSDK.getInstance().toThirdApp);
                }
            } else if ("genToken".equals(methodId)) {
                // 触发一次 token 校验
                Log.d(TAG, "genToken-----------------------");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run(){
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_RequestGameServiceToken", "");
                    }
                });
            } else if ("onWebClose".equals(methodId)) {
                // web 界面关闭
                Log.d(TAG, "onWebClose-----------------------");
            } else if ("querySkuDetails".equals(methodId)) {
                // Sku 信息查询返回
                Log.e(TAG, "querySkuDetails-------------------------");
                // getString throws when result is absent, which ends in the catch below; an empty
                // string skips currency setup.
                String result = jsonObj.getString("result");
                if (!result.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the first SKU sets the currency, so [{"priceCurrencyCode":"USD"}, …]
                    // stores USD.
                    JSONObject skuDetailsJson = jsonArray.getJSONObject(0);
                    // Stored on FirstSDK before posting; the Runnable reads it back from FirstSDK
                    // when it runs on the GL thread.
                    FirstSDK.getInstance().currencyType = skuDetailsJson.getString("priceCurrencyCode");
                    Log.e(TAG, "querySkuDetails-------------------------currencyType：" + FirstSDK.getInstance().currencyType);

                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run(){
                            Log.e(TAG, "querySkuDetails-------------------------1");
                            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_SetCurrencyType", FirstSDK.getInstance().currencyType);
                        }
                    });
                } else {
                    Log.e(TAG, "querySkuDetails-------------------------result = null");
                }
            }
            Log.d("firsttest", "onExtendFuncCall2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for a message found at launch or in a new intent. It logs the message fields and
     * reports the open by request id; a reporting error is logged and otherwise ignored.
     */
    private void onPushNotification(NotifyMessage msg) {
        Log.d(TAG, "onPushNotification getMag--------------------------" + msg);
        Log.d(TAG, "onPushNotification new intent title--------------------------" + msg.getTitle());
        Log.d(TAG, "onPushNotification mag--------------------------" + msg.getMsg());
        Log.d(TAG, "onPushNotification passJsonString--------------------------" + msg.getPassJsonString());
        Log.d(TAG, "onPushNotification reqid--------------------------" + msg.getReqid());
        Log.d(TAG, "onPushNotification ext--------------------------" + msg.getExt());

        // 手动上报通知点击
        try {
            PushManager.reportNotificationOpened(this, msg.getReqid());
        } catch (Exception e) {
            Log.e(TAG, "onPushNotification ---------------------------------e:" + e);
        }

    }


    // 网页信息回调
    @Override
    public void OnWebViewNativeCall(final String action,  final String data) {
        Log.d(TAG, "OnWebViewNativeCall----------------------------------------action:" + action + ", data: " + data);

        // Neither branch changes anything: every action, close and finish included, reaches Lua
        // through the call below, and data is only logged.
        if ("close".equals(action)) {

        } else if ("finish".equals(action)) {

        }


        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_OnWebViewNativeCallFunc", action);
            }
        });
    }


    // 分享回调
    @Override
    public void onShareFinished(boolean success) {
        Log.d(TAG, "onShareFinished----------------------------------------succeed:" + (success ? "true" :"false"));
        // A successful share is reported to FirstSDK with no details.
        if (success) {
            FirstSDK.getInstance().shareSucess();
        } else {
            // On failure the SDK's failure-message property goes to FirstSDK; the installed-app
            // flag read here is used only in the log.
            int haveFBApp = SdkMgr.getInst().getPropInt("UNISDK_IS_FB_APP_INSTALLED", 0);
            String errorMsg = SdkMgr.getInst().getPropStr("UNISDK_FB_SHARE_FAILURE_MESSAGE");

            FirstSDK.getInstance().shareFail(errorMsg);
            Log.d(TAG, "onShareFinished----------------------------------------has:" + haveFBApp + " errorMsg:" + errorMsg);
        }

    }

}
