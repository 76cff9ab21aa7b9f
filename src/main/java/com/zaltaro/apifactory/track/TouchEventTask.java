package com.zaltaro.apifactory.track;

import org.json.JSONObject;

import com.zaltaro.apifactory.utils.DebugLog;

/**
 * Runs on the TrackManager worker. It logs one touch; at 5 or more buffered touches it clears the
 * buffer and uploads the log, which already holds this event.
 */
final class TouchEventTask implements Runnable {
	final TrackManager tracker;
	final JSONObject event;

	TouchEventTask(TrackManager tracker, JSONObject event) {
		this.tracker = tracker;
		this.event = event;
	}

	@Override
	public final void run() {
		this.tracker.writeEventLog(this.event);
		int pendingCount = this.tracker.touchBuffer.size();

		if (pendingCount >= 5) {
			if (DebugLog.enabled) {
				DebugLog.logInfoWithTag("JmaFireRequestTag", "start push data to server,size = " + pendingCount);
			}
			this.tracker.touchBuffer.clear();
			this.tracker.sendTouchActions();
		}
	}
}
