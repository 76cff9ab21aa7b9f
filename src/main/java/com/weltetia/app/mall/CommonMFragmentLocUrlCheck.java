/*
 * Web view URL check that parses the URL, logs it when debug logging is on, and returns whatever
 * the fragment's checkLocUrl reports.
 */
package com.weltetia.app.mall;

import android.net.Uri;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentLocUrlCheck implements JDWebView.UrlCheck {
    final CommonMFragment fragment;

    CommonMFragmentLocUrlCheck(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkUrl(String url) {
        Uri uri = Uri.parse(url);
        if (Log.D)
            Log.d(fragment.TAG, "start checklocUrl :" + uri);
        return fragment.checkLocUrl(uri);
    }
}
