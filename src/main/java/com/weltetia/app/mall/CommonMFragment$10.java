/*
 * Parses a URL the web view wants checked into a Uri, logs it when debug logging is on, and
 * returns the fragment's checkLocUrl answer unchanged.
 */
package com.weltetia.app.mall;

import android.net.Uri;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragment$10 implements JDWebView.UrlCheck {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$10(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public boolean checkUrl(String url) {
        Uri uri = Uri.parse(url);
        if (Log.D) {
            Log.d(this.this$0.TAG, "start checklocUrl :" + uri);
        }
        return this.this$0.checkLocUrl(uri);
    }
}
