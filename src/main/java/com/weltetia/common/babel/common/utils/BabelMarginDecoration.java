package com.weltetia.common.babel.common.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.babel.view.adapter.BabelModuleMultiAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 给每个Item设置Margin
 */
public class BabelMarginDecoration extends RecyclerView.ItemDecoration {
    /**
     * Passed to getSpanIndex to find the column for types 4 and 8.
     */
    private int spanCount;
    private Paint paint;

    public BabelMarginDecoration(int spanCount) {
        super();
        this.spanCount = spanCount;
        this.paint = new Paint();
        // Placeholder colour; onDraw sets the colour per child before drawing.
        paint.setColor(0xFFF9F9F9);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildPosition(view);
        // top is reset for every item; only types 4 and 7 set it again.
        outRect.top = 0;
        // Other adapters keep the zero rect set by super.
        if (parent.getAdapter() == null || !(parent.getAdapter()
                instanceof BabelModuleMultiAdapter)) {
            return;
        }
        BabelModuleMultiAdapter adapter = (BabelModuleMultiAdapter) parent.getAdapter();
        int margin = DPIUtil.dip2px(10);
        // Types 5, 6 and unknown values keep the zero rect from super.
        switch (adapter.getDecorationType(itemPosition)) {
            case 0:
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
                break;
            case 1:
                outRect.left = margin;
                outRect.right = outRect.left;
                outRect.bottom = 0;
                break;
            case 2:
                outRect.left = 0;
                outRect.right = outRect.left;
                outRect.bottom = DPIUtil.dip2px(1);
                break;
            case 3:
                outRect.left = margin;
                outRect.right = outRect.left;
                outRect.bottom = DPIUtil.dip2px(2);
                break;
            case 4:
                // Column 0 gets the 10dp outer margin on the left, other columns on the right;
                // 2.5dp on each side of the gap makes 5dp between cards.
                int index = 0;
                // Without a GridLayoutManager every item is treated as column 0.
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    index = ((GridLayoutManager) parent.getLayoutManager())
                            .getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
                }
                if (index == 0) {
                    outRect.left = margin;
                    outRect.right = DPIUtil.dip2px(2.5f);
                } else {
                    outRect.left = DPIUtil.dip2px(2.5f);
                    outRect.right = margin;
                }
                outRect.top = DPIUtil.dip2px(5);
                outRect.bottom = 0;
                break;
            case 7:
                outRect.top = margin;
                outRect.left = margin;
                outRect.right = outRect.left;
                outRect.bottom = margin;
                break;
            case 8:
                int index1 = 0;
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    index1 = ((GridLayoutManager) parent.getLayoutManager())
                            .getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
                }
                if (index1 == 0) {
                    outRect.left = margin;
                    outRect.right = DPIUtil.dip2px(2.5f);
                } else {
                    outRect.left = DPIUtil.dip2px(2.5f);
                    outRect.right = margin;
                }
                outRect.bottom = DPIUtil.dip2px(5);
                outRect.top = 0;
                break;
            case 9:
                outRect.left = 0;
                outRect.right = outRect.left;
                outRect.bottom = DPIUtil.dip2px(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Nothing to paint with no visible children or no adapter.
        if (parent.getChildCount() <= 0 || parent.getAdapter() == null) {
            return;
        }
        if (parent.getAdapter().getItemCount() > 0 &&
                parent.getAdapter() instanceof BabelModuleMultiAdapter) {
            BabelModuleMultiAdapter adapter = ((BabelModuleMultiAdapter) parent.getAdapter());
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Adapter position of this visible child, used for both the colour and the type
                // lookup.
                int position = parent.getChildPosition(child);
                String background = adapter.getExtendBackgroundColor(position);
                // Only items with an extend background get their margins filled; an unparsable
                // colour paints transparent.
                if (!TextUtils.isEmpty(background)) {
                    paint.setColor(BabelStyle.parseColor(background, Color.TRANSPARENT));
                    drawMargin(c, parent, adapter.getDecorationType(position), position, child);
                }
            }

        }
    }

    /**
     * Fills the child's bounds grown by its margins, so the margin area takes the background
     * colour. The child itself is drawn over it afterwards, since item decorations draw first.
     */
    private void drawMargin(Canvas c, RecyclerView parent, int type, int position, View child) {
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;
        int leftMargin = 0;
        int margin = DPIUtil.dip2px(10);
        switch (type) {
            case 1:
                rightMargin = margin;
                leftMargin = margin;
                break;
            case 2:
                bottomMargin = DPIUtil.dip2px(1);
                break;
            case 3:
                rightMargin = margin;
                leftMargin = margin;
                bottomMargin = DPIUtil.dip2px(2);
                break;
            // 10dp on both sides regardless of column; the part reaching into the 5dp gap is
            // covered by the neighbouring item.
            case 4:
                topMargin = DPIUtil.dip2px(5);
                leftMargin = rightMargin = DPIUtil.dip2px(10);
                break;
            case 7:
                topMargin = leftMargin = rightMargin = bottomMargin = margin;
                break;
            case 8:
                topMargin = 0;
                bottomMargin = DPIUtil.dip2px(5);
                leftMargin = rightMargin = DPIUtil.dip2px(10);
                break;
            // Fills only the 5dp strip below the child, starting at x = 0 rather than the child's
            // left edge.
            case 9:
                int bottom = child.getBottom() + DPIUtil.dip2px(5);
                c.drawRect(0, child.getBottom(), child.getRight(), bottom, paint);
                return;
            default:
                break;
        }

        // Types with no margins draw nothing, so the child's own area is never filled.
        if (leftMargin != 0 || rightMargin != 0 || topMargin != 0 || bottomMargin != 0) {
            c.drawRect(child.getLeft() - leftMargin, child.getTop() - topMargin,
                    child.getRight() + rightMargin, child.getBottom() + bottomMargin, paint);
        }
    }
}
