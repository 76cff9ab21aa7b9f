/*
 * Reloads the brand page from category 0 without touching the refreshing flag, unlike the retry
 * button.
 */
package com.weltetia.app.mall.miaosha.fragment;

class ReloadRunnable implements Runnable {
    final MiaoShaNewBrandInnerFragment fragment;

    ReloadRunnable(MiaoShaNewBrandInnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshCategory(0);
    }
}
