/*
 * Posted from the brand request's onError callback so that the fragment shows its error state
 * through showError.
 */
package com.weltetia.app.mall.miaosha.fragment;

class BrandErrorRunnable2 implements Runnable {
    final BrandRequestListener2 request;

    BrandErrorRunnable2(BrandRequestListener2 request) {
        this.request = request;
    }

    public void run() {
        this.request.fragment.showError();
    }
}
