/*
 * Stacks a collapsible top view above a content view and moves the content's top edge, held in
 * contentOffset, between zero and the top view's height. onLayout places both children from
 * contentOffset, while a ViewDragHelper built in init with an external callback animates them and
 * computeScroll drives each frame of that animation. Touch goes first through
 * onInterceptTouchEvent, which hands gestures to the helper, then through onTouchEvent, which,
 * once ratio has reached zero, forwards moves straight to the content view with the first one
 * rewritten as a down event. The state flag, ratio and drag flags are shared by these paths and
 * reset on release.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltetia.app.mall.miaosha.cache.MiaoShaDimens;

public class MiaoShaDragTopLayout extends FrameLayout {

	ViewDragHelper dragHelper;
	
	LinearLayout topView;
	LinearLayout dragContentView;
	
	
	int viewHeight;
	
	int topViewHeight;
	
	
	int selectedIndex;
	
	
	/**
	 * 是否激活控件，false时将不会拦截触摸事件
	 */
	private boolean interceptEnabled = true;
	
	
	private int paddingLeft,paddingRight;
	
	
	private int topViewId = FrameLayout.NO_ID;
	private int dragContentViewId = FrameLayout.NO_ID;
	
	boolean initialized = true;
	
	/**
	 * 手势按下的位置
	 */
	private float touchDownY;
	
	private int mTouchSlop;
	
	
	/**
	 * Drag flags for forwarding moves to the content view; dragStartY stays at Float.MAX_VALUE
	 * while no forward is under way, so the downward check in onTouchEvent cannot fire then.
	 */
	private boolean dragStarted = false;
	private boolean dragging = false;
	private float dragStartY = Float.MAX_VALUE;
	
	/**
	 * Position over topViewHeight as set by updateRatio; onTouchEvent treats exactly 0 as the top
	 * area being fully collapsed.
	 */
	private float ratio;
	
	/**
	 * contentOffset seen at the previous move, used to decide whether a forwarded gesture gets a
	 * synthetic down event.
	 */
	private int lastContentOffset;
	
	//1：展开，0：收起，2：滑动中
	private int state = 1;
	
	
	/**
	 * 顶部区域当前占用的高度
	 */
	int contentOffset;

	
	
	public MiaoShaDragTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MiaoShaDragTopLayout(Context context) {
        this(context, null);
    }

    public MiaoShaDragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
    	// Reached from every constructor after field initializers have run, so dragCallback
    	// already exists when the helper is created with sensitivity 1f.
    	mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
        setStateFlag(true);
        initialized = true;
    }
    
    
	
	private void setStateFlag(boolean expanded) {
		if(expanded) {
			state = 1;
		}else {
			state = 0;
		}
	}

	/**
	 * Treats the given height as fully expanded: contentOffset equals it and ratio becomes 1, or
	 * NaN for a height of 0 since float 0/0 has no value; updateState then compares against the
	 * top view's current height.
	 */
	public void setTopViewHeight(int topViewHeight) {
    	this.topViewHeight = topViewHeight;
    	this.contentOffset = this.topViewHeight;
    	updateRatio(topViewHeight);
		updateState();
    	requestLayout();
    }
    
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Runs once the XML children exist; fewer than two children stops inflation, and the id
		// checks below accept either both ids or neither.
		if (getChildCount() < 2) {
            throw new RuntimeException("Content view must contains two child views at least.");
        }
		if (topViewId != FrameLayout.NO_ID && dragContentViewId == FrameLayout.NO_ID) {
        	throw new IllegalArgumentException("You have set \"dtlTopView\" but not \"dtlDragContentView\". "
					+ "Both are required!");
		} else if (dragContentViewId != FrameLayout.NO_ID && topViewId == FrameLayout.NO_ID) {
        	throw new IllegalArgumentException("You have set \"dtlDragContentView\" but not "
					+ "\"dtlTopView\". Both are required!");
		} else if (dragContentViewId == FrameLayout.NO_ID && topViewId == FrameLayout.NO_ID) {//xml里面没有指定id的话，返回第一个和第二个
			// These casts throw ClassCastException unless both children are LinearLayouts.
			topView = (LinearLayout) getChildAt(0);
			dragContentView = (LinearLayout) getChildAt(1);
		} else {
			findViews(this);
		}
		
		// Captured once; onLayout uses them as the horizontal insets of both children and the
		// slides use paddingLeft as the x target.
		paddingLeft = getPaddingLeft();
		paddingRight = getPaddingRight();
		
	}
	
	 private void findViews(View root) {
	        topView = (LinearLayout) root.findViewById(topViewId);
	        dragContentView = (LinearLayout) root.findViewById(dragContentViewId);

	        if (topView == null) {
	            throw new IllegalArgumentException("\"dtlTopView\" with id = \"@id/" +
	                    getResources().getResourceEntryName(topViewId) + "\" has NOT " +
	                    "been found. Is a child with that id in this " +
	                    getClass().getSimpleName() + "?");
	        }

	        if (dragContentView == null) {
	            throw new IllegalArgumentException("\"dtlDragContentView\" with id = \"@id/" +
	                    getResources().getResourceEntryName(dragContentViewId) + "\" has " +
	                    "NOT been found. Is a child with that id in this " +
	                    getClass().getSimpleName() + "?");
	        }
	    }


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		viewHeight = getHeight();
		// Saved before syncTopHeight can change it, so the content is laid out at its old position
		// and the animation started there moves it instead of jumping.
		int contentOffsetBefore = contentOffset;
		syncTopHeight();
		resizeContent();
		// Shifts the top view up so its bottom meets contentOffset: topViewHeight 300 and
		// contentOffset 100 give -200, so it spans -200 to 100.
		int topViewUpOffset = Math.min(topView.getPaddingTop(), contentOffset - topViewHeight);
		topView.layout(paddingLeft, topViewUpOffset, r - paddingRight, contentOffset);
		dragContentView.layout(paddingLeft, contentOffsetBefore, r - paddingRight, contentOffsetBefore + dragContentView.getHeight());
		
	}

	/**
	 * Acts only when the top view's laid-out height differs from topViewHeight: expanded animates
	 * the content to the new height, collapsed pins contentOffset at 0, and sliding leaves it as
	 * is; topViewHeight is updated in every such case.
	 */
	public void syncTopHeight(){
		int newHeight = topView.getHeight();
		if(topViewHeight != newHeight){
			if(state == 1){
				contentOffset = newHeight;
				slideContentTo(contentOffset);
			}else if(state == 0){
				contentOffset = 0;
			}
			topViewHeight = newHeight;
		}
	}
	
	private void resizeContent(){
		// Stretches the content to this layout's full height, but only after it has a nonzero
		// height, so the first pass keeps its XML height.
		if(dragContentView != null && dragContentView.getHeight() != 0){
			ViewGroup.LayoutParams lp = dragContentView.getLayoutParams();
			lp.height = getHeight();
			dragContentView.setLayoutParams(lp);
		}
	}
	
	private void slideContentTo(int to){
		// Only starts the helper's settle; computeScroll advances it frame by frame and
		// postInvalidate schedules the first frame.
		dragHelper.smoothSlideViewTo(dragContentView, paddingLeft, to);
		postInvalidate();
	}
	
	public void slideTopTo(int to){
		dragHelper.smoothSlideViewTo(topView, paddingLeft, to);
		postInvalidate();
	}
	
	final void updateRatio(float verticalPos){
		// Float division, so a topViewHeight of 0 gives infinity or NaN instead of an exception;
		// an active forward is also cancelled.
		ratio = verticalPos/topViewHeight;
		
		if(dragging){
			resetDragFlags();
		}
	}
	
	final void updateState(){
		// With padding top 0 and a top view 300 high: offset 0 gives 0, 300 gives 1, 150 gives 2.
		if(contentOffset <= getPaddingTop()){
			state = 0;
		}else if(contentOffset >= topView.getHeight()){
			state = 1;
		}else{
			state = 2;
		}
	}
	
	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
	}
	
	int moveCount = 0;
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {

			if (ev.getAction() == MotionEvent.ACTION_DOWN){
				// Kept so both touch methods can tell whether the gesture began inside the
				// TAB_HEIGHT band at the top.
				touchDownY = ev.getY();
				moveCount = 0;
			}
			
			// Amounts to: intercept unless the top area is collapsed and the touch began above
			// TAB_HEIGHT, in which case children get the gesture untouched; interceptEnabled can
			// also turn interception off, and any exception leaves result false.
			if(contentOffset != 0 || (contentOffset == 0 && !(touchDownY < MiaoShaBrandCategoriesHorizontalView.TAB_HEIGHT))) {
				Log.d("MiaoShaDragTopLayout","onInterceptTouchEvent : " + dragContentView.getTop() + " | " + ev.getY());
	            result = interceptEnabled && dragHelper.shouldInterceptTouchEvent(ev); 
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = MotionEventCompat.getActionMasked(event);
		// The helper stops seeing events while a forward runs, so it does not drag on the same
		// moves the content view receives.
		if(!dragging) {
			try {
				dragHelper.processTouchEvent(event);	
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		if(action == MotionEvent.ACTION_MOVE) {
			if(ratio == 0) {//Tips区域已经收起
				dragging = true;
				// Gestures begun in the TAB_HEIGHT band with the top collapsed go to the content
				// view unchanged.
				if(contentOffset == 0 && (touchDownY < MiaoShaBrandCategoriesHorizontalView.TAB_HEIGHT)) {
					dragContentView.dispatchTouchEvent(event);
					return true;
				}else {
					if(!dragStarted) {
						if(contentOffset != 0 || lastContentOffset == 0) {//如果ContentOffset == 0,并且上一次ContnetOffset != 0，就不触发ACTION_DOWN
							// Rewritten so the content view starts a fresh gesture at this point.
							event.setAction(MotionEvent.ACTION_DOWN);
						}
						dragStartY = event.getY();
						dragStarted = true;
					}
					Log.d("MiaoShaDragTopLayout","onTouchEvent : " + dragContentView.getTop() + " | " + event.getY());
					moveCount ++;
					dragContentView.dispatchTouchEvent(event);
				}
				
			}
			
			// Recorded on every move, forwarded or not, for the next move's comparison.
			lastContentOffset = contentOffset;
		}
		
		// The finger has moved below where forwarding began, so the flags reset: the helper sees
		// events again and the next forwarded move gets a new synthetic down.
		if(dragging && dragStartY < event.getY()) {
			resetDragFlags();
		}
		
		// Up and cancel always clear the flags and reach the content view, so its gesture ends
		// even after rewritten moves.
		if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			moveCount = 0;
			resetDragFlags();
			dragContentView.dispatchTouchEvent(event);
		}
		
		// Consuming every event keeps the rest of the gesture coming here.
		return true;
		
		
	}
	
	private void resetDragFlags(){
		dragStarted = false;
		dragging = false;
		dragStartY = Float.MAX_VALUE;
	}
	

	public MiaoShaDragTopLayout setSelectedIndex(Integer selectedId) {
		// Interception stays on only when selectedId is at most GAP_SMALL with the top area open,
		// or exactly GAP_SMALL with it collapsed; a null argument throws NullPointerException on
		// unboxing.
		this.selectedIndex = selectedId;
		if((selectedId <= MiaoShaDimens.GAP_SMALL && contentOffset > 0) 
				|| 
				(selectedId == MiaoShaDimens.GAP_SMALL && contentOffset == 0)) {
			this.interceptEnabled = true;
		}else {
			this.interceptEnabled = false;	
		}
		return this;
	}


	/**
	 * Field initializers run before the constructor body, so init sees a non-null callback; the
	 * callback receives this layout while it is still being constructed.
	 */
	private ViewDragHelper.Callback dragCallback = new DragTopCallback(this);
	
}
