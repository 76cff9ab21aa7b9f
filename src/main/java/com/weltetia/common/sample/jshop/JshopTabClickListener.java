/*
 * Handles a tap on one of the panel's three coupon slots. It picks that slot's entry of
 * couponJsonArray, stores the slot number in activity.couponCount and opens
 * JshopTakeCouponActivity for a result with request code 911. The coupon's id, act, JSON text, the
 * current shop's name and id, and the source are passed as extras.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.JshopTakeCouponActivity;

import org.json.JSONObject;

/**
 * A coupon slot of the panel opens the coupon's take page (request 911); the slot's number is
 * kept in couponCount for the result.
 */
class JshopTabClickListener implements View.OnClickListener {

    final JshopBrandListActivity activity;

    JshopTabClickListener(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // jshop_brand_coupon1 maps to slot 1 and jshop_brand_coupon2 to slot 2. Any other view id
        // maps to slot 3.
        int slot = v.getId() == R.id.jshop_brand_coupon1 ? 1 : v.getId() == R.id.jshop_brand_coupon2 ? 2 : 3;
        JSONObject coupon = activity.couponJsonArray.optJSONObject(slot - 1);
        // An empty slot opens nothing and leaves couponCount unchanged.
        if (coupon == null) {
            return;
        }
        activity.couponCount = slot;
        Intent intent = new Intent(activity, JshopTakeCouponActivity.class);
        intent.putExtra("couponId", coupon.optLong("couponId"));
        intent.putExtra("act", coupon.optString("act"));
        intent.putExtra("shopName", activity.currentShopName);
        intent.putExtra("shopId", activity.currentShopId);
        intent.putExtra("couponJSON", coupon.toString());
        intent.putExtra("source", activity.source);
        activity.startActivityForResult(intent, 911);
    }
}
