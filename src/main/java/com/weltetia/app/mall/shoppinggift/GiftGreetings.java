/*
 * Holds greeting card text (content, sender and receiver names) read from JSON. A null object or a
 * missing key leaves a field as an empty string, and hasContent reports whether content is
 * non-empty.
 */
package com.weltetia.app.mall.shoppinggift;

import java.io.Serializable;

import org.json.JSONObject;

final class GiftGreetings implements Serializable {
    public String content = "";
    public String sendName = "";
    public String receiveName = "";

    public GiftGreetings() {
    }

    public GiftGreetings(JSONObject json) {
        if (json != null) {
            this.content = json.optString("content");
            this.sendName = json.optString("sendname");
            this.receiveName = json.optString("receivename");
        }
    }

    public final boolean hasContent() {
        return !"".equals(this.content);
    }
}
