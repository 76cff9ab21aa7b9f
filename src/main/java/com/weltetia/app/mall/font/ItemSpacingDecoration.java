/*
 * RecyclerView decoration that adds a 1 dp gap, converted to pixels by DPIUtil, above each item;
 * drawing is left to the default.
 */
package com.weltetia.app.mall.font;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

//item间隔
final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
	final FontSettingActivity activity;
	
	ItemSpacingDecoration(FontSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {   
        super.onDraw(c, parent, state);
    }
	
	@Override
    public final void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {
        // Only the top edge is set, so the first item is pushed down by the gap too.
        outRect.top = DPIUtil.dip2px(1);
    }
}
