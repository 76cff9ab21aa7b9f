package com.zaltaro.apifactory.track;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.zaltaro.net.HttpRequest;

final class ReportAppStartRequest extends HttpRequest {
	final TrackManager tracker;
	final JSONObject payload;

	ReportAppStartRequest(TrackManager tracker, String url, JSONObject payload) {
		super(url);
		this.tracker = tracker;
		this.payload = payload;
	}

	@Override
	protected final String buildBody() {
		try {

			return "content=" + URLEncoder.encode(TrackManager.buildAppStartPayload(this.payload).toString(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
