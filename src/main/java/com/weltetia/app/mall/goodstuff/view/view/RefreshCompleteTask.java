/*
 * Runnable that ends the pull-to-refresh state by calling onRefreshComplete on the view reached
 * through its listener.
 */
package com.weltetia.app.mall.goodstuff.view.view;

/**
 * 延时结束刷新状态
 */

class RefreshCompleteTask implements Runnable {

    final PullRefreshListener owner;

    RefreshCompleteTask(PullRefreshListener pullRefreshListener) {

        this.owner = pullRefreshListener;
    }

    @Override
    public void run() {
        owner.owner.onRefreshComplete();
    }
}
