/*
 * Runs the posted category update: it passes the parsed list to the pager adapter's setCategories,
 * together with the gid captured by its CategoryListener and the fragment's extraMessage at run
 * time.
 */
package com.weltetia.app.mall.miaosha;

import java.util.List;

final class CategoryUpdateRunnable implements Runnable {
    final List categories;
    final CategoryListener listener;

    CategoryUpdateRunnable(CategoryListener categoryListener, List list) {
        this.listener = categoryListener;
        this.categories = list;
    }

    @Override
    public void run() {
        this.listener.fragment.pagerAdapter.setCategories(this.listener.gid, this.categories, this.listener.fragment.extraMessage);
    }
}
