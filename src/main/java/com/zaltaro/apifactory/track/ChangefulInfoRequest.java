/*
 * Posts the short device snapshot as one URL-encoded form field, content, taken from
 * TrackManager's alteration payload each time HttpRequest builds the body.
 */
package com.zaltaro.apifactory.track;

import com.zaltaro.net.HttpRequest;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the short device snapshot (alteration info), built when the request is sent.
 */
final class ChangefulInfoRequest extends HttpRequest {
	final TrackManager tracker;
	ChangefulInfoRequest(TrackManager tracker, String url) {
		super(url);
		this.tracker = tracker;
	}

	@Override
	protected final String buildBody() {
		try {
			// Only the payload's content string is sent. The UTF-8 encoder can throw
			// UnsupportedEncodingException, which is an IOException, and a missing content key
			// throws JSONException.
			return "content=" + URLEncoder.encode(TrackManager.buildAlterationPayload().getString("content"), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null body makes HttpRequest.send open the connection without writing anything.
		return null;
	}
}
