/*
 * Builds the passenger array of a booking request, one JSON object per passenger in list order,
 * under the keys psgType, psgName, certType, certNo and birthday.
 */
package com.weltetia.common.jdtravel.flight;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The boarders of a domestic order, each as the BookPassenger the order sends: type, name,
 * document and birthday.
 */
public final class BookPassengerParam {
    private final List<Passenger> passengers;

    public BookPassengerParam(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public JSONArray toParamObject() throws JSONException {
        JSONArray array = new JSONArray();
        // One formatter serves the whole loop, and a passenger without a birth date still gets the
        // birthday key, set to an empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (Passenger passenger : passengers) {
            JSONObject json = new JSONObject();
            json.put("psgType", passenger.psgType);
            json.put("psgName", passenger.fullName);
            json.put("certType", passenger.certType);
            json.put("certNo", passenger.certId);
            json.put("birthday", passenger.birthDate == null ? "" : format.format(passenger.birthDate));
            array.put(json);
        }
        return array;
    }
}
