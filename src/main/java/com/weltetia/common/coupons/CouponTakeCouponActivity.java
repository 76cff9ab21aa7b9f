/*
 * Rewrites the launching intent before the inherited coupon-taking screen starts. A parcelable
 * CouponEntity under couponJSON is turned into the couponId, act and JSON-text couponJSON extras,
 * which the superclass reads in its own onCreate.
 */
package com.weltetia.common.coupons;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.sample.JshopTakeCouponActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领券中心输入验证码领券：与店铺领券页（JshopTakeCouponActivity）同一流程，券由 couponJSON（CouponEntity）给出，
 * couponId、act 与 CouponController.requestReceiveCoupon 发的相同。
 */
public class CouponTakeCouponActivity extends JshopTakeCouponActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("couponJSON")) {
            CouponEntity entity = intent.getParcelableExtra("couponJSON");
            // 店铺领券页把 couponJSON 当作 JSON 文本读取
            intent.removeExtra("couponJSON");
            if (entity != null) {
                try {
                    // A batchId that is not a number leaves couponId unset, but the act and
                    // couponJSON extras are still added.
                    intent.putExtra("couponId", Long.parseLong(entity.batchId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // For roleId 12 and key k1 this gives "12,k1,5".
                intent.putExtra("act", entity.roleId + "," + entity.key + ",5");
                try {
                    JSONObject couponJson = new JSONObject();
                    couponJson.put("batchId", entity.batchId);
                    couponJson.put("discount", "" + entity.denomination);
                    couponJson.put("quota", entity.quota);
                    couponJson.put("beginTime", entity.startTime);
                    couponJson.put("endTime", entity.endTime);
                    intent.putExtra("couponJSON", couponJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // This call comes last so the superclass sees only the rewritten extras. If building the
        // JSON fails, couponJSON stays removed from the intent.
        super.onCreate(savedInstanceState);
    }
}
