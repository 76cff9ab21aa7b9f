/*
 * Connects the liked-authors list footer to its presenter. Retry reloads from the first page
 * through showPageOne(true), and load-more asks for the next page.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyLikeAuthorPresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

final class LikeAuthorFooterListener
    implements WorthbuyFooterView.FooterListener
{
    final WorthbuyLikeAuthorFragment fragment;

    LikeAuthorFooterListener(WorthbuyLikeAuthorFragment worthbuylikeauthorfragment)
    {
        fragment = worthbuylikeauthorfragment;
    }

    @Override
    public final void onRetry()
    {
        ((WorthbuyLikeAuthorPresenter) fragment.getPresenter()).showPageOne(true);
    }

    @Override
    public final void onLoadMore()
    {
        ((WorthbuyLikeAuthorPresenter) fragment.getPresenter()).showNextPage();
    }
}
