/*
 * When the XView closes, the adapter's own close handling runs first, and then the main fragment's
 * xView reference is dropped.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.XView.XViewCallBackAdapter;

/**
 * XView 关闭后清掉引用，下一次弹层重新创建
 */
final class XViewCallback extends XViewCallBackAdapter {
    final FaxianMainFragment fragment;

    XViewCallback(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXVivewClosed() {
        super.onXVivewClosed();
        fragment.xView = null;
    }
}
