/*
 * Runnable that ends the pull-to-refresh animation on the Liangfan fragment's refreshView.
 */
package com.weltetia.app.mall.miaosha.fragment;

class LiangfanRefreshCompleteRunnable implements Runnable {
    final LiangfanRefreshListener listener;

    LiangfanRefreshCompleteRunnable(LiangfanRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.fragment.refreshView.onRefreshComplete();
    }
}
