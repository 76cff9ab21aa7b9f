/*
 * Draws a drawable as a divider after each child of a RecyclerView list and reserves matching
 * space through getItemOffsets, so dividers do not overlap items. The orientation picks both the
 * drawing path and the edge that gets the space: the bottom for vertical lists, the right for
 * horizontal ones.
 */
package com.weltetia.common.channel.common.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线，使用Drawable
 */
public class DrawableDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mOrientation;

    public DrawableDecoration(Drawable divider, int orientation) {
        mDivider = divider;
        setOrientation(orientation);
    }

    /**
     * Accepts only the two LinearLayoutManager constants and throws for any other value, so the
     * else branch in onDraw always means horizontal.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Each divider spans the parent's width inside its padding and starts just below the child's
     * bottom margin, shifted by translationY so it follows animated items. Only attached children
     * are visited. Example: bottom 200, bottomMargin 8, translationY 0 and intrinsic height 2 give
     * bounds from top 208 to bottom 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View current_page = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) current_page.getLayoutParams();
            int top = current_page.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(current_page));
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Mirrors drawVertical: the divider spans the padded height, starts right of the child's right
     * margin plus translationX, and is as wide as the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View current_page = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) current_page.getLayoutParams();
            int left = current_page.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(current_page));
            int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
