/* Stand-in for the crash-report kit's event callback (kit not rebuilt here). */
package com.netease.androidcrashhandler.callback;

public interface NTEventOccurCallBack {
    void onNTEventOccurCallBack(int code, String msg);
}
