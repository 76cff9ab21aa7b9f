/*
 * Draws thin grey vertical bars between the items of a horizontal list, plus a bar after the last
 * attached item. getItemOffsets opens a gap of dividerWidth pixels to the left of every item
 * except the first. onDraw then paints into those gaps, first the between-item bars and then the
 * end bar. Both draw passes use the same vertical range, from the parent's top padding plus 15 dp
 * down to its height minus 15 dp.
 */
package com.weltetia.app.mall.personel.info.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

public class PersonalInfoHorItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both end offsets stay 0 here. The first item's bar and the end bar therefore have zero width
     * unless these values change.
     */
    private int firstOffset = 0;
    private int dividerWidth = 1;
    private int lastOffset = 0;

    private final int topMargin = DPIUtil.dip2px(15);
    private final int bottomMargin = DPIUtil.dip2px(15);

    private Paint paint;

    public PersonalInfoHorItemDecoration() {
        super();
        paint = new Paint();
        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setAntiAlias(false);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
        drawEndDivider(c, parent);
    }

    private void drawDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop() + topMargin;
        final int bottom = parent.getHeight() - bottomMargin;

        final int childCount = parent.getChildCount();
        // Walks only the children that are attached now, so bars are drawn just for visible items.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int left;
            final int right;

            // The adapter position is checked, since i indexes attached children and the first
            // visible child may be any item once the list scrolls.
            if (parent.getChildAdapterPosition(child) == 0) {
                // Covers the gap before the first adapter item. Math.max keeps the left edge from
                // going below 0 when firstOffset is larger than the child's left.
                left = Math.max(0, child.getLeft() - firstOffset);
                right = child.getLeft();
            } else if (i == childCount - 1) {
                // Gives the same one-pixel strip left of the child as the general case. For
                // example, a child whose left is 101 gets a bar from 100 to 101.
                right = child.getLeft();
                left = right - dividerWidth;
            } else {
                left = child.getLeft() - dividerWidth;
                right = child.getLeft();
            }

            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawEndDivider(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop() + topMargin;
        final int bottom = parent.getHeight() - bottomMargin;
        final int childCount = parent.getChildCount();
        if (childCount > 0) {
            View child = parent.getChildAt(childCount - 1);
            // Fills the trailing space from the right edge of the last visible child, whether or
            // not that child is the last adapter item.
            canvas.drawRect(child.getRight(), top, child.getRight() + lastOffset, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Needs an attached adapter. The dividerWidth left gap here is the space that drawDividers
        // paints.
        final int lastIndex = parent.getAdapter().getItemCount() - 1;
        if (itemPosition == 0) {
            outRect.set(firstOffset, 0, 0, 0);
        } else if (itemPosition == lastIndex) {
            outRect.set(dividerWidth, 0, lastOffset, 0);
        } else {
            outRect.set(dividerWidth, 0, 0, 0);
        }
    }
}
