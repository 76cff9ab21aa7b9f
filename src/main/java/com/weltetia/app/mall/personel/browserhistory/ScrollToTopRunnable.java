/*
 * Calls setSelection(0) on the pull-to-refresh list's inner view, which jumps straight to the
 * first row without a smooth scroll.
 */
package com.weltetia.app.mall.personel.browserhistory;

/**
 * 列表回到顶部
 */
final class ScrollToTopRunnable implements Runnable {
    final HistoryListActivity activity;

    ScrollToTopRunnable(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.getRefreshableView().setSelection(0);
    }
}
