/*
 * Callbacks for the banner request. onEnd logs the JSON and posts a FigureResponseRunnable
 * carrying it, onError posts a FigureErrorRunnable, and start and progress events are ignored.
 * Neither callback touches views directly; both hand their work to pager.activity.post.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class FigureRequestListener implements HttpGroup.OnAllListener {
	final PhoneChargeFigureViewPager pager;
	FigureRequestListener(PhoneChargeFigureViewPager vp) {
		pager = vp;
	}
	
	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		if (Log.D) { Log.d("TAG", " -->> json:" + json); }
		pager.activity.post(new FigureResponseRunnable(this, json));
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		pager.activity.post(new FigureErrorRunnable(this));
	}

	
	@Override
	public final void onStart() {
		
	}

	
	@Override
	public final void onProgress(int progress, int max) {
		
	}
}
