/*
 * XView callback that keeps the base behaviour for display and error, and on close also calls the
 * fragment's handleXViewClosed.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.home.XView.XViewCallbackAdapter;

final class XViewListener extends XViewCallbackAdapter {

    final FaxianFragment fragment;

    XViewListener(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onXViewDisplayed() {
        super.onXViewDisplayed();
    }

    @Override
    public final void onError(int error) {
        super.onError(error);
    }

    @Override
    public final void onXVivewClosed() {
        // The base handler runs before the fragment is told.
        super.onXVivewClosed();
        fragment.handleXViewClosed();
    }

}
