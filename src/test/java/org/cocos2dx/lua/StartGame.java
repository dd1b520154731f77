package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GoogleActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }
}
