// Stand-in for the push library's logger: writes to android.util.Log.
package com.umeng.a.a;

import android.util.Log;

public class a {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
