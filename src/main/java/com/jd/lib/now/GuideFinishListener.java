/*
 * Closes the whole guide when clicked by finishing the activity that hosts the guide fragment.
 */
package com.jd.lib.now;

import android.view.View;

final class GuideFinishListener implements View.OnClickListener {

	final DashGuideActivity.GuideFragment fragment;
	
	GuideFinishListener(DashGuideActivity.GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.guideActivity.finish();
	}
	
}
