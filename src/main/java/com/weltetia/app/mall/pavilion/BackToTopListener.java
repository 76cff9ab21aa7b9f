/*
 * Handles taps on the back-to-top view by recording the click, hiding that view at once and
 * jumping the pavilion list back to its first row.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Back to top click listener
 */
class BackToTopListener implements View.OnClickListener {
	
	final PavilionListActivity activity;
	
	BackToTopListener(PavilionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		JDMtaUtils.onClick(activity, "ThemeStreet_BacktoTop", PavilionListActivity.class.getName());
		activity.snapToTopView.setVisibility(View.GONE);
		activity.listView.setSelection(0);
	}
	
}
