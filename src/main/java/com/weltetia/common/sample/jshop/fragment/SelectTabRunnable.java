/*
 * Applies the pending tab index mPos to the view pager and the tab strip.
 */
package com.weltetia.common.sample.jshop.fragment;

class SelectTabRunnable implements Runnable {
    final JShopGoodShopFragment fragment;

    SelectTabRunnable(JShopGoodShopFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        // A negative mPos is ignored. Otherwise scrollPosition records the index, and both the
        // pager page and a click on that tab are driven from it.
        if (this.fragment.mPos >= 0) {
            this.fragment.scrollPosition = this.fragment.mPos;
            this.fragment.viewPager.setCurrentItem(this.fragment.mPos);
            this.fragment.smartTabLayout.getTabAt(this.fragment.mPos).performClick();
        }
    }
}
