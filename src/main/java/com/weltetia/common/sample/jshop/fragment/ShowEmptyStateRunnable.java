/*
 * Hides the sign board and shows emptyStateLayout; ShowLoadingStateRunnable applies the opposite
 * pair.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * 显示空页面
 */
final class ShowEmptyStateRunnable implements Runnable {

    final JShopSignFragment signFragment;

    ShowEmptyStateRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        signFragment.board.setVisibility(View.GONE);
        signFragment.emptyStateLayout.setVisibility(View.VISIBLE);
    }
}
