/*
 * Checks that each DRPFEvent_P1 sender reads a JSON input, returns true and logs one event under
 * DRPF; sent reads back the last such line. ALL holds every key any sender reads, written with
 * unquoted keys and single quotes, which org.json's parser accepts. setUp launches the game and
 * logs in, so account, aid and login-type fields can be filled. The instrumented packages let
 * ShadowSystemClock drive the timers in DeviceInfo and the SDK, so elapsed times come out as exact
 * whole seconds.
 */
package org.cocos2dx.sdk;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;

import android.util.Base64;

import com.netease.ntunisdk.base.SdkMgr;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// DeviceInfo's and the SDK's clocks follow ShadowSystemClock
@Config(instrumentedPackages = {"org.cocos2dx.lua", "com.netease.ntunisdk.base"})
public class DRPFEvent_P1Test {
    /** One input that holds every key any sender reads. */
    private static final String ALL = "{serverId:7,roleId:'r1',roleName:'Ann',roleLevel:30,vipLevel:2,State:0,"
            + "updateVersion:'1.2',downloadUrl:'u',downloadSize:10,patchSize:20,patchNum:3,updateTarget:'t',"
            + "downloadSpeed:1.5,guideId:'g1',guideName:'intro',details:'d',guideType:5,beginLevel:1,endLevel:2,"
            + "status:1,createTime:100,lastLogout:200,exp:9,sceneName:'town',lastOperation:'op',payChannel:'gp',"
            + "yuanbao:60,freeyuanbao:6,cash:0.99,currency:'USD',leftyuanbap:61,leftFreeyuanbao:7,payMethod:'card',"
            + "getItem:'gem',oderId:'o1',consumesn:'c1',prepaidDetail:'pd',itemId:5,itemName:'sword',expireTime:0,"
            + "count:1,price:60,leftyuanbao:61,costMoney:60,reason:'shop',gain_type:'pay',payyuanbao:60,"
            + "leftPayyuanbao:1,useType:1,hostId:'h',portId:80,qualityLevel:'high',isBattle:1,multiPlayers:4,"
            + "fpsList:'[60]',fpsMax:'60',pingList:'[20]',memList:'[100]',content:'hi',channel:'world',scene:'s',"
            + "axis:'x',yAccountId:'ya',yRoleId:'yr',yLevel:3,yRoleName:'Bob',type:'gift',accountId:'a1',"
            + "oldCccountId:'oa',mac:'m',money:5,itemType:'weapon'}";

    @Before
    public void setUp() {
        launch();
        // The login data is Base64 of {"user":{"login_type":"google"}}, which sendLoginRole
        // reports as sauth_login_type; acc1 and aid1 reappear in the Identification and
        // AntiAddictionKickOff rows.
        FirstSDK.checkLoginSuccess("{}", "u1", "aid1", "r1", "acc1", "", Base64.encodeToString(
                "{\"user\":{\"login_type\":\"google\"}}".getBytes(), Base64.DEFAULT), "", 7);
    }

    private static JSONObject sent(BooleanSupplier sender) throws Exception {
        // The sender must report success before its event is read back.
        assertTrue(sender.getAsBoolean());
        return lastJson("DRPF");
    }

