/*
 * Stand-in for the cocos2d-x Lua bridge (the engine and the game's Lua scripts are not here): each
 * call into Lua is logged under this class's name as "function(value)", where function is the
 * global's name or "#" and the handle, and each handle released as "release(#handle)", so that a
 * run can read what Lua received.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + "(" + value + ")");
        return 0;
    }

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "#" + luaFunctionId + "(" + value + ")");
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release(#" + luaFunctionId + ")");
        return 0;
    }
}
