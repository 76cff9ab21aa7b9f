package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * The retry button of the error tip: hides the tip and asks for the shop data again.
 */
final class VendorRetryClickListener implements View.OnClickListener {
    VendorRetryClickListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        activity.showNetError(false);
        activity.requestVendorDetail();
    }
}
