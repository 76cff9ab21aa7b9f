/*
 * Gives each cart list item a 2-pixel bottom gap and paints it as a blue line: getItemOffsets
 * reserves the space, and onDraw fills it for every attached child.
 */
package com.weltetia.app.mall.shopping.holder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 购物车列表的item装饰
 */
public class CartItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Draws a blue divider in the gap reserved below each visible item, between the parent's left
     * and right padding.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding the rounded translationY keeps the line under the child while an animation
            // moves it; without it the line would stay at the laid-out position.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + 2, paint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This 2 must match the height drawn in onDraw, or the line would cover the next item or
        // leave part of the gap unpainted.
        outRect.set(0, 0, 0, 2);
    }
}
