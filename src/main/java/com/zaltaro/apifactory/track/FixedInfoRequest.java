/*
 * Posts the full device snapshot as a URL-encoded content form field, taken from the tracker's
 * fixed-info payload each time HttpRequest builds the body.
 */
package com.zaltaro.apifactory.track;

import com.zaltaro.net.HttpRequest;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the full device snapshot (fixed info), built when the request is sent.
 */
final class FixedInfoRequest extends HttpRequest {
	final TrackManager tracker;
	FixedInfoRequest(TrackManager tracker, String url) {
		super(url);
		this.tracker = tracker;
	}

	@Override
	protected final String buildBody() {
		try {
			// Only the payload's content string is sent. An encoding failure or a missing content
			// key ends in a null body, which send() then leaves unwritten.
			return "content=" + URLEncoder.encode(this.tracker.buildFixedInfoPayload().getString("content"), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
