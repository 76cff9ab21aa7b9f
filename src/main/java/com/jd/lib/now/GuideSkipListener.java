/*
 * Hands the skip action to DashGuideActivity.skip, passing along the activity that hosts the
 * clicked guide fragment.
 */
package com.jd.lib.now;

import android.view.View;

final class GuideSkipListener implements View.OnClickListener {

	final DashGuideActivity.GuideFragment fragment;
	
	GuideSkipListener(DashGuideActivity.GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DashGuideActivity.skip(fragment.guideActivity);
	}
	
}
