// Stand-in for the push library's registrar: gives back the token that PushAgent.enable() kept, "" before.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE).getString(PushAgent.TOKEN, "");
    }
}
