/*
 * Holds one badge built from JSON (image, width, length, text), with a bitmap field left null
 * here.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class CartBadge {
    public String img;
    public int width;
    public int length;
    public String text;
    public Bitmap bitmap = null;

    public CartBadge(JSONObject jsonObject) {
        // Null JSON leaves the strings null and the sizes zero; absent keys give empty strings and
        // zero.
        if (jsonObject != null) {
            this.img = jsonObject.optString("img");
            this.width = jsonObject.optInt("width");
            this.length = jsonObject.optInt("length");
            this.text = jsonObject.optString("text");
        }
    }
}
