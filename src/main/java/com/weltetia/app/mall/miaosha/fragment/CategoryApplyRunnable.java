/*
 * Applies parsed categories to the pager page at the listener's categoryIndex, passing the
 * fragment's categoryTitle. It requires pagerAdapter to be set when it runs.
 */
package com.weltetia.app.mall.miaosha.fragment;

import java.util.List;

class CategoryApplyRunnable implements Runnable {
    final List categories;
    final CategoryRequestListener parent;

    CategoryApplyRunnable(CategoryRequestListener categoryRequestListener, List list) {
        parent = categoryRequestListener;
        categories = list;
    }

    @Override
    public void run() {
        parent.fragment.pagerAdapter.bindCategory(parent.categoryIndex, categories, parent.fragment.categoryTitle);
    }
}
