/*
 * On each RecyclerView draw-over pass, reads the grouping that a HoldonAdapter reports and
 * forwards it through the adapter's HoldonNotifier. It starts from the first attached child and
 * finds four group ids: that child's group; the group of the child just past it; the group whose
 * child first passes the adapter's float count, measured down from the first child's bottom; and
 * the group of the second-to-last item when that item is fully visible. The first child's bottom
 * and these ids go out in one notifyDrawOver call.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FloatHoldonTopDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || !(adapter instanceof HoldonAdapter)) return;

        HoldonAdapter iAdapter = (HoldonAdapter) adapter;
        if (parent.getChildCount() <= 0 || iAdapter.getItemCount() <= 0) return;

        View firstView = parent.getChildAt(0);
        int firstViewPosition = parent.getChildPosition(firstView);
        int firstViewGroupId = iAdapter.getGroupIndex(firstViewPosition);
        // A negative group index means the first child belongs to no group, so nothing is sent.
        if (firstViewGroupId < 0) return;

        if (iAdapter.getNotifier() == null) return;

        int secondViewGroupId = getNextGroup(parent, iAdapter, firstViewPosition);
        // Both stay 0 when the float count is 0 or less.
        int pushedViewGroupId = 0;
        int lastVisibleViewGroupId = 0;
        if (iAdapter.getFloatCount() > 0) {
            pushedViewGroupId = getPushedGroup(parent, iAdapter, firstViewPosition, firstViewGroupId, firstView.getBottom(), iAdapter.getFloatCount());
            lastVisibleViewGroupId = getLastVisibleGroup(parent, iAdapter);
        }
        // The second group id is -1 when no child is attached past the first child's group.
        iAdapter.getNotifier().notifyDrawOver(firstView.getBottom(), firstViewGroupId, secondViewGroupId, pushedViewGroupId, lastVisibleViewGroupId);
    }

    private int getNextGroup(RecyclerView parent, HoldonAdapter adapter, int position) {
        View secondView = getNextChild(parent, adapter, position);
        return (secondView == null) ? -1 : adapter.getGroupIndex(parent.getChildPosition(secondView));
    }

    /**
     * Walks the children group by group, starting just past the first child's group and adding
     * each child's height to the first child's bottom. It returns the group of the first child
     * whose running bottom passes the threshold, or else the first child's group. Example: bottom
     * 30, threshold 100 and children of height 50 and 40 give running bottoms of 80 and then 120,
     * so the second child's group is returned.
     */
    private int getPushedGroup(RecyclerView parent, HoldonAdapter adapter, int position, int firstViewGroupId, int bottom, int mPinnedTileHeight) {
        // When the first child already ends past the threshold, no later group is pushed.
        if (bottom > mPinnedTileHeight) {
            return firstViewGroupId;
        }

        int pushedGroupPosition = 0;
        View firstView = null;
        int iteratorPosition = 0;
        for (int i = adapter.getGroupSize(position), j = bottom; i < parent.getChildCount(); i += adapter.getGroupSize(parent.getChildPosition(firstView)), j += firstView.getHeight()) {
            firstView = parent.getChildAt(i);
            if (firstView == null) break;

            iteratorPosition = i;
            if ((j + firstView.getHeight()) > mPinnedTileHeight) {
                pushedGroupPosition = parent.getChildPosition(firstView);
                break;
            }
        }

        // 没触发
        if (iteratorPosition == 0 || pushedGroupPosition == 0) {
            return firstViewGroupId;
        }
        return adapter.getGroupIndex(pushedGroupPosition);
    }

    /**
     * 判断倒数第二个 item 是否完全展示，如果是，则返回其分组，否则返回 0
     */
    private int getLastVisibleGroup(RecyclerView parent, HoldonAdapter adapter) {
        int lastVisibleViewGroupId = 0;
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastCompletelyVisibleItemPosition == adapter.getItemCount() - 2) {
                lastVisibleViewGroupId = adapter.getGroupIndex(lastCompletelyVisibleItemPosition);
            }
        } catch (Exception e) {
            // 非 LinearLayoutManager 时忽略
        }

        return lastVisibleViewGroupId;
    }


    /**
     * Returns the child at the index equal to the group size at the given position, or null when
     * fewer children are attached.
     */
    private View getNextChild(RecyclerView parent, HoldonAdapter adapter, int position) {
        View view = null;
        if (adapter != null) {
            // 在第一个真正有浮动属性的左右找到
            int floatGroupStartPosition = 1 + (adapter.getGroupSize(position) - 1);
            if (parent.getChildCount() > floatGroupStartPosition) {
                view = parent.getChildAt(floatGroupStartPosition);
            }
        }

        return view;
    }

}
