/*
 * Connects the category list footer to the presenter: both an ordinary retry and a retry from the
 * empty state ask the CategoryPresenter to try showing the next page.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.channel.presenter.CategoryPresenter;

class FooterRetryListener implements ChannelFooterView.RetryListener {
    final ChannelFloor_Category category;

    FooterRetryListener(ChannelFloor_Category category) {
        this.category = category;
    }

    public void retry() {
        ((CategoryPresenter) this.category.getPresenter()).tryShowNextPage();
    }

    public void emptyRetry() {
        ((CategoryPresenter) this.category.getPresenter()).tryShowNextPage();
    }
}
