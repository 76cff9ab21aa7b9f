/*
 * Posted after a shop-detail response to show the scroll view and decide whether the licence row
 * and its divider line are shown, using flags in the stored result JSON.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;

class LicenseVisibilityUpdater implements Runnable {
    final ShopDetailResponseListener listener;

    LicenseVisibilityUpdater(ShopDetailResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Visibility values here are the View constants 0 for visible and 8 for gone.
        this.listener.activity.scrollView.setVisibility(0);
        // The licence row shows only when isGlobal and venderType are both 0 or missing and isCNPC
        // is not true.
        if (this.listener.activity.extraJson.optInt("isGlobal") == 0 && this.listener.activity.extraJson.optInt("venderType") == 0 && !this.listener.activity.extraJson.optBoolean("isCNPC", false)) {
            this.listener.activity.licenseLayout.setVisibility(0);
            this.listener.activity.findViewById(R.id.jshop_detail_licence_line).setVisibility(0);
        } else {
            this.listener.activity.licenseLayout.setVisibility(8);
            this.listener.activity.findViewById(R.id.jshop_detail_licence_line).setVisibility(8);
        }
        // Even when the flags allow it, a result without a shopDetailCompany object hides the row
        // and line again.
        if (this.listener.activity.extraJson.optJSONObject("shopDetailCompany") != null) {
            return;
        }
        this.listener.activity.licenseLayout.setVisibility(8);
        this.listener.activity.findViewById(R.id.jshop_detail_licence_line).setVisibility(8);
    }
}
