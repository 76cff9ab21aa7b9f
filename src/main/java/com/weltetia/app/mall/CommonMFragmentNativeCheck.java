/*
 * Web view hook that passes each URL to the fragment's checkM2Native with false as the second
 * argument and returns its answer.
 */
package com.weltetia.app.mall;

import com.weltetia.common.widget.JDWebView;

class CommonMFragmentNativeCheck implements JDWebView.CheckNative {
    final CommonMFragment fragment;

    CommonMFragmentNativeCheck(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkNative(String url) {
        return fragment.checkM2Native(url, false);
    }
}
