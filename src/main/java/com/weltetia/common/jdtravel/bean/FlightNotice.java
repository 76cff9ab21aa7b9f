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
        return getTip("queryFlightsErrorTips", "defaultTips");
    }

    /** The remaining-seat tip (selectPassengerErrorTips.cabinNumLimit), with its seat-count placeholders. */
    public static String getRemainTicketTip() {
        return getTip("selectPassengerErrorTips", "cabinNumLimit");
    }

    /** The ctrip promotion's passenger-count tip (selectPassengerErrorTips.psgNumLimit). */
    public static String getBoarderLimitTip() {
        return getTip("selectPassengerErrorTips", "psgNumLimit");
    }

    public static String getMaxBoarderTip() {
        return getTip("submitOrderErrorTips", "maxPSGNumLimit");
    }

    public static String getMinBoarderTip() {
        return getTip("submitOrderErrorTips", "minimumPSGNumLimit");
    }

    public static String getAgeRangeTip() {
        return getTip("submitOrderErrorTips", "psgAgeLimit");
    }

    public static String getCertificateTypeTip() {
        return getTip("submitOrderErrorTips", "psgIDTypeLimit");
    }

    public static String getSameNameTip() {
        return getTip("submitOrderErrorTips", "psgNameLimit");
    }

    /** An adult under 18 booked with a child (submitOrderErrorTips.adultAgeLimit). */
    public static String getMinorWithChildTip() {
        return getTip("submitOrderErrorTips", "adultAgeLimit");
    }

    public static String getChildTicketTip() {
        return getTip("submitOrderErrorTips", "childNotice");
    }

    /** The itinerary (the reimbursement voucher) notice: submitOrderErrorTips.credentialsNotice. */
    public static String getItineraryShowTip() {
        return getTip("submitOrderErrorTips", "credentialsNotice");
    }

    /** Asked before the coupons (virtual assets) are used: submitOrderErrorTips.virtualAssestsCheck. */
    public static String getPayPasswordTip() {
        return getTip("submitOrderErrorTips", "virtualAssestsCheck");
    }

    /** The booked flight changed: submitOrderErrorTips.flightChange. */
    public static String getSubmitConfirmTip() {
        return getTip("submitOrderErrorTips", "flightChange");
    }

    /** One text of a step's group, or "" while the server has given none. */
    private static String getTip(String group, String key) {
        String tips = TravelPreferences.getInstance().get("flight_error_tips");
        if (tips.length() == 0) {
            return "";
        }
        try {
            JSONObject step = new JSONObject(tips).optJSONObject(group);
            return step == null ? "" : step.optString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
