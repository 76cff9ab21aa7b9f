/*
 * Delayed task that ends the pull-to-refresh indicator on the list held by its
 * NewBrandRefreshListener.
 */
package com.weltetia.app.mall.miaosha.view.widget;

class NewBrandRefreshCompleteTask implements Runnable {

    final NewBrandRefreshListener owner;

    NewBrandRefreshCompleteTask(NewBrandRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.onRefreshComplete();
    }
}
