/*
 * Starts the game and prints what happened to the console instead of asserting anything. Every log
 * line is echoed, then the SDK init state, the login parameters and each content child with its
 * visibility are printed.
 */
package org.cocos2dx.lua;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.sdk.FirstSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: Android launches GoogleActivity (created, started, resumed) and
 * the log is printed to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        // Set before launch so that the start-up log lines are echoed too.
        ShadowLog.stream = System.out;
        // Robolectric's device has no ANDROID_ID; a phone always has one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d846");
        GoogleActivity activity = Robolectric.buildActivity(GoogleActivity.class).setup().get();
        // Runs the work posted during start before anything is printed.
        ShadowLooper.idleMainLooper();
        System.out.println("FirstSDK.getSdkInitState() = " + FirstSDK.getSdkInitState());
        System.out.println("FirstSDK.getLoginParams() = " + FirstSDK.getLoginParams());
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // Any visibility other than VISIBLE, INVISIBLE as well as GONE, prints as hidden.
            System.out.println("view " + i + ": " + view.getClass().getSimpleName()
                    + (view.getVisibility() == View.VISIBLE ? " VISIBLE" : " hidden"));
        }
    }
}
