/*
 * Builds the RecyclerView version of the pull-to-refresh widget and decides pull readiness from a
 * LinearLayoutManager's visible positions. Without a layout manager or adapter, or with a
 * different layout manager type, neither direction is ready. A throwable during either check also
 * yields false.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SimpleVerticalPullToRefreshRecyclerView extends SimpleVerticalPullToRefreshBase<RecyclerView> {

    public SimpleVerticalPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public SimpleVerticalPullToRefreshRecyclerView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVerticalPullToRefreshRecyclerView(Context context,
                               AttributeSet attrs, LoadingLayouts loadings) {
        super(context, attrs, loadings);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is not passed on, so XML attributes never reach the inner RecyclerView.
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        boolean result = false;

        RecyclerView recyclerView = mRefreshableView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null || recyclerView.getAdapter() == null) {
            return result;
        }
        if(layoutManager instanceof LinearLayoutManager) {
            try {
                // With 20 items, position 19 must be completely visible. An empty adapter compares
                // RecyclerView.NO_POSITION (-1) with -1 and counts as ready.
                result = (((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter().getItemCount() - 1));
            } catch (Throwable e) {
                result = false;
            }
        }

        return result;
    }

    @Override
    protected boolean isReadyForPullStart() {
        boolean result = false;

        RecyclerView recyclerView = mRefreshableView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null || recyclerView.getAdapter() == null) {
            return result;
        }
        if(layoutManager instanceof LinearLayoutManager) {
            try {
                View firstVisiblePositionView = recyclerView.getChildAt(0);
                int height = firstVisiblePositionView == null ? 0 : firstVisiblePositionView.getHeight();
                // A first child taller than the list can never be completely visible, so here
                // readiness needs its top at 0 and first visible position 0. An empty list has no
                // child, takes the else branch and gets -1, which is not ready.
                if(height > recyclerView.getHeight()) {
                    result = ((firstVisiblePositionView == null ? 0 : firstVisiblePositionView.getTop()) == 0) && ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() == 0;
                } else {
                    result = ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
                }
            } catch (Throwable e) {
                result = false;
            }
        }

        return result;
    }
}
