/*
 * Item decoration for the preview list that puts a fixed 2-pixel gap above every row.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    final FaxianLivePredictActivity  activity;

    TopSpacingDecoration(FaxianLivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Set after the default offsets, so only the top changes, and the value is in pixels
        // rather than dp.
        outRect.top = 2;
    }
}
