/* Stand-in for the UniSDK listener that SdkMgr answers through (the SDK is not rebuilt here). */
package com.netease.ntunisdk.base;

import java.util.List;

public interface QueryFriendListener {
    void onQueryFriendListFinished(List<AccountInfo> friends);

    void onQueryAvailablesInviteesFinished(List<AccountInfo> invitees);

    void onQueryMyAccountFinished(AccountInfo account);

    void onApplyFriendFinished(boolean success);

    void onIsDarenUpdated(boolean success);

    void onQueryFriendListInGameFinished(List<AccountInfo> friends);

    void onInviteFriendListFinished(List<String> invited);

    void onInviterListFinished(List<AccountInfo> inviters);
}
