// Stand-in for the WeChat SDK's response: the result code of a request (0 paid, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
