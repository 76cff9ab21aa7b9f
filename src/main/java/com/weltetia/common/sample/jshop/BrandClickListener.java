/*
 * Opens JshopBrandGridActivity for the shop's brands, but only when the activity holds a brand
 * array. It reports the click, then passes the array as JSON text together with the shop name.
 * With a null array the tap is ignored.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class BrandClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    BrandClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.shopJsonArray != null) {
            JDMtaUtils.sendCommonData(this.activity, "ShopDetail_Brand", "", "", this.activity, this.activity.mShopId, JshopBrandGridActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
            Intent intent = new Intent(this.activity, JshopBrandGridActivity.class);
            intent.putExtra("brands", this.activity.shopJsonArray.toString());
            intent.putExtra("shopName", this.activity.shopName);
            this.activity.startActivityInFrameWithNoNavigation(intent);
        }
    }
}
