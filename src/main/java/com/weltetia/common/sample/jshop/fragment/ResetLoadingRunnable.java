/*
 * Undoes a failed detail request. It reports the load error and steps page back to undo
 * DynamicLoadMoreListener's increment. It stops the list's load-more only when the list exists.
 */
package com.weltetia.common.sample.jshop.fragment;

class ResetLoadingRunnable implements Runnable {
    final DynamicDetailHttpListener parent;

    ResetLoadingRunnable(DynamicDetailHttpListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.detailFragment.onLoadError();
        parent.detailFragment.page--;
        if (parent.detailFragment.listView != null) {
            parent.detailFragment.listView.stopLoadMore();
        }
    }
}
