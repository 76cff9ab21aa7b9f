/*
 * Catches open-app links whose params mark them as "mycar" links. It schedules an event carrying
 * those params one second later, finishes the activity, and returns true so the web view treats
 * the link as handled; other URLs pass through untouched.
 */
package com.weltetia.app.mall.web.cashier;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

public class MyCarUrlHandler extends FragmentHolder implements JDWebView.UrlCheck {
    private final String TAG = MyCarUrlHandler.class.getSimpleName();

    public MyCarUrlHandler(CommonMFragment fragment) {
        super(fragment);
    }

    @Override
    public boolean checkUrl(String url) {
        Uri uri = Uri.parse(url);
        if (Log.D) {
            Log.d(TAG, "start checkMyCarUrl :" + uri);
        }
        boolean interceptor = handleMyCarUri(uri);
        if (interceptor) {
            fragment.getActivity().finish();
        }
        return interceptor;
    }

    private boolean handleMyCarUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }

        // Plain web URLs are rejected before the open-app check, so normal page loads never reach
        // the params parsing.
        if (scheme.equals("http") || scheme.equals("https")) {
            return false;
        }

        if (!JumpUtil.isOpenAppScheme(scheme)) {
            return false;
        }

        String params = uri.getQueryParameter("params");
        // The match is on the exact text "des":"mycar", so a JSON body written with spaces around
        // the colon is not recognised.
        if (TextUtils.isEmpty(params) || params.indexOf("\"des\":\"mycar\"") < 0) {
            return false;
        }
        fragment.post(new MyCarEventTask(this, params), 1000);
        return true;

    }
}
