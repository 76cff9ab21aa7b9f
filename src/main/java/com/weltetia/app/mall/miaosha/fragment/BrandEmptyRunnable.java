/*
 * Posted when a brand response lacks a data object; it switches the fragment to its error display
 * through showError.
 */
package com.weltetia.app.mall.miaosha.fragment;

class BrandEmptyRunnable implements Runnable {
    final BrandRequestListener2 request;

    BrandEmptyRunnable(BrandRequestListener2 request) {
        this.request = request;
    }

    public void run() {
        this.request.fragment.showError();
    }
}
