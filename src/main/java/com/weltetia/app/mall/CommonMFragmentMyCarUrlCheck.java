/*
 * Web view URL check that asks the fragment's checkMyCarUrl about the parsed URL. On a match it
 * finishes the host activity and returns true; otherwise it returns false.
 */
package com.weltetia.app.mall;

import android.net.Uri;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentMyCarUrlCheck implements JDWebView.UrlCheck {
    final CommonMFragment fragment;

    CommonMFragmentMyCarUrlCheck(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkUrl(String url) {
        boolean ret = false;
        Uri uri = Uri.parse(url);
        if (Log.D)
            Log.d(fragment.TAG, "start checkMyCarUrl :" + uri);
        if (fragment.checkMyCarUrl(uri)) {
            ret = true;
            fragment.getActivity().finish();
        }
        return ret;
    }
}
