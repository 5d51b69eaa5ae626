/*
 * WebView client for MainActivity that hides the progress bar when a page finishes and routes
 * every link: tel: links go to the system, links on the site's own host stay in the WebView, and
 * all others open in an outside app.
 */
package com.jallevik.www;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {

    final MainActivity activity;

    PageWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Always returns true, so the WebView never navigates on its own; same-host pages load
        // through an explicit loadUrl. A URL with no host compares against null, fails the match
        // and goes to an outside activity.
        if (url.startsWith("tel:")) {
            Intent tel = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(tel);
        } else if ("www.app.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
            activity.webView.loadUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}
