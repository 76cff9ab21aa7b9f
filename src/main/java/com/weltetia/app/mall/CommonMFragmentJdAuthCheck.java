/*
 * Web view hook that parses each URL into a Uri and lets the fragment's checkJdAuthLogin decide
 * the boolean answer.
 */
package com.weltetia.app.mall;

import android.net.Uri;

import com.weltetia.common.widget.JDWebView;

class CommonMFragmentJdAuthCheck implements JDWebView.JdAuthCheck {
    final CommonMFragment fragment;

    CommonMFragmentJdAuthCheck(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkJdAuth(String url) {
        Uri uri = Uri.parse(url);
        return fragment.checkJdAuthLogin(uri);
    }
}
