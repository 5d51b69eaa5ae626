/*
 * Robolectric tests of what MainActivity's page can do: link routing, the progress bar, location,
 * the JavaScript bridges for calls and WeChat pay, the back key, and pages loaded on EventCenter
 * events. JUnit builds a new instance per test, so each test gets its own MainActivity with the
 * permission granted, and it reaches the bridges by the names the WebView registered.
 */
package com.jallevik.www;

import static com.jallevik.www.AppJobsTest.mainActivity;
import static com.jallevik.www.AppJobsTest.url;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallevik.www.event.EventCenter;
import com.jallevik.www.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {
    /**
     * Lenient JSON, which org.json accepts without quotes, holding the eight fields the page
     * sends. One letter per field lets payFromThePage check the mapping as a b c d e f g h.
     */
    static final String PAY = "{appId:a,partnerid:b,prepayid:c,nonceStr:d,timeStamp:e,packageValue:f,signType:g,sign:h}";
    final MainActivity activity = mainActivity(null);
    final WebView webView = activity.webView;
    /**
     * The object the page calls as window.wxPayAction.
     */
    final WxPayInterface pay = (WxPayInterface) shadowOf(webView).getJavascriptInterface("wxPayAction");

    void assertStarted(String action, String data) {
        // Pops the next started activity not yet checked and compares action and data as one
        // string, so a failure shows both.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action + " " + data, intent.getAction() + " " + intent.getDataString());
    }

    @Test
    public void linksAndProgress() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // tel: links go to the system as ACTION_VIEW and return true, so the WebView does not load
        // them.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        assertStarted(Intent.ACTION_VIEW, "tel:10086");
        client.shouldOverrideUrlLoading(webView, "http://x/a");
        assertStarted(Intent.ACTION_VIEW, "http://x/a");
        client.shouldOverrideUrlLoading(webView, "http://www.app.example/a");
        assertEquals("http://www.app.example/a", url(activity));
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        client.onPageFinished(webView, "http://x/a");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void pageGetsItsLocation() {
        // A one-element array, because a lambda can write into a captured array but not to a
        // captured local. The callback records the origin only when location is allowed.
        String[] granted = {null};
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://x",
                (origin, allow, retain) -> granted[0] = allow ? origin : null);
        assertEquals("http://x", granted[0]);
    }

    @Test
    public void callFromThePage() {
        ((CallInterface) shadowOf(webView).getJavascriptInterface("contactsAction")).call("10086");
        // The contactsAction bridge used ACTION_CALL, which places the call directly rather than
        // opening the dialer.
        assertStarted(Intent.ACTION_CALL, "tel:10086");
    }

    @Test
    public void payFromThePage() {
        PayReq[] sent = {null};
        // Replaces the activity's WeChat API with a fake that records the request instead of
        // answering it.
        activity.wxApi = new IWXAPI() {
            public boolean registerApp(String appId) { return true; }
            public boolean sendReq(PayReq req) { sent[0] = req; return true; }
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return false; }
        };
        pay.wxPay(PAY);
        PayReq req = sent[0];
        assertEquals("a b c d e f g h", String.join(" ", req.appId, req.partnerId, req.prepayId, req.nonceStr,
                req.timeStamp, req.packageValue, req.signType, req.sign));
        // Input that cannot be parsed does not throw out of the bridge; it ends in a toast that
        // begins 异常：.
        pay.wxPay("not json");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("异常："));
    }

    @Test
    public void payResultLoadsThePaySuccessPageOnlyWhenPaid() {
        String page = url(activity);
        // With the API left in place, sendReq at once starts WXPayEntryActivity carrying errCode
        // -2, a cancellation.
        pay.wxPay(PAY);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(-2, answer.getIntExtra(WXAPIFactory.ERR_CODE, 0));
        // The cancelled answer finishes the entry activity and leaves the page unchanged.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        assertEquals(page, url(activity));
        // errCode 0 dispatches LOAD_PAY_SUCCESS, and MainActivity's listener loads the pay success
        // page.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.ERR_CODE, 0)).setup();
        assertEquals("http://www.app.example/Mobile/paysuccessmsg.aspx", url(activity));
    }

    @Test
    public void backKeyGoesBackThenAsksBeforeExit() {
        shadowOf(webView).setCanGoBack(true);
        // With history, Back goes back one page in the WebView and consumes the key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        // Without history, the first Back only warns and sets the static exitPending.
        // ExitTimerTask clears it, which closes the window for a second Back.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.exitPending);
        new ExitTimerTask(activity).run();
        assertFalse(MainActivity.exitPending);
    }

    @Test
    public void eventsReachListenersUntilRemoved() {
        // A second MainActivity also listens for LOAD_MESSAGE_DETAIL. After destroy it must hear
        // no more events, so Key=8 never reaches its page.
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        EventCenter.getInstance().dispatch("LOAD_MESSAGE_DETAIL", "7");
        assertTrue(url(other.get()).endsWith("&redirectType=message&Key=7"));
        other.destroy();
        EventCenter.getInstance().dispatch("LOAD_MESSAGE_DETAIL", "8");
        assertTrue(url(other.get()).endsWith("&Key=7"));
    }
}
