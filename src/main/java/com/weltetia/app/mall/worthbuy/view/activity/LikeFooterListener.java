/*
 * Footer callbacks for the liked-items fragment: a retry reloads page one through the presenter,
 * and a load-more request asks the presenter for the next page.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.mvp.presenter.LikePresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

final class LikeFooterListener implements WorthbuyFooterView.FooterListener{
    final WorthbuyLikeFragment fragment;

    LikeFooterListener(WorthbuyLikeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRetry() {
        ((LikePresenter) fragment.getPresenter()).showPageOne(true);
    }

    @Override
    public final void onLoadMore() {
        ((LikePresenter) fragment.getPresenter()).showNextPage();
    }
}
