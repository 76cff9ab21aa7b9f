/*
 * Drives paging and header visibility on the shop home floors list from scroll events. onScroll
 * records the latest visible window, then toggles the back-to-top layout and the all-products
 * title. onScrollStateChanged uses the recorded window to request the next page when a scroll
 * starts or settles near the end. Both callbacks do nothing for a closed shop. onScroll also stops
 * after saving the window when no page loader is set.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AbsListView;

import com.weltetia.corelib.utils.Log;

final class HomeFloorsScrollListener implements AbsListView.OnScrollListener {
    /**
     * These three fields hold the window from the last onScroll call and are read by
     * onScrollStateChanged; they stay zero until the first onScroll.
     */
    private int firstVisibleItem;
    final JShopHomeFloorsFragment fragment;
    private int totalItemCount;
    private int visibleItemCount;

    HomeFloorsScrollListener(JShopHomeFloorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!fragment.shopInfo.shopClosed && fragment.pageLoader != null) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (Log.D) {
                        Log.d("JShopHomeFloorsFragment", "onScrollIdle first=" + this.firstVisibleItem + " visible=" + this.visibleItemCount + " total=" + this.totalItemCount);
                    }
                    // Near-end test with one item of slack: with first 10, visible 9 and total 20,
                    // 19 >= 19 and the next page is requested; with a total of 21 it is not.
                    if (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount - 1) {
                        fragment.pageLoader.tryShowNextPage();
                        return;
                    }
                    return;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    if (Log.D) {
                        Log.d("JShopHomeFloorsFragment", "onScrollStart first=" + this.firstVisibleItem + " visible=" + this.visibleItemCount + " total=" + this.totalItemCount);
                    }
                    // Touching to start a scroll applies the same near-end check as going idle, so
                    // a user already at the end can trigger loading again.
                    if (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount - 1) {
                        fragment.pageLoader.tryShowNextPage();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (!fragment.shopInfo.shopClosed) {
            if (fragment.pageLoader == null) {
                Log.d("JShopHomeFloorsFragment", "mNextPageLoader == null");
                return;
            }
            // The back-to-top layout appears once more than five rows have scrolled off, that is
            // from first visible position 6.
            if (this.firstVisibleItem > 5) {
                fragment.gotoTopLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.gotoTopLayout.setVisibility(View.GONE);
            }
            // Floor rows and list headers come before the product rows. Once the first visible
            // position reaches their sum (3 floors plus 1 header gives 4), the sort buttons are
            // reselected for sortType and the all-products title is shown.
            if (this.firstVisibleItem >= fragment.floorCount + fragment.mListView.getHeaderViewsCount()) {
                Log.d("JShopHomeFloorsFragment", "head view siable  = " + this.firstVisibleItem);
                fragment.selectSortButton(fragment.sortType);
                fragment.allProductTitle.setVisibility(View.VISIBLE);
                return;
            }
            fragment.allProductTitle.setVisibility(View.GONE);
            Log.d("JShopHomeFloorsFragment", "head view gone  = " + this.firstVisibleItem);
        }
    }
}
