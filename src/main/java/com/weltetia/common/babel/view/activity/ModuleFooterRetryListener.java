/*
 * Handles the footer's two retry actions through the fragment's presenter, which is cast to
 * BabelPagePresenter on each call. A plain retry always loads the next page.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.presenter.BabelPagePresenter;
import com.weltetia.common.babel.view.view.BabelFooterView;

class ModuleFooterRetryListener implements BabelFooterView.FooterListener {
    final BabelModuleFragment fragment;

    ModuleFooterRetryListener(BabelModuleFragment parent){
        fragment = parent;
    }

    @Override
    public void emptyRetry() {
        // An empty-state retry loads the next page when a second tab exists; otherwise it
        // refreshes the whole page.
        if (((BabelPagePresenter) fragment.getPresenter()).hasSecondTab()) {
            ((BabelPagePresenter) fragment.getPresenter()).loadNextPage();
        } else {
            ((BabelPagePresenter) fragment.getPresenter()).refresh(fragment.thisActivity, false);
        }
    }

    @Override
    public void retry() {
        ((BabelPagePresenter) fragment.getPresenter()).loadNextPage();
    }
}
