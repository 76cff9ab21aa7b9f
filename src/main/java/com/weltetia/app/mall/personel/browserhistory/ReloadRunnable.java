/*
 * Delegates to reloadHistory on the activity's presenter. The cast requires that presenter to be a
 * HistoryPresenter.
 */
package com.weltetia.app.mall.personel.browserhistory;

/**
 * 重新加载浏览记录（从第一页起）
 */
final class ReloadRunnable implements Runnable {
    final HistoryListActivity activity;

    ReloadRunnable(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((HistoryPresenter) activity.getPresenter()).reloadHistory();
    }
}
