/*
 * Gives page JavaScript a call(tel) method that starts an ACTION_CALL intent for the given number
 * through the owning activity, with the page's string placed after the tel: scheme as passed.
 */
package com.jallevik.www;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

//供网页调用的拨打电话接口
class CallInterface {
    final MainActivity activity;

    CallInterface(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void call(String tel) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
