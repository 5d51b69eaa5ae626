/*
 * Umeng notification-click callbacks that log each action and then run the base behaviour. Only
 * openActivity does more: it forwards the message's "Key" entry as a LOAD_MESSAGE_DETAIL event, so
 * a running MainActivity navigates to that message.
 */
package com.jallevik.www;

import android.content.Context;

import com.jallevik.www.event.EventCenter;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.a.a;

public class NotificationClickHandler extends UmengNotificationClickHandler {

    private static final String logTag = NotificationClickHandler.class.getName();

    @Override
    public void openActivity(Context context, a msg) {
        com.umeng.a.a.a.d(logTag, "openActivity");
        com.umeng.a.a.a.d(logTag, "msg" + (msg.u != null ? msg.u.get("Key") : null));
        super.openActivity(context, msg);
        // The dispatch happens after the base openActivity call and only while
        // MainActivity.instance is set; with no live activity nothing is dispatched. A message
        // whose map has no "Key" still dispatches null data, which MessageListener ignores.
        if (MainActivity.instance != null && msg != null && msg.u != null) {
            EventCenter.getInstance().dispatch("LOAD_MESSAGE_DETAIL", msg.u.get("Key"));
        }
    }

    @Override
    public void launchApp(Context context, a msg) {
        com.umeng.a.a.a.d(logTag, "launchApp");
        super.launchApp(context, msg);
    }

    @Override
    public void openUrl(Context context, a msg) {
        com.umeng.a.a.a.d(logTag, "openUrl");
        super.openUrl(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, a msg) {
        com.umeng.a.a.a.d(logTag, "dealWithCustomAction");
        super.dealWithCustomAction(context, msg);
    }

    @Override
    public void autoUpdate(Context context, a msg) {
        com.umeng.a.a.a.d(logTag, "autoUpdate");
        super.autoUpdate(context, msg);
    }

    @Override
    public void dismissNotification(Context context, a msg) {
        com.umeng.a.a.a.d(logTag, "dismissNotification");
        super.dismissNotification(context, msg);
    }

}
