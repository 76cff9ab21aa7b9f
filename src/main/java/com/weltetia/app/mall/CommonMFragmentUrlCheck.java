/*
 * Checks a URL loaded in the web view. It first records the URL on the fragment through
 * setCashierDesk, then asks checkUrl2 and checkUrl1 whether they handle it. It returns true as
 * soon as one claims the URL.
 */
package com.weltetia.app.mall;

import android.net.Uri;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentUrlCheck implements JDWebView.UrlCheck {
    final CommonMFragment fragment;

    CommonMFragmentUrlCheck(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkUrl(String url) {
        Uri uri = Uri.parse(url);
        if (Log.D) {
            Log.d(fragment.TAG, "start checkUrl :" + uri);
        }

        fragment.setCashierDesk(url);

        // checkUrl2 is tried first, so it decides the result when both checks would match.
        if (fragment.checkUrl2(uri)) {
            return true;
        }

        if (fragment.checkUrl1(uri)) {
            return true;
        }

        return false;
    }
}
