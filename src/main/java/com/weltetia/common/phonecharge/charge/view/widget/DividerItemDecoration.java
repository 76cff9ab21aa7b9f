/*
 * Draws a one-direction list divider for a RecyclerView from a drawable resource, either the
 * default one or one passed in. The orientation checked in setOrientation picks both halves of the
 * work. For VERTICAL, getItemOffsets leaves a bottom gap as tall as the drawable, and onDraw
 * paints a full-width line in it under each attached child. For HORIZONTAL, a right gap as wide as
 * the drawable gets a full-height line. Both hooks override the older ItemDecoration signatures
 * that take no State.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{
    private Drawable mDivider;
    /**
     * Holds LinearLayoutManager.VERTICAL or HORIZONTAL; setOrientation rejects anything else, so
     * onDraw and getItemOffsets can treat every non-VERTICAL value as HORIZONTAL.
     */
    private int mOrientation;
    public DividerItemDecoration(Context context, int orientation)
    {
        mDivider = context.getResources().getDrawable(R.drawable.charge_decoration);
        setOrientation(orientation);
    }
    public DividerItemDecoration(Context context,int orientation,int drawable)
    {
        // The third argument is a drawable resource id, not a Drawable.
        mDivider = context.getResources().getDrawable(drawable);
        setOrientation(orientation);
    }
    public void setOrientation(int orientation)
    {
        // Both constructors call this, so a bad orientation fails at construction with
        // IllegalArgumentException; calling it later switches direction without reloading the
        // drawable.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL)
        {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent)
    {
        // A VERTICAL list stacks items top to bottom, so its dividers are horizontal lines between
        // rows, which is why the method names look crossed.
        if (mOrientation == LinearLayoutManager.VERTICAL)
        {
            drawHorizontal(c, parent);
        } else
        {
            drawVertical(c, parent);
        }

    }
    public void drawHorizontal(Canvas c, RecyclerView parent)
    {
        // Lines span the parent's width inside its padding, not the child's width; for example, a
        // width of 720 with 16 padding on each side gives left 16 and right 704.
        final int left =parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            RecyclerView recyclerView =new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child's bottom margin, inside the bottom gap reserved in
            // getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent)
    {
        // Mirror of drawHorizontal: lines span the parent's height inside its padding and start
        // just after each child's right margin.
        final int top =  parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left +  mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent)
    {
        // Only the trailing side gets space, so the last item also gets a gap and a divider after
        // it.
        if (mOrientation ==LinearLayoutManager.VERTICAL)
        {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else
        {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
