/*
 * Robolectric tests that launch the game activity before each case and then play the SDK side of
 * login through the listener fields of the SdkMgr singleton. They check what FirstSDK keeps (token
 * text, uid, country, props) and what it sends on: Lua calls, SDK requests and log messages. setUp
 * clears the Robolectric log after launch, so only lines written during the test remain in it. The
 * login helper acts as the SDK finishing a login with a given result code.
 */
package org.cocos2dx.sdk;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;

import android.util.Base64;

import com.netease.ntunisdk.base.SdkMgr;

import org.cocos2dx.lua.DeviceInfo;
import org.cocos2dx.lua.GoogleActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Jobs 6 to 12 and 22: login, login params, game login, role info, logout, user centre, protocol, settings. */
@RunWith(RobolectricTestRunner.class)
public class FirstSDKLoginTest {
    /**
     * Login token whose aim_info is itself a JSON string; the whole text is expected back as the
     * third-party JSON, and the country TW is read from inside aim_info.
     */
    private static final String SAUTH = "{\"loginStr\":\"ls\",\"aim_info\":\"{\\\"country\\\":\\\"TW\\\"}\"}";
    private GoogleActivity activity;
    private SdkMgr sdk;

    @Before
    public void setUp() {
        // Kept so the protocol test can check that closing the protocol finishes this activity.
        activity = launch();
        sdk = SdkMgr.getInst();
        ShadowLog.clear();
    }

    /**
     * The token and UIN props must be set before loginDone fires, because the listener reads them
     * when it is called.
     */
    private void login(String uin, int code) {
        sdk.setPropStr("SAUTH_JSON", SAUTH);
        sdk.setPropStr("UIN", uin);
        sdk.loginListener.loginDone(code);
    }

    /**
     * Base64.DEFAULT adds a trailing newline; checkLoginSuccess takes the user message in this
     * form and is expected to store it decoded.
     */
    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    @Test
    public void loginKeepsTokenCountryAndUid() {
        // showLogin only sends the request; the result comes later through loginDone.
        FirstSDK.showLogin();
        assertEquals(1, requests("ntLogin").size());
        login("u1", 0);
        assertEquals(SAUTH, FirstSDK.getThirdJson());
        assertEquals("u1", FirstSDK.getUID());
        assertEquals("TW", FirstSDK.getInstance().country_code);
        assertEquals("[G_LoginSuccessFromJava()]", lua().toString());
    }

    @Test
    public void loginAnswersByCode() {
        // Logging in as g1 and then marking g1 as the original guest uid makes the next success
        // count as a binding, so the second Lua call is G_BindingSuccessFromJava.
        login("g1", 0);
        sdk.setPropStr("ORIGIN_GUEST_UID", "g1");
        login("u2", 0);
        assertEquals("u2", FirstSDK.getUID());
        // Five failing codes give only four more Lua calls, so one of them is expected to send
        // nothing; afterwards the token text is expected to be empty.
        for (int code : new int[] {1, 2, 10, 12, 5}) {
            login("u2", code);
        }
        assertEquals(Arrays.asList("G_LoginSuccessFromJava()", "G_BindingSuccessFromJava()", "G_LoginFailFromJava()",
                "G_LoginFailFromJava()", "G_LoginFailFromJava()", "G_GameTimeOutFromJava()"), lua());
        assertEquals("", FirstSDK.getThirdJson());
    }

    @Test
    public void uidFallsBackToTheTokenAndCountryKeepsItsValue() {
        login(new String(""), 0); // as the SDK hands it: an empty UIN that is not the literal
        // With an empty UIN the uid falls back to the token's loginStr, here ls.
        assertEquals("ls", FirstSDK.getUID());
        // An aim_info that is not JSON must leave the country from the earlier login in place
        // instead of clearing it.
        sdk.setPropStr("SAUTH_JSON", "{\"aim_info\":\"bad\"}");
        sdk.loginListener.loginDone(0);
        assertEquals("TW", FirstSDK.getInstance().country_code);

        assertFalse(FirstSDK.isGuest());
        // Guest status follows the SDK's auth type name, not the uid.
        sdk.authTypeName = "guest";
        assertTrue(FirstSDK.isGuest());
    }

    @Test
    public void loginParamsForTheGameServer() throws Exception {
        login("u1", 0);
        FirstSDK.checkLoginSuccess("{}", "u1", "a1", "r1", "acc1", "rn", base64("{}"), "", 7);
        JSONObject params = new JSONObject(FirstSDK.getLoginParams());
        // old_accountid is built from the UIN plus a fixed suffix, and is expected to be fully
        // empty, not a bare suffix, once UIN is empty.
        assertEquals("u1@stub.win.163.com", params.get("old_accountid"));
        assertEquals("TW", params.get("country_code"));
        assertEquals("acc1", params.get("account_id"));
        assertEquals("a1", params.get("aid"));
        assertEquals(DeviceInfo.getMachineCode(), params.get("first_udid"));

        sdk.setPropStr("UIN", "");
        assertEquals("", new JSONObject(FirstSDK.getLoginParams()).get("old_accountid"));
    }

