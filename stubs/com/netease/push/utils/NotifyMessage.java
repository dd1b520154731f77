/*
 * Stand-in for the push service's message (the push service is not rebuilt here). It travels as an
 * extra of the intent that its notification opens, where getFrom reads it back.
 */
package com.netease.push.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class NotifyMessage implements Serializable {
    static final String EXTRA = "com.netease.push.utils.NotifyMessage";

    private final String reqid;
    private final String title;
    private final String msg;
    private final String ext;
    private final String passJsonString;
    private String notifyActivityName;
    private int icon;

    public NotifyMessage(String reqid, String title, String msg, String ext, String passJsonString) {
        this.reqid = reqid;
        this.title = title;
        this.msg = msg;
        this.ext = ext;
        this.passJsonString = passJsonString;
    }

    public static NotifyMessage getFrom(Activity activity) {
        return getFrom(activity.getIntent());
    }

    public static NotifyMessage getFrom(Intent intent) {
        return intent == null ? null : (NotifyMessage) intent.getSerializableExtra(EXTRA);
    }

    public Intent putTo(Intent intent) {
        return intent.putExtra(EXTRA, this);
    }

    public String getReqid() {
        return reqid;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getExt() {
        return ext;
    }

    public String getPassJsonString() {
        return passJsonString;
    }

    public String getNotifyActivityName() {
        return notifyActivityName;
    }

    public void setNotifyActivityName(String notifyActivityName) {
        this.notifyActivityName = notifyActivityName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "{reqid=" + reqid + ", title=" + title + ", msg=" + msg + "}";
    }
}
