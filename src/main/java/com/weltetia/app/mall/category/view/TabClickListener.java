/*
 * Tab click handler that, for any tab clicked, sets the shared static click mode in
 * ParallaxHeaderHelper to 3.
 */
package com.weltetia.app.mall.category.view;

import android.view.View;

import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;

final class TabClickListener implements PagerSlidingTabStrip.OnTabClickListener
{
	final ParallaxHeaderHelper owner;

	TabClickListener(ParallaxHeaderHelper parallaxheaderhelper)
	{
		owner = parallaxheaderhelper;
	}

	@Override
	public final void onClick(View view, int i)
	{
		// Static field, so this affects every helper instance; the stored owner is not used here.
		ParallaxHeaderHelper.tabClickMode = 3;
	}
}
