/*
 * Parses the coupon list response into the shared coupon store in FlightDetailData2, then
 * refreshes the activity's coupon area. Entries in "couponList" are added as coupons and entries
 * in "unavailableList" as pending coupons, using the same field mapping for both. All three stored
 * lists are cleared first, so each response replaces earlier results instead of adding to them.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class CouponListCallback2 implements HttpGroup.OnAllListener {
    final IntFlightDetailActivity activity;

    CouponListCallback2(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        int i;
        Log.d("IntFlightDetailActivity", "response>>>" + response.getJSONObject().toString());
        // Either array may be null. A null array just skips its loop, so a response without
        // coupons leaves the cleared lists empty.
        JSONArray jsonArray = response.getJSONObject().getJSONArrayOrNull("couponList");
        JSONArray unavailableCouponsArray = response.getJSONObject().optJSONArray("unavailableList");
        // Clearing must come before both loops. The available list is cleared here but is not
        // refilled by this callback.
        FlightDetailData2.clearCoupons();
        FlightDetailData2.clearAvailableCoupons();
        FlightDetailData2.clearPendingCoupons();
        int i2 = 0;
        while (true) {
            if (jsonArray != null) {
                if (i2 >= jsonArray.length()) {
                    break;
                }
                JSONObject jsonObject = jsonArray.optJSONObject(i2);
                CouponInfo couponInfo = new CouponInfo();
                couponInfo.setId(jsonObject.optString("id"));
                // Both amounts arrive as strings, so a missing or non-numeric value makes
                // parseFloat or parseDouble throw, which ends onEnd before showCouponView2 runs.
                couponInfo.setQuota(Float.parseFloat(jsonObject.optString("amountMoney")));
                couponInfo.setDiscount(Double.parseDouble(jsonObject.optString("faceValue")));
                couponInfo.setTimeBegin(jsonObject.optString("fromTime"));
                couponInfo.setTimeEnd(jsonObject.optString("endTime"));
                couponInfo.setScope(jsonObject.optString("scope"));
                String couponTypeDesc = jsonObject.optString("typeDescription");
                // Map the coupon type description to its type code; unknown types count as 0
                if ("京券".equals(couponTypeDesc)) {
                    couponInfo.setCouponType(0);
                } else if ("东券".equals(couponTypeDesc)) {
                    couponInfo.setCouponType(1);
                } else if ("免运费券".equals(couponTypeDesc)) {
                    couponInfo.setCouponType(2);
                } else {
                    couponInfo.setCouponType(0);
                }
                // optInt returns 0 when "platform" is absent.
                couponInfo.setPlatform(jsonObject.optInt("platform"));
                FlightDetailData2.addCoupon(couponInfo);
                i2++;
            } else {
                break;
            }
        }
        int i3 = 0;
        while (true) {
            if (unavailableCouponsArray != null) {
                if (i3 >= unavailableCouponsArray.length()) {
                    break;
                }
                JSONObject jsonObject2 = unavailableCouponsArray.optJSONObject(i3);
                CouponInfo couponInfo2 = new CouponInfo();
                couponInfo2.setId(jsonObject2.optString("id"));
                couponInfo2.setQuota(Float.parseFloat(jsonObject2.optString("amountMoney")));
                couponInfo2.setDiscount(Double.parseDouble(jsonObject2.optString("faceValue")));
                couponInfo2.setTimeBegin(jsonObject2.optString("fromTime"));
                couponInfo2.setTimeEnd(jsonObject2.optString("endTime"));
                couponInfo2.setScope(jsonObject2.optString("scope"));
                // Uses the same description-to-code mapping as the available list: the three known
                // descriptions give 0, 1 and 2, and anything else gives 0.
                String cT = jsonObject2.optString("typeDescription");
                if ("京券".equals(cT)) {
                    i = 0;
                } else if ("东券".equals(cT)) {
                    i = 1;
                } else if ("免运费券".equals(cT)) {
                    i = 2;
                } else {
                    i = 0;
                }
                couponInfo2.setCouponType(i);
                couponInfo2.setPlatform(jsonObject2.optInt("platform"));
                // Entries from the unavailable list are kept as pending coupons, separate from the
                // usable ones.
                FlightDetailData2.addPendingCoupon(couponInfo2);
                i3++;
            } else {
                break;
            }
        }
        // Runs only after both lists are filled, so the coupon view reflects the whole response.
        this.activity.showCouponView2();
    }

    @Override
    public final void onStart() {
    }

    /**
     * A failed request changes nothing: the previous coupon lists stay and the view is not
     * refreshed.
     */
    @Override
    public final void onError(HttpGroup.HttpError arg0) {
    }
}
