/*
 * Fits a RecyclerView into the PullToRefreshBase frame. The base class asks this subclass for the
 * pull axis and for the wrapped view. Before a pull may begin, it also asks whether the list is at
 * the matching edge.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新的RecyclerView（默认竖直线性布局）
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        // Fixed to vertical, and final so subclasses cannot change the pull axis.
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // A LinearLayoutManager is set here, so the list lays out vertically with no manager given
        // in XML.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    /** 列表为空或已在顶部时可以下拉 */
    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false once the list cannot move further up. A missing adapter
        // or zero items also counts as ready, so an empty list can still be refreshed.
        return mRefreshableView.getAdapter() == null || mRefreshableView.getAdapter().getItemCount() == 0
                || !mRefreshableView.canScrollVertically(-1);
    }

    /** 列表为空或已在底部时可以上拉 */
    @Override
    protected boolean isReadyForPullEnd() {
        // Direction 1 checks the bottom edge the same way.
        return mRefreshableView.getAdapter() == null || mRefreshableView.getAdapter().getItemCount() == 0
                || !mRefreshableView.canScrollVertically(1);
    }
}
