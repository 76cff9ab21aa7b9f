/*
 * Handles taps on the licence row: after the shop-detail response has set shopCompany, it logs a
 * click event and opens the coupon screen for a result with request code 1944.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LicenseClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    LicenseClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap made before a response has assigned shopCompany does nothing.
        if (this.activity.shopCompany != null) {
            JDMtaUtils.sendCommonData(this.activity, "ShopDetail_Licence", "", "", this.activity, this.activity.mShopId, JshopLicenseActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
            DeepLinkJShopHomeHelper.gotoJShopTakeCouponForResult(this.activity, new Intent().getExtras(), 1944);
        }
    }
}
