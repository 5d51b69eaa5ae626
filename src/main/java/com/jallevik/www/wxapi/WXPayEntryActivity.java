/*
 * Receives the WeChat payment answer: onCreate passes its intent to the WeChat API, which reports
 * back through onResp, then finishes without showing anything. Only a result code of 0 is passed
 * on, as LOAD_PAY_SUCCESS with no data.
 */
package com.jallevik.www.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jallevik.www.event.EventCenter;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

//接收微信支付结果
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // In WeChat's codes 0 is success. A cancel (-2) or an error is dropped, so the page stays
        // as it is.
        if (resp.errCode == 0) {
            EventCenter.getInstance().dispatch("LOAD_PAY_SUCCESS", null);
        }
    }
}
