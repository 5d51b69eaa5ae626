// Stand-in for the push library's intent service: each start hands a(this, intent) the message, JSON in extra "body".
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.umeng.message.a.a;

import org.json.JSONObject;

public abstract class UmengBaseIntentService extends Service {
    static final String TAP = "umeng_tap"; // marks a start by a tapped notification

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            new Handler(Looper.getMainLooper()).post(() -> a(this, intent));
        }
        return START_NOT_STICKY;
    }

    protected void a(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        a msg;
        try {
            msg = new a(new JSONObject(body));
        } catch (Exception e) {
            com.umeng.a.a.a.e("UmengBaseIntentService", "unreadable message: " + e.getMessage());
            return;
        }
        PushAgent agent = PushAgent.getInstance(context);
        UmengNotificationClickHandler clickHandler = agent.notificationClickHandler;
        if (intent.getBooleanExtra(TAP, false)) {
            if ("go_activity".equals(msg.afterOpen)) {
                clickHandler.openActivity(context, msg);
            } else if ("go_url".equals(msg.afterOpen)) {
                clickHandler.openUrl(context, msg);
            } else if ("go_custom".equals(msg.afterOpen)) {
                clickHandler.dealWithCustomAction(context, msg);
            } else {
                clickHandler.launchApp(context, msg);
            }
        } else if ("custom".equals(msg.displayType)) {
            agent.messageHandler.dealWithCustomMessage(context, msg);
        } else {
            Intent tap = new Intent(context, getClass()).putExtra("body", body).putExtra(TAP, true);
            Notification notification = agent.messageHandler.getNotification(context, msg);
            notification.contentIntent = PendingIntent.getService(context, body.hashCode(), tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(body.hashCode(), notification);
        }
    }
}