    @Test
    public void gameLoginSetsPropsTellsLuaAndIdentifiesNonGuests() throws Exception {
        // Host id 7 is stored as the string prop "7" and the role id r1 as USERINFO_UID.
        FirstSDK.checkLoginSuccess("{\"ok\":1}", "u1", "a1", "r1", "acc1", "rn", base64("{\"user\":{}}"), "aas", 7);
        assertEquals("{\"user\":{}}", FirstSDK.getInstance().msg);
        assertEquals("7", sdk.getPropStr("USERINFO_HOSTID"));
        assertEquals("r1", sdk.getPropStr("USERINFO_UID"));
        assertEquals("u1", last("ntGameLoginSuccess"));
        assertEquals("[G_CheckLoginSuccessCallFunc()]", lua().toString());
        // Only a non-guest login sends the Identification report, so the guest login below must
        // leave the DRPF count at one.
        assertEquals("Identification", lastJson("DRPF").get("type"));

        sdk.authTypeName = "guest";
        FirstSDK.checkLoginSuccess("{}", "g1", "a1", "r1", "acc1", "rn", base64("{}"), "", 7);
        assertEquals(1, requests("DRPF").size());

        try {
            // "A" is not valid Base64, so decoding throws IllegalArgumentException; UIN keeps g1
            // from the last call, so the throw is expected before u9 is stored.
            FirstSDK.checkLoginSuccess("{}", "u9", "a1", "r1", "acc1", "rn", "A", "", 7);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("g1", sdk.getPropStr("UIN"));
        }
    }

    @Test
    public void roleInfoGoesToSdkAndHTProtect() {
        String role = "{\"stage\":\"s1\",\"serverId\":12,\"gid\":\"r9\",\"name\":\"Ann\",\"level\":30,\"createtime\":100,\"uptime\":200}";
        FirstSDK.uploadUserInfo(role);
        // The host name prop is the server id with a T prefix: serverId 12 gives T12.
        assertEquals("T12", sdk.getPropStr("USERINFO_HOSTNAME"));
        assertEquals(30, sdk.getPropInt("USERINFO_GRADE", 0));
        assertEquals("r9", last("ntUpLoadUserInfo"));
        // HTProtect gets the role id as both role and account id, the server id as text and as
        // number, and the game and asset versions.
        assertEquals("[setRoleInfo: r9 Ann r9 12 12 {\"GameVersion\":\"1.0.0\",\"AssetVersion\":\"1.0.0\"}]",
                messages("HTProtect").toString());

        // A non-numeric level makes the whole upload stop before the SDK request and the HTProtect
        // call, so both counts stay at one.
        FirstSDK.uploadUserInfo(role.replace("30", "\"high\""));
        assertEquals(1, requests("ntUpLoadUserInfo").size());
        assertEquals(1, messages("HTProtect").size());
    }

    @Test
    public void logoutAndUserCentre() {
        // Both entries depend on SDK feature flags and stay hidden until they are added.
        assertFalse(FirstSDK.isShowLogout());
        assertFalse(FirstSDK.isShowUserCenter());
        sdk.features.add("FEATURE_HAS_LOGOUT");
        sdk.features.add("FEATURE_HAS_MANAGER");
        assertTrue(FirstSDK.isShowLogout());
        assertTrue(FirstSDK.isShowUserCenter());

        FirstSDK.logout();
        FirstSDK.showUserCenter();
        assertEquals(1, requests("ntLogout").size());
        assertEquals(1, requests("ntOpenManager").size());

        // Codes 0 and 1 reach Lua with their code and log HTProtect out; code 3 is expected to be
        // ignored.
        sdk.logoutListener.logoutDone(0);
        sdk.logoutListener.logoutDone(3);
        sdk.logoutListener.logoutDone(1);
        assertEquals("[G_GameLogoutFromJava(0), G_GameLogoutFromJava(1)]", lua().toString());
        assertEquals("[logOut, logOut]", messages("HTProtect").toString());
    }

    @Test
    public void userProtocolOpensAndItsCloseQuits() {
        login("u1", 0);
        // showUserProtocol must put back the UIN of the last login, u1, before opening the compact
        // view.
        sdk.setPropStr("UIN", "other");
        FirstSDK.showUserProtocol();
        assertEquals("u1", sdk.getPropStr("UIN"));
        assertEquals("https://example.com/compact.html", last("ntShowCompactView"));
        assertEquals("1", sdk.getPropStr("NT_COMPACT_URL_TYPE"));
        assertEquals("protocol", last("getSDKVersion"));

        // Close code 1 keeps the game running; code 2 sends exit to the SDK and finishes the
        // activity.
        sdk.protocolFinishListener.onProtocolFinish(1);
        assertFalse(activity.isFinishing());
        sdk.protocolFinishListener.onProtocolFinish(2);
        assertEquals(1, requests("exit").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsFromLua() throws Exception {
        FirstSDK.setGameVersion("2.0.1");
        // An empty version must not overwrite the last one, so app_ver stays 2.0.1.
        FirstSDK.setGameVersion("");
        assertEquals("2.0.1", new JSONObject(FirstSDK.getLoginParams()).get("app_ver"));

        // The params gain oversea=1 and go out as the detect_model string; invalid JSON is
        // expected to resend the params kept from the last good call.
        FirstSDK.setSDKParams("{\"group_id\":\"g9\"}");
        FirstSDK.setSDKParams("bad");
        assertEquals(Arrays.asList("{\"group_id\":\"g9\",\"oversea\":\"1\"}", "{\"group_id\":\"g9\",\"oversea\":\"1\"}"),
                Arrays.asList(new JSONObject(requests("ntExtendFunc").get(0)).getString("detect_model"),
                        lastJson("ntExtendFunc").getString("detect_model")));

        // An empty language is ignored; fr sets LANGUAGE_CODE and sends setLanguage, the third
        // ntExtendFunc after the two from setSDKParams.
        FirstSDK.setLanguage("");
        FirstSDK.setLanguage("fr");
        assertEquals("fr", sdk.getPropStr("LANGUAGE_CODE"));
        assertEquals("{'methodId':'setLanguage'}", last("ntExtendFunc"));
        assertEquals(3, requests("ntExtendFunc").size());
    }
}
