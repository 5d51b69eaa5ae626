// Stand-in for the push library's message handler: a plain notification, the app's icon.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.a.a;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, a msg) {
    }

    @SuppressWarnings("deprecation")
    public Notification getNotification(Context context, a msg) {
        return new Notification.Builder(context)
                .setContentTitle(msg.g)
                .setContentText(msg.h)
                .setTicker(msg.f)
                .setSmallIcon(getSmallIconId(context, msg))
                .setAutoCancel(true)
                .build();
    }

    public int getSmallIconId(Context context, a msg) {
        return context.getApplicationInfo().icon;
    }

    public Bitmap getLargeIcon(Context context, a msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
    }
}
