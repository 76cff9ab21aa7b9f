/*
 * Handles a status request made for FlightUseCouponListActivity. On completion it hides the
 * activity's cover view. When "code" is "0", it copies the flag, isShortPwdActive, url, functionId
 * and findUrl fields of "result" into FlightDetailData2 for international trips or
 * FlightDetailData otherwise. A parse failure resets the two boolean values in the chosen store to
 * false, and a network error only hides the cover.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponStatusResponseListener implements HttpGroup.OnAllListener {
    final FlightUseCouponListActivity couponActivity;

    CouponStatusResponseListener(FlightUseCouponListActivity flightUseCouponListActivity) {
        this.couponActivity = flightUseCouponListActivity;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Posted before parsing, so the cover is hidden whether the response parses, fails or
        // carries a non-zero code.
        this.couponActivity.post(new HideProgressRunnable(this));
        try {
            JSONObject jSONObject = httpResponse.getJSONObject();
            String optString = jSONObject.optString("code");
            // getJSONObject throws JSONException when "result" is missing or not an object, which
            // lands in the catch below; the opt calls fall back to "" or false instead.
            JSONObject jSONObject2 = jSONObject.getJSONObject("result");
            String optString2 = jSONObject2.optString("flag");
            boolean optBoolean = jSONObject2.optBoolean("isShortPwdActive");
            // With any code other than "0" nothing is written, so both stores keep their earlier
            // values.
            if ("0".equals(optString)) {
                if (this.couponActivity.isInternational) {
                    // flag is compared as the string "true", so a missing flag or any other text
                    // gives false.
                    if ("true".equals(optString2)) {
                        FlightDetailData2.setInsuranceSelected(true);
                    } else {
                        FlightDetailData2.setInsuranceSelected(false);
                    }
                    if (optBoolean) {
                        FlightDetailData2.setNeedRefresh(true);
                    } else {
                        FlightDetailData2.setNeedRefresh(false);
                    }
                    FlightDetailData2.setInsuranceCode(jSONObject2.optString("url"));
                    FlightDetailData2.setFunctionId(jSONObject2.optString("functionId"));
                    FlightDetailData2.setPromoCode(jSONObject2.optString("findUrl"));
                    return;
                }
                if ("true".equals(optString2)) {
                    FlightDetailData.setCouponApplied(true);
                } else {
                    FlightDetailData.setCouponApplied(false);
                }
                if (optBoolean) {
                    FlightDetailData.setNewUser(true);
                } else {
                    FlightDetailData.setNewUser(false);
                }
                FlightDetailData.setDepartCabinName(jSONObject2.optString("url"));
                FlightDetailData.setFunctionId(jSONObject2.optString("functionId"));
                FlightDetailData.setReturnCabinName(jSONObject2.optString("findUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure resets only the two boolean values; string values written by earlier
            // successful responses stay.
            if (this.couponActivity.isInternational) {
                FlightDetailData2.setInsuranceSelected(false);
                FlightDetailData2.setNeedRefresh(false);
                return;
            }
            FlightDetailData.setCouponApplied(false);
            FlightDetailData.setNewUser(false);
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError httpError) {
        this.couponActivity.post(new ErrorHideRunnable(this));
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int i, int i2) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
    }
}
