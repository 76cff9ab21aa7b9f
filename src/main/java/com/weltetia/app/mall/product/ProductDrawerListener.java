/*
 * Tracks whether the left panel is open by listening to the drawer layout that holds the panel's
 * container.
 */
package com.weltetia.app.mall.product;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps the left panel's open state with the drawer that holds it.
 */
final class ProductDrawerListener implements DrawerLayout.DrawerListener {
    final ProductDetailActivity activity;

    ProductDrawerListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Opening counts only while drawerType is 1.
        if (drawerView == activity.drawerContainer && activity.drawerType == 1) {
            activity.leftPanel.isOpen = true;
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // Closing the container always clears the flag, whatever drawerType is, so a stale open
        // state cannot linger.
        if (drawerView == activity.drawerContainer) {
            activity.leftPanel.isOpen = false;
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
