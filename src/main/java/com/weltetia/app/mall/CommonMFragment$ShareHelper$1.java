/*
 * Runnable that sets the web view's share flag and share button from the fragment's share info.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;

class CommonMFragment$ShareHelper$1 implements Runnable {
    final CommonMFragment.ShareHelper helper;

    CommonMFragment$ShareHelper$1(CommonMFragment.ShareHelper shareHelper) {
        this.helper = shareHelper;
    }

    @Override // java.lang.Runnable
    public void run() {
        // TextUtils.isEmpty treats null as empty, so a null or empty URL turns sharing off.
        this.helper.fragment.isNeedShare = !TextUtils.isEmpty(this.helper.fragment.shareInfo.getUrl());
        this.helper.fragment.mJdWebView.setNeedShare(this.helper.fragment.isNeedShare);
        this.helper.fragment.mJdWebView.setShareBtnState(this.helper.fragment.isNeedShare);
    }
}
