/*
 * Turns a tap on a followed-shop row into a launch of the shop home activity. It reads the row's
 * ShopInfo from the adapter, packs the shop id and name into a JSON string extra, and marks the
 * launch with a favourite source.
 */
package com.weltetia.common.sample;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.ShopInfo;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A followed shop's row opens the shop's home (brand.json with its shopId and name).
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final JshopFavoListActivity activity;

    ShopItemClickListener(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at this position must be a ShopInfo, or the cast throws
        // ClassCastException.
        ShopInfo shop = (ShopInfo) parent.getItemAtPosition(position);
        JSONObject brand = new JSONObject();
        try {
            brand.put("shopId", shop.getShopId());
            brand.put("shopname", shop.shopName);
        } catch (JSONException e) {
            // If put fails, the error is only printed and the launch still goes ahead with
            // whatever fields were set.
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, JshopMainShopActivity.class);
        intent.putExtra("brand.json", brand.toString());
        intent.putExtra("source", new SourceEntity("shop_from_favorite", ""));
        activity.startActivityInFrameWithNoNavigation(intent);
    }
}
