/*
 * Turns event-bus events into WebView navigation for MainActivity, opening a message detail page
 * or the payment-success page.
 */
package com.jallevik.www;

import com.jallevik.www.event.Event;
import com.jallevik.www.event.EventListener;

//处理要求webview跳转的事件消息
class MessageListener implements EventListener {
    final MainActivity activity;

    MessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Event event) {
        String type = event.getType();
        // The detail event needs non-null data, whose toString becomes the Key parameter next to
        // the activity's current registrationId; other types, or a detail event with null data, do
        // nothing.
        if (type.equals("LOAD_MESSAGE_DETAIL") && event.getData() != null) {
            activity.webView.loadUrl("http://www.app.example/mobile/start.aspx?DeviceType=1&UPushUid=" + activity.registrationId + "&redirectType=message&Key=" + event.getData().toString());
        } else if (type.equals("LOAD_PAY_SUCCESS")) {
            activity.webView.loadUrl("http://www.app.example/Mobile/paysuccessmsg.aspx");
        }
    }
}
