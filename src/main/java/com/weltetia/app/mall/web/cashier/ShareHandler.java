/*
 * Responds to the web view's share button by showing the share dialog with the bridge's current
 * share info and callbacks, then recording a share event keyed by that info's URL.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.FragmentHolder;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.JDWebView;

public class ShareHandler extends FragmentHolder implements JDWebView.ShareButtonListener {

    public ShareHandler(CommonMFragment fragment) {
        super(fragment);
    }

    @Override
    public void share() {
        ShareUtil.showShareDialog(((CommonMFragment) fragment).thisActivity, fragment.jsDataBridge.shareInfo, fragment.jsDataBridge.shareCallbackListener, fragment.jsDataBridge.shareClickCallbackListener);
        fragment.makeShareMta(fragment.jsDataBridge.shareInfo.getUrl());
    }
}
