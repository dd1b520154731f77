/*
 * Robolectric tests for the pay, currency, share, app-store, game-service, web-view and notice
 * paths of FirstSDK. Each case calls a FirstSDK entry point, then answers as the SDK through a
 * listener field on SdkMgr, and checks the requests and Lua calls that follow. Lua callbacks are
 * passed as integer handles; the expected lists write a call of handle n as #n(args) and its
 * release as release(#n). The reply helper answers an extend-function request with a JSON string.
 */
package org.cocos2dx.sdk;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;

import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Jobs 13 to 19: pay, currency, share, store and other apps, game service pages, web views, SDK notices. */
@RunWith(RobolectricTestRunner.class)
public class FirstSDKPayShareTest {
    /**
     * Unquoted keys and single quotes; the expected ntCheckOrder line shows goodsId mapped to
     * productId and playerId to userName, with uid empty.
     */
    private static final String ORDER = "{goodsId:'gem60',count:2,desc:'60 gems',playerId:'p1',serverId:'7',aid:'a1',exInfo:'x'}";
    private SdkMgr sdk;

    @Before
    public void setUp() {
        launch();
        sdk = SdkMgr.getInst();
        ShadowLog.clear();
    }

    private void reply(String json) {
        sdk.extendFuncListener.onExtendFuncCall(json);
    }

    @Test
    public void payGoesUnpaidUnlessTheTestSaysPaid() {
        // The first handle answers success and the second failure; either way both are released,
        // as the expected list shows.
        FirstSDK.startPay(ORDER, 11, 12);
        assertEquals("{productId=gem60, count=2, desc=60 gems, userName=p1, serverId=7, uid=, aid=a1, jfExtInfo=x}",
                last("ntCheckOrder"));
        lua();
        // Makes SdkMgr report the next order as paid, so handle 21 is called with 1 instead of the
        // failure handle.
        sdk.nextOrderPaid = true;
        FirstSDK.startPay(ORDER, 21, 22);
        assertEquals("[#12(1:0:not paid), release(#11), release(#12), #21(1), release(#21), release(#22)]", lua().toString());
    }

    @Test
    public void payHandlesAreClearedAfterOneAnswer() {
        // An order holding only goodsId is expected to send no ntCheckOrder; the answer is then
        // given by hand with status 0, so failure handle 42 gets 0:0:null.
        FirstSDK.startPay("{goodsId:'gem60'}", 41, 42);
        assertTrue(requests("ntCheckOrder").isEmpty());
        sdk.orderListener.orderCheckDone(new OrderInfo("gem60"));
        assertEquals("[#42(0:0:null), release(#41), release(#42)]", lua().toString());
        // The handles were cleared by the first answer, so a second one adds no Lua call.
        sdk.orderListener.orderCheckDone(new OrderInfo("gem60"));
        assertEquals(3, lua().size());
    }

    @Test
    public void currencyIsAskedUntilTheReplySetsIt() {
        FirstSDK.getCurrencyType("gem60");
        assertEquals("{'methodId':'querySkuDetails','itemType':'inapp','skus':'gem60'}", last("ntExtendFunc"));
        // A reply without result, or with an empty one, leaves currencyType empty; only a parsed
        // price list sets it and passes its priceCurrencyCode, EUR, to Lua.
        reply("{\"methodId\":\"querySkuDetails\"}");
        reply("{\"methodId\":\"querySkuDetails\",\"result\":\"\"}");
        assertEquals("", FirstSDK.getInstance().currencyType);

        reply("{\"methodId\":\"querySkuDetails\",\"result\":\"[{\\\"priceCurrencyCode\\\":\\\"EUR\\\"}]\"}");
        assertEquals("[G_SetCurrencyType(EUR)]", lua().toString());
        // Once the currency is known, asking again sends no new request.
        FirstSDK.getCurrencyType("gem60");
        assertEquals(1, requests("ntExtendFunc").size());
    }

    @Test
    public void shareByTypeAndItsAnswers() {
        // shareType becomes the channel and each type fills only its own field; the GIF and the
        // channel-0 share are expected to send nothing.
        String link = "{shareType:1,type:'TYPE_LINK',url:'https://l',path:''}";
        FirstSDK.shareToThird(link, 51, 52);
        FirstSDK.shareToThird("{shareType:2,type:'TYPE_IMAGE',url:'',path:'/p.png'}", 51, 52);
        FirstSDK.shareToThird("{shareType:3,type:'TYPE_VIDEO',url:'',path:'/v.mp4'}", 51, 52);
        FirstSDK.shareToThird("{shareType:3,type:'TYPE_GIF',url:'',path:'/v.gif'}", 51, 52);
        FirstSDK.shareToThird("{shareType:0,type:'TYPE_LINK',url:'https://l',path:''}", 51, 52);
        assertEquals(Arrays.asList("{channel=1, type=TYPE_LINK, link=https://l, image=null, video=null}",
                "{channel=2, type=TYPE_IMAGE, link=null, image=/p.png, video=null}",
                "{channel=3, type=TYPE_VIDEO, link=null, image=null, video=/v.mp4}"), requests("ntShare"));

        // Success calls the first handle with 1 and releases both; the second success finds no
        // handles left; the failure after a new share passes the failure message prop to the
        // second handle, 54.
        sdk.shareListener.onShareFinished(true);
        lua();
        sdk.shareListener.onShareFinished(true);
        FirstSDK.shareToThird(link, 53, 54);
        sdk.setPropStr("UNISDK_FB_SHARE_FAILURE_MESSAGE", "no app");
        sdk.shareListener.onShareFinished(false);
        assertEquals("[#51(1), release(#51), release(#52), #54(no app), release(#53), release(#54)]", lua().toString());
    }

