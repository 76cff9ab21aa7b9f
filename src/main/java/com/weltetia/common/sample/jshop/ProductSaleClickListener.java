/*
 * Handles taps on the product-sale row. After logging a click event, it shows a centred toast when
 * the promotion count is "0". Otherwise it builds extras with the shop id, a type and the
 * serialised source entity, and opens the promotion page or the topic-ware page through the
 * deep-link helper.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class ProductSaleClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    ProductSaleClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_ProductSale", "", "", this.activity, this.activity.mShopId, "JshopTopicWareActivity", "", "Shop_ShopDetail", this.activity.mShopId);
        // Only the exact string "0" blocks, so any other count, null included, goes on to
        // navigation.
        if ("0".equals(this.activity.promotionCountStr)) {
            ToastUtils.showToastInCenter(this.activity.getApplicationContext(), (byte) 1, this.activity.getString(R.string.jshop_no_product_toast), 0);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("shopId", this.activity.mShopId);
        // promotionStyle 0 uses the promo type, and any other value falls through to the hot
        // branch below.
        if (this.activity.promotionStyle == 0) {
            intent.putExtra("type", "promo");
            Bundle bundle = new Bundle();
            bundle.putSerializable("source", this.activity.sourceEntity);
            // The bundle's source entry is merged into the intent, so getExtras later hands
            // shopId, type and source to the helper together.
            intent.putExtras(bundle);
            // Only promSwitch "1" opens the promotion page, and only that route adds venderId, the
            // value taken from checkChat in the shop-detail response.
            if (this.activity.promSwitch.equals("1")) {
                intent.putExtra("venderId", this.activity.vendorId);
                DeepLinkJShopHomeHelper.gotoJShopPromotion(this.activity, intent.getExtras());
                return;
            }
            DeepLinkJShopHomeHelper.gotoJShopTopicWare(this.activity, intent.getExtras());
            return;
        }
        // The hot branch gets the same extras as promo but no venderId, and always opens the
        // topic-ware page.
        intent.putExtra("type", "hot");
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("source", this.activity.sourceEntity);
        intent.putExtras(bundle2);
        DeepLinkJShopHomeHelper.gotoJShopTopicWare(this.activity, intent.getExtras());
    }
}
