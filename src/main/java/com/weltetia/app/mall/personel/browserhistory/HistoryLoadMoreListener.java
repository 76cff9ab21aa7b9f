/*
 * Asks for the next page when the list wants more. It passes the number of products already loaded
 * as the presenter's page index, e.g. 20 after a first page of 20.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.handmark.pulltorefresh.library.LoadMoreListener;

final class HistoryLoadMoreListener implements LoadMoreListener {
    final HistoryListActivity activity;

    HistoryLoadMoreListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    public final void loadMore() {
        ((HistoryPresenter) this.activity.getPresenter()).loadMore(this.activity.allProducts.size());
    }
}
