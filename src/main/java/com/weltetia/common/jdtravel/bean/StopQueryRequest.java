package com.weltetia.common.jdtravel.bean;

import org.json.JSONObject;

/**
 * The parameters of the stop-place query (stopQueryNew) for one flight: its departure date,
 * flight number and the source that sold it.
 */
public final class StopQueryRequest {
    private final String depDate;
    private final String flightNo;
    private final String sourceId;

    public StopQueryRequest(String depDate, String flightNo, String sourceId) {
        this.depDate = depDate;
        this.flightNo = flightNo;
        this.sourceId = sourceId;
    }

    public JSONObject toJsonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("depDate", depDate);
            params.put("flightNo", flightNo);
            params.put("sourceId", sourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
