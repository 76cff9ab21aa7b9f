/*
 * Rebuilds the pager indicator strip. It clears the container and adds indicatorCount thin bars:
 * the first is red and larger, the rest are gray. Then it makes the container visible.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

final class IndicatorBuildRunnable implements Runnable{
	final GiftShoppingActivity activity;
	final LinearLayout indicatorContainer;
	final int indicatorCount;
	
	IndicatorBuildRunnable(GiftShoppingActivity giftShoppingActivity, LinearLayout linearLayout, int indicators)
	{
		this.activity = giftShoppingActivity;
		this.indicatorContainer = linearLayout;
		this.indicatorCount = indicators;
	}
	
	@Override
	public final void run()
	{
		// Clearing first means a rerun replaces the old bars instead of adding to them.
		indicatorContainer.removeAllViews();
		for(int i = 0; i < indicatorCount; i++)
		{
			LinearLayout.LayoutParams lp=null;
			View iter = new View(activity.getThisActivity());
			// The first bar starts as the selected one, at 30×2 dp against 27×1 dp for the others,
			// matching a pager that opens on page 0.
			if(i==0)
			{
				iter.setBackgroundColor(activity.getThisActivity().getResources().getColor(R.color.c_FF0000));
				lp = new LinearLayout.LayoutParams(DPIUtil.dip2px(30f), DPIUtil.dip2px(2f));
			}
			else
			{
				iter.setBackgroundColor(activity.getThisActivity().getResources().getColor(R.color.gray));
				lp = new LinearLayout.LayoutParams(DPIUtil.dip2px(27f), DPIUtil.dip2px(1f));				
			}
			// Each bar gets 1 dp on both sides, so three bars take 30+27+27 dp of width plus 6 dp
			// of margin.
			lp.leftMargin=lp.rightMargin=DPIUtil.dip2px(1f);
			iter.setLayoutParams(lp);
			indicatorContainer.addView(iter);
		}
		
		// With indicatorCount 0 the container is left empty but is still made visible.
		indicatorContainer.setVisibility(View.VISIBLE);
	}
}
