/*
 * Grid layout manager with the same scroll lock and offset rewriting as the staggered variant.
 * canScrollVertically follows the lock flag, and onLayoutChildren records child tops up to the
 * first child whose bottom reaches 150 dp, marking that child as the anchor. adjustScrollOffset
 * reads those records until reset clears them.
 */
package com.weltetia.common.babel.view.view.nesting;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.presenter.scroll.ScrollLockable;
import com.weltetia.common.babel.presenter.scroll.ScrollOffsetCallback;
import com.weltetia.common.web.ui.JDWebView;

public class NestLayoutManager extends GridLayoutManager implements ScrollLockable, ScrollOffsetCallback {
    private boolean scrollLocked;
    private int anchorIndex = -1;
    private final int minScrollOffset = JDWebView.MAX_SCROLL_HEIGHT_ALPHA;
    private SparseIntArray childTops = new SparseIntArray();

    public NestLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        if (anchorIndex < 0) {
            int i, count = getChildCount();
            for (i = 0; i < count; i++) {
                View target = getChildAt(i);
                if (target != null) {
                    // Stopping at an unmeasured child leaves anchorIndex at -1, so the scan
                    // repeats after the next layout pass.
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
            // Example: with anchor 3, a request for position 5 with dy 10 becomes minScrollOffset
            // whenever 10 is not above it, while position 1 with a recorded top of 200 and viewTop
            // of 50 yields 150.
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
