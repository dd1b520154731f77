/*
 * Customises incoming push handling. It logs new tokens, then sets each notification's target
 * activity and icon before passing it to the base receiver, which also shows it while the app is
 * in the foreground.
 */
package org.cocos2dx.sdk;

import android.content.Context;
import android.util.Log;

import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;
import com.netease.pushclient.PushManager;

public class MyPushClientReceiver extends PushClientReceiver {

    public static final String TAG="NGPush_"+MyPushClientReceiver.class.getSimpleName();

    @Override
    public void onGetNewToken(Context context, String token) {
        Log.i(TAG,"onGetNewToken: "+token);
        PushManager.getToken();
    }

    @Override
    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        Log.i(TAG, "onReceiveNotifyMessage");
        Log.d(TAG,"notifyMessage="+notifyMessage);

        // 设置通知点击后跳转的Activity
        notifyMessage.setNotifyActivityName("org.cocos2dx.lua.GoogleActivity");
        // 设置通知的图标
        int iconID = context.getResources().getIdentifier("ic_alarm_on_black_24dp", "drawable", context.getPackageName());
        notifyMessage.setIcon(iconID);
        // 应用在前台时也强制显示该通知
        setForceShowMsgOnFront(true);

        // The settings above are applied before the base class handles the message.
        super.onReceiveNotifyMessage(context, notifyMessage);
    }
}
