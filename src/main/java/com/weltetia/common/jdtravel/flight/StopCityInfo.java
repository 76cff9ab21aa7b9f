/*
 * Holds a stop city's flag and Chinese name, read from a JSON object through FlightJsonParser.
 */
package com.weltetia.common.jdtravel.flight;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import org.json.JSONObject;

/**
 * 经停城市信息
 *
 */
public final class StopCityInfo {
	public String flag;
	public String stopCityCn;

	public StopCityInfo() {
		flag = "";
		stopCityCn = "";
	}

	public final void parseJson(JSONObject obj) {
		// A null object leaves both fields at their empty defaults.
		if (obj != null) {
			flag = FlightJsonParser.getString("flag", obj);
			stopCityCn = FlightJsonParser.getString("stopCityCn", obj);
		}
	}

}
