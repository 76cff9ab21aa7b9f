package com.weltetia.common.sample.jshop.fragment;

/**
 * After the category pages are set up, the pager moves to the page that setupCategoryPages chose
 * (mPos); a negative mPos leaves it on the first page.
 */
class PagerDelayTask implements Runnable {

    final JShopGoodShopFragment fragment;

    PagerDelayTask(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mPos >= 0 && fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(fragment.mPos);
        }
    }
}
