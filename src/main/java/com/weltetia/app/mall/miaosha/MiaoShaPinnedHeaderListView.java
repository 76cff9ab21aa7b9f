/*
 * Pull-to-refresh list that draws one pinned header view on top of its inner ListView. onMeasure
 * sizes the header, and onLayout places it and calls configureHeaderView with the first visible
 * data position. The adapter must implement HeaderAdapter. It returns the header state and fills
 * the header. dispatchDraw paints the header after the list rows whenever it is visible.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MiaoShaPinnedHeaderListView extends PullToRefreshListView {
    private View mHeaderView;

    private boolean mHeaderViewVisible = false;

    private int mHeaderViewWidth;

    private int mHeaderViewHeight;

    private static final int MAX_ALPHA = 255;

    private HeaderAdapter mAdapter;

    public interface HeaderAdapter {

        int getHeaderState(int position);

        void configureHeader(View header, int position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            // Header rows are subtracted to get the data position. With first visible 3 and one
            // header view, the position is 2.
            configureHeaderView(getRefreshableView().getFirstVisiblePosition() - getRefreshableView().getHeaderViewsCount());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Triggers onMeasure and onLayout, which measure and place the new header.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.getRefreshableView().setAdapter(adapter);

        // An adapter that does not implement HeaderAdapter makes this cast throw
        // ClassCastException.
        mAdapter = (HeaderAdapter) adapter;
    }

    public void configureHeaderView(int position) {

        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        int state = mAdapter.getHeaderState(position);

        // 0: 隐藏, 1: 固定显示, 2: 被下一个头部推上去
        switch (state) {
            case 0: {
                mHeaderViewVisible = false;
                break;
            }

            case 1: {
                mAdapter.configureHeader(mHeaderView, position);
                // Layout is redone only if the header moved, for example after a state 2 push.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            }

            case 2: {
                int top;
                int y;
                // When the first row's bottom is above the header height, the header shifts up by
                // the gap. With a header of 60 and a bottom of 40, y is -20, so the header is laid
                // out from -20 to 40.
                if ((top = super.getRefreshableView().getChildAt(0).getBottom()) < mHeaderView.getHeight()) {
                    //开始滑动的位置
                    y = top - mHeaderView.getHeight();
                } else {
                    y = 0;
                }

                if (mAdapter != null) {
                    mAdapter.configureHeader(mHeaderView, position);
                }
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            }
        }

        // Invalidate 视图改变，不进行此操作头部无法改动
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // Drawn after the children so the header covers the list rows. A state outside 0 to 2
            // leaves visibility unchanged.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    public MiaoShaPinnedHeaderListView(Context context, Mode mode) {
        super(context, mode);
    }

    public MiaoShaPinnedHeaderListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public MiaoShaPinnedHeaderListView(Context context) {
        super(context);
    }

    public MiaoShaPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
