/*
 * Scroll handler for the liked-items list. It asks the presenter for the next page when the user
 * scrolls near the end, and lets the fragment check its top button.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.worthbuy.mvp.presenter.LikePresenter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;

final class LikeScrollListener extends RecyclerView.OnScrollListener{
    final WorthbuyLikeFragment fragment;

    LikeScrollListener(WorthbuyLikeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (fragment.footerView != null && fragment.footerView instanceof WorthbuyFooterView) {
            // Footer states 1 and 3 skip all work here. Every other state runs the position check
            // and the top-button check.
            if (fragment.footerView.getFooterState() != 1 && fragment.footerView.getFooterState() != 3) {
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The trigger is item count minus 4. For 20 items, a last visible position of 16
                // or more with dy > 0 calls showNextPage. It is called again on each such scroll
                // event, and scrolling up never calls it.
                if (lastVisiblePosition >= recyclerView.getAdapter().getItemCount() - 4 && dy > 0) {
                    ((LikePresenter) fragment.getPresenter()).showNextPage();
                }
                fragment.checkWhetherTheTopBtnShow(recyclerView);
            }
        }
    }
}
