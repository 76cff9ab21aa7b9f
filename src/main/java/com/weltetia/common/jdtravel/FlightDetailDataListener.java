/*
 * Receives the insurance list reply for FlightDetailActivity. On success it takes the "result"
 * array and posts an InsuranceListRunnable on the activity's handler to build the insurance rows.
 * An error is only logged, so no rows are added and no error layout is shown.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;

final class FlightDetailDataListener implements HttpGroup.OnCommonListener {
	final FlightDetailActivity activity;

	FlightDetailDataListener(FlightDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams setting) {

	}

	// callback when data return normally
	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		try {
			// A missing array passes through as null, and the runnable then adds nothing.
			JSONArray cartInsurances = FlightJsonParser.getJSONArrayOrNull("result", response.getJSONObject());
			activity.mHandler.post(new InsuranceListRunnable(this, cartInsurances));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		Log.d("FlightDetailActivity", "error");
	}
}