    @Test
    public void everySenderSendsItsEventFromItsInput() throws Exception {
        // Each row gives a sender, the expected event type, one key and its expected value, e.g.
        // sendUpdateEvent gives type Download with download_speed 1.5 taken from ALL's
        // downloadSpeed.
        Object[][] cases = {
                {(BooleanSupplier) () -> DRPFEvent_P1.sendUpdateSateEvent(ALL), "Update", "patch_ver", "1.2"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendUpdateEvent(ALL), "Download", "download_speed", 1.5},
                {(BooleanSupplier) DRPFEvent_P1::sendEnterLogin, "LoginUI", "project", "cqgame"},
                {(BooleanSupplier) DRPFEvent_P1::sendIdentiFication, "Identification", "account_id", "acc1"},
                {(BooleanSupplier) DRPFEvent_P1::sendEnterGame, "Load", "old_accountid", "u1@stub.win.163.com"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendTutorialGuide(ALL), "Tutorial", "tutorial_name", "intro"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendUserCertification(ALL), "UserCertification", "certificate_status", 1},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendCreateRole(ALL), "CreateRole", "role_name", "Ann"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendLoginRole(ALL), "LoginRole", "sauth_login_type", "google"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendLogoutRole(ALL), "LogoutRole", "scene", "town"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendAntiAddictionKickOff(ALL), "AntiAddictionKickOff", "aid", "aid1"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendPrepaidEvent(ALL), "Prepaid", "sn", "o1"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendItemBuy(ALL), "ItemBuy", "item_name", "sword"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendOtherItemBuy(ALL), "YuanbaoUse", "reason", "shop"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendGainGameTokens(ALL), "YuanbaoGain", "free_yuanbao", 6},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendGain(ALL), "JFYuanbaoGain", "gain_type", "pay"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendUseGameTokens(ALL), "JFYuanbaoUse", "use_type", 1},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendFPSLog(ALL), "FPS", "sample_point", "town"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendTradeLog(ALL, ALL, ALL), "gift", "d_item_type", "weapon"},
                {(BooleanSupplier) () -> DRPFEvent_P1.sendChatLog(ALL), "Chat", "y_obj", "yr"},
        };
        for (Object[] c : cases) {
            JSONObject event = sent((BooleanSupplier) c[0]);
            assertEquals(c[1], event.get("type"));
            // The message names the type and key, so a failing row can be found.
            assertEquals(c[1] + " " + c[2], c[3], event.get((String) c[2]));
            assertEquals("netease_p1", event.get("source"));
        }
        // The 20 rows add 20 lines; the other 2 DRPF lines were sent during setUp.
        assertEquals(20, requests("DRPF").size() - 2);
    }

    @Test
    public void missingOrMistypedKeysSendWhatWasPutBefore() throws Exception {
        // A key missing from the input, or input that is not JSON, still counts as sent, but the
        // event is empty.
        assertEquals("{}", sent(() -> DRPFEvent_P1.sendPrepaidEvent(ALL.replace("leftyuanbap", "leftyuanbao2"))).toString());
        assertEquals("{}", sent(() -> DRPFEvent_P1.sendUpdateSateEvent("not json")).toString());

        // An empty third input leaves the event with the fields from the first but no
        // d_account_id.
        JSONObject trade = sent(() -> DRPFEvent_P1.sendTradeLog(ALL, ALL, "{}"));
        assertEquals("a1", trade.get("s_account_id"));
        assertFalse(trade.has("d_account_id"));

        // With FirstSDK's msg empty, the role fields are still sent but first_udid is left out.
        FirstSDK.getInstance().msg = "";
        JSONObject login = sent(() -> DRPFEvent_P1.sendLoginRole(ALL));
        assertEquals("r1", login.get("role_id"));
        assertFalse(login.has("first_udid"));
    }

    @Test
    public void certificationAndAccountRules() throws Exception {
        // A status of 0 is reported as certificate_status -1.
        assertEquals(-1, sent(() -> DRPFEvent_P1.sendUserCertification(ALL.replace("status:1", "status:0"))).get("certificate_status"));
        SdkMgr.getInst().setPropStr("UIN", "");
        // An empty UIN gives an empty old_accountid.
        assertEquals("", sent(() -> DRPFEvent_P1.sendCreateRole(ALL)).get("old_accountid"));
    }

    @Test
    public void timersReportWholeElapsedSeconds() throws Exception {
        // State 0 starts the update timer at 0. State 1 after 125 s reports 125, and State -1
        // after 5 more reports 130, so State 1 did not restart it; State 2 sends no use_time.
        DRPFEvent_P1.sendUpdateSateEvent(ALL);
        assertEquals(0, lastJson("DRPF").get("use_time"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(125));
        assertEquals(125.0, sent(() -> DRPFEvent_P1.sendUpdateSateEvent(ALL.replace("State:0", "State:1"))).getDouble("use_time"), 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(130.0, sent(() -> DRPFEvent_P1.sendUpdateSateEvent(ALL.replace("State:0", "State:-1"))).getDouble("use_time"), 0);
        assertFalse(sent(() -> DRPFEvent_P1.sendUpdateSateEvent(ALL.replace("State:0", "State:2"))).has("use_time"));

        // The load time runs from sendEnterLogin to sendEnterGame, 42 s; the online time then runs
        // from sendEnterGame to sendLogoutRole, 3600 s.
        DRPFEvent_P1.sendEnterLogin();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(42));
        assertEquals(42.0, sent(DRPFEvent_P1::sendEnterGame).getDouble("load_time_long"), 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3600));
        assertEquals(3600.0, sent(() -> DRPFEvent_P1.sendLogoutRole(ALL)).getDouble("online_time"), 0);
    }

    @Test
    public void tutorialTimerRunsOnTheSdkTimestamp() throws Exception {
        JSONObject start = sent(() -> DRPFEvent_P1.sendTutorialGuide(ALL.replace("guideType:5", "guideType:0")));
        long beginTime = start.getLong("begin_time");
        // A start (guideType 0) reports end_role_level 0, not the input's endLevel.
        assertEquals(0, start.get("end_role_level"));

        ShadowSystemClock.advanceBy(Duration.ofMillis(12900));
        JSONObject end = sent(() -> DRPFEvent_P1.sendTutorialGuide(ALL.replace("guideType:5", "guideType:1")));
        assertEquals(beginTime, end.getLong("begin_time"));
        // 12.9 s elapsed is reported as 12, in whole seconds, and the end keeps the start's
        // begin_time.
        assertEquals(12.0, end.getDouble("use_time"), 0);
        assertEquals(2, end.get("end_role_level"));

        JSONObject again = sent(() -> DRPFEvent_P1.sendTutorialGuide(ALL.replace("guideType:5", "guideType:-1")));
        // guideType -1 resets begin_time to 0.
        assertEquals(0L, again.getLong("begin_time"));

        SdkMgr.getInst().setPropStr("TIMESTAMP", "");
        JSONObject noClock = sent(() -> DRPFEvent_P1.sendTutorialGuide(ALL.replace("guideType:5", "guideType:0")));
        assertEquals("intro", noClock.get("tutorial_name"));
        // With an empty TIMESTAMP property the event is still sent but without begin_time.
        assertFalse(noClock.has("begin_time"));
    }
}
