/*
 * Drives GoogleActivity through the back key, the exit callbacks and each lifecycle event, then
 * checks what Lua received and which requests SdkMgr logged. Most tests clear ShadowLog after the
 * launch, so that only lines caused by the test are counted. requestNames cuts each SdkMgr line
 * down to the name before its first colon, which lets a whole sequence of events be compared in
 * order as one list.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.netease.ntunisdk.base.SdkMgr;
import com.netease.push.utils.NotifyMessage;

import org.cocos2dx.sdk.FirstSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 20 and 21: exit, and each Activity event reaching the SDK. */
@RunWith(RobolectricTestRunner.class)
public class GoogleActivityLifecycleTest {

    @Test
    public void backKeyAsksLuaOrTheSdkExitView() {
        GoogleActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed; a repeat of the same key (repeat count 1) must not
        // reach Lua, so Lua gets G_PopExitConfirmBox(0) only once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 1, 1));
        assertEquals("[G_PopExitConfirmBox(0)]", lua().toString());

        // Once the SDK lists FEATURE_EXIT_VIEW, back opens the SDK's exit view and Lua gets
        // nothing more, so its count stays at 1.
        SdkMgr.getInst().features.add("FEATURE_EXIT_VIEW");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, requests("ntOpenExitView").size());
        assertEquals(1, lua().size());
    }

    @Test
    public void exitAnswersFinishTheGame() {
        GoogleActivity first = launch();
        // The log is cleared so the first SdkMgr line is the exit request, whose payload is empty.
        ShadowLog.clear();
        SdkMgr.getInst().exitListener.exitApp();
        assertEquals("exit: ", messages("SdkMgr").get(0));
        assertTrue(first.isFinishing());

        GoogleActivity second = launch();
        SdkMgr.getInst().exitListener.onOpenExitViewFailed();
        assertTrue(second.isFinishing());

        GoogleActivity third = launch();
        // Each of the three exit paths finishes its own activity and sends one exit request,
        // giving 3 in all.
        FirstSDK.exitGame();
        assertTrue(third.isFinishing());
        assertEquals(3, requests("exit").size());
    }

    @Test
    public void destroyEndsTheProcessOnlyAfterARealFinish() {
        ActivityController<GoogleActivity> rotated = Robolectric.buildActivity(GoogleActivity.class).setup();
        // Destroying without finish, as a rotation does, must leave the SDK alive.
        rotated.pause().stop().destroy();
        assertNotNull(SdkMgr.getInst());

        ActivityController<GoogleActivity> finished = Robolectric.buildActivity(GoogleActivity.class).setup();
        finished.get().finish();
        // After finish, destroy ends the process with status 0 and the SDK instance is gone.
        assertEquals(0, exitStatus(() -> finished.pause().stop().destroy()));
        assertNull(SdkMgr.getInst());
    }

    @Test
    public void eachActivityEventReachesTheSdk() {
        ActivityController<GoogleActivity> controller = Robolectric.buildActivity(GoogleActivity.class).setup();
        GoogleActivity activity = controller.get();
        ShadowLog.clear();
        // The calls are chained in this order because restart must come after stop; it produces
        // Restart, then Start, then Resume.
        controller.pause().stop().restart().resume().windowFocusChanged(false);
        controller.saveInstanceState(new Bundle());
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        // These two are called directly, with arbitrary request codes.
        activity.onActivityResult(7, 0, null);
        activity.onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
        activity.onBackPressed();
        assertEquals(Arrays.asList("handleOnPause", "handleOnStop", "handleOnRestart", "handleOnStart", "handleOnResume",
                "handleOnWindowFocusChanged", "handleOnSaveInstanceState", "handleOnConfigurationChanged",
                "handleOnActivityResult", "handleOnRequestPermissionsResult", "handleOnBackPressed"),
                requestNames());
    }

    @Test
    public void newIntentReportsThePushClickAndMessage() {
        ActivityController<GoogleActivity> controller = Robolectric.buildActivity(GoogleActivity.class).setup();
        ShadowLog.clear();
        // Each new intent is reported to SdkMgr and triggers a click report; only the intent
        // carrying a NotifyMessage also reports that message opened, right after its click report.
        controller.newIntent(new NotifyMessage("req-9", "t", "m", "", "{}").putTo(new Intent()));
        controller.newIntent(new Intent());
        assertEquals(Arrays.asList("handleOnNewIntent", "handleOnNewIntent"), requestNames());
        assertEquals(Arrays.asList("autoClickReport: null", "reportNotificationOpened: req-9", "autoClickReport: null"),
                messages("PushManager"));
    }

    private static List<String> requestNames() {
        List<String> names = new ArrayList<>();
        for (String msg : messages("SdkMgr")) {
            // The name is the text before the first colon, e.g. "exit: " gives "exit".
            names.add(msg.substring(0, msg.indexOf(':')));
        }
        return names;
    }
}
