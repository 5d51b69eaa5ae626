/*
 * Splash screen that shows the welcome layout, reports the app start to Umeng push, then runs
 * WelcomeRunnable for this activity after a 3000 ms delay on the main thread.
 */
package com.jallevik.www;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.message.PushAgent;

public class WelcomeActivity extends Activity {

    private PushAgent pushAgent;
    Runnable launchTask = new WelcomeRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();

        new Handler().postDelayed(launchTask, 3000);
    }
}
