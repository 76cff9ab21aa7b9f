/*
 * Separates font list rows by giving every item a top offset of 1 dp, converted to pixels by
 * DPIUtil; drawing is left to the default.
 */
package com.weltetia.app.mall.font;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

class FontListSpaceDecoration extends RecyclerView.ItemDecoration {
    final FontSettingActivity activity;

    FontListSpaceDecoration(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only top is set, so the first row also gets the gap.
        outRect.top = DPIUtil.dip2px(1.0f);
    }
}
