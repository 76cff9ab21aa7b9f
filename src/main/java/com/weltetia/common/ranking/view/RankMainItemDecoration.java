/*
 * Draws a divider drawable after each visible RecyclerView child and reserves matching space for
 * it: below items when orientation is 1, to their right otherwise. getItemOffsets adds the
 * divider's intrinsic height or width to each item's bottom or right offset, and onDraw paints the
 * drawable into that gap, spanning the parent's inner width or height.
 */
package com.weltetia.common.ranking.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RankMainItemDecoration extends RecyclerView.ItemDecoration{
	private Drawable divider;

	// 1 = vertical list, otherwise horizontal
	private int orientation;
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
    	int left;
    	int right;
    	int topChildPosition;
    	int bottomChildPosition;
    	// Vertical case: the divider spans the padded width and starts at the child's bottom edge
    	// plus its bottom margin.
    	if(orientation == 1){
    		left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            int mChildCount = parent.getChildCount();
            for (int i = 0; i < mChildCount; i++) {
                View child = parent.getChildAt(i);
                new RecyclerView(parent.getContext());
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                topChildPosition = child.getBottom() + params.bottomMargin;
                bottomChildPosition = topChildPosition + divider.getIntrinsicHeight();
                divider.setBounds(left, topChildPosition, right, bottomChildPosition);
                divider.draw(c);
            }
    	}else{
    		// Here left and right hold the vertical limits; setBounds below uses them as top and
    		// bottom, and the divider starts at the child's right edge plus its right margin.
    		left = parent.getPaddingTop();
            right = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int top = child.getRight() + params.rightMargin;
                final int bottom = top + divider.getIntrinsicWidth();
                divider.setBounds(top, left, bottom, right);
                divider.draw(c);
            }
    	}
    }
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if(orientation == 1){
        	// For example, a 2 px tall divider adds 2 px below every item, including the last,
        	// which is where onDraw paints it.
        	outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }else{
        	outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }

    }
}
