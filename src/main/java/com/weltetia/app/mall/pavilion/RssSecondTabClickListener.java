/*
 * Click handler for the second of three selected-street slots; it passes slot index 1 to
 * PavilionRssActivity.cancelSelectedStreet.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

final class RssSecondTabClickListener implements View.OnClickListener {

	final PavilionRssActivity activity;
	
	RssSecondTabClickListener(PavilionRssActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		PavilionRssActivity.cancelSelectedStreet(activity, 1);
	}
}
