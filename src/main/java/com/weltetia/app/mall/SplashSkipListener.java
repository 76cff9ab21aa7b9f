/*
 * Handles the splash skip button: it closes the splash, builds the event id once if none is set
 * yet, and logs a skip statistics event with that id.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 跳过按钮监听
 */
final class SplashSkipListener implements View.OnClickListener {

    final SplashFragment fragment;

    SplashSkipListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.closeSplash();

        if (TextUtils.isEmpty(fragment.startSrcValId)) {
            String result  = fragment.preferences.getString("startSrcVal", "");
            if (!TextUtils.isEmpty(result)) {
                // startSrcVal holds one entry per page, comma-separated; the current page's entry
                // is used when it exists, otherwise the whole string is kept.
                String startSrcVal[] = result.split(",");
                if (startSrcVal.length > fragment.currentIndex) {
                    result = startSrcVal[fragment.currentIndex];
                }
            }
            // Example: index 1 with "a,b,c" gives "1_2_b"; the id then stays fixed for any later
            // skip.
            fragment.startSrcValId = "1" + "_" + (fragment.currentIndex + 1) + "_" + result;
        }

        JDMtaUtils.onClickWithPageId(fragment.mActivity, "StartPhoto_Skip", getClass().getName(), fragment.startSrcValId, "StartPhoto_Main");
    }
}
