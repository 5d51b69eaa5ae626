/*
 * Tells whether a service with the given fully qualified class name is running, by scanning
 * ActivityManager's list of running services.
 */
package com.jallevik.www;

import android.app.ActivityManager;
import android.content.Context;

class ServiceUtils {

    //判断该服务是否正在运行
    static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MAX_VALUE puts no cap on the list; only an exact fully qualified name matches.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
