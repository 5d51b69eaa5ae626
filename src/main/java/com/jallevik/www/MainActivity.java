/*
 * Shows the site in a WebView and links it to native features: page JavaScript can dial numbers
 * and start WeChat Pay, Umeng push supplies a registration id that goes with every start URL, and
 * an event bus lets notification clicks and a pay-success event redirect the page. onCreate
 * registers the listeners first, then loads the home page either at once or after the location
 * permission request returns. The static instance field lets other classes check whether an
 * activity is alive, and the back key walks the web history before a double press exits.
 */
package com.jallevik.www;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.a.u;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jallevik.www.event.EventCenter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.Timer;

public class MainActivity extends u {

    WebView webView;
    IWXAPI wxApi;
    ProgressBar progressBar;
    private long lastBackPressTime = 0;
    private PushAgent pushAgent;
    Context context;
    /**
     * Static, so it is shared across instances; confirmExit sets it and ExitTimerTask clears it
     * from the Timer's thread.
     */
    static Boolean exitPending = false;
    String registrationId;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, so tearing down an
     * older instance does not null a newer one; NotificationClickHandler checks it before
     * dispatching.
     */
    public static MainActivity instance;
    /**
     * One object is kept in a field so that the same listener is passed to both addListener and
     * removeListener.
     */
    private MessageListener messageListener = new MessageListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        context = this;
        this.registerListeners();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // Without fine location, loading waits for onRequestPermissionsResult with request code
        // 55; either path ends in exactly one loadHomePage call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    55);
        } else {
            loadHomePage();
        }
    }

    /**
     * Sets up the WebView and Umeng push, then picks the start URL: a launch extra whose key
     * equals "key" in any case opens that message's detail page, and otherwise the login page
     * loads.
     */
    private void loadHomePage() {
        configureWebView();
        webView.setWebChromeClient(new PageChromeClient(this));
        webView.setWebViewClient(new PageWebViewClient(this));

        pushAgent = PushAgent.getInstance(context);
        pushAgent.setNotificationPlaySound(1);
        pushAgent.onAppStart();
        pushAgent.enable();
        //读取注册成功后保存的deviceToken
        registrationId = UmengRegistrar.getRegistrationId(context);
        Bundle bundle = this.getIntent().getExtras();
        boolean messageLoaded = false;
        if (bundle != null) {
            // Every extra is scanned, so if several keys match, each one triggers a loadUrl in
            // turn.
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                Log.i("111", key + ":" + value);
                if (key.equalsIgnoreCase("key")) {
                    //通知webview跳转到该信息详情页面
                    webView.loadUrl("http://www.app.example/mobile/start.aspx?DeviceType=1&UPushUid=" + registrationId + "&redirectType=message&Key=" + value);
                    messageLoaded = true;
                }
            }
        }
        // The login page loads only when no matching extra was found, so it does not replace a
        // message page opened from a push launch.
        if (!messageLoaded) {
            webView.loadUrl("http://www.app.example/mobile/start.aspx?DeviceType=1&redirectType=login&UPushUid=" + registrationId);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridges as contactsAction.call(tel) and wxPayAction.wxPay(json).
        webView.addJavascriptInterface(new CallInterface(this), "contactsAction");
        webView.addJavascriptInterface(new WxPayInterface(this), "wxPayAction");

        // The HTTP cache is always bypassed, while the app cache, DOM storage and database storage
        // stay on.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationEnabled(true); //启用地理定位
        webView.getSettings().setGeolocationDatabasePath(dir); //设置定位的数据库路径
    }

    //注册监听器，接收要求webview跳转的消息
    private void registerListeners() {
        // Both event types go to the one MessageListener, which branches on the type.
        EventCenter.getInstance().addListener("LOAD_MESSAGE_DETAIL", messageListener);
        EventCenter.getInstance().addListener("LOAD_PAY_SUCCESS", messageListener);
    }

    //注销监听器
    private void unregisterListeners() {
        EventCenter.getInstance().removeListener("LOAD_MESSAGE_DETAIL", messageListener);
        EventCenter.getInstance().removeListener("LOAD_PAY_SUCCESS", messageListener);
    }

    /**
     * The first press sets the flag, shows a toast and schedules ExitTimerTask to clear the flag
     * after 2000 ms; a second press inside that window finishes the activity and ends the process.
     */
    private void confirmExit() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new ExitTimerTask(this), 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners so that later events no longer reach this destroyed activity.
        this.unregisterListeners();
        if (instance == this) instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is web history, a press more than 2000 ms after the last back step goes back
        // one page; a quicker press goes to confirmExit instead. For example, presses at t=0 and
        // t=1500 ms go back once and then start the exit toast. This branch consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                lastBackPressTime = now;
                webView.goBack();
            } else {
                confirmExit();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , String permissions[], int[] grantResults) {
        // Code 55 matches the request made in onCreate; loadHomePage runs whether or not the
        // permission was granted.
        switch (requestCode) {
            case 55: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadHomePage();
                } else {
                    loadHomePage();
                }
                return;
            }
        }
    }
}
