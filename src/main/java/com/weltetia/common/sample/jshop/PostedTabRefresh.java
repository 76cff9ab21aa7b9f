/*
 * Refreshes an embedded home tab on the UI thread by passing the fragment's own arguments back to
 * its applyBundle.
 */
package com.weltetia.common.sample.jshop;

import android.support.v4.app.Fragment;

import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;

/**
 * Re-reads the shop info into the visible embedded tab and refreshes its view.
 */
final class PostedTabRefresh implements Runnable {
    PostedTabRefresh(JshopMainShopActivity a, Fragment fragment) {
        activity = a;
        this.fragment = fragment;
    }
    private final JshopMainShopActivity activity;
    private final Fragment fragment;

    @Override
    public final void run() {
        // Any other fragment type is skipped, and so is every fragment once the activity is
        // finishing.
        if (fragment instanceof JShopHomeEmbedFragment && !activity.isFinishing()) {
            ((JShopHomeEmbedFragment) fragment).applyBundle(fragment.getArguments());
        }
    }
}
