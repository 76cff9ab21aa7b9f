/*
 * Selects the last row of the fragment's list, reading the size of mContents when it runs rather
 * than when it was scheduled.
 */
package com.jd.lib.story.fragment;

/**
 * 滑动到列表底部
 */
class ScrollToBottomRunnable implements Runnable{

    final RefreshCommentsRunnable refresher;

    ScrollToBottomRunnable(RefreshCommentsRunnable refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.fragment.mListView.setSelection(refresher.fragment.mContents.size() - 1);
    }
}
