/*
 * Runnable that, when run, calls gotoTop on the fragment passed to its constructor.
 */
package com.weltetia.common.sample.jshop.home;

final class GotoTopTask implements Runnable {
    final JShopHomeEmbedFragment fragment;

    GotoTopTask(JShopHomeEmbedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.gotoTop();
    }
}
