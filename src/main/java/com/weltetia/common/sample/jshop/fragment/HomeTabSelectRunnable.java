package com.weltetia.common.sample.jshop.fragment;

/**
 * Posted by selectTabOnUiThread: moves the home pager to the given tab.
 */
final class HomeTabSelectRunnable implements Runnable {
    final JShopHomeTabsFragment fragment;
    final int position;

    HomeTabSelectRunnable(JShopHomeTabsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(position, false);
        }
    }
}
