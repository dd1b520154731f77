/* Stand-in for the UniSDK listener that SdkMgr answers through (the SDK is not rebuilt here). */
package com.netease.ntunisdk.base;

import java.util.List;

public interface QueryRankListener {
    void onQueryRankFinished(List<AccountInfo> rankList);

    void onUpdateRankFinished(boolean success);

    void onUpdateAchievement(boolean success);
}
