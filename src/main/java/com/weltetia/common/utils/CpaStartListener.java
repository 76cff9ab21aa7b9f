/*
 * Receives the start registration result and only logs it in debug builds; no outcome changes any
 * state or calls anything else.
 */
package com.weltetia.common.utils;

import com.jd.cpa.security.CpaResult;
import com.jd.cpa.security.ResultCallback;
import com.weltetia.corelib.utils.Log;

final class CpaStartListener implements ResultCallback {
	@Override
	public final void onSuccess(String response) {
		if (Log.D)
			Log.d("CPAUtils", "registCpaStart onSuccess:"+response);
		
	}

	@Override
	public final void onFailure(CpaResult status) {
		// The status object is not read; failure and status each log a different fixed text.
		if (Log.D)
			Log.d("CPAUtils", "registCpaStart onError");
		
	}

	@Override
	public final void onStatus(CpaResult status) {
		if (Log.D)
			Log.d("CPAUtils", "registCpaStart onFail");
		
	}								
}
