/*
 * JavaScript bridge exposed as wxPayAction: wxPay takes a JSON string of payment parameters from
 * the page, copies them into a WeChat PayReq and sends it through MainActivity's wxApi. Every
 * outcome other than a sent request is logged and shown as a short toast.
 */
package com.jallevik.www;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONObject;

//供网页调用的微信支付接口
class WxPayInterface {
    final MainActivity activity;

    WxPayInterface(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void wxPay(String json) {
        System.out
                .println("get server pay params" + json);
        Log.e("get server pay params", json);
        // Registers the app id again on the handle MainActivity built in onCreate, before every
        // payment attempt.
        activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A "prepayid" key marks a payable response. Without it the JSON is taken as an error
            // reply and its "retmsg" is shown; if "retmsg" is also missing, getString throws into
            // the catch below.
            if (null != jsonObject && jsonObject.has("prepayid")) {
                PayReq req = new PayReq();
                // Each field is copied only when its key is present, otherwise the PayReq field
                // keeps its default. The JSON keys are matched exactly as written, such as
                // "partnerid" for partnerId and "packageValue" for packageValue.
                if (jsonObject.has("appId"))
                    req.appId = jsonObject.getString("appId");
                if (jsonObject.has("partnerid"))
                    req.partnerId = jsonObject.getString("partnerid");
                if (jsonObject.has("prepayid"))
                    req.prepayId = jsonObject.getString("prepayid");
                if (jsonObject.has("nonceStr"))
                    req.nonceStr = jsonObject.getString("nonceStr");
                if (jsonObject.has("timeStamp"))
                    req.timeStamp = jsonObject.getString("timeStamp");
                if (jsonObject.has("packageValue"))
                    req.packageValue = jsonObject.getString("packageValue");
                if (jsonObject.has("signType"))
                    req.signType = jsonObject.getString("signType");
                if (jsonObject.has("sign"))
                    req.sign = jsonObject.getString("sign");

                // The same fixed extData string goes with every request.
                req.extData = "app data";

                activity.wxApi.sendReq(req);
            } else {
                Log.d("PAY_GET", "返回错误" + jsonObject.getString("retmsg"));
                Toast.makeText(
                        activity.context,
                        "返回错误" + jsonObject.getString("retmsg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, malformed JSON included, ends up here and is shown as a toast with
            // the exception's message.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(activity.context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
