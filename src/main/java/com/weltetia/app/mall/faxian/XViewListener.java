/*
 * Callback given to XViewHelper.createXView in showHeader; each override only calls the
 * XViewCallbackAdapter version, so behaviour is exactly the adapter's.
 */
package com.weltetia.app.mall.faxian;

import com.weltetia.app.mall.home.XView.XViewCallbackAdapter;

final class XViewListener extends XViewCallbackAdapter {
    final JDFaxianFragment fragment;

    XViewListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onXViewDisplayed() {
        super.onXViewDisplayed();
    }

    @Override
    public final void onError(int errorType) {
        super.onError(errorType);
    }

    @Override
    public final void onXVivewClosed() {
        super.onXVivewClosed();
    }
}