    @Test
    public void storeAndOtherApps() throws Exception {
        FirstSDK.openAppStoreComment();
        assertEquals("{\"methodId\":\"AppStoreComment\",\"appId\":\"com.cq.games\"}", last("ntExtendFunc"));

        // toThirdApp first asks whether the package is installed, and the reply decides the next
        // step.
        FirstSDK.toThirdApp("{appid:'com.other',params:'open://x'}");
        JSONObject query = lastJson("ntExtendFunc");
        assertEquals("HasPackageInstalled", query.get("methodId"));
        assertEquals("com.other", query.get("appId"));

        // Result true opens the app with params as the android link; a reply without result falls
        // back to that app's store page.
        reply("{\"methodId\":\"HasPackageInstalled\",\"appId\":\"com.other\",\"result\":true}");
        JSONObject open = lastJson("ntExtendFunc");
        assertEquals("toApp", open.get("methodId"));
        assertEquals("open://x", open.get("android"));
        assertEquals("com.other", open.get("package"));

        reply("{\"methodId\":\"HasPackageInstalled\",\"appId\":\"com.other\"}");
        assertEquals("{\"methodId\":\"AppStoreComment\",\"appId\":\"com.other\"}", last("ntExtendFunc"));
    }

    @Test
    public void gameServicePages() throws Exception {
        // Zero width and height open the page without a frame; a size adds origin and size fields
        // to the request.
        FirstSDK.openGameService("https://gm", "0", "0", "0", "0");
        assertFalse(lastJson("ntExtendFunc").has("width"));
        FirstSDK.openGameService("https://gm", "0", "0", "640", "480");
        JSONObject framed = lastJson("ntExtendFunc");
        assertEquals("NGWebViewOpenURL", framed.get("methodId"));
        assertEquals("https://gm", framed.get("URLString"));
        assertEquals("0", framed.get("origin_x"));
        assertEquals("480", framed.get("height"));

        // The role id is set before the GM page opens, as the third and fourth extend requests,
        // and a permission tip text is expected to be set.
        FirstSDK.openGameService_NGGM("https://gm/page", "r7");
        assertEquals(Arrays.asList("{'methodId':'ntSetRoleId','roleId':'r7'}", "{'methodId':'ntOpenGMPage','refer':'https://gm/page'}"),
                requests("ntExtendFunc").subList(2, 4));
        assertFalse(sdk.getPropStr("UNISDK_GM_PERMISSION_TIPS").isEmpty());

        // An empty token is ignored, so only tok goes out, quoted inside the response.
        FirstSDK.setGameService_NGGMGameToken("");
        FirstSDK.setGameService_NGGMGameToken("tok");
        assertEquals(5, requests("ntExtendFunc").size());
        assertEquals("{'methodId':'ntSetGenTokenResponse','response':\"tok\"}", last("ntExtendFunc"));

        // A genToken notice asks Lua for a new token.
        reply("{\"methodId\":\"genToken\"}");
        assertEquals("[G_RequestGameServiceToken()]", lua().toString());
    }

    @Test
    public void surveyWebViewAndItsNativeCalls() {
        // These props become the uid, role_id and server query parameters of the survey URL.
        sdk.setPropStr("UIN", "u1");
        sdk.setPropStr("USERINFO_UID", "r1");
        sdk.setPropInt("USERINFO_HOSTID", 7);
        // Orientation 2 and mode "1" are expected in the web-view props as ints.
        UserSurvey.openUserSurveyWebView("https://survey", 2, "1");
        assertEquals("https://survey?uid=u1&role_id=r1&server=7", last("ntOpenWebView"));
        assertEquals(2, sdk.getPropInt("WEBVIEW_ORIENTATION", 0));
        assertEquals(1, sdk.getPropInt("WEBVIEW_MODE", 0));

        // Every native call, whatever its action, reaches Lua with the action name.
        sdk.webViewListener.OnWebViewNativeCall("close", "{}");
        sdk.webViewListener.OnWebViewNativeCall("jump", "{}");
        assertEquals("[G_OnWebViewNativeCallFunc(close), G_OnWebViewNativeCallFunc(jump)]", lua().toString());
    }

    @Test
    public void sdkNoticesReachLua() {
        // A missing status reaches Lua as 0; onWebClose and text that is not JSON are expected to
        // reach Lua with nothing.
        reply("{\"methodId\":\"getRealnameStatus\",\"status\":1}");
        reply("{\"methodId\":\"getRealnameStatus\"}");
        reply("{\"methodId\":\"onAasExitGame\"}");
        reply("{\"methodId\":\"callbackLeaveSdk\"}");
        reply("{\"methodId\":\"onWebClose\"}");
        reply("not json");
        assertEquals("[G_UserCertificationFromJava(1), G_UserCertificationFromJava(0), G_GameTimeOutFromJava(), "
                + "G_LeaveSdkFromJava()]", lua().toString());
    }
}
