/*
 * Its code only refuses binding: onBind returns null, so the service can be started or stopped but
 * not bound.
 */
package com.jallevik.www;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

//提醒服务
public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
