package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.view.adapter.BabelGuidePagerAdapter;

class GuideItemClickListener implements BabelGuidePagerAdapter.GuideClickListener{
	final BabelHorizontalGuideView guideView;

	GuideItemClickListener(BabelHorizontalGuideView guideView) {
		this.guideView = guideView;
	}
	@Override
	public void onGuideSelected(String srv) {
		// Only reports the selected item's srv under Babel_Slideshoppingguide. No jump happens
		// here.
		guideView.onClickMta("Babel_Slideshoppingguide", srv);
	}
}
