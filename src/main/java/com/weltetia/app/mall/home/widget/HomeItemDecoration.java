/*
 * Pulls the content after a RecyclerView item upward by a pixel amount stored on the item as a
 * view tag, using a negative bottom offset.
 */
package com.weltetia.app.mall.home.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * RecyclerView.ItemDecoration implementation
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Object tag = view.getTag(R.id.mallfloor_bottom_offset_padding);
        if (tag != null) {
            try {
                // A tag of 20 gives bottom -20, so the next item overlaps this one by 20 pixels; a
                // non-int tag is ignored.
                outRect.bottom = -(int) tag;
            } catch (Exception e) {
            }
        }
    }
}
