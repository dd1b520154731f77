/*
 * Robolectric tests for push start and account binding, push tokens and messages, and third-party
 * event tracking. They check through the PushManager fields and log messages, the notification
 * manager shadow, and the tracked requests; each case calls launch() itself.
 */
package org.cocos2dx.sdk;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cq.games.R;
import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;
import com.netease.pushclient.PushManager;

import org.cocos2dx.lua.GoogleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 26 and 27: push start, binding, tokens, messages that open the game; third-party events. */
@RunWith(RobolectricTestRunner.class)
public class NgPushTest {

    @Test
    public void pushStartsWithTheGameSettingsAndBinds() {
        // Launch is expected to start push in mode 1 with sound off, vibration on and repeat
        // protection off.
        launch();
        assertEquals(1, PushManager.niepushMode);
        assertTrue(PushManager.serviceStarted);
        assertFalse(PushManager.sound);
        assertTrue(PushManager.vibrate);
        assertFalse(PushManager.repeatProtect);
        NgPush.bindAccount("u1");
        assertTrue(messages("PushManager").contains("bindAccount: u1 false true"));
    }

    @Test
    public void messageShowsANotificationThatOpensTheGame() {
        GoogleActivity activity = launch();
        MyPushClientReceiver receiver = new MyPushClientReceiver();
        receiver.onReceive(activity, new Intent().putExtra(PushClientReceiver.EXTRA_TOKEN, "tok-1"));
        assertTrue(messages("PushManager").contains("getToken: tok-1"));

        // The message is expected to post one notification with the alarm icon, whose tap intent
        // opens the game's activity.
        receiver.onReceive(activity, new NotifyMessage("req-5", "Event", "Double drops today", "", "{}").putTo(new Intent()));
        List<Notification> shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(R.drawable.ic_alarm_on_black_24dp, shown.get(0).getSmallIcon().getResId());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(GoogleActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void thirdPartyEventsAreTrackedByName() {
        launch();
        ThirdDataAnalysis.sendEvent("purchase", "{\"value\":1}");
        // The empty name is expected to send nothing: the purchase stays the last request, and the
        // other of the two counted comes before it.
        ThirdDataAnalysis.sendEvent("", "{}");
        assertEquals("purchase {\"value\":1}", last("ntTrackCustomEvent"));
        assertEquals(2, requests("ntTrackCustomEvent").size());
    }
}
