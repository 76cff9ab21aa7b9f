/*
 * Runnable that turns sharing on, setting the fragment's flag first and then passing it to the web
 * view and share button.
 */
package com.weltetia.app.mall;

class CommonMFragmentEnableShareTask implements Runnable {
    final CommonMFragment fragment;

    CommonMFragmentEnableShareTask(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isNeedShare = true;
        fragment.mJdWebView.setNeedShare(fragment.isNeedShare);
        fragment.mJdWebView.setShareBtnState(true);
    }
}
