/*
 * An adapter-backed row that lays its item views side by side and scrolls horizontally, creating
 * only the views that cover the visible width and reusing removed ones. Touches feed a
 * GestureDetector whose listener drives the Scroller; scrolling only changes mNextX and requests a
 * layout. onLayout does the work: it clamps mNextX to 0..mMaxX, shifts by the difference from
 * mCurrentX, moves off-screen children to the recycle queue, fills gaps from the adapter and
 * positions children, then commits mNextX as mCurrentX. While the Scroller is still running, a
 * layout task is posted so the animation continues.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class JShopDynamicHorizontalListView extends AdapterView<ListAdapter> {

	/**
	 * 触摸开始/结束回调
	 */
	private TouchStateListener touchCallback;

	public static interface TouchStateListener {
		public void onTouchStart();
		public void onTouchEnd();
	}

    /**
     * Touching down stops any running fling, so the row halts under the finger.
     */
    protected boolean onDown(MotionEvent e) {
        mScroller.forceFinished(true);
        return true;
    }

    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
    		// The velocity is negated because a leftward swipe (negative velocityX) must increase
    		// the scroll offset; the fling is bounded to 0..mMaxX.
    		mScroller.fling(mNextX, 0, (int)-velocityX, 0, 0, mMaxX, 0, 0);
        requestLayout();
        return true;
    }
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The callback treats DOWN and MOVE as touch start and every other action as touch end.
		// After normal dispatch the event is also fed to the gesture detector, and true from
		// either one counts as handled.
		boolean handled = super.dispatchTouchEvent(ev);
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (touchCallback != null) {
				touchCallback.onTouchStart();
			}
			break;
		default:
			if (touchCallback != null) {
				touchCallback.onTouchEnd();
			}
			break;
		}
		return handled |= gestureDetector.onTouchEvent(ev);
	}
	
    /**
     * Views removed at either edge; they are offered back to the adapter as convertView when new
     * items are needed.
     */
    private Queue<View> recycledViews;
    public boolean scrollEnabled = true;
    boolean mDataChanged = false;
	protected Scroller mScroller;
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener;
    private DataSetObserver dataSetObserver;

	protected ListAdapter mAdapter;
    /**
     * leftIndex is the adapter position just left of the first child (-1 when there is none), and
     * rightIndex is the next position to add on the right. mMaxX stays at Integer.MAX_VALUE until
     * the last item has been placed.
     */
    int leftIndex = -1;
    private int rightIndex = 0;
    int mMaxX = Integer.MAX_VALUE;
    public JShopDynamicHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
		recycledViews = new LinkedList<View>();
		dataSetObserver = new DynamicHorizontalDataObserver(this);
		gestureListener = new JShopDynamicListGestureListener(this);
        initView();
    }

    /**
     * Resets all scroll and index state and creates a new Scroller and GestureDetector; it does
     * not remove children, which callers do separately.
     */
    private synchronized void initView() {
        leftIndex = -1;
        rightIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }
    
    /**
     * mDisplayOffset is the left edge of the first child relative to the left padding; it goes
     * negative as that child scrolls partly off screen.
     */
    private int mDisplayOffset = 0;
    protected int mCurrentX;
    protected int mNextX;
    
    /**
     * The item listeners are only stored in these fields; AdapterView's own listener storage is
     * not used.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    	this.onItemSelectedListener=listener;
    }
    
    AdapterView.OnItemClickListener onItemClickListener;
    @Override
    public void setOnItemClickListener(
    		AdapterView.OnItemClickListener listener) {
    	this.onItemClickListener=listener;
    }
    
    
    
    AdapterView.OnItemLongClickListener onItemLongClickListener;
    @Override
    public void  setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener){
    	this.onItemLongClickListener=listener;
    }
    
    
	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}
    
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The adapter must be non-null, because an observer is registered on it; the previous
		// adapter's observer is removed first.
		if(mAdapter != null) {
			mAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(dataSetObserver);
		reset();
	}

	final synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {}
	
    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if(params == null) {
        		// Children without layout params get MATCH_PARENT. Each child is then measured
        		// AT_MOST the list's own width and height, so no item is wider than the list.
        		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        int itemWidth = getWidth();
        child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST) , 
           		MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if(mAdapter == null){
            return;
        }

        if(mDataChanged){
            // After a data change the row is rebuilt from position 0, but mNextX keeps the old
            // offset, so the refilled items are shifted back to the same scroll position.
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }

        if(mScroller.computeScrollOffset()){
            int scrollx = mScroller.getCurrX();
            mNextX = scrollx;
        }

        if(mNextX <= 0){
            mNextX = 0;
            mScroller.forceFinished(true);            	
        }
        if(mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        
        // Worked example: mCurrentX 100 and mNextX 250 give dx -150, which moves every child 150px
        // left.
        int dx = mCurrentX - mNextX;
        
        removeOffscreenViews(dx);
        fillList(dx);
        layoutChildren(dx);
        
        mCurrentX = mNextX;
        
        if(!mScroller.isFinished()){
            post(new JShopDynamicListLayoutTask(this));
        }
    }
    
    private void fillList(final int dx) {
        View edge = getChildAt(getChildCount()-1);
        final int edgeRight = (edge == null) ? 0 : edge.getRight();
        fillListRight(edgeRight, dx);
        
        edge = getChildAt(0);
        final int edgeLeft = (edge == null) ? 0 : edge.getLeft();
        fillListLeft(edgeLeft, dx);
    }

    private void fillListRight(int edgeRight, final int dx) {
        // Items are added while the right edge, after the pending shift, is still inside the
        // width; e.g. with width 1000 and dx -300, items are added until the edge reaches 1300.
        while(edgeRight + dx < getWidth()
        		&& rightIndex < mAdapter.getCount()) {

            View child = mAdapter.getView(rightIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            edgeRight += child.getMeasuredWidth();
            
            if(rightIndex == mAdapter.getCount()-1) {
            		// Once the last item is placed, mMaxX becomes the offset at which its right
            		// edge meets the view's right edge. For example, mCurrentX 0, edgeRight 1600
            		// and width 1000 give 600; content narrower than the view clamps mMaxX to 0.
            		mMaxX = mCurrentX + edgeRight - getWidth();
            }
            
            if (mMaxX < 0) {
            		mMaxX = 0;
            }
            rightIndex++;
            
        }
    }

    private void fillListLeft(int edgeLeft, final int dx) {
        while(edgeLeft + dx > 0 && leftIndex >= 0) {
            View child = mAdapter.getView(leftIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            edgeLeft -= child.getMeasuredWidth();
            leftIndex--;
            // Prepending moves the display offset left by the new child's width, so the existing
            // children keep their place.
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeOffscreenViews(final int dx) {
        View child = getChildAt(0);
        while(child != null && child.getRight() + dx <= 0) {
            // Removing the first child adds its width back to the offset, so the remaining
            // children do not jump left.
            mDisplayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }
        
        child = getChildAt(getChildCount()-1);
        while(child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount()-1);
        }
    }

    private void layoutChildren(final int dx) {
        int childCount = getChildCount();
        if(childCount > 0){
            // The shift is applied to the first child's offset, and every child is placed right
            // after the previous one at the top padding.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for(int i = 0; i< childCount; i++) {
                View child = getChildAt(i);
                final int childLeft = left + getPaddingLeft();
                final int childTop = getPaddingTop();
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }
    
}
