/*
 * Handles the web view's share button by opening the share dialog with the fragment's current
 * share info and callbacks, then logging a share event for that info's URL.
 */
package com.weltetia.app.mall;

import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.JDWebView;

class CommonMFragmentShareButtonListener implements JDWebView.ShareButtonListener {
    final CommonMFragment fragment;

    CommonMFragmentShareButtonListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void share() {
        ShareUtil.showShareDialog(fragment.thisActivity, fragment.shareInfo, fragment.shareCallbackListener, fragment.shareClickCallbackListener);
        fragment.makeShareMta(fragment.shareInfo.getUrl());
    }
}
