/*
 * Spaces and decorates the items of a grid-style RecyclerView. getItemOffsets gives each item
 * left, right and bottom gaps from its span index and span size in a GridLayoutManager, with five
 * view types kept flush to the edges. onDraw paints a thin light-gray bar above three of those
 * types when the adapter is a DiscoveryFollowAdapter.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.adapter.DiscoveryFollowAdapter;

public class DiscoveryFollowMarginDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int margin;
    private int spanCount;
    private int bottomSpacing;

    //spanCount, spacing, widthMargin, bottonSpacing
    public DiscoveryFollowMarginDecoration(int column, int distance, int leftMargin, int bottonSpacing) {
        this.spanCount = column;
        this.spacing = distance;
        this.margin = leftMargin;
        this.bottomSpacing = bottonSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 瀑布流中 leftSpan 是组元素中的位置，从左到右从0到spanCount-1
        int leftSpan = 0;
        int childPosition = parent.getChildPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // 瀑布流中 span 是 组元素占用的位置
        int span = 1;
        // Without a GridLayoutManager every item counts as span 1 at index 0.
        if(parent.getLayoutManager() instanceof GridLayoutManager) {
            span = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(childPosition);
            leftSpan = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(childPosition, spanCount);
        }

        // 这些类型的条目不留左右边距
        if (parent.getAdapter().getItemViewType(childPosition) == 1542 ||
                parent.getAdapter().getItemViewType(childPosition) == 1543
                || parent.getAdapter().getItemViewType(childPosition) == 1537
                || parent.getAdapter().getItemViewType(childPosition) == 1538
                || parent.getAdapter().getItemViewType(childPosition) == 1541) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // A single-span cell gets margin on its outer side and half the gap on its inner side,
            // so two neighbours add up to one full gap. E.g. with spanCount 2, spacing 20 and
            // margin 30, index 0 gets left 30 and right 10, and index 1 gets left 10 and right 30.
            // Items spanning more than one column get margin on both sides.
            outRect.left = leftSpan == spanCount - 1 && span == 1 ? spacing / 2 : margin;
            outRect.right = leftSpan != spanCount - 1 && span == 1 ? spacing / 2 : margin;
        }
        // Only single-span items get bottom spacing; wider items get none.
        outRect.bottom = span == 1 ? bottomSpacing : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Returns early when there are no children, no adapter or no items, before the adapter is
        // read below.
        if (parent.getChildCount() <= 0 || parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0) return;
        if (parent.getAdapter() instanceof DiscoveryFollowAdapter) {
            DiscoveryFollowAdapter adapter = (DiscoveryFollowAdapter) parent.getAdapter();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);

                int position = parent.getChildPosition(child);
                if (adapter.getItemViewType(position) == 1537
                        || adapter.getItemViewType(position) == 1538
                        || adapter.getItemViewType(position) == 1541) {
                    Paint paint = new Paint();
                    paint.setColor(0xFFF1F1F1);
                    paint.setStyle(Paint.Style.FILL);
                    // Draws a bar 10 pixels tall, from 10 pixels above the child's top down to its
                    // top, and from x 0 to the child's right edge.
                    c.drawRect(0, child.getTop() - 10, child.getRight(), child.getTop(), paint);
                }
            }
        }
    }
}
