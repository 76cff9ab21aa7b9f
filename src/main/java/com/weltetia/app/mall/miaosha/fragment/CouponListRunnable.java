/*
 * Shows parsed coupons for the category key held by the request listener, passing along the
 * response's subCode or an empty string.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class CouponListRunnable implements Runnable {
    final CouponRequestListener parent;
    final ArrayList coupons;
    final JSONObjectProxy jsonObject;

    CouponListRunnable(CouponRequestListener parent, ArrayList coupons, JSONObjectProxy jsonObject) {
        this.parent = parent;
        this.coupons = coupons;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        //显示优惠券
        if(null != coupons && !coupons.isEmpty()) {
            parent.fragment.showCoupons(coupons, parent.categoryKey, jsonObject.optString("subCode", ""));
        }
    }
}
