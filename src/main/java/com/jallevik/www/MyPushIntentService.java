/*
 * Umeng push intent service that, after the base handling, parses each delivered message, logs its
 * fields, records a click, and starts or stops NotificationService according to a topic in the
 * message's JSON. Any failure, from parsing to service control, ends at the catch and is logged as
 * an error.
 */
package com.jallevik.www;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.a.a;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {

    private static final String logTag = MyPushIntentService.class.getName();

    @Override
    protected void a(Context context, Intent intent) {
        super.a(context, intent);
        try {
            // The "body" extra must be a JSON object string; a null or malformed body throws, and
            // nothing after this line runs.
            String message = intent.getStringExtra("body");
            //根据json标示类型
            a msg = new a(new JSONObject(message));
            //根据标识读取推送消息相关数据
            com.umeng.a.a.a.d(logTag, "message=" + message);  //消息体
            com.umeng.a.a.a.d(logTag, "custom=" + msg.n); //自定义消息的内容
            com.umeng.a.a.a.d(logTag, "title=" + msg.g); //通知标题
            com.umeng.a.a.a.d(logTag, "text=" + msg.h); //通知内容
            //消息点击事件统计
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            //如果有自定义主题信息，根据主题信息做出相应处理
            JSONObject json = new JSONObject(msg.n);
            String topic = json.getString("topic");
            com.umeng.a.a.a.d(logTag, "topic=" + topic);  //topic名字

            // "appName:startService" starts the service only if ServiceUtils reports it is not
            // running, "appName:stopService" stops it only if it is running, and any other topic
            // does nothing.
            if (topic != null && topic.equals("appName:startService")) {
                //开启提醒
                if (!ServiceUtils.isServiceRunning(context, NotificationService.class.getName())) {
                    Intent start = new Intent();
                    start.setClass(context, NotificationService.class);
                    context.startService(start);
                }
            } else if (topic != null && topic.equals("appName:stopService")) {
                //关闭提醒 后台访问服务判断是否开启
                if (ServiceUtils.isServiceRunning(context, NotificationService.class.getName())) {
                    Intent stop = new Intent();
                    stop.setClass(context, NotificationService.class);
                    context.stopService(stop);
                }
            }

        } catch (Exception e) {
            com.umeng.a.a.a.e(logTag, e.getMessage());
        }
    }
}
