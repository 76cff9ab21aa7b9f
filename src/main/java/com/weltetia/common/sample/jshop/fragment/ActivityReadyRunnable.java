package com.weltetia.common.sample.jshop.fragment;

/**
 * Posted on the first show inside JshopDynaFragmentActivity: loads the hot list.
 */
final class ActivityReadyRunnable implements Runnable {
    final JShopHotFragment fragment;

    ActivityReadyRunnable(JShopHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadHotData();
    }
}
