/*
 * Sets the fragment's share flag from whether its share info has a non-empty URL. It then applies
 * the same flag to the web view's share setting and to its share button state.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

class ShareHelperUpdateRunnable implements Runnable {

    final CommonMFragment.ShareHelper helper;

    ShareHelperUpdateRunnable(CommonMFragment.ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        //设置控件是否显示
        helper.fragment.isNeedShare = !TextUtils.isEmpty(helper.fragment.shareInfo.getUrl());
        // The flag is stored on the fragment before it is applied, so later code can read the same
        // value.
        helper.fragment.mJdWebView.setNeedShare(helper.fragment.isNeedShare);
        helper.fragment.mJdWebView.setShareBtnState(helper.fragment.isNeedShare);
    }
}
