/*
 * Click handler that opens the shop page: unless shop clicks are disabled or the click is a
 * repeat, it logs an MTA event with the value shopId_0 and calls JumpUtils2.jumpToShop.
 */
package com.weltetia.app.mall.shopping;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

class ShopBrandClickListener implements View.OnClickListener {

    final CartShopGroupView parent;

    ShopBrandClickListener(CartShopGroupView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (!parent.shopClickDisabled && !parent.isRepeatClick()) {
            // 上报Mta
            ShoppingCartUtil.sendMtaEvent(parent.context, "Shopcart_Shopid", parent.shopInfo.shopId + "_" + 0, parent.getMtaPageParam(), "");
            Bundle bundle = new Bundle();
            // venderId, shopId and venderName (under the key shopname) go into a JSON string
            // stored under the bundle key brand.json, and the source is shoppingCart_product.
            JSONObject json = new JSONObject();
            try {
                json.put("venderId", parent.shopInfo.venderId);
                json.put("shopId", parent.shopInfo.shopId);
                json.put("shopname", parent.shopInfo.venderName);
                bundle.putString("brand.json", json.toString());
                JumpUtils2.jumpToShop(parent.context, bundle, new SourceEntity("shoppingCart_product", ""));
            } catch (Exception e) {
                if(Log.D){
                    e.printStackTrace();
                }
            }
        }
    }
}
