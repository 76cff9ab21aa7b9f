/*
 * Runnable wrapper that lets a caller defer MiaoShaBrandFragment.initData by posting it instead of
 * calling it directly.
 */
package com.weltetia.app.mall.miaosha.fragment;

class BrandInitRunnable2 implements Runnable {
    final MiaoShaBrandFragment fragment;

    BrandInitRunnable2(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.initData();
    }
}
