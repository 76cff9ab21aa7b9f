/*
 * Opens the shop's dynamic list, or shows a centered toast when the activity reports a total of
 * "0". The launch bundle carries the title, venderId, shopId and a fixed "from" value, and an
 * analytics event is sent after navigating.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ShopDynamicClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;
    ShopDynamicClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Only the exact string "0" counts as empty; null or any other value navigates.
        if ("0".equals(activity.shopActivityTotalNum)) {
            ToastUtils.showToastInCenter(activity.getApplicationContext(), (byte) 1, activity.getString(R.string.jshop_no_product_toast), 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("title", activity.shopName);
            // venderId is filled from the activity's placeholderText field.
            intent.putExtra("venderId", activity.placeholderText);
            intent.putExtra("shopId", activity.shopId);
            intent.putExtra("from", "jshop");
            DeepLinkJShopHomeHelper.gotoJShopDynamic(activity, intent.getExtras());
            JDMtaUtils.sendCommonData(activity, "ShopDetail_DynamicState", "", "", activity, activity.shopId, "JShopDynamicActivity", "", "Shop_ShopDetail", activity.shopId);
        }
    }
}
