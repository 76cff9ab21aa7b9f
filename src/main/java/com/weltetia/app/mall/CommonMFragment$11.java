/*
 * Answers the web view's auth check by parsing the URL into a Uri and returning the fragment's
 * checkJdAuthLogin result for it.
 */
package com.weltetia.app.mall;

import android.net.Uri;

import com.weltetia.common.widget.JDWebView;

class CommonMFragment$11 implements JDWebView.JdAuthCheck {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragment$11(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public boolean checkJdAuth(String url) {
        Uri uri = Uri.parse(url);
        return this.this$0.checkJdAuthLogin(uri);
    }
}
