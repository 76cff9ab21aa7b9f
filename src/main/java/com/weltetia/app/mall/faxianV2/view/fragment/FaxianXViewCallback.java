package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.XView.XViewCallBackAdapter;

/**
 * Listens to the discovery fragment's XView overlay. Only closing it adds behaviour; the display
 * and error callbacks just defer to the base adapter.
 */
class FaxianXViewCallback extends XViewCallBackAdapter{
    final FaxianFragment fragment;

    FaxianXViewCallback(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXViewDisplayed() {
        super.onXViewDisplayed();
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
    }

    @Override
    public void onXVivewClosed() {
        super.onXVivewClosed();
        // Clearing mXView makes the flip listener skip the closed view. The follow tip is then
        // shown only when the state view's rotate view exists and reports isFaXian.
        fragment.mXView = null;
        if(fragment.stateView != null && fragment.stateView.getRotateView() != null &&
                fragment.stateView.getRotateView().isFaXian()){
            fragment.showFollowTip();
        }
    }
}
