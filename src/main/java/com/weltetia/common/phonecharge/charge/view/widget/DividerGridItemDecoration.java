/*
 * Draws grid dividers for a RecyclerView from one drawable loaded in the constructor.
 * getItemOffsets reserves the drawable's intrinsic width on each item's right and its intrinsic
 * height on its bottom. onDraw then paints into those gaps: drawVertical paints a strip under
 * every attached child, and drawHorizontal paints one to its right. Both drawing passes read each
 * child's margins from its RecyclerView.LayoutParams, so the layout manager must supply that type.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.weltetia.app.mall.R;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by the offset and drawing code; its intrinsic width and height set both the size of
     * the reserved gap and the thickness of the painted strip.
     */
    private Drawable mDivider;
    public DividerGridItemDecoration(Context context){
        mDivider =context.getResources().getDrawable(R.drawable.charge_decoration);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes run on every draw, and the second pass paints over the first where the two
        // strips meet at a child's bottom-right corner.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Example: a child at left 0, right 100 and bottom 200, with zero margins and a 2x2
            // drawable, gets bounds (0, 200, 102, 202), a strip under it that also fills the
            // corner of the right-hand gap.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + mDivider.getIntrinsicWidth();//防止最后一列不画竖线，所以需要给右边增加一个draw item宽度的距离
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The same child with top 0 gets bounds (100, 0, 102, 200), a strip in the right-hand
            // gap that spans the child's full height including margins.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount)
    {
        return false;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount)
    {
        return false;
    }
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Uses the older overload that takes an item position; parent.getAdapter() must be
        // non-null here or the item count lookup throws.
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastColumn(parent, itemPosition, spanCount, childCount))
        {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(),
                    mDivider.getIntrinsicHeight());
        }
    }
}
