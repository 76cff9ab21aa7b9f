/*
 * Scroll handler for the liked-authors list. It asks the presenter for the next page when the user
 * scrolls near the end, and lets the fragment check its top button.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyLikeAuthorPresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

final class LikeAuthorScrollListener extends RecyclerView.OnScrollListener{
    final WorthbuyLikeAuthorFragment fragment;

    LikeAuthorScrollListener(WorthbuyLikeAuthorFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (fragment.footerView != null && fragment.footerView instanceof WorthbuyFooterView) {
            // Nothing happens while the footer reports state 1 or 3. In any other state, both the
            // position check and the top-button check run.
            if (fragment.footerView.getFooterState() != 1 && fragment.footerView.getFooterState() != 3) {
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Item count minus 4 is the trigger point. With 20 items, a last visible position
                // of 16 or more while scrolling down (dy > 0) calls showNextPage. Upward scrolls
                // never trigger it, and each qualifying scroll event calls it again.
                if (lastVisiblePosition >= recyclerView.getAdapter().getItemCount() - 4 && dy > 0) {
                    ((WorthbuyLikeAuthorPresenter) fragment.getPresenter()).showNextPage();
                }
                fragment.checkWhetherTheTopBtnShow(recyclerView);
            }
        }
    }
}
