/*
 * Drives a BabelModuleFragment's presenter from its footer's retry and load-more taps.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.view.view.BabelFooterView;

final class BabelModuleFooterListener implements BabelFooterView.FooterListener{
    final BabelModuleFragment fragment;

    BabelModuleFooterListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        // Retry resumes paging when a second tab exists. Otherwise it reloads the first page,
        // passing false as the second argument.
        if (fragment.getPresenter().hasSecondTab2()) {
            fragment.getPresenter().showNextPage();
        } else {
            fragment.getPresenter().loadFirstPage(fragment.thisActivity, false);
        }
    }

    @Override
    public final void onLoadMore() {
        // Load more always requests the next page.
        fragment.getPresenter().showNextPage();
    }
}
