/* Stand-in for the crash-report kit's Java crash callback (kit not rebuilt here). */
package com.netease.androidcrashhandler.javacrash;

public interface JavaCrashCallBack {
    void crashCallBack(Throwable ex);
}
