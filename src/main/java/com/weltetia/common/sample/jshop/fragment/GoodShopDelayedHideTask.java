/*
 * Posted by GoodShopAnimationListener. When run, it calls hideGoodShopTip on that listener's
 * fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

final class GoodShopDelayedHideTask implements Runnable {
    final GoodShopAnimationListener listener;
    
    GoodShopDelayedHideTask(GoodShopAnimationListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        listener.fragment.hideGoodShopTip();
    }
}
