package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.BookTripParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of the price query (priceQuery) that some vendors need for the booked leg: the leg's
 * route, day, flight, class and the vendor's keys.
 */
final class PriceRequestBuilder {
    private PriceRequestBuilder() {
    }

    static JSONObject build(BookTripParam leg) {
        JSONObject params = new JSONObject();
        try {
            params.put("depAirportCode", leg.depCityCode);
            params.put("arrAirportCode", leg.arrCityCode);
            params.put("depDate", leg.depdate);
            params.put("flightNumber", leg.flightNumber);
            params.put("classNo", leg.classNo);
            params.put("sourceId", leg.sourceId);
            params.put("policyId", leg.policyId);
            params.put("uniqueKey", leg.uniqueKey);
            params.put("fareItemId", leg.fareItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
