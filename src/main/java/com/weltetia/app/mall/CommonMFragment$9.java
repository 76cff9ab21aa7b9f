/*
 * Adapts the fragment to the web view's URL check: each URL the view reports is parsed, logged
 * when debug logging is on, and handed to the fragment's own checks.
 */
package com.weltetia.app.mall;

import android.net.Uri;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragment$9 implements JDWebView.UrlCheck {
    final CommonMFragment this$0;

    CommonMFragment$9(CommonMFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public boolean checkUrl(String url) {
        Uri uri = Uri.parse(url);
        if (Log.D) {
            Log.d(this.this$0.TAG, "start checkUrl :" + uri);
        }
        // setCashierDesk receives every raw URL, whether or not one of the checks below then
        // claims it.
        this.this$0.setCashierDesk(url);
        // checkUrl2 runs first, and checkUrl1 runs only if checkUrl2 returns false; the result is
        // true exactly when either check returns true.
        if (this.this$0.checkUrl2(uri) || this.this$0.checkUrl1(uri)) {
            return true;
        }
        return false;
    }
}
