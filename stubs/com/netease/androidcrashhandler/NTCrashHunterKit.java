/*
 * Stand-in for the crash-report kit (its report service is not rebuilt here). It keeps the params
 * and files it is handed; startHuntingCrash installs an uncaught-exception handler that runs the
 * Java crash and pre-post callbacks, logs the report under the tag "NTCrashHunterKit", and hands
 * the crash on to the handler that was there before.
 */
package com.netease.androidcrashhandler;

import android.content.Context;
import android.util.Log;

import com.netease.androidcrashhandler.callback.IPrePostCallBack;
import com.netease.androidcrashhandler.callback.NTEventOccurCallBack;
import com.netease.androidcrashhandler.javacrash.JavaCrashCallBack;
import com.netease.androidcrashhandler.other.NTAssociatedFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NTCrashHunterKit {
    private static final String TAG = "NTCrashHunterKit";
    private static NTCrashHunterKit sKit;

    private final Map<String, String> params = new HashMap<>();
    private final List<NTAssociatedFile> files = new ArrayList<>();
    private JavaCrashCallBack javaCrashCallBack;
    private IPrePostCallBack prePostCallBack;
    private NTEventOccurCallBack eventOccurCallBack;
    private boolean hunting = false;

    public static NTCrashHunterKit sharedKit() {
        if (sKit == null) {
            sKit = new NTCrashHunterKit();
        }
        return sKit;
    }

    public void init(Context context) {
        Log.i(TAG, "init: " + context.getPackageName());
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void setJavaCrashCallBack(JavaCrashCallBack callBack) {
        javaCrashCallBack = callBack;
    }

    public void setIPrePostCallBack(IPrePostCallBack callBack) {
        prePostCallBack = callBack;
    }

    public void setNTEventOccurCallBack(NTEventOccurCallBack callBack) {
        eventOccurCallBack = callBack;
    }

    public void addFiles(ArrayList<NTAssociatedFile> list) {
        files.addAll(list);
        Log.i(TAG, "addFiles: " + list);
    }

    /** Installs the handler once; the callbacks are read when a crash comes. */
    public void startHuntingCrash() {
        if (hunting) {
            return;
        }
        hunting = true;
        Log.i(TAG, "startHuntingCrash: " + params.keySet());
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (javaCrashCallBack != null) {
                    javaCrashCallBack.crashCallBack(ex);
                }
                if (prePostCallBack != null) {
                    prePostCallBack.prePostHandle();
                }
                Log.e(TAG, "report: " + ex + " params=" + params + " files=" + files);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
