/*
 * Draws a divider under some rows of the personal-center list. getItemOffsets reserves the
 * divider's intrinsic height below each such row, and onDraw paints the drawable into that gap. A
 * row gets a divider only when its position is 2 or more and below skipCount; updateItemCount
 * changes that bound.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * 个人中心分割线
 */
public class PersonalMainItemDecoration extends RecyclerView.ItemDecoration {


    private Drawable mDivider;

    /**
     * Rows from this position on get no divider; e.g. with 5, only positions 2, 3 and 4 get one.
     */
    private int skipCount;

    public PersonalMainItemDecoration(Context context, int skipCount, int dividerResId) {
        this.mDivider = context.getResources().getDrawable(dividerResId);
        this.skipCount = skipCount;
    }

    public void updateItemCount(int skipCount) {
        this.skipCount = skipCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        if (Log.D) {
            Log.d("Decoreation", "childCount=== " + childCount);
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just under the child's bottom margin; for rows without a divider
            // bottom equals top, so the drawable is drawn with zero height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top;
            int childLayoutPosition = parent.getChildLayoutPosition(child);
            if (childLayoutPosition >= skipCount) {
                bottom = top;
            } else if (childLayoutPosition == 0 || childLayoutPosition == 1) {
                bottom = top;
            } else {
                bottom = top + mDivider.getIntrinsicHeight();
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
            if (Log.D) {
                Log.d("Decoreation", "childLayoutPosition=== " + childLayoutPosition);
                Log.d("Decoreation", "i === " + i);
                Log.d("Decoreation", "bottom === " + bottom);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // These three cases must match the ones in onDraw, or the space reserved and the divider
        // drawn would differ.
        if (itemPosition >= skipCount) {
            outRect.set(0, 0, 0, 0);
        } else if (itemPosition == 0 || itemPosition == 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }
}
