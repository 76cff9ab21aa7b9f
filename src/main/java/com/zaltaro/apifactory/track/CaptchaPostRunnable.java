/*
 * Posts a batch of queued actions as a form body with a single "content" field. The value comes
 * from TrackManager.buildActionPayload and is URL-encoded as UTF-8.
 */
package com.zaltaro.apifactory.track;

import com.zaltaro.net.HttpRequest;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a batch of queued actions, one encrypted entry each.
 */
final class CaptchaPostRunnable extends HttpRequest {
	final TrackManager tracker;
	final ArrayList actions;
	CaptchaPostRunnable(TrackManager tracker, String url, ArrayList actions) {
		super(url);
		this.tracker = tracker;
		this.actions = actions;
	}

	@Override
	protected final String buildBody() {
		try {
			// getString throws JSONException if "content" is missing. UnsupportedEncodingException
			// is an IOException, so the first catch handles it.
			return "content=" + URLEncoder.encode(TrackManager.buildActionPayload(this.actions).getString("content"), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when building or encoding the body failed.
		return null;
	}
}
