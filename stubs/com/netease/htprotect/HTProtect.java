/*
 * Stand-in for the HTProtect anti-cheat service (not rebuilt here): it logs what it is handed under
 * the tag "HTProtect".
 */
package com.netease.htprotect;

import android.content.Context;
import android.util.Log;

public class HTProtect {
    private static final String TAG = "HTProtect";

    public static void init(Context context, String appId, String gameKey, int serverType) {
        Log.i(TAG, "init: " + appId + " " + gameKey + " " + serverType);
    }

    public static void logOut() {
        Log.i(TAG, "logOut");
    }

    public static void setRoleInfo(String roleId, String roleName, String accountId, String serverId, int serverIdInt, String gameInfo) {
        Log.i(TAG, "setRoleInfo: " + roleId + " " + roleName + " " + accountId + " " + serverId + " " + serverIdInt + " " + gameInfo);
    }
}
