package com.weltetia.common.jdtravel.bean;

import com.weltetia.common.jdtravel.citylist.TravelPreferences;

import org.json.JSONObject;

/**
 * The notices of the flight list pages, read from the error tips that the search page keeps
 * under "flight_error_tips" (the queryFlightsErrorTips group of FlightErrorTipsBean).
 */
public final class FlightNotice {

    /**
     * The tip under the flight list: queryFlightsErrorTips.defaultTips, or "" while the server
     * has given none.
     */
    public static String getFooterTip() {
        String tips = TravelPreferences.getInstance().get("flight_error_tips");
        if (tips.length() == 0) {
            return "";
        }
        try {
            JSONObject query = new JSONObject(tips).optJSONObject("queryFlightsErrorTips");
            return query == null ? "" : query.optString("defaultTips", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
