/*
 * Sets the loading layout's visibility from the flag fixed at construction: true shows it, false
 * removes it from layout with GONE.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 显示或隐藏加载进度。
 */
final class LoadingRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final boolean visible;

    LoadingRunnable(JDShoppingCartFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        fragment.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
