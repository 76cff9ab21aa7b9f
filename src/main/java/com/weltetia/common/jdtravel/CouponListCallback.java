/*
 * Rebuilds the shared coupon store in FlightDetailData from the "couponList" array of a coupon
 * response. It then sets the coupon-changed flag in BoarderHelper and asks the activity to refresh
 * its coupons unless the order is already verified. Only onEnd has any behaviour.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.bean.BoarderHelper;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONArray;
import org.json.JSONObject;

final class CouponListCallback implements HttpGroup.OnAllListener {
    final FlightDetailActivity activity;

    CouponListCallback(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {

        JSONArray listArray = httpResponse.getJSONObject().getJSONArrayOrNull("couponList");
        // A null lookup keeps the stored coupons. Otherwise they are cleared first, so an empty
        // array leaves no coupons at all.
        if (listArray != null) {
            FlightDetailData.clearCoupons();
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject obj = listArray.optJSONObject(i);
                CouponInfo coupon = new CouponInfo();
                coupon.setId(obj.optString("id"));
                // amountMoney and faceValue must be numeric strings, because parseFloat and
                // parseDouble throw on anything else. This method has no catch, so the entries
                // after such an item are not added.
                coupon.setQuota(Float.parseFloat(obj.optString("amountMoney")));
                coupon.setDiscount(Double.parseDouble(obj.optString("faceValue")));
                coupon.setTimeBegin(obj.optString("fromTime"));
                coupon.setTimeEnd(obj.optString("endTime"));
                coupon.setScope(obj.optString("scope"));
                String couponString = obj.optString("typeDescription");
                // The three known typeDescription strings map to types 0, 1 and 2. Any other or
                // missing description stays at 0, the same as the first type.
                int couponInt = 0;
                if ("京券".equals(couponString)) {
                    couponInt = 0;
                } else if ("东券".equals(couponString)) {
                    couponInt = 1;
                } else if ("免运费券".equals(couponString)) {
                    couponInt = 2;
                }
                coupon.setCouponType(couponInt);
                coupon.setPlatform(obj.optInt("platform"));
                FlightDetailData.addCoupon(coupon);
            }
            // The changed flag is set even when the array was empty.
            BoarderHelper.setCouponChanged(true);
            // Once the order is verified, the new coupon list is stored but the screen is not
            // refreshed from here.
            if (!FlightDetailData.isVerified()) {
                activity.refreshCoupons();
            }
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public void onStart() {
    }
}
