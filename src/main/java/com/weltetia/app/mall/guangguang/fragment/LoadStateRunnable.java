/*
 * Shows exactly one of the two views: true shows the content and hides the empty view, and false
 * does the reverse. ProductPageLoader posts true for a parsed page and false on an error.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** A page came: the list shows and the error view hides. */
final class LoadStateRunnable implements Runnable {
    final GuangguangItemFragment fragment;
    final boolean loaded;

    LoadStateRunnable(GuangguangItemFragment fragment, boolean loaded) {
        this.fragment = fragment;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        fragment.emptyLayout.setVisibility(loaded ? View.GONE : View.VISIBLE);
        fragment.contentLayout.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
