/*
 * Back button handler on the street subscription screen.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RssBackClickListener implements View.OnClickListener {

	final PavilionRssActivity activity;
	
	RssBackClickListener(PavilionRssActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		//打点
		if(activity.visibleStreets.size() > 0) {
		    JDMtaUtils.onClick(activity, "ThemeCustom_GoThemeStreet" , PavilionRssActivity.class.getName());
		    activity.postRssPavilion();
		}else {
			activity.finish();
		}
	}
}
