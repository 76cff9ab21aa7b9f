/*
 * Footer retry callbacks for BabelModuleFragment, both routed to its presenter cast to
 * BabelModulePresenter. A plain retry asks for the next page again, and an empty-page retry
 * reloads the whole page.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.presenter.impl.BabelModulePresenter;
import com.weltetia.common.babel.view.view.BabelFooterView;

/**
 * 底部重试：翻页出错时重取下一页；整页无数据时重新加载页面
 */
class FooterRetryListener implements BabelFooterView.RetryListener {
    final BabelModuleFragment fragment;

    FooterRetryListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void retry() {
        ((BabelModulePresenter) fragment.getPresenter()).getNextPageData();
    }

    @Override
    public void emptyRetry() {
        // The footer state is changed first, so the footer shows its new state before the refresh
        // starts.
        fragment.setFooterState(6);
        ((BabelModulePresenter) fragment.getPresenter()).refresh(fragment.thisActivity);
    }
}
