/*
 * Receives the callbacks of a coupon-list HTTP request for a JshopCouponsListActivity, logging
 * each stage when debug is on. On error it posts an error runnable to the activity's handler. On
 * end it parses the "coupons" array into JshopCoupon objects tagged with the activity's shop name,
 * keeps only those listed in the activity's comma-separated couponIds when that is set, and posts
 * the resulting list back through the activity. A JSONException prints its stack trace and posts
 * nothing.
 */
package com.weltetia.common.sample;

import android.text.TextUtils;

import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

final class CouponListHttpListener implements HttpGroup.OnAllListener {

    final JshopCouponsListActivity activity;

    CouponListHttpListener(JshopCouponsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int arg0, int arg1) {
        if (JshopCouponsListActivity.DEBUG) {
            Log.e("JshopCouponsListActivity", "onProgress()");
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        if (JshopCouponsListActivity.DEBUG) {
            Log.e("JshopCouponsListActivity", "onError()");
        }
        activity.handler.post(new CouponListErrorRunnable(this, error));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        if (JshopCouponsListActivity.DEBUG) {
            Log.e("JshopCouponsListActivity", "onEnd()");
        }
        JSONObjectProxy json = response.getJSONObject();

        try {
            JSONArrayPoxy couponArray = json.getJSONArray("coupons");
            JSONArrayPoxy jsonArray = new JSONArrayPoxy(couponArray);
            ArrayList<JshopCoupon> list = new ArrayList<JshopCoupon>();
            int couponCount = jsonArray.length();
            for (int w = 0; w < couponCount; w++) {
                JshopCoupon coupon = new JshopCoupon(jsonArray.getJSONObjectOrNull(w),activity.mJshopName);
                // The filter keeps coupons whose id exactly matches one of the comma-separated
                // couponIds. An empty couponIds keeps every coupon.
                if (!TextUtils.isEmpty(activity.couponIds)) {
                    if (containsId(activity.couponIds, coupon.couponId)) {
                        list.add(coupon);
                    }
                } else {
                    list.add(coupon);
                }
            }
            // The list is posted only after every element has been checked, and it may be empty
            // when no coupon id matches.
            activity.post(new CouponListResultRunnable(this, list));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Splits ids on commas and compares each trimmed part with the decimal form of id, so "12, 34"
     * matches 34 but not 3; empty parts never match.
     */
    private static boolean containsId(String ids, long id) {
        String target = Long.toString(id);
        for (String part : ids.split(",")) {
            if (part.trim().equals(target)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onStart() {
        if (JshopCouponsListActivity.DEBUG) {
            Log.e("JshopCouponsListActivity", "onStart()");
        }
    }
}
