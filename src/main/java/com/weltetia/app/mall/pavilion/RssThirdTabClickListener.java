/*
 * Click handler for the third of three selected-street slots; it passes slot index 2 to
 * PavilionRssActivity.cancelSelectedStreet.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

final class RssThirdTabClickListener implements View.OnClickListener {

	final PavilionRssActivity activity;
	
	RssThirdTabClickListener(PavilionRssActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		PavilionRssActivity.cancelSelectedStreet(activity, 2);
	}
	
}
