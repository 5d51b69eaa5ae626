/*
 * Feeds a WebView's load progress to the activity's progress bar and grants location to every page
 * that asks. Nothing here hides the bar again.
 */
package com.jallevik.www;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//显示网页加载进度，并允许网页定位
class PageChromeClient extends WebChromeClient {

    final MainActivity activity;

    PageChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar is shown on every step, so it reappears for a new load after being hidden.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // allow=true and retain=false: any origin gets location for this request, and WebView does
        // not remember the grant.
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
