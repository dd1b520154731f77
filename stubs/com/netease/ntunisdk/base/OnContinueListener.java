/* Stand-in for the UniSDK listener that SdkMgr answers through (the SDK is not rebuilt here). */
package com.netease.ntunisdk.base;

public interface OnContinueListener {
    void continueGame();
}
