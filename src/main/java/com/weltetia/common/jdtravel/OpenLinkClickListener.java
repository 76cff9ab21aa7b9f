/*
 * On click, jumps to a commercial target from IntFlightDetailActivity, passing the promo code from
 * FlightDetailData2 in a URLParamMap. The jump happens only when that code is non-empty; otherwise
 * the click does nothing.
 */
package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenLinkClickListener implements View.OnClickListener {
    final IntFlightDetailActivity activity;

    OpenLinkClickListener(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(FlightDetailData2.getPromoCode())) {
            URLParamMap urlParamMap = new URLParamMap();
            // getPromoCode is read a second time here, so the value checked above and the value
            // sent come from separate calls.
            urlParamMap.put("", FlightDetailData2.getPromoCode());
            CommercialJumper.jump(this.activity, "", urlParamMap);
        }
    }
}
