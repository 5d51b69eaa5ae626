// Stand-in for the push library's message, made from the pushed JSON.
package com.umeng.message.a;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a {
    public final String displayType, afterOpen, activity, url;
    public final String f, g, h, n; // ticker, title, text, custom
    public final int t; // builder_id
    public final Map<String, String> u = new HashMap<String, String>(); // extra

    public a(JSONObject json) {
        displayType = json.optString("display_type", null);
        f = json.optString("ticker", null);
        g = json.optString("title", null);
        h = json.optString("text", null);
        n = json.optString("custom", null);
        t = json.optInt("builder_id");
        afterOpen = json.optString("after_open", null);
        activity = json.optString("activity", null);
        url = json.optString("url", null);
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                u.put(key, extra.optString(key));
            }
        }
    }
}
