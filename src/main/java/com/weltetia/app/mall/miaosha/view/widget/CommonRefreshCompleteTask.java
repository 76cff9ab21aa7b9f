/*
 * Delayed task that ends the pull-to-refresh indicator on the list held by its
 * CommonRefreshListener.
 */
package com.weltetia.app.mall.miaosha.view.widget;

class CommonRefreshCompleteTask implements Runnable {

    final CommonRefreshListener owner;

    CommonRefreshCompleteTask(CommonRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
