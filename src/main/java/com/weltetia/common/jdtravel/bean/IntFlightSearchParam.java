package com.weltetia.common.jdtravel.bean;

import org.json.JSONObject;

/**
 * The parameters of the international list query (getIntFlightList). refresh marks the first
 * query of a search; the follow-up query that completes the list sends it false. flightKey is the
 * flight picked from the list. Cabin class and passenger type are shared by every search.
 */
public final class IntFlightSearchParam {
    private static String cabinClass = "";
    private static String passengerType = "";
    public String depCityCode = "";
    public String arrCityCode = "";
    public String departDate = "";
    public String returnDate = "";
    public String tripType = "OW";
    public String flightKey = "";
    public boolean refresh = true;

    public static void setCabinClass(String cabin) {
        cabinClass = cabin;
    }

    public static void setPassengerType(String type) {
        passengerType = type;
    }

    public JSONObject toJson() {
        JSONObject params = new JSONObject();
        try {
            params.put("depCity", depCityCode);
            params.put("arrCity", arrCityCode);
            params.put("depDate", departDate);
            params.put("tripType", tripType);
            if ("RT".equals(tripType)) {
                params.put("returnDate", returnDate);
            }
            params.put("cabinClass", cabinClass);
            params.put("passengerType", passengerType);
            params.put("flightKey", flightKey);
            params.put("refresh", refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
