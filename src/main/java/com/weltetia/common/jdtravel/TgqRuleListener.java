/*
 * Binds the change and refund rules of the answer to the currently selected cabin. A failure, or
 * an answer that is missing any part, leaves the cabin's rules as they were.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONObject;

/**
 * Keeps the change and refund rules (getIntTgqRule's result) on the fill-order page's cabin, where
 * its booking notes read them.
 */
final class TgqRuleListener implements HttpGroup.OnCommonListener {
    final IntFlightDetailActivity activity;

    TgqRuleListener(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObject json = httpResponse.getJSONObject();
        // All four guards must pass: a body, no error code, a "result" object, and a selected
        // cabin. Any miss is skipped silently, as errors are.
        if (json != null && !FlightJsonParser.hasErrorCode(json) && json.optJSONObject("result") != null
                && FlightDetailData2.getCabinInfo() != null) {
            FlightDetailData2.getCabinInfo().bindRules(json.optJSONObject("result"));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }
}
