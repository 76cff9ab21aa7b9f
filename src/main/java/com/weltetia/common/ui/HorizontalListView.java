/*
 * Scrolls an adapter's views sideways in one row and keeps as children only the views that cover
 * the visible width. Touches go to a GestureDetector whose listener moves mNextX or starts a fling
 * on the Scroller, then requests a layout. onLayout clamps mNextX to 0..mMaxX, moves children that
 * left the screen into a queue of reusable views, adds new ones at either end, and places every
 * child starting from mDisplayOffset. mLeftViewIndex and mRightViewIndex bracket the adapter
 * positions on screen. mMaxX is known only once the last item has been added. While the scroller
 * runs, each layout pass posts a HorizontalListViewLayoutRunnable.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out in one row and scrolls them sideways. Only the views
 * that are on screen are kept as children; views that scroll out are reused for the next ones.
 * Children are placed dividerWidth pixels apart.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    protected ListAdapter mAdapter;
    /** Adapter position of the view just left of the first child; -1 when the first child is item 0. */
    private int mLeftViewIndex = -1;
    /** Adapter position of the next view to add on the right. */
    private int mRightViewIndex = 0;
    /** Scroll position that was last laid out, and the one the next layout moves to. */
    protected int mCurrentX;
    protected int mNextX;
    /**
     * mMaxX stays at Integer.MAX_VALUE until the last item has been added, so until then scrolling
     * right has no limit.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /** Left edge of the first child, zero or negative. */
    private int mDisplayOffset = 0;
    private int mDividerWidth = 0;
    protected Scroller mScroller;
    GestureDetector mGestureDetector;
    /**
     * Views removed at either end wait here and are handed to the adapter as convertView for the
     * next item added on either side.
     */
    private Queue<View> mRemovedViewQueue = new LinkedList<View>();
    boolean mDataChanged = false;
    boolean mHasNotifiedRunningLowOnData = false;
    private View mTouchedChild;
    private float mDownX;
    private int mTouchSlop;
    private Rect mHitRect = new Rect();
    private OnClickListener mRowClickListener;

    private DataSetObserver mDataObserver = new HorizontalListViewDataObserver(this);

    /** AdapterView refuses click listeners; here one takes the taps that no item takes. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mRowClickListener = listener;
    }

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new RowGestureListener());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(new HorizontalListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        return mTouchedChild;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    /**
     * Scrolls to the child at the given adapter position when it is on screen.
     */
    @Override
    public void setSelection(int position) {
        // The child index is position - (mLeftViewIndex + 1). For example, with mLeftViewIndex 4,
        // position 7 is child 2. A position not on screen gives a null child, and nothing happens.
        int index = position - mLeftViewIndex - 1;
        View child = getChildAt(index);
        if (child != null) {
            // child.getLeft() is relative to the row's current scroll, so adding mCurrentX gives
            // that child's absolute offset.
            scrollTo(mCurrentX + child.getLeft());
        }
    }

    public void setDividerWidth(int width) {
        mDividerWidth = width;
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls smoothly to the offset x; offsets past either end stop at that end.
     */
    public void scrollTo(int x) {
        // The scroll starts at mNextX and covers x - mNextX. The result is kept within 0..mMaxX by
        // onLayout, which reads the scroller's current x on each pass.
        mScroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    /**
     * Returns to item 0 at offset 0 with no known right end.
     */
    private synchronized void initView() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
    }

    synchronized void reset() {
        initView();
        // The children are dropped here without being queued for reuse.
        removeAllViewsInLayout();
        requestLayout();
    }

    void unpressTouchedChild() {
        if (mTouchedChild != null) {
            mTouchedChild.setPressed(false);
            mTouchedChild = null;
        }
        refreshDrawableState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // A row without a fixed height takes the height of its first item.
            View child = mAdapter.getView(0, mRemovedViewQueue.poll(), this);
            measureChild(child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // AT_MOST caps the height at the parent's limit; UNSPECIFIED keeps the item's own
            // height.
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            mRemovedViewQueue.offer(child);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void measureChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        // A positive fixed width is used exactly. wrap_content and match_parent are not positive
        // and let the child take its natural width.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Before the first layout getHeight is 0, which leaves the height unspecified.
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (available > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // addViewInLayout attaches these default params to the child, so measureChild finds
            // them afterward.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The true argument stops adding during layout from requesting yet another layout.
        addViewInLayout(child, viewPos, params, true);
        measureChild(child);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // After a data change, every child goes to the reuse queue and the row is rebuilt from
        // item 0. With mCurrentX 0 and mNextX at the old offset, dx becomes minus the old offset,
        // so the fill below adds items until the old visible range is covered.
        if (mDataChanged) {
            // New data is laid out again from the first item, keeping the scroll position.
            int oldCurrentX = mCurrentX;
            initView();
            for (int i = 0; i < getChildCount(); i++) {
                mRemovedViewQueue.offer(getChildAt(i));
            }
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // computeScrollOffset advances a running scroll or fling, and mNextX follows it.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Hitting either end stops the scroller, so no further layout runnables are posted.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // dx is how far every child moves in this pass. Scrolling right by 30 (mNextX = mCurrentX
        // + 30) gives dx = -30, so each child's left edge moves 30 pixels left.
        int dx = mCurrentX - mNextX;
        // The order matters: removing and filling test each child's pre-shift position plus dx,
        // and only then does positionItems shift all children by dx.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
        if (!mScroller.isFinished()) {
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    private void fillList(final int dx) {
        int edge = 0;
        // With no children, both edges start at 0, so a first layout fills from the row's left
        // edge.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight() + mDividerWidth;
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft() - mDividerWidth;
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        int count = mAdapter.getCount();
        // Items are added while the next one would start inside the width after the shift, and
        // only until the adapter runs out.
        while (rightEdge + dx < getWidth() && mRightViewIndex < count) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth() + mDividerWidth;
            if (mRightViewIndex == count - 1) {
                // The last item is in: the row cannot scroll past its right edge.
                mMaxX = Math.max(0, mCurrentX + rightEdge - mDividerWidth - getWidth());
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // Items are added on the left only while space opens there and positions remain before the
        // first child. Each one moves mDisplayOffset left by its width plus the divider, so
        // positionItems starts from the new first child.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth() + mDividerWidth;
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth() + mDividerWidth;
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose right edge would be at or left of 0 after the shift is out of view. Its
        // width plus the divider moves mDisplayOffset right so the next child keeps its place, and
        // mLeftViewIndex advances past it.
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth() + mDividerWidth;
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // A child whose left edge would be at or past the width is dropped, and mRightViewIndex
        // steps back so that item is added again when it scrolls into view.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // Children are placed one after another from mDisplayOffset, dividerWidth apart, using
            // the widths measured when they were added.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
                left += childWidth + mDividerWidth;
            }
        }
    }

    /**
     * A sideways drag that passes the touch slop is taken from the children, so rows whose items
     * are clickable still scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // The down event is fed to the detector here because a child may consume it, and
                // the detector needs it to report the scroll that follows.
                mGestureDetector.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. Returning true gives the rest of the gesture to
                // this view, so vertical movement alone never intercepts.
                return Math.abs(ev.getX() - mDownX) > mTouchSlop;
            default:
                return false;
        }
    }

    /**
     * Returns the first child whose hit rectangle holds the point, or -1. Hit rectangles are in
     * this view's coordinates, like the event's x and y.
     */
    private int indexOfChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(mHitRect);
            if (mHitRect.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    final class RowGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling and marks the touched child as pressed.
            mScroller.forceFinished(true);
            unpressTouchedChild();
            int index = indexOfChildAt(e.getX(), e.getY());
            if (index >= 0) {
                mTouchedChild = getChildAt(index);
                mTouchedChild.setPressed(true);
            }
            // onDown must return true, or the detector reports no scroll, fling or tap later in
            // the gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            unpressTouchedChild();
            // Once the row scrolls, the parents may no longer take the gesture away from it.
            getParent().requestDisallowInterceptTouchEvent(true);
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left.
                mNextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            unpressTouchedChild();
            synchronized (HorizontalListView.this) {
                // The velocity is negated because a leftward fling (negative velocity) scrolls
                // toward higher offsets. The fling is bounded to 0..mMaxX, and mMaxX may still be
                // Integer.MAX_VALUE.
                mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            unpressTouchedChild();
            int index = indexOfChildAt(e.getX(), e.getY());
            boolean handled = false;
            if (index >= 0) {
                // This uses the same mapping as setSelection: child index plus mLeftViewIndex + 1.
                int position = mLeftViewIndex + 1 + index;
                handled = performItemClick(getChildAt(index), position, mAdapter.getItemId(position));
            }
            // A tap that no item click listener takes is a click on the whole row.
            if (!handled && mRowClickListener != null) {
                mRowClickListener.onClick(HorizontalListView.this);
            }
            return true;
        }
    }
}
