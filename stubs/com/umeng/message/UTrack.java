// Stand-in for the push library's tracker: logs the click, as no push service can be had here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a;

public class UTrack {
    private static final UTrack instance = new UTrack();

    public static UTrack getInstance(Context context) {
        return instance;
    }

    public void trackMsgClick(a msg) {
        com.umeng.a.a.a.d("UTrack", "message clicked: " + msg.g);
    }
}
