/*
 * Reruns the category request for the fragment's current categoryId through requestCategory.
 */
package com.weltetia.common.sample.jshop.fragment;

class ReloadRunnable implements Runnable {
    final JShopGoodShopCategoryFragment fragment;

    ReloadRunnable(JShopGoodShopCategoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        this.fragment.requestCategory(this.fragment.categoryId);
    }
}
