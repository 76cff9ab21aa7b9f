/*
 * Posts one location report: the stored data is wrapped in TrackManager's event payload, and the
 * whole JSON text goes URL-encoded in the content field.
 */
package com.zaltaro.apifactory.track;

import com.zaltaro.net.HttpRequest;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one location report.
 */
final class GisRequest extends HttpRequest {
	final JSONObject gisData;
	GisRequest(String url, JSONObject gisData) {
		super(url);
		this.gisData = gisData;
	}

	@Override
	protected final String buildBody() {
		try {
			// The full payload is serialised here, not one string picked out of it.
			return "content=" + URLEncoder.encode(TrackManager.buildEventPayload(this.gisData).toString(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
