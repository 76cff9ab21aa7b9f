package com.zaltaro.apifactory.track;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONObject;

import com.zaltaro.apifactory.utils.DebugLog;
import com.zaltaro.apifactory.utils.JmaCommonUtils;
import com.zaltaro.net.HttpResponse2;
import com.zaltaro.net.ResponseListener;

/**
 * Nothing is applied unless "whwswswws" is non-empty. When it is, the intervals, flags and fetch
 * time are set in memory and persisted, so init restores them.
 */
final class GetInfoCallback extends ResponseListener {
	final TrackManager tracker;

	GetInfoCallback(TrackManager tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		JSONObject result = response.getBodyAsJsonObject();

		if (result != null) {
			try {

				if (DebugLog.enabled) {
					DebugLog.logInfo(result.toString());
				}
				String fingerprint = result.optString("whwswswws");
				String openAll = result.optString("openall");
				String openAllTouch = result.optString("openalltouch");
				String processType = result.optString("processtype");

				if (!TextUtils.isEmpty(fingerprint)) {
					TrackHelper.setSoftFingerprint(fingerprint);
					// optInt gives 0 for a missing key; sendScheduledInfo turns 0 back into the
					// defaults.
					this.tracker.fixedInfoInterval = result.optInt("fixedinfo");
					this.tracker.changefulInterval = result.optInt("alterationinfo");
					// A flag is on only for the string "1"; any other or missing value turns it
					// off.
					TrackManager.openAll = TextUtils.equals("1", openAll);
					this.tracker.touchEnabled = TextUtils.equals("1", openAllTouch);
					this.tracker.processType = TextUtils.equals("1", processType);

					TrackHelper.saveLong("r1", this.tracker.fixedInfoInterval);
					TrackHelper.saveLong("r2", this.tracker.changefulInterval);
					JmaCommonUtils.setStringPref("lastsofttime", JmaCommonUtils.formatCompactDateTime(System.currentTimeMillis()));
					JmaCommonUtils.setBooleanPref("openall", TrackManager.openAll);
					JmaCommonUtils.setBooleanPref("openalltouch", this.tracker.touchEnabled);
					JmaCommonUtils.setBooleanPref("processtype", this.tracker.processType);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A failure leaves lastsofttime unchanged, so the next init fetches again.
	 */
	@Override
	public final void onError(IOException exception) {
	}
}
