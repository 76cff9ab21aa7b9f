package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.presenter.BottomTipPresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

/**
 * Footer actions for the like list. Retry reloads page one, and load-more requests the next page.
 */
final class LikeFooterListener implements WorthbuyFooterView.FooterListener{
    final WorthbuyLikeFragment fragment;

    LikeFooterListener(WorthbuyLikeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRetry() {
        ((BottomTipPresenter)fragment.getPresenter()).showPageOne(true);
    }

    @Override
    public final void onLoadMore() {
        ((BottomTipPresenter)fragment.getPresenter()).loadNextPage();
    }
}
