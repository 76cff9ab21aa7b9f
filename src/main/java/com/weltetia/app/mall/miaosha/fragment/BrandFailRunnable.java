/*
 * Shows the brand page's load error; BrandRequestListener posts it when posting the data runnable
 * throws.
 */
package com.weltetia.app.mall.miaosha.fragment;

class BrandFailRunnable implements Runnable {
    final BrandRequestListener listener;

    BrandFailRunnable(BrandRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showLoadError();
    }
}
