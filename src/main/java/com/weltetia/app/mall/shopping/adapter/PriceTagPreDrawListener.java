package com.weltetia.app.mall.shopping.adapter;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.activity.CombineOrderFragement;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Records the first two tag widths in the presenter. Once both are known, it scrolls the tag bar
 * by how far the default tag reaches past the screen.
 */
final class PriceTagPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final PriceTagAdapter adapter;
	final int val$position;
	final TextView priceView;

	PriceTagPreDrawListener(PriceTagAdapter adapter, int val$position, TextView priceView)
	{
		this.adapter = adapter;
		this.val$position = val$position;
		this.priceView = priceView;
	}

	public final boolean onPreDraw()
	{
		// Row 0 fills pendingIndex (first tag width) and row 1 fills lastIndex (other tag width), each only while still 0,
		// so the first nonzero width sticks.
		if (val$position == 0 && adapter.model.pendingIndex == 0) {
			adapter.model.pendingIndex = priceView.getMeasuredWidth();
		}
		else if (val$position == 1 && adapter.model.lastIndex == 0) {
			adapter.model.lastIndex = priceView.getMeasuredWidth();
		}
		
		// Needs both widths, a default tag after the first, and no pending refresh. Setting the
		// refresh flag below keeps this from running again.
		if(!adapter.model.getPendingFlag() && adapter.model.pendingIndex != 0 && adapter.model.lastIndex != 0 && adapter.model.defaultTagIndex > 0)
		{
			// how far the tags up to the default one reach past the screen width
			int oldDistance = adapter.model.pendingIndex + (DPIUtil.dip2px(10) + adapter.model.lastIndex) * adapter.model.defaultTagIndex + DPIUtil.dip2px(10);
			// The sum assumes every tag after the first is as wide as the second. E.g. widths 200
			// and 150 px, 10 dp = 30 px, default position 3: 200 + 180 * 3 + 30 = 770, which is 50
			// on a 720 px screen.
			int diffDistance = oldDistance - DPIUtil.getWidth();
			if(diffDistance > 0)
			{
				((CombineOrderFragement) adapter.model.getUI()).scrollSearchSpace(diffDistance);
				adapter.model.setPendingFlag(true);
			}
		}
		// Returning true lets the current frame draw.
		return true;
	}
}
