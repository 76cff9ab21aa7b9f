/*
 * Calls gotoTop on targetFragment after casting it to JShopHomeEmbedFragment. The cast throws
 * ClassCastException for any other Fragment type.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.app.Fragment;

import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;

final class ScrollToTopRunnable implements Runnable {
    final JShopProFragment fragment;
    final Fragment targetFragment;

    ScrollToTopRunnable(JShopProFragment jShopProFragment, Fragment targetFragment) {
        this.fragment = jShopProFragment;
        this.targetFragment = targetFragment;
    }

    @Override
    public final void run() {
        ((JShopHomeEmbedFragment) this.targetFragment).gotoTop();
    }
}
