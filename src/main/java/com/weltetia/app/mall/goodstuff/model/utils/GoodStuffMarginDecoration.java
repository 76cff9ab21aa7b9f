/*
 * Supplies item offsets for a RecyclerView grid, with spacing set by one of two modes. In MARGIN
 * mode every item gets side offsets: the outer margin in the first and last column, half the
 * spacing elsewhere. In that mode span-size-1 items also get a top offset, and the last item a
 * bottom one. In EDGE_SPACING mode only items of view type 1538 get side offsets. Span-size-1
 * items get a bottom offset, and onDraw paints the gaps between type-1538 items in light gray, but
 * only for a SingleProductDetailAdapter.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.adapter.SingleProductDetailAdapter;

/**
 * 描述：设置装饰边距,RecyclerView电商列表边距使用
 */
public class GoodStuffMarginDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing; // 分割线宽度
    private int type;
    private int margin;
    private int edgeSpacing; // 上下边距
    private Paint paint;

    /**
     * @param type 装饰类型，分割线或者外边距
     * @param spanCount 列数
     * @param spacing 分隔线或者外边距的宽度
     * @param margin 左右外边距
     * @param edgeSpacing 上下边距
     */
    public GoodStuffMarginDecoration(int type, int spanCount, int spacing, int margin, int edgeSpacing) {
        this.type = type;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.margin = margin;
        this.edgeSpacing = edgeSpacing;
        if(this.type == DecorationType.EDGE_SPACING) {
            // The paint exists only in EDGE_SPACING mode. onDraw draws with it only for that
            // adapter.
            paint = new Paint();
            paint.setColor(0xfff2f2f2);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childPos = parent.getChildPosition(view);
        final int itemCount = parent.getAdapter().getItemCount();
        int spanIndex = 0;
        int spanSize = 1;
        if(parent.getLayoutManager() instanceof GridLayoutManager) {
            // Both values come from the grid's span lookup. With any other layout manager every
            // item counts as column 0 with span 1.
            spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(childPos);
            spanIndex = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(childPos, spanCount);
        }

        if(type == DecorationType.MARGIN) {
            // Example with spanCount 3, spacing 10 and margin 16: column 0 gets left 16 and right
            // 5, column 1 gets 5 and 5, and column 2 gets 5 and 16. An odd spacing such as 9
            // halves down to 4.
            outRect.left = (spanIndex == 0) ? margin : spacing >> 1;
            outRect.right = (spanIndex == spanCount - 1) ? margin : spacing >> 1;
        } else {
            if(parent.getAdapter().getItemViewType(childPos) == 1538) {
                outRect.left = (spanIndex == 0) ? margin : spacing >> 1;
                outRect.right = (spanIndex == spanCount - 1) ? margin : spacing >> 1;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }

        if(type == DecorationType.EDGE_SPACING) {
            outRect.top = 0;
            // Items spanning more than one column get no bottom gap.
            outRect.bottom = (spanSize == 1) ? edgeSpacing : 0;
        } else if(type == DecorationType.MARGIN){
            // 外边距类型才设置上边距
            outRect.top = (spanSize == 1) ? edgeSpacing : 0;

            // Only the final item adds a bottom gap, so no gap is added between rows at the
            // bottom.
            if(childPos != itemCount - 1) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = (spanSize == 1) ? edgeSpacing : 0;
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if(parent.getChildCount() > 0 && parent.getAdapter() != null && parent.getAdapter().getItemCount() > 0
                && parent.getAdapter() instanceof SingleProductDetailAdapter) {
            int childCount = parent.getChildCount();
            // Counts only visible type-1538 children in child order. The three-column pattern
            // therefore starts from the first such visible child, not from its adapter position.
            int threeRowItemPos = 0;
            View child;
            for(int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                int pos = parent.getChildPosition(child);
                if(parent.getAdapter().getItemViewType(pos) == 1538) {
                    threeRowItemPos++;
                    // 每行第三列之后不绘制分隔线
                    if(threeRowItemPos % 3 == 0) {
                        continue;
                    }
                    // From the fourth item on, each row start paints a spacing-high band above it.
                    // The band reaches from this child's left edge to the right edge of the
                    // previous child, which ends the row above.
                    if(threeRowItemPos > 3 && threeRowItemPos % 3 == 1) {
                        canvas.drawRect(child.getLeft(), child.getTop() - spacing,
                                parent.getChildAt(i - 1).getRight(), child.getTop(), paint);
                    }
                    // A spacing-wide vertical strip is painted to the right of each item that is
                    // not in the third column.
                    canvas.drawRect(child.getRight(), child.getTop(),
                            child.getRight() + spacing, child.getBottom(), paint);
                }
            }
        }
    }

    /**
     * Values for the type argument. Any other value produces no paint, leaves top and bottom
     * offsets unset, and applies the type-1538 rule for side offsets.
     */
    private final static class DecorationType {

        public static final int MARGIN = 1793;
        public static final int EDGE_SPACING = 1794;
    }
}
