package com.weltetia.common.sample.jshop;

/**
 * Shows the product category popup once the guide data is bound.
 */
final class PostedGuidTask implements Runnable {
    PostedGuidTask(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void run() {
        activity.showProductCategoryPopup();
    }
}
