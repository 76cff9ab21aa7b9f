/*
 * Posted by ListRefreshListener after a load-more. It ends the list's refresh state first and then
 * moves the activity to the next category.
 */
package com.weltetia.common.sample.jshop.fragment;

class ListRefreshDoneRunnable implements Runnable {
    final ListRefreshListener listener;

    ListRefreshDoneRunnable(ListRefreshListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        this.listener.fragment.listView.finishRefresh();
        this.listener.fragment.activity.goNextCategory();
    }
}
