/*
 * Makes one child, the view with id personal_kf, a floating button that can be dragged around this
 * RelativeLayout with a ViewDragHelper, snapped to the nearest edge when released, and treated as
 * a tap when the finger barely moves. onInterceptTouchEvent claims a down that lands on the
 * button. onTouchEvent then uses several flags to tell a tap from a drag, feeds events to the
 * helper, and on a tap opens the customer-service URL held by PersonalInfoManager. DragCallback
 * stores each dragged position in topPosition and mLeft. onLayout puts the button back at that
 * stored spot after every layout pass, and computeScroll drives the settle animation frame by
 * frame.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.JDPersonalFragment;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PerLayout extends RelativeLayout{
    private View customerServiceView; //需要拖拽的view

    /**
     * Set only in onViewPositionChanged as left over horizontal range and top over vertical range,
     * so 0 means the left or top edge and 1 the right or bottom edge; onViewReleased compares them
     * to pick the edge to snap to.
     */
    private float horizontalOffsetRatio, verticalOffsetRatio; //customerService当前位置的偏移比例

    private final ViewDragHelper mDragHelper;
    /**
     * Set by onFinishInflate and consumed by the first onLayout in which the button is visible and
     * has a width, so the default placement happens once.
     */
    private boolean needsInitialPosition = false; //是否需要初始化customerView的位置
    /**
     * True only inside onLayout, so that requestLayout ignores the requests caused by re-placing
     * the button there.
     */
    private boolean mInLayout = false; //是否正在进行layout
    private boolean isRefreshing = false; //是否正在进行刷新
    private boolean isMove = false; //是否移动了
    /**
     * While true, ACTION_MOVE events are withheld from the helper and position callbacks are
     * ignored; set by the first move after a down, cleared once the move passes half the touch
     * slop on the button, or on up or cancel.
     */
    private boolean dragSuppressed = false;
    /**
     * Set when an up is recognised as a tap, so that the next onViewReleased returns without
     * snapping; it clears itself there.
     */
    private boolean skipNextRelease = false;
    /**
     * Whether the current down landed on the button; a move only counts as a drag when this is
     * true.
     */
    private boolean pressedOnView = false;
    /**
     * True from a down until the first move or the up.
     */
    private boolean touchPending = false;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private int topPosition; //customerService的top位置
    private int mLeft;
    /**
     * Parent height minus button height, recomputed on each layout; used for the vertical ratio
     * and the helper's vertical range.
     */
    private int verticalDragRange;

    public PerLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerLayout (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The touch and layout methods use this view without a null check, so any layout using
        // this class needs a child with this id.
        customerServiceView = findViewById(R.id.personal_kf);
        topPosition = getPaddingTop();
        needsInitialPosition = true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) returns true while a settle animation is running; invalidate asks
        // for another frame so that computeScroll is called again.
        if (mDragHelper.continueSettling(true)) {
            invalidate();
            isRefreshing = true;

        } else if (isRefreshing) {
            isRefreshing = false;
        }
    }
    //是否拦截touchEvent事件
    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev) {
        boolean interceptTap = false;
        // When the button is hidden, touches are left entirely to the default RelativeLayout
        // handling.
        if (customerServiceView.getVisibility() == View.VISIBLE) {
            //验证手势和getAction()
            final int action = MotionEventCompat.getActionMasked(ev);
            //当action不为down时，立即停止Helper相关动作
            if (action != MotionEvent.ACTION_DOWN) {
                // Interception is decided only on ACTION_DOWN; for any other action the helper is
                // reset and the superclass decides.
                mDragHelper.cancel();
                return super.onInterceptTouchEvent(ev);
            }

            final float x = ev.getX();
            final float y = ev.getY();

            switch (action){
                case MotionEvent.ACTION_DOWN:
                    mInitialMotionX = x;
                    mInitialMotionY = y;
                    // Claiming the down whenever it lands on the button sends the rest of the
                    // gesture to onTouchEvent, even if the button would consume it itself.
                    interceptTap = mDragHelper.isViewUnder(customerServiceView, (int) x, (int) y);
                    break;
                default:
                    break;
            }
            //当监听到ACTION_DOWN时则拦截，进行处理
            return mDragHelper.shouldInterceptTouchEvent(ev) || interceptTap || super.onInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    //接收到用触摸事件后
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        // isViewUnder essentially runs a bounding rect test
        boolean isUnder = mDragHelper.isViewUnder(customerServiceView, (int)x, (int)y);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = x;
                mInitialMotionY = y;
                isMove = false;
                skipNextRelease = false;
                touchPending = true;
                dragSuppressed = false;
                if(isUnder) {
                    customerServiceView.setPressed(true);
                    pressedOnView = true;
                }
                else{
                    pressedOnView = false;
                }
                break;
            case MotionEvent.ACTION_UP: {
                float dx = x - mInitialMotionX;
                float dy = y - mInitialMotionY;
                // With a touch slop of 16 px this gives 8, so a tap needs dx² + dy² below 64; for
                // example dx 3, dy 4 gives 25 and counts.
                int slop = mDragHelper.getTouchSlop() >> 1; // 以半个touchSlop作为点击判定阈值
                // A tap needs no drag started, a short total movement and a release still over the
                // button.
                if(!isMove && (float)(dx * dx + dy * dy) < slop * slop && isUnder) {
                    skipNextRelease = true;
                    customerServiceView.setPressed(false);
                    isMove = false;
                    touchPending = false;
                    pressedOnView = false;
                    dragSuppressed = false;
                    PersonalInfoManager manager = PersonalInfoManager.getInstance();
                    // The URL is opened only when the manager reports it is available and the URL
                    // is non-empty. getContext() is cast to BaseActivity, so the layout must be
                    // hosted in one.
                    if(manager != null && manager.isAvailable()){
                        String url = null;
                        if(manager.mCustomerService != null)
                            url = manager.mCustomerService.url;
                        if(!TextUtils.isEmpty(url)) {
                            OpenUrlTask task = new OpenUrlTask(this, url);
                            LoginUser.getInstance().executeLoginRunnable((BaseActivity) getContext(), task);
                            JDMtaUtils.onClick(getContext(), "MyJD_PersonalCSFloat", JDPersonalFragment.class.getName());
                        }
                    }
                }
                else {
                    skipNextRelease = false;
                }

                // Reset that both the tap and the non-tap path share.
                customerServiceView.setPressed(false);
                isMove = false;
                touchPending = false;
                pressedOnView = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // The first move after a down switches on suppression, so small jitters are not
                // handed to the helper.
                if(touchPending){
                    touchPending = false;
                    dragSuppressed = true;
                }
                if(!isMove){
                    float dx = x - mInitialMotionX;
                    float dy = y - mInitialMotionY;
                    int slop = mDragHelper.getTouchSlop() >> 1; // 以半个touchSlop作为点击判定阈值
                    // Leaving half-slop distance from the down point while pressed on the button
                    // starts a real drag and lifts suppression for the remaining moves.
                    if((dx *dx + dy * dy) >= slop * slop && pressedOnView){
                        isMove = true;
                        dragSuppressed = false;
                    }
                }
                break;
        }

        // Down, up and cancel always reach the helper; only suppressed moves are held back.
        boolean suppressed = dragSuppressed && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE;
        if (!suppressed) {
            // Any exception from the helper is discarded so that the touch handling goes on.
            try {
                mDragHelper.processTouchEvent(ev);
            }catch (Exception ignore){
            }
        }
        // Suppression ends with the gesture, so the next down starts clean.
        if (dragSuppressed &&
                ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP ||
                        (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)) {
            dragSuppressed = false;
        }

        // Returns true only when the touch is under the button and also inside its on-screen
        // rectangle; returning false on a down makes this layout drop the rest of that gesture.
        boolean handle = isUnder;
        if(handle){
            return isTouchInsideView(customerServiceView, (int)x, (int)y);
        }
        return handle;
    }

    /**
     * Turns local coordinates into screen coordinates by adding this layout's screen origin, then
     * tests them against the view's half-open screen rectangle; for example, a layout at screen
     * (0, 100) and a touch at (50, 20) is checked as (50, 120).
     */
    private boolean isTouchInsideView(View view, int x, int y){
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int[] selfLocation = new int[2];
        getLocationOnScreen(selfLocation);

        int left = selfLocation[0] + x;
        int top = selfLocation[1] + y;

        if(left >= location[0] && left < (location[0] + view.getWidth())
                && top >= location[1] && top < (location[1] + view.getHeight())){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        super.onLayout(changed, l, t, r, b);
        // Skipped while the button is hidden or has not been measured, because the range and the
        // placement need its size.
        if (customerServiceView.getVisibility() == View.VISIBLE && customerServiceView.getWidth() > 0) {
            verticalDragRange = getHeight() - customerServiceView.getHeight();

            if (needsInitialPosition) {
                needsInitialPosition = false;
                // First placement uses fixed top values for two exact screen widths with heights
                // above the given limits, and half the parent height otherwise; the left side puts
                // the button flush with the right edge.
                if(DPIUtil.getWidth() == 720 && DPIUtil.getHeight() > 1000){
                    topPosition = 765;
                }else if(DPIUtil.getWidth() == 1080 && DPIUtil.getHeight() > 1350){
                    topPosition = 1140;
                }else{ //屏幕不匹配的情况下，以前的位置
                    topPosition = getHeight() >> 1;
                }
                mLeft = getWidth() - customerServiceView.getWidth();
            }

            // super.onLayout would put the button back where its RelativeLayout rules say, so the
            // stored drag position is applied again after it, using the measured size.
            customerServiceView.layout(
                    mLeft,
                    topPosition,
                    mLeft + customerServiceView.getMeasuredWidth(),
                    topPosition +customerServiceView.getMeasuredHeight());
        }

        mInLayout = false;
    }

    @Override
    public void requestLayout() {
        // Drops requests made during onLayout, so placing the button does not start another layout
        // pass.
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback{

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the button can be captured; other children never drag.
            return child == customerServiceView;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Lets the button go up to its own height above the top padding and down until its top
            // reaches the bottom padding; for example, with zero padding, a height of 100 and a
            // parent height of 1000, top ranges from -100 to 1000.
            final int topBound = getPaddingTop() - child.getHeight();
            final int bottomBound = getHeight() - getPaddingBottom();
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft() - child.getWidth();
            // Horizontal counterpart: the left side may go a full button width past the left
            // padding and as far as the parent width minus both paddings.
            final int rightBound = getWidth() - getPaddingLeft() - getPaddingRight();
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left,
                                          int top, int dx, int dy) {
            // Moves while suppression is active are not recorded, which keeps the stored position
            // unchanged.
            if(dragSuppressed)
                return;
            isRefreshing = true;
            topPosition = top;
            mLeft = left;
            // For example, a parent 1000 px wide with a 100 px button and left 450 gives a
            // horizontal ratio of 0.5.
            verticalOffsetRatio = ((float) top) / verticalDragRange;
            horizontalOffsetRatio = ((float) left) / (getWidth() - customerServiceView.getWidth());

            // onLayout then places the button at the newly stored top and left.
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A tap already opened the URL, so no snap animation follows.
            if(skipNextRelease) {
                skipNextRelease = false;
                return;
            }

            // The diagonals of the unit square split the ratios into four regions, and the first
            // match wins on a boundary; for example, h 0.2 and v 0.9 goes to the bottom, and h = v
            // = 0.5 also goes to the bottom.
            if(horizontalOffsetRatio <= verticalOffsetRatio && horizontalOffsetRatio + verticalOffsetRatio >= 1){
                // 下半边
                int finalLeft = releasedChild.getLeft();
                // Keeps the current left, clamped so the button stays within the horizontal
                // padding.
                finalLeft = Math.max(getPaddingLeft(), Math.min(finalLeft,
                        getWidth() - getPaddingLeft() - getPaddingRight() - releasedChild.getWidth()));
                // The target top is the parent height minus the button height minus the top
                // padding.
                mDragHelper.settleCapturedViewAt(finalLeft, getHeight() - releasedChild.getHeight() - getPaddingTop());
                invalidate();
            }else if(horizontalOffsetRatio >= verticalOffsetRatio && horizontalOffsetRatio + verticalOffsetRatio <=1){
                // 上半边

                int finalLeft = releasedChild.getLeft();
                finalLeft = Math.max(getPaddingLeft(), Math.min(finalLeft,
                        getWidth() - getPaddingLeft() - getPaddingRight() - releasedChild.getWidth()));
                mDragHelper.settleCapturedViewAt(finalLeft, getPaddingTop());
                invalidate();
            }else if(horizontalOffsetRatio >= verticalOffsetRatio && horizontalOffsetRatio + verticalOffsetRatio >= 1) {
                // 右半边

                int finalTop = releasedChild.getTop();
                finalTop = Math.max(getPaddingTop(), Math.min(finalTop,
                        getHeight() - getPaddingTop() - getPaddingBottom() - releasedChild.getHeight()));
                // Snaps flush to the right edge, keeping the top clamped within the vertical
                // padding.
                mDragHelper.settleCapturedViewAt(getWidth() - releasedChild.getWidth(), finalTop);
                invalidate();
            }else if(horizontalOffsetRatio <= verticalOffsetRatio && horizontalOffsetRatio + verticalOffsetRatio <= 1) {
                // 左半边
                int finalTop = releasedChild.getTop();
                finalTop = Math.max(getPaddingTop(), Math.min(finalTop,
                        getHeight() - getPaddingTop() - getPaddingBottom() - releasedChild.getHeight()));
                // Snaps to the left padding, keeping the top clamped within the vertical padding.
                mDragHelper.settleCapturedViewAt(getPaddingLeft(), finalTop);
                invalidate();
            }

        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range on an axis is what lets the helper treat movement along that axis
            // as a drag.
            return getWidth() - customerServiceView.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return verticalDragRange;
        }
    }
}
