/*
 * Posted task that refreshes the fragment through updateView, but only while the fragment still
 * has a view.
 */
package com.weltetia.common.sample.jshop.fragment;

final class HomeBaseInitialDataTask implements Runnable {
    final JShopHomeBaseFragment fragment;
    
    HomeBaseInitialDataTask(JShopHomeBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.updateView();
        }
    }
}
