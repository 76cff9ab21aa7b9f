package com.weltetia.app.mall.guangguang.fragment;

/** A pull loads the label's list again from its first page. */
final class PullRefreshRunnable implements Runnable {
    final GuangguangItemFragment fragment;

    PullRefreshRunnable(GuangguangItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageLoader.reload();
        fragment.pullToRefreshList.onRefreshComplete();
    }
}
