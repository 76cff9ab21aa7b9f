/*
 * Builds a shop JSON of vender id, shop name and shop id from the activity's bundle and fields,
 * and reports the click. It then opens the shop home with that JSON and a fixed shopDynamic
 * source.
 */
package com.weltetia.common.sample.jshop;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The title's shop icon opens the home of the shop whose dynamic is shown.
 */
final class ShopHomeClickListener implements View.OnClickListener {
    ShopHomeClickListener(JShopDynamicDetailActivity activity) {
        this.activity = activity;
    }

    final JShopDynamicDetailActivity activity;

    @Override
    public void onClick(View v) {
        // Without the bundle there is no shop id, so the click does nothing, and no report is sent
        // either.
        if (activity.mBundle == null) {
            return;
        }
        String shopId = activity.mBundle.getString("shopId");
        JDMtaUtils.sendCommonData(activity, "ShopDynamicStateDetail_ToShop", "_" + shopId, "", activity, "",
                "JshopMainShopActivity", "", "ShopDynamicStateDetail_Main", shopId);
        JSONObject shopJson = new JSONObject();
        // A JSONException here is only printed. The bundle still goes out with whatever keys were
        // put before it.
        try {
            shopJson.put("venderId", activity.mBundle.getString("venderId"));
            shopJson.put("shopname", activity.shopName);
            shopJson.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("brand.json", shopJson.toString());
        bundle.putSerializable("source", new SourceEntity("shopDynamic", "店铺首页"));
        DeepLinkJShopHomeHelper.gotoJShopHome(activity, bundle);
    }
}
