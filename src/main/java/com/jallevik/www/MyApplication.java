/*
 * Runs once at process start: it registers the app with WeChat and gives Umeng push this app's
 * handlers before any activity exists. Custom messages then go to PushMessageHandler and
 * notification clicks go to NotificationClickHandler.
 */
package com.jallevik.www;

import android.app.Application;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

    private static final String logTag = MyApplication.class.getName();
    private PushAgent pushAgent;

    @Override
    public void onCreate() {
        super.onCreate();

        pushAgent = PushAgent.getInstance(this);
        //注册APP到微信
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");


        // The handler keeps this application so that its posted tasks can reach the application
        // context for click tracking.
        PushMessageHandler messageHandler = new PushMessageHandler(this);
        pushAgent.setMessageHandler(messageHandler);
        NotificationClickHandler notificationClickHandler= new NotificationClickHandler();
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
