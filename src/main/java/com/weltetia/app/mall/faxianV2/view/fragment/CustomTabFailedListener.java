/*
 * Reacts to a failed tab reload only by switching the fragment's loading dialog to state 3, so the
 * page data stays as it was.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.Observable;

/**
 * 重新取页签失败：保留原页签，提示保存失败
 */
class CustomTabFailedListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    CustomTabFailedListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.showLoadingDialog(3);
    }
}
