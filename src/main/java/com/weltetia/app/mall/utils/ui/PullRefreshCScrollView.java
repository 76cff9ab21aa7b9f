/*
 * A pull-to-refresh wrapper around a vertical PullScrollView, allowing a pull at the top edge and
 * a pull-up at the bottom edge.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新的滚动布局，内部是可监听滚动的PullScrollView
 */
public class PullRefreshCScrollView extends PullToRefreshBase<PullScrollView> {

    public PullRefreshCScrollView(Context context) {
        super(context);
    }

    public PullRefreshCScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected PullScrollView createRefreshableView(Context context, AttributeSet attrs) {
        PullScrollView scrollView = new PullScrollView(context, attrs);
        // 外层保留布局中的id
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    /** 滚动到顶部时可以下拉 */
    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    /** 滚动到底部时可以上拉 */
    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        // Ready once the scroll reaches the last screenful; for example, a 2000px child in an
        // 800px view is ready at scrollY 1200 or more. A child shorter than the view is always
        // ready, and no child means not ready.
        return child != null && mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
