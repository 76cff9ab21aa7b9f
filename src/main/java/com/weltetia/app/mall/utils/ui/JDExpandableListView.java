/*
 * Expandable list that pins a header view over its rows while it scrolls. The adapter given to
 * setAdapter also serves as the HeaderStateProvider. onMeasure sizes the header, and both onLayout
 * and each scroll callback ask the provider for a state, then place or hide the header to match.
 * dispatchDraw paints the header over the rows whenever the last state made it visible. Group taps
 * are consumed, so groups do not expand or collapse on click.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.weltetia.corelib.utils.Log;

/**
 * 可展开缩放ListView 时 悬浮且功能不会丢失的ExpandableListView
 */
public class JDExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {
    /**
     * The same object as the adapter, set only in setAdapter, where an adapter that is not a
     * provider throws ClassCastException at the cast.
     */
    private HeaderStateProvider stateProvider;
    private View mHeaderView;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;
    /**
     * Set by updateHeaderView and read by dispatchDraw; a state other than -2, 0, 1 or 2 leaves
     * the previous value in place.
     */
    private boolean mHeaderViewVisible;

    public JDExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public JDExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    public static interface HeaderStateProvider {
        /**
         * find the current status of the header should display
         * 
         * @return -2 or 0 hides the header, 1 shows it at the top, 2 lets the first visible row push it up
         */
        int getHeaderState();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        stateProvider = (HeaderStateProvider) adapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own specs, and its size is cached for the
            // layout calls below.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any exception during layout or header placement is printed and swallowed rather than
        // failing the layout pass.
        try {
            super.onLayout(changed, l, t, r, b);
            long flatPos = getExpandableListPosition(getFirstVisiblePosition());
            int groupPos = getPackedPositionGroup(flatPos);
            int childPos = getPackedPositionChild(flatPos);
            if (stateProvider != null && mHeaderView != null) {
                mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            }
            updateHeaderView(groupPos, childPos);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * update the header view according to the state given by the adapter
     */
    private void updateHeaderView(int groupPos, int childPos) {
        // There is nothing to place without a header, a provider, or at least one group.
        if (mHeaderView == null || stateProvider == null || ((ExpandableListAdapter) stateProvider).getGroupCount() == 0) {
            return;
        }
        int state = stateProvider.getHeaderState();
        switch (state) {
            case -2:
                mHeaderViewVisible = false;
                break;
            case 0:
                mHeaderViewVisible = false;
                break;
            case 1:
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case 2:
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                int top;
                // Worked example: a first-row bottom of 30 and a header height of 50 give top -20,
                // so the header spans -20 to 30 and its bottom follows the row's bottom as the row
                // scrolls off; with a bottom of 80 the header stays at 0.
                if (bottom < headerHeight) {
                    top = (bottom - headerHeight);
                } else {
                    top = 0;
                }
                // The header is laid out again only when its position changed, which avoids a
                // layout on every scroll frame.
                if (mHeaderView.getTop() != top) {
                    mHeaderView.layout(0, top, mHeaderViewWidth, mHeaderViewHeight + top);
                }
                mHeaderViewVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the rows so that it paints on top of them.
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // Runs on every scroll frame; exceptions are printed only when Log.D is on.
            long flatPos = getExpandableListPosition(firstVisibleItem);
            updateHeaderView(getPackedPositionGroup(flatPos), getPackedPositionChild(flatPos));
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
