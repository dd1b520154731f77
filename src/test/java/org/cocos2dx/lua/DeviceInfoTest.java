/*
 * Checks DeviceInfo and SplashView against a game started with Game.launch, reading the results
 * from Robolectric's shadows of the system services and from the log. Each test gets a freshly
 * launched GoogleActivity, so preferences, views and window flags are those that one real start
 * produces. Device settings such as ANDROID_ID, the phone id, the network type and display cutouts
 * are set on the shadows before the DeviceInfo call that reads them.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.util.UUID;

/** Jobs 2 to 5: splash, device queries, device actions, full screen and notch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private GoogleActivity activity;

    @Before
    public void setUp() {
        // statusBarHeight is static, so it is zeroed before each launch; otherwise a height left
        // by one test would reach the next, and fullScreenAndNotch expects 0 until a notch is
        // reported.
        DeviceInfo.statusBarHeight = 0;
        activity = launch();
    }

    @Test
    public void splashFadesOutOnce() {
        // Child 0 of the content view is the engine's view, and child 1 is the splash that
        // AppActivity adds over it.
        View splash = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        SplashView.removeLaunchImage();
        // removeLaunchImage posts its work, so the main looper must run before the visibility is
        // read; the fade ends with the view GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, splash.getVisibility());

        // The view is shown again by hand and a second removal must leave it VISIBLE: the splash
        // is only removed once per launch.
        splash.setVisibility(View.VISIBLE);
        SplashView.removeLaunchImage();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, splash.getVisibility());
    }

    @Test
    public void deviceQueries() {
        String id = DeviceInfo.getMachineCode();
        // The machine code must parse as a UUID; a second DeviceInfo must read the same id back
        // rather than make a new one.
        UUID.fromString(id);
        new DeviceInfo(activity);
        assertEquals(id, DeviceInfo.getMachineCode());

        assertEquals(Build.PRODUCT + "," + Build.MODEL, DeviceInfo.getPhoneName());
        assertEquals(Build.VERSION.RELEASE + ",35", DeviceInfo.getPhoneVersion());
        assertTrue(DeviceInfo.getSkPath().endsWith("/Android/data/com.cq.games"));
        assertEquals("en_US", DeviceInfo.getCurrentLanguage());
        assertEquals("US", DeviceInfo.getCountryZipCode());
        // A delta of 1 allows for the clock passing a second boundary between the two reads; with
        // true the timestamp is in seconds.
        assertEquals(System.currentTimeMillis() / 1000, DeviceInfo.getTimestamp(true), 1);
        // maxMemory is in bytes and the expected size is in megabytes, e.g. 536870912 bytes gives
        // 512.0.
        assertEquals(Runtime.getRuntime().maxMemory() / 1048576f, DeviceInfo.getMemorySize(), 0.01);
        assertEquals("com.cq.games", DeviceInfo.getPackageName());
        assertEquals("bugly-id-placeholder", DeviceInfo.getBuglyId());
    }

    @Test
    public void machineCodeComesFromAndroidIdUnlessItIsTheSharedOne() {
        // One ordinary ANDROID_ID and the shared value that DeviceUuidFactory rejects. Clearing
        // the device_id preferences acts as a fresh install, so the id has to be made again. The
        // derived UUID must match for the ordinary id, and must not match for the shared one,
        // where a random UUID is used instead.
        for (String androidId : new String[] {"a1b2c3d4e5f60718", "9774d56d682e549c"}) {
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
            activity.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().clear().commit(); // a new install
            String derived = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            assertEquals(androidId.startsWith("a1"), derived.equals(DeviceInfo.getMachineCode()));
        }
    }

    @Test
    public void imeiNeedsReadPhoneState() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", DeviceInfo.getIMEI());
        // With READ_PHONE_STATE no longer among the requested permissions, getIMEI must give the
        // empty string, not null and not the id set above.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.cq.games").requestedPermissions = new String[0];
        assertEquals("", DeviceInfo.getIMEI());
    }

    @Test
    public void apnTypeIsTheNetworkGeneration() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Each pair is a network type and the generation number expected for it, e.g. HSPAP gives
        // 3 and NR gives 5; a type that is not known gives 1.
        int[][] cases = {{TelephonyManager.NETWORK_TYPE_EDGE, 2}, {TelephonyManager.NETWORK_TYPE_HSPAP, 3},
                {TelephonyManager.NETWORK_TYPE_LTE, 4}, {TelephonyManager.NETWORK_TYPE_NR, 5},
                {TelephonyManager.NETWORK_TYPE_UNKNOWN, 1}};
        for (int[] c : cases) {
            shadowOf(tm).setNetworkType(c[0]);
            assertEquals(c[1], DeviceInfo.getAPNType());
        }
    }

    @Test
    public void networkAvailability() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo wifiOff = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        NetworkInfo wifiOn = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // No active network gives 0; connected mobile with Wi-Fi down gives 1; connected Wi-Fi
        // gives 2. The per-type entry and the active network are set together so they describe the
        // same state.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, DeviceInfo.IsNetworkAvailable());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOff);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        assertEquals(1, DeviceInfo.IsNetworkAvailable());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOn);
        shadowOf(cm).setActiveNetworkInfo(wifiOn);
        assertEquals(2, DeviceInfo.IsNetworkAvailable());
    }

    @Test
    public void deviceActions() {
        DeviceInfo.Vibrate();
        // Vibrate must run the vibrator for 500 ms.
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        DeviceInfo.copyTOClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        DeviceInfo.downloadNewVersion("https://example.com/game.apk");
        // downloadNewVersion must start an ACTION_VIEW activity whose data is the URL as given.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/game.apk", view.getDataString());

        DeviceInfo.printLog("hello");
        // The tag has a trailing space, and it must be matched exactly.
        assertEquals("[hello]", messages("yyp ").toString());

        // exitStatus stops the System.exit call and returns its status, 0 here; the own process
        // must also have been killed.
        assertEquals(0, exitStatus(DeviceInfo::ExitGame));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void fullScreenAndNotch() {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Startup asks for the short-edges cutout mode, the FULLSCREEN window flag and
        // layout-fullscreen with layout-stable UI flags.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attrs.layoutInDisplayCutoutMode);
        assertTrue((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View decor = activity.getWindow().getDecorView();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
        // With no cutout the top bar height stays 0.
        assertEquals(0, DeviceInfo.getTopBarHeight());

        // A screen with a notch at the top.
        decor.getViewRootImpl().getInsetsController().getState().setDisplayCutout(
                new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null));
        // An 80-pixel top cutout is put into the insets state and the insets are applied again;
        // the looper runs after that and again after getNotchParams, because both steps post work.
        decor.requestApplyInsets();
        ShadowLooper.idleMainLooper();
        DeviceInfo.getInstance().getNotchParams();
        ShadowLooper.idleMainLooper();
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        // With a notch present the height reported is the system status_bar_height dimension, not
        // the 80-pixel cutout inset.
        assertEquals(statusBar, DeviceInfo.getTopBarHeight());
    }
}
