/*
 * Runnable that shows the network-failure screen only while the loader's page number is 0 or less,
 * so a failure after pages have loaded leaves the list as it is.
 */
package com.weltetia.common.sample.jshop.fragment;

 final class ShowNetFailTask implements Runnable {

    final PromotionKitPageLoader loader;

    ShowNetFailTask(PromotionKitPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (this.loader.getPageNum().intValue() <= 0) {
            PromotionKitPageLoader.showNetFail(this.loader);
        }
    }
}
