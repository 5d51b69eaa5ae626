/*
 * When run, opens MainActivity and finishes the welcome activity, so Back from the main page won't
 * return to it.
 */
package com.jallevik.www;

import android.content.Intent;

//欢迎页结束后打开主页面
class WelcomeRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
