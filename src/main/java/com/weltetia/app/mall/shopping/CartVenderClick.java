/*
 * Navigates through ProductNavigator for the clicked shop group. After a statistics event, it
 * packs the vendor id, shop id and vendor name into a JSON string under the bundle key
 * "brand.json" and passes the bundle to ProductNavigator.open. Repeat clicks are ignored.
 */
package com.weltetia.app.mall.shopping;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class CartVenderClick implements  View.OnClickListener {
    final CartShopGroupView group;

    CartVenderClick(CartShopGroupView group) {
	this.group = group;
    }
    @Override
    public final void onClick(View v) {
        // This logging runs before the repeat-click check, so even ignored clicks are logged.
        if (Log.D) {
            Log.d(CartShopGroupView.TAG, " getGroupView ---> getVenderType() : " + group.shopGroup.getVenderType());
            Log.d(CartShopGroupView.TAG, " getGroupView ---> getVenderId() : " + group.shopGroup.getVenderId());
            Log.d(CartShopGroupView.TAG, " getGroupView ---> getShopId() : " + group.shopGroup.getShopId());
        }
        if (!group.isRepeatClick()) {
            CartStatistics.sendMta(group.context, "Shopcart_Shopid", group.shopGroup.getShopId() + "", group.getPageInfo(), "");

            Bundle bundle = new Bundle();
            JSONObject json = new JSONObject();
            // JSONObject.put can throw the checked JSONException, and this catch also covers
            // failures from ProductNavigator.open. Errors are printed only when Log.D is set and
            // are otherwise dropped.
            try {
                json.put("venderId", group.shopGroup.getVenderId());
                json.put("shopId", group.shopGroup.getShopId());
                json.put("shopname", group.shopGroup.getVenderName());
                bundle.putString("brand.json", json.toString());
                ProductNavigator.open(group.context, bundle, new SourceEntity("", ""));
            } catch (Exception e) {
		if (Log.D) e.printStackTrace();
            }
        }
    }
}
