/*
 * Handles the queryPczRecord reply. A missing body, an error reply or a missing records array ends
 * it quietly. Otherwise up to three records are saved into the fragment's number history on the UI
 * thread, and the history list is then reloaded from storage and redrawn. Failed requests are only
 * logged in debug builds.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.phone.ChargeMobileUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The user's latest charged numbers (queryPczRecord) join the flow tab's number history, the
 * newest first, and its list shows them.
 */
final class PczRecordListener implements HttpGroup.OnAllListener {
	private final PhoneChargeFlowFragment fragment;
	private final String eventId;

	PczRecordListener(PhoneChargeFlowFragment fragment, String eventId) {
		this.fragment = fragment;
		this.eventId = eventId;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// getErrorString gives "" for a good reply, and any other text counts as an error.
		if (json == null || !"".equals(ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
				json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage")))) {
			return;
		}
		final JSONArrayPoxy records = json.getJSONArrayOrNull("records");
		if (records == null) {
			return;
		}
		fragment.activity.post(new Runnable() {
			public void run() {
				// Walks the first three records backwards. For example, five records give i = 2,
				// 1, 0, so record 0 is saved last.
				for (int i = Math.min(records.length(), 3) - 1; i >= 0; i--) {
					JSONObjectProxy record = records.getJSONObjectOrNull(i);
					String mobile = record == null ? "" : record.optString("mobile", "");
					// A value that is not 11 characters long is taken as encoded and passed to
					// decodeMobile. A missing record gives "", which goes the same way.
					if (mobile.length() != 11) {
						mobile = ChargeMobileUtils.decodeMobile(mobile);
					}
					// Only an 11-character result is saved, as "number|name", with an empty name
					// stored as one space.
					if (mobile != null && mobile.length() == 11) {
						String name = record.optString("name", "");
						fragment.saveHistoryPhone(mobile + "|" + ("".equals(name) ? " " : name));
					}
				}
				// The list is rebuilt from what loadHistoryPhones returns rather than patched, so
				// it matches the stored history.
				fragment.historyPhones.clear();
				fragment.historyPhones.addAll(fragment.loadHistoryPhones());
				fragment.historyAdapter.notifyDataSetChanged();
			}
		});
	}

	public void onError(HttpGroup.HttpError error) {
		if (Log.D) {
			Log.d("PczRecordListener", eventId + " queryPczRecord error");
		}
	}
}
