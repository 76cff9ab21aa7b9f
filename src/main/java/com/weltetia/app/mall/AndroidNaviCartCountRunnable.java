/*
 * Shows a cart count in the navigator holder of the fragment's web view.
 * AndroidNaviSyncCartListener.onEnd posts it to the UI thread.
 */
package com.weltetia.app.mall;

class AndroidNaviCartCountRunnable implements Runnable {

    final AndroidNaviSyncCartListener listener;
    final int count;

    AndroidNaviCartCountRunnable(AndroidNaviSyncCartListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        listener.syncCart.navi.fragment.mJdWebView.getNavigatorHolder().setCartCount(count);
    }
}
