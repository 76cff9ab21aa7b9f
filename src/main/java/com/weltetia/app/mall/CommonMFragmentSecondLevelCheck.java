/*
 * Web view hook that sends a URL to a second-level page through MallPageJumper only when the
 * hit-test result carries non-empty extra data. It returns true when it jumps and false otherwise.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.common.widget.JDWebView;
import com.tencent.smtt.sdk.WebView;

class CommonMFragmentSecondLevelCheck implements JDWebView.SecondLevelPageCheck {
    final CommonMFragment fragment;

    CommonMFragmentSecondLevelCheck(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkSecondLevel(String url, WebView.HitTestResult hitTestResult) {
        if (hitTestResult != null && !TextUtils.isEmpty(hitTestResult.getExtra())) {
            MallPageJumper.jumpToSecondLevelPage(fragment.thisActivity, url);
            return true;
        }
        return false;
    }
}
