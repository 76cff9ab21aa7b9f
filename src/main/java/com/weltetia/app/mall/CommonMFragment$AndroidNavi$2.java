/*
 * Applies a JSON string, captured at construction, to the web view's navigator holder, showing or
 * hiding a navigator button according to the string's isShow field.
 */
package com.weltetia.app.mall;

import com.weltetia.common.widget.NavigatorHolder;

import org.json.JSONException;
import org.json.JSONObject;

class CommonMFragment$AndroidNavi$2 implements Runnable {
    final CommonMFragment.AndroidNavi this$1;
    final String val$str;

    CommonMFragment$AndroidNavi$2(CommonMFragment.AndroidNavi navi, String str) {
        this.this$1 = navi;
        this.val$str = str;
    }

    @Override
    public void run() {
        NavigatorHolder navHolder = this.this$1.this$0.mJdWebView.getNavigatorHolder();
        String value = this.val$str;
        try {
            JSONObject json = new JSONObject(value);
            // isShow "Y" passes 1 as the fourth argument and "N" passes 0; any other value,
            // including a missing field, leaves the holder untouched.
            if ("Y".equals(json.optString("isShow"))) {
                navHolder.setNavigatorButton("", "", -1, 1, -1);
            } else if ("N".equals(json.optString("isShow"))) {
                navHolder.setNavigatorButton("", "", -1, 0, -1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
