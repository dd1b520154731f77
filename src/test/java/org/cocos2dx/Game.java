package org.cocos2dx;

import android.content.Intent;

import org.cocos2dx.lua.GoogleActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** Launches the game as Android does and reads back what the stand-ins logged. */
public final class Game {

    public static GoogleActivity launch() {
        return launch(null);
    }

    public static GoogleActivity launch(Intent intent) {
        GoogleActivity activity = Robolectric.buildActivity(GoogleActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** What the stand-ins logged under tag since the test began or the last ShadowLog.clear(). */
    public static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** What Lua received, once the GL-thread work has run. */
    public static List<String> lua() {
        ShadowLooper.idleMainLooper();
        return messages("Cocos2dxLuaJavaBridge");
    }

    /** The payloads of the SdkMgr requests of this name, in order. */
    public static List<String> requests(String name) {
        List<String> out = new ArrayList<>();
        for (String msg : messages("SdkMgr")) {
            if (msg.startsWith(name + ": ")) {
                out.add(msg.substring(name.length() + 2));
            }
        }
        return out;
    }

    public static String last(String name) {
        List<String> all = requests(name);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public static JSONObject lastJson(String name) throws JSONException {
        return new JSONObject(last(name));
    }

    /** Runs action, which must end the process; the exit is stopped so that the tests go on. */
    @SuppressWarnings("removal")
    public static int exitStatus(Runnable action) {
        final int[] status = {Integer.MIN_VALUE};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            if (status[0] == Integer.MIN_VALUE) {
                throw e;
            }
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }
}
