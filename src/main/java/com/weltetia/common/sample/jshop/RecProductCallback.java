package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.util.OnCloseListener;

/**
 * Closing the recommended product popup slides it out and reports the close.
 */
final class RecProductCallback implements OnCloseListener {
    RecProductCallback(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public void onClose() {
        activity.hideProductCategoryPopup();
    }
}
