/*
 * Tells the fragment's pullListView, when run, that its refresh has finished.
 */
package com.weltetia.common.phonecharge.game;

final class RefreshCompleteRunnable implements Runnable {
    private final ChargeRecordFragment fragment;

    RefreshCompleteRunnable(ChargeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullListView.onRefreshComplete();
    }

}
