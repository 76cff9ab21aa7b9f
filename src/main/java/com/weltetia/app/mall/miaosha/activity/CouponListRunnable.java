/*
 * Posted by BrandCouponListener to show the parsed coupons on the activity. It passes along the
 * listener's source and the response's "subCode", which is empty when absent.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class CouponListRunnable implements Runnable {
        final ArrayList coupons;
        final JSONObjectProxy jsonObject;
        final BrandCouponListener listener;

        CouponListRunnable(BrandCouponListener brandCouponListener, ArrayList coupons, JSONObjectProxy jsonObject) {
            this.listener = brandCouponListener;
            this.coupons = coupons;
            this.jsonObject = jsonObject;
        }

        @Override
        public void run() {
            // A null or empty list shows nothing, so showCoupons is only called with at least one
            // coupon.
            if (this.coupons != null && !this.coupons.isEmpty()) {
                this.listener.activity.showCoupons(this.coupons, this.listener.source, this.jsonObject.optString("subCode", ""));
            }
        }
    }
