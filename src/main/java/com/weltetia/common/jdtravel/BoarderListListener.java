/*
 * Handles the reply to the boarder list request for BoarderListActivity and reports back through
 * activity.post. A usable reply becomes a BoarderListUpdater that carries the parsed "result"
 * array. A bad reply or a transport error shows the error layout instead.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class BoarderListListener implements HttpGroup.OnCommonListener {
	final BoarderListActivity activity;

	BoarderListListener(BoarderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams setting) {

	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		String code = null;
		JSONArrayPoxy linkmanArray = null;
		try {
			code = FlightJsonParser.getString("code", response.getJSONObject());
			linkmanArray = FlightJsonParser.getJSONArrayPoxy("result", response.getJSONObject());
		} catch (Throwable e) {
			Log.e("BoarderListActivity", "", e);
		}
		// A parse failure leaves code or the array null, so it ends up here too. For example, code
		// "-11" still shows the error layout even when a result array is present.
		if (code == null || code.equals("-11") || linkmanArray == null) {
			activity.post(new ShowErrorLayoutTask(this));
		} else {
			activity.post(new BoarderListUpdater(this, linkmanArray));
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		Log.d("BoarderListActivity", "error");
		activity.post(new ShowErrorLayoutRunnable(this));
	}
}
