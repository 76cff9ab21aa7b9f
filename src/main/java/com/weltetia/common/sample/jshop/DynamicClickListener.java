/*
 * Opens the shop's dynamic page from the shop detail screen and records the click, unless the shop
 * reports zero activities.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DynamicClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    DynamicClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the exact string "0" blocks the jump with a centered toast; a null or any other
        // count proceeds.
        if ("0".equals(this.activity.shopActivityTotalNum)) {
            ToastUtils.showToastInCenter(this.activity.getApplicationContext(), (byte) 1, this.activity.getString(R.string.jshop_no_product_toast), 0);
            return;
        }
        // The Intent only carries extras: its bundle, not the Intent itself, is passed to
        // gotoJShopDynamic.
        Intent intent = new Intent();
        intent.putExtra("title", this.activity.shopName);
        intent.putExtra("venderId", this.activity.vendorId);
        intent.putExtra("shopId", this.activity.mShopId);
        intent.putExtra("from", "jshop");
        DeepLinkJShopHomeHelper.gotoJShopDynamic(this.activity, intent.getExtras());
        // The event is sent after the deep link call, and not at all on the zero-count path.
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_DynamicState", "", "", this.activity, this.activity.mShopId, JShopDynamicActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
    }
}
