package com.jd.lib.now;

import android.view.View;

/**
 * The guide's "more" button opens the FAQ page.
 */
final class MoreClickListener implements View.OnClickListener {
	final DashGuideActivity.GuideFragment fragment;

	MoreClickListener(DashGuideActivity.GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DashGuideActivity.openFaq(fragment.guideActivity);
	}
}
