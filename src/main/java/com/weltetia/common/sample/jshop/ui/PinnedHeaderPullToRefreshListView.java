/*
 * A pull-to-refresh list that draws one extra header view pinned over the top of its rows. The
 * header is measured and laid out along with the list. After each layout, configureHeaderView asks
 * the HeaderAdapter for the state at the first visible position: hidden, fixed at the top, or
 * pushed up and faded as the next row arrives. dispatchDraw then paints the header over the
 * children while it is visible. The adapter given to setAdapter must implement HeaderAdapter.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PinnedHeaderPullToRefreshListView extends PullToRefreshListView {

    /**
     * This is the list's adapter seen as a HeaderAdapter, and the second argument of
     * configureHeaderView can replace it.
     */
    private HeaderAdapter mAdapter;
    private View mHeaderView;
    /**
     * configureHeaderView sets this and dispatchDraw reads it; it stays false until a state of 1
     * or 2 is reported.
     */
    private boolean mHeaderViewVisible = false;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    private static final int MAX_ALPHA = 255;

    /**
     * Interface to be implemented by the list's adapter so that it can report
     * the pinned header state for a position and update the header view.
     */
    public interface HeaderAdapter {

        /**
         * 0 - Don't display the header view 1 - Display the header view statically 2 - Push the header up or down
         * 
         * @param listPosition
         * @return the header state
         */
        int getHeaderState(int listPosition);

        /**
         * Update the header view
         * 
         * @param header
         * @param listPosition
         * @param alpha
         */
        void updateHeader(View header, int listPosition, int alpha);
    }

    public PinnedHeaderPullToRefreshListView(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public PinnedHeaderPullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PinnedHeaderPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderPullToRefreshListView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mHeaderView != null) {
            // The header is measured with the list's own specs, and its size is kept for the
            // layout calls below.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mHeaderView != null) {
            // The header is first placed at the top left at its measured size, and
            // configureHeaderView then shifts it for the first visible row.
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getRefreshableView().getFirstVisiblePosition());
        }
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;

        // Disable vertical fading when the pinned header is present
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // requestLayout leads to onMeasure and onLayout, which size, place and configure the new
        // header.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
    	// The adapter goes to the inner ListView, and the cast throws ClassCastException if the
    	// adapter does not implement HeaderAdapter.
    	super.getRefreshableView().setAdapter(adapter);
        mAdapter = (HeaderAdapter) adapter;
    }
     
    public void configureHeaderView(int listPosition) {
    	configureHeaderView(listPosition, null);
    }
    
    /**
     * Adjust the header view according to the current state of the list view
     * 
     * @param listPosition
     * @param adapter
     */
    public void configureHeaderView(int listPosition, ListAdapter adapter) {
        if (mHeaderView == null) {
            return;
        }
        
        if(adapter != null) {
        	this.mAdapter = (HeaderAdapter)adapter;
        }

        // Without an adapter, the header is shown statically as state 1, and no update call is
        // made.
        int state = mAdapter != null ? mAdapter.getHeaderState(listPosition) : 1;

        switch (state) {
            case 0:
                mHeaderViewVisible = false;
                break;

            case 1:
                if (mAdapter != null) {
                    mAdapter.updateHeader(mHeaderView, listPosition, MAX_ALPHA);
                }
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;

            case 2:
                int offset;
                int alpha;

                // Take the bottom of the first visible child as 45 and a header height of 60:
                // offset is -15 and alpha is 255*45/60 = 191. The header therefore slides up and
                // fades as the row pushes it.
                int bottom = super.getRefreshableView().getChildAt(0).getBottom();
                int headerHeight = mHeaderView.getHeight();

                if (bottom < headerHeight) {
                    offset = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + offset) / headerHeight;
                } else {
                    offset = 0;
                    alpha = MAX_ALPHA;
                }

                if (mAdapter != null) {
                    mAdapter.updateHeader(mHeaderView, listPosition, alpha);
                }
                // The header is laid out again only when its top moved, so repeated calls at the
                // same offset do no layout work.
                if (mHeaderView.getTop() != offset) {
                    mHeaderView.layout(0, offset, mHeaderViewWidth, mHeaderViewHeight + offset);
                }
                mHeaderViewVisible = true;
                break;

            // Any other state leaves the header's visibility and position unchanged.
            default:
                break;
        }

        // The redraw lets dispatchDraw pick up the new visibility and position.
        invalidate();
    }

    /**
     * Draws the pinned header on top of the list content.
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children so that it sits over the list rows.
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
