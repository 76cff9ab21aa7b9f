/*
 * Wraps a WrapRecyclerView in a pull-to-refresh container that can only be pulled from the bottom.
 * The footer loading layout is blanked out, with no drawable and empty labels. A pull is allowed
 * only once the list's last item is fully on screen.
 */
package com.weltetia.app.mall.localreminder.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.WrapRecyclerView;

public class PullToLoadWrapRecycleView extends PullToRefreshBase<WrapRecyclerView> {
    public PullToLoadWrapRecycleView(Context context) {
        super(context, Mode.PULL_FROM_END, AnimationStyle.ROTATE);
        initial(context);
    }

    private void initial(Context context) {
        setBackgroundDrawable(context.getResources().getDrawable(R.color.c_F2F2F2));
        ILoadingLayout endLayout = getFooterLayout();
        endLayout.setLoadingDrawable(null);
        endLayout.setPullLabel("");
        endLayout.setRefreshingLabel("");
        endLayout.setReleaseLabel("");
    }

    @Override
    protected WrapRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new WrapRecyclerView(context);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Returning false keeps the top pull from ever starting.
     */
    @Override
    protected boolean isReadyForPullStart() {
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Without a layout manager or an adapter there is nothing to measure, so no pull is
        // allowed.
        if (mRefreshableView.getLayoutManager() == null || mRefreshableView.getAdapter() == null) {
            return false;
        }
        boolean isReadyForPullEnd = false;
        LinearLayoutManager linearLayoutManager;
        // Any exception, such as a layout manager that is not a LinearLayoutManager or a null view
        // from findViewByPosition, ends with false.
        try {
            linearLayoutManager = (LinearLayoutManager) mRefreshableView.getLayoutManager();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // With 10 items the last visible position must be 9, and then that item's bottom edge
            // must lie within this view's height.
            if ((lastVisibleItemPosition + 1) == linearLayoutManager.getItemCount()) {
                int bottom = linearLayoutManager.findViewByPosition(lastVisibleItemPosition).getBottom();
                if (bottom <= getHeight())
                    isReadyForPullEnd = true;
            }
        } catch (Throwable e) {
        }
        return isReadyForPullEnd;
    }
}
