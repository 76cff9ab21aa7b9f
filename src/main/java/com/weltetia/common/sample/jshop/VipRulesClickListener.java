/*
 * Opens the shop from the member rules page. After sending the ShopVIPRules_ToShop event, it packs
 * vendorId, mShopName and mShopId into a JSON string stored under "brand.json". It then calls
 * ProductNavigator.gotoShop with a source tagged by wareId.
 */
package com.weltetia.common.sample.jshop;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员规则页进入店铺点击
 */
final class VipRulesClickListener implements View.OnClickListener {
    final JshopMemberActivity activity;

    VipRulesClickListener(JshopMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.sendCommonData(activity, "ShopVIPRules_ToShop", "",
                "", activity, activity.mShopId, JshopMemberActivity.class.toString(),
                "", "Shop_VIPRules", activity.mShopId);

        try {
            Bundle bundle = new Bundle();

            JSONObject json = new JSONObject();
            // The key spellings venderId and shopname differ from the field names. They are the
            // exact strings stored in the bundle, so keep them unchanged.
            json.put("venderId", activity.vendorId);
            json.put("shopname", activity.mShopName);
            json.put("shopId", activity.mShopId);

            bundle.putString("brand.json", json.toString());

            ProductNavigator.gotoShop(activity.getThisActivity(), bundle, new SourceEntity("shop_from_product_detail", activity.wareId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
