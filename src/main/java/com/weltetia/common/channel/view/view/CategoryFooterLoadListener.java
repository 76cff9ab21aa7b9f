/*
 * Connects the category list's footer to paging: both a retry tap and a load-more request ask the
 * category presenter to show the next page.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.channel.presenter.CategoryPresenter;

/**
 * Needs the floor's presenter to be a CategoryPresenter, because any other type makes both
 * callbacks throw ClassCastException.
 */
final class CategoryFooterLoadListener implements ChannelFooterView.FooterActionListener {
    /**
     * Field category.
     */
    final ChannelFloor_Category category;

    /**
     * Constructor for CategoryFooterLoadListener.
     *
     * @param category ChannelFloor_Category
     */
    CategoryFooterLoadListener(ChannelFloor_Category category) {
        this.category = category;
    }

    /**
     * onRetry method.
     */
    @Override
    public final void onRetry() {
        ((CategoryPresenter) category.getPresenter()).tryShowNextPage();
    }

    /**
     * onLoadMore method.
     */
    @Override
    public final void onLoadMore() {
        ((CategoryPresenter) category.getPresenter()).tryShowNextPage();
    }
}
