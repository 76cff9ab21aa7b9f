/*
 * Reports the auto-shown XView's display and close-button clicks with the page's activity and page
 * ids, and sets xViewDismissed on the fragment when the view closes. Each callback reads the
 * fragment's presenter when it fires, so it reports the ids from the latest page reply.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.presenter.contract.BabelXViewListener;
import com.weltetia.common.babel.presenter.impl.BabelModulePresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 页面自动弹出的XView：展示和关闭按钮上报，关闭后同一链接不再自动弹出
 */
class AutoXViewListener extends BabelXViewListener {
    final BabelModuleFragment fragment;

    AutoXViewListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXViewDisplayed() {
        // The fragment's presenter must be a BabelModulePresenter, or the cast throws.
        BabelModulePresenter presenter = (BabelModulePresenter) fragment.getPresenter();
        // srv is inherited from BabelXViewListener.
        JDMtaUtils.onClick(fragment.thisActivity, "Babel_FloatingXview", presenter.getDataActivityId(), srv, presenter.getPageId());
    }

    @Override
    public void onCloseButtonClicked() {
        BabelModulePresenter presenter = (BabelModulePresenter) fragment.getPresenter();
        JDMtaUtils.onClick(fragment.thisActivity, "Babel_FloatingPicClose", presenter.getDataActivityId(), srv, presenter.getPageId());
    }

    @Override
    public void onXVivewClosed() {
        // This is set only on close, not when the close button is clicked.
        fragment.xViewDismissed = true;
    }
}
