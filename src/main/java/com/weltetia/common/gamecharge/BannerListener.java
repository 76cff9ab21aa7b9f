/*
 * Turns the banner reply's result array into BannerItems, skipping null entries. It then hands the
 * list to the pager on the activity's thread and runs the pager's callback if one is set. A
 * missing body or array gives an empty list. Start, progress and errors are ignored.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * The charge carousel's banners: the pager shows them and tells its view, which lays out one dot
 * a page. Without banners the carousel stays empty.
 */
final class BannerListener implements HttpGroup.CustomOnAllListener {
	private final GameChargeFigureViewPager pager;

	BannerListener(GameChargeFigureViewPager pager) {
		this.pager = pager;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		JSONArrayPoxy list = json == null ? null : json.getJSONArrayOrNull("result");
		final ArrayList banners = new ArrayList();
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObjectProxy banner = list.getJSONObjectOrNull(i);
			if (banner != null) {
				banners.add(new BannerItem(banner));
			}
		}
		// With no banners, setItems and the callback never run, so the pager keeps whatever it
		// already shows.
		if (banners.isEmpty()) {
			return;
		}
		// Only the parsing happens here; the pager update is posted through the activity to run
		// later.
		pager.activity.post(new Runnable() {
			public void run() {
				pager.setItems(banners);
				if (pager.callback != null) {
					pager.callback.run();
				}
			}
		});
	}

	public void onError(HttpError httpError) {
	}
}
