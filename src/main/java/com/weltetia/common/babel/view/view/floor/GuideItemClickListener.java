/*
 * Passes each guide item's srv from the pager adapter to BabelHorizontalGuideView.onClickMta under
 * the fixed slide-guide event id.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.view.adapter.BabelGuidePagerAdapter;

class GuideItemClickListener implements BabelGuidePagerAdapter.OnGuideClickListener{
	final BabelHorizontalGuideView guideView;

	GuideItemClickListener(BabelHorizontalGuideView guideView) {
		this.guideView = guideView;
	}
	@Override
	public void onGuideClick(String srv) {
		guideView.onClickMta("Babel_Slideshoppingguide", srv);
	}
}
