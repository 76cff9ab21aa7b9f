package com.zaltaro.apifactory.track;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

import com.zaltaro.apifactory.utils.FileUtils2;
import com.zaltaro.net.HttpRequest;

final class TouchRequest extends HttpRequest {
	final TrackManager tracker;

	TouchRequest(TrackManager tracker, String url) {
		super(url);
		this.tracker = tracker;
	}

	@Override
	protected final String buildBody() {
		try {

			List lines = FileUtils2.readLines(TrackManager.logFilePath);

			return "content=" + URLEncoder.encode(TrackManager.buildBatchPayload(lines).getString("content"), "UTF-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
