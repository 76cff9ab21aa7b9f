/*
 * Scroll listener acting on RefreshRecyclerPanel's package-private fields: a load-more trigger
 * attaches the footer once and then calls the load-more callback, while scroll changes toggle the
 * back-to-top button.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

final class LoadMoreScrollListener extends LoadMoreRecyclerOnScrollListener {
    final RefreshRecyclerPanel owner;
    final LinearLayoutManager layoutManager2;

    LoadMoreScrollListener(RefreshRecyclerPanel owner, LinearLayoutManager layoutManager, LinearLayoutManager layoutManager2) {
        super(layoutManager);
        this.owner = owner;
        this.layoutManager2 = layoutManager2;
    }

    @Override public final void onLoadMore() {
        // 调业务加载更多代码
        if (owner.loadMoreCallback != null) {
            // With a load-more callback set, a missing footer view throws instead of loading.
            if (owner.footerView != null) {
                if (!owner.recyclerView.isFooterView(owner.footerView)) {
                    owner.addFooterView(owner.footerView);
                }
                owner.loadMoreCallback.loadMore();
            } else {
                throw new RuntimeException("please set LoadMoreFootView...eg LoadMoreView");
            }
        }
    }

    @Override public final void onScrollChanged(int scrollDirection) {
        if (owner.showBackToTop) {
            int last = layoutManager2.findLastVisibleItemPosition();
            // Shows when row 8 or later is visible and the direction is positive; hides only when
            // the last visible row is below 8 and the direction is negative, so last=10 with
            // direction=-1 leaves the button unchanged.
            if (last >= 8 && scrollDirection > 0) {
                if (owner.backToTopButton.getVisibility() == View.GONE) {
                    owner.backToTopButton.setVisibility(View.VISIBLE);
                }
            } else if (last < 8 && scrollDirection < 0 && owner.backToTopButton.getVisibility() == View.VISIBLE) {
                owner.backToTopButton.setVisibility(View.GONE);
            }
        }
    }
}
