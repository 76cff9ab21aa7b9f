package com.zaltaro.apifactory.track;

import com.zaltaro.net.HttpRequest;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server which info kinds to send and how often (getinfo); GetInfoCallback reads the answer.
 */
final class FloorAnimationItem extends HttpRequest {
	final TrackManager tracker;
	FloorAnimationItem(TrackManager tracker, String url) {
		super(url);
		this.tracker = tracker;
	}

	@Override
	protected final String buildBody() {
		try {
			return "content=" + URLEncoder.encode(TrackManager.buildSyncPayload().toString(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
