/*
 * Scroll handler for the list fragment. It asks the presenter for the next page near the end of
 * the list, logs that load by fragment type, and updates the snap-to-top control.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.worthbuy.presenter.BottomTipPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ListScrollListener extends RecyclerView.OnScrollListener{
    final WorthbuyListFragment fragment;

    ListScrollListener(WorthbuyListFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.footerView != null) {
            // While the footer reports state 1 or 3, the handler does nothing, not even the
            // snap-to-top update.
            if (fragment.footerView.getFooterState() != 1 && fragment.footerView.getFooterState() != 3) {
                // The position is kept on the fragment rather than in a local, so it stays
                // available there as shared state after each scroll.
                fragment.lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The threshold is item count minus 4. With 30 items, a last visible position of
                // 26 or more while scrolling down calls loadNextPage. Scrolling up (dy <= 0) never
                // calls it.
                if (fragment.lastVisiblePosition >= recyclerView.getAdapter().getItemCount() - 4 && dy > 0) {
                    ((BottomTipPresenter)fragment.getPresenter()).loadNextPage();
                    String action = null;
                    // "goods" logs LoadP, "inventory" logs LoadAlbum, and other types log nothing.
                    // The event fires on each qualifying scroll event, not once per page.
                    if ("goods".equals(fragment.type)) {
                        action = "WorthBuyList_LoadP";
                        JDMtaUtils.onClickWithPageId(fragment.getContext(), action, fragment.getActivity().getClass().getSimpleName(), "WorthBuy_List");
                    } else if ("inventory".equals(fragment.type)) {
                        action = "WorthBuyList_LoadAlbum";
                        JDMtaUtils.onClickWithPageId(fragment.getContext(), action, fragment.getActivity().getClass().getSimpleName(), "WorthBuy_List");
                    }
                }
                // Runs on every scroll that passes the footer check, whether or not a page was
                // requested.
                WorthbuyListFragment.updateSnapToTopVisibility(fragment, recyclerView);
            }
        }
    }
}
