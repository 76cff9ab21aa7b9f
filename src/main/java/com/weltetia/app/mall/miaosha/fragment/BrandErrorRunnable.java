/*
 * Shows the brand page's load error; BrandRequestListener posts it when the request reports an
 * error.
 */
package com.weltetia.app.mall.miaosha.fragment;

class BrandErrorRunnable implements Runnable {
    final BrandRequestListener listener;

    BrandErrorRunnable(BrandRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showLoadError();
    }
}
