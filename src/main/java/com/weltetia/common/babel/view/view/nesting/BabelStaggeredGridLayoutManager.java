/*
 * Staggered grid layout manager that lets its owner lock vertical scrolling and rewrites requested
 * scroll offsets. After each layout, until an anchor is found, it records the top of each leading
 * child, stopping at the first child whose bottom reaches 150 dp; that child's index becomes the
 * anchor. adjustScrollOffset then uses those records, and reset clears them so the next layout
 * scans again.
 */
package com.weltetia.common.babel.view.view.nesting;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.presenter.scroll.ScrollLockable;
import com.weltetia.common.babel.presenter.scroll.ScrollOffsetCallback;
import com.weltetia.common.web.ui.JDWebView;

public class BabelStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ScrollLockable, ScrollOffsetCallback {
    private boolean scrollLocked;
    private int anchorIndex = -1;
    private final int minScrollOffset = JDWebView.MAX_SCROLL_HEIGHT_ALPHA;
    private SparseIntArray childTops = new SparseIntArray();

    public BabelStaggeredGridLayoutManager(int i, int j) {
        super(i, j);
        setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    }

    @Override
    public void setScrollLocked(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    @Override
    public boolean canScrollVertically() {
        return !scrollLocked;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // skips the default detach handling
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // A zero-height child means layout is not finished; the scan stops without an anchor and
        // runs again on the next layout, rewriting the same keys.
        if (anchorIndex < 0) {
            int i, count = getChildCount();
            for (i = 0; i < count; i++) {
                View target = getChildAt(i);
                if (target != null) {
                    if (target.getHeight() == 0) {
                        break;
                    }
                    childTops.append(i, target.getTop());
                    if (target.getBottom() >= DensityUtils.dip2px(150)) {
                        anchorIndex = i;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int adjustScrollOffset(int dy, int position, int viewTop) {
        if (anchorIndex >= 0) {
            if (position > anchorIndex) {
                if (dy <= minScrollOffset) {
                    dy = minScrollOffset;
                }
            } else {
                int idx = childTops.get(position, -1);
                if (idx >= 0) {
                    dy = idx - viewTop;
                }
            }
        }
        return dy;
    }

    @Override
    public void reset() {
        anchorIndex = -1;
        childTops.clear();
    }
}
