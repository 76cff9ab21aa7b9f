/*
 * Runnable that calls initData on the given fragment when run, so initialization can be handed to
 * anything that runs Runnables.
 */
package com.weltetia.app.mall.miaosha;

final class BrandFragmentInitRunnable implements Runnable {
    final MiaoShaBrandFragment fragment;

    BrandFragmentInitRunnable(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.initData();
    }
}
