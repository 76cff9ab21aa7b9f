/*
 * Click handler for the first of three selected-street slots; it passes slot index 0 to
 * PavilionRssActivity.cancelSelectedStreet.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

final class RssFirstTabClickListener implements View.OnClickListener {

	final PavilionRssActivity activity;
	
	RssFirstTabClickListener(PavilionRssActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		PavilionRssActivity.cancelSelectedStreet(activity, 0);
	}
}
