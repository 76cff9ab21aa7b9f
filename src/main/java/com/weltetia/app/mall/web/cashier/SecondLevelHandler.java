/*
 * Opens a link in a separate web activity instead of the current view when the web view's hit test
 * result carries non-empty extra data, and returns true to mark the link handled. Without a hit
 * test result, or with empty extra data, the current view loads the link.
 */
package com.weltetia.app.mall.web.cashier;

import android.text.TextUtils;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.widget.JDWebView;
import com.tencent.smtt.sdk.WebView;

public class SecondLevelHandler extends FragmentHolder implements JDWebView.SecondLevelPageCheck {

    public SecondLevelHandler(CommonMFragment fragment) {
        super(fragment);
    }

    @Override
    public boolean checkSecondLevel(String url, WebView.HitTestResult hitTestResult) {
        if (hitTestResult != null && !TextUtils.isEmpty(hitTestResult.getExtra())) {
            DeepLinkMHelper.startWebActivity(((CommonMFragment) fragment).thisActivity, url);
            return true;
        } else {
            return false;
        }
    }
}
