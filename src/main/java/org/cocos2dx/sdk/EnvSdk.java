package org.cocos2dx.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Entry point for the other SDKs that start with the game; none is linked into this build.
 */
public class EnvSdk {
    public static void initSDK(Activity activity) {
        Log.d("EnvSdk", "initSDK------------------------------" + activity.getLocalClassName());
    }
}
