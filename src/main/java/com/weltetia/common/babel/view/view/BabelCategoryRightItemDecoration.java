/*
 * Gives each item of the category grid 20 scaled px of space above and 10 below; left and right
 * stay at the zero RecyclerView sets beforehand.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.common.babel.common.utils.DensityUtils;

public class BabelCategoryRightItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = DensityUtils.scaledPx(20);
        outRect.bottom = DensityUtils.scaledPx(10);
    }
}
