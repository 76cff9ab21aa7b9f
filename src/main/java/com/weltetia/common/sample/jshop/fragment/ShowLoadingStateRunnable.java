/*
 * Shows the sign board and hides emptyStateLayout, the reverse of ShowEmptyStateRunnable; both
 * only toggle visibility.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * 显示签到面板，隐藏空页面
 */
final class ShowLoadingStateRunnable implements Runnable {

    final JShopSignFragment signFragment;

    ShowLoadingStateRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        signFragment.board.setVisibility(View.VISIBLE);
        signFragment.emptyStateLayout.setVisibility(View.GONE);
    }
}
