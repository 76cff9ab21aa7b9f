/*
 * Click handler for JshopNoPayPinActivity that opens a URL in the in-frame browser through
 * CommonBridge.toBrowserInFrame. The URL is put into a URLParamMap under the key "to", and that
 * same key is passed as the target.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.utils.URLParamMap;

class OpenUrlClickListener implements View.OnClickListener
{
    final JshopNoPayPinActivity activity;
    
    final String action;
    
    final String url;
    
    OpenUrlClickListener(final JshopNoPayPinActivity activity, final String url, final String action) {
        super();
        this.activity = activity;
        this.url = url;
        this.action = action;
    }
    
    public void onClick(final View v) {
        // Both url and action must be non-empty, though only url is sent; an empty action turns
        // the click into a no-op.
        if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.action)) {
            final URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", this.url);
            CommonBridge.toBrowserInFrame(this.activity, "to", paramMap);
        }
    }
}
