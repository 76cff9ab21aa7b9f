/*
 * Runnable posted by toList when the first page is empty; it shows the no-content screen through
 * PromotionKitPageLoader.showNoContent.
 */
package com.weltetia.common.sample.jshop.fragment;

final class ShowNoContentTask implements Runnable {

    final PromotionKitPageLoader loader;

    ShowNoContentTask(PromotionKitPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        PromotionKitPageLoader.showNoContent(this.loader);
    }
}
