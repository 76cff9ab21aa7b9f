/*
 * Passes the number of products already in allProducts as the offset. For example, with 20 rows
 * shown the call is loadMore(20).
 */
package com.weltetia.app.mall.personel.browserhistory;

/**
 * 加载待取的下一页浏览记录（从已显示的条数起）
 */
final class PendingRunnable implements Runnable {
    final HistoryListActivity activity;

    PendingRunnable(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((HistoryPresenter) activity.getPresenter()).loadMore(activity.allProducts.size());
    }
}
