/*
 * Stand-in for the push service's receiver base (the push service is not rebuilt here). A
 * broadcast carries either a new token or a message; a message is shown as an Android
 * notification that opens the activity it names, with the message in the intent.
 */
package com.netease.pushclient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.push.utils.NotifyMessage;

public abstract class PushClientReceiver extends BroadcastReceiver {
    public static final String EXTRA_TOKEN = "com.netease.pushclient.TOKEN";
    private static final String CHANNEL_ID = "push";

    protected boolean forceShowMsgOnFront = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        NotifyMessage message = NotifyMessage.getFrom(intent);
        if (token != null) {
            PushManager.token = token;
            onGetNewToken(context, token);
        } else if (message != null) {
            onReceiveNotifyMessage(context, message);
        }
    }

    public abstract void onGetNewToken(Context context, String token);

    public void setForceShowMsgOnFront(boolean force) {
        forceShowMsgOnFront = force;
    }

    public void onReceiveNotifyMessage(Context context, NotifyMessage message) {
        Intent open = message.putTo(new Intent().setClassName(context, message.getNotifyActivityName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = String.valueOf(message.getReqid()).hashCode();
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(message.getIcon())
                .setContentTitle(message.getTitle())
                .setContentText(message.getMsg())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
