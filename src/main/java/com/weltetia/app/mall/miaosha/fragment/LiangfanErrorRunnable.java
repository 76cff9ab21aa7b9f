/*
 * On a request error, marks only that category's page as failed once the adapter exists. Before
 * the first successful load, it shows the whole fragment's error state instead.
 */
package com.weltetia.app.mall.miaosha.fragment;

class LiangfanErrorRunnable implements Runnable {
    final LiangfanRequestListener parent;

    LiangfanErrorRunnable(LiangfanRequestListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (null != parent.fragment.pagerAdapter) {
            parent.fragment.pagerAdapter.setLoadFailed(parent.categoryIndex);
        } else {
            parent.fragment.showErrorState();
        }
    }
}
