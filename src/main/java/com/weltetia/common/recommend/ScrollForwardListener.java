/*
 * Watches list scrolling and asks the loader for the next page as the end nears. It then passes
 * every scroll event on to the loader's optional mCallbackScrollListener.
 */
package com.weltetia.common.recommend;

import android.widget.AbsListView;

final class ScrollForwardListener implements AbsListView.OnScrollListener {
    final RecommendDataLoader loader;

    ScrollForwardListener(RecommendDataLoader recommendDataLoader) {
        loader = recommendDataLoader;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loader.mCallbackScrollListener != null) {
            loader.mCallbackScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final boolean hasAdapter = view.getAdapter() != null;
        final boolean hasItem;
        // No paging is attempted while the list has no adapter or showItemList is null or empty.
        if (hasAdapter && loader.showItemList != null && loader.showItemList.size() > 0) {
            hasItem = true;
        } else {
            hasItem = false;
        }
        if (hasItem) {
            final int rem;
            // Loads once the items from the first visible one to the end fit within two screens.
            // With 10 visible and 50 total, firstVisibleItem 30 gives 20 <= 20 and calls
            // tryShowNextPage. This check runs on every scroll event.
            if ((rem = (totalItemCount - firstVisibleItem)) <= visibleItemCount * 2) {

                loader.tryShowNextPage();
            }
        }
        // Events are forwarded after the paging check, whether or not paging ran.
        if (loader.mCallbackScrollListener != null) {
            loader.mCallbackScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }
}
