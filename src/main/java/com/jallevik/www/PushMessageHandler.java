/*
 * Umeng message handler for the app: custom messages are posted as a MessageClickTask, and
 * notifications use the app's own notification_view layout when the message's t value is 1,
 * otherwise the base notification.
 */
package com.jallevik.www;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.a.a;

class PushMessageHandler extends UmengMessageHandler {

    final MyApplication application;

    PushMessageHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final a msg) {
        // new Handler() binds to the calling thread's looper, so the task runs later on that same
        // thread; a thread with no looper makes the constructor throw.
        new Handler().post(new MessageClickTask(this, msg, context));
    }

    @Override
    public Notification getNotification(Context context, a msg) {
        // For t equal to 1, the layout gets g in notification_title, h in notification_text, the
        // large icon bitmap and the small icon; the builder reuses that small icon id, takes f as
        // its ticker and cancels itself when tapped.
        switch (msg.t) {
            case 1:
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.g);
                myNotificationView.setTextViewText(R.id.notification_text, msg.h);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.f)
                        .setAutoCancel(true);
                return builder.build();
            default:
                return super.getNotification(context, msg);
        }
    }
}
