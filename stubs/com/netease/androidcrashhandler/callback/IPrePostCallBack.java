/* Stand-in for the crash-report kit's callback before a report is posted (kit not rebuilt here). */
package com.netease.androidcrashhandler.callback;

public interface IPrePostCallBack {
    void prePostHandle();
}
