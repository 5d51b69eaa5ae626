/*
 * Runs on a Handler when PushMessageHandler gets a custom push message: it records a click on the
 * message through Umeng's UTrack using the application context, then shows a long toast of the
 * message's n value.
 */
package com.jallevik.www;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.a.a;

class MessageClickTask implements Runnable {
    final PushMessageHandler owner;

    final a message;

    final Context context;

    MessageClickTask(PushMessageHandler owner, a message, Context context) {
        this.owner = owner;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        UTrack.getInstance(owner.application.getApplicationContext()).trackMsgClick(message);
        Toast.makeText(context, message.n, Toast.LENGTH_LONG).show();
    }
}
