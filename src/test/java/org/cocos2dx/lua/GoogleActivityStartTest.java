/*
 * Checks what one start of GoogleActivity sets up: the engine view under the splash, DeviceInfo,
 * protection init, the SdkMgr listeners, properties and requests, then activation, tracking, crash
 * and push start-up. Two further tests launch twice within one test, so that behaviour meant for
 * the first launch only, namely the first_open event and the push-open report, can be seen not to
 * repeat.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.ntunisdk.base.SdkMgr;
import com.netease.push.utils.NotifyMessage;

import org.cocos2dx.sdk.FirstSDK;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleActivityStartTest {

    @Test
    public void startBringsUpEngineSplashAndEverySdk() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // ANDROID_ID is set before launch, so the activation event carries it as udid and
        // first_udid is the machine code derived from it.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "f00dface12345678");
        GoogleActivity activity = launch();

        // The engine's view with the splash image over it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
        ImageView splash = (ImageView) content.getChildAt(1);
        // The splash stays VISIBLE after start until Lua removes it.
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertNotNull(DeviceInfo.getInstance());

        // Protection is initialised exactly once.
        assertEquals("[init: A000000000 game-key-placeholder 1]", messages("HTProtect").toString());
        SdkMgr sdk = SdkMgr.getInst();
        // The activity itself is each of the four listeners.
        assertSame(activity, sdk.loginListener);
        assertSame(activity, sdk.orderListener);
        assertSame(activity, sdk.extendFuncListener);
        assertSame(activity, sdk.webViewListener);
        assertSame(activity.getGLSurfaceView(), sdk.glView);
        assertEquals("cqgame", sdk.getPropStr("JF_GAMEID"));
        assertEquals("log-key-placeholder", sdk.getPropStr("JF_LOG_KEY"));
        assertEquals("en", sdk.getPropStr("LANGUAGE_CODE"));
        // The first ntExtendFunc request sets the GM language to the same "en" as LANGUAGE_CODE.
        assertEquals("{'methodId':'ntSetGMProp','language':'en'}", requests("ntExtendFunc").get(0));

        assertTrue(FirstSDK.getSdkInitState());
        // The last success callback must be finishInit.
        assertEquals("finishInit", last("ntCallbackSuccess"));
        JSONObject activation = new JSONObject(requests("DRPF").get(0));
        assertEquals("Activation", activation.getString("type"));
        assertEquals(DeviceInfo.getMachineCode(), activation.getString("first_udid"));
        assertEquals("f00dface12345678", activation.getString("udid"));
        assertEquals("[first_open {'appsflyer':{},'adjust':{}}]", requests("ntTrackCustomEvent").toString());
        assertEquals(1, messages("EnvSdk").size());
        assertTrue(messages("NTCrashHunterKit").contains("init: com.cq.games"));
        // The last ntExtendFunc request carries detect_model as a JSON string with these two
        // fields.
        assertEquals("{\"group_id\":\"0\",\"oversea\":\"1\"}", lastJson("ntExtendFunc").getString("detect_model"));
        assertTrue(messages("PushManager").contains("startService"));
    }

    @Test
    public void firstOpenIsSentOnTheFirstLaunchOnly() {
        launch();
        launch();
        // Both launches initialise the SDK, but first_open is sent only once, because the
        // first-launch record persists between the two launches.
        assertEquals(1, requests("ntTrackCustomEvent").size());
        assertEquals(2, requests("ntInit").size());
    }

    @Test
    public void pushMessageInLaunchIntentIsReportedOpened() {
        Intent intent = new NotifyMessage("req-7", "Title", "Body", "", "{}").putTo(new Intent());
        launch(intent);
        assertTrue(messages("PushManager").contains("reportNotificationOpened: req-7"));

        launch();
        // A later launch without a message adds no second open report, so the count stays 1.
        assertEquals(1, messages("PushManager").stream().filter(m -> m.startsWith("reportNotificationOpened")).count());
    }
}
