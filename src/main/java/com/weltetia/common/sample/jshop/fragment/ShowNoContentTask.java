package com.weltetia.common.sample.jshop.fragment;

/**
 * Posted wrapper that shows the empty screen through PromotionKitPageLoader.showNoContent.
 */
final class ShowNoContentTask implements Runnable {

    final PromotionKitPageLoader loader;

    ShowNoContentTask(PromotionKitPageLoader promotionkitpageloader) {
        this.loader = promotionkitpageloader;
    }

    @Override
    public final void run() {
        PromotionKitPageLoader.showNoContent(this.loader);
    }
}
