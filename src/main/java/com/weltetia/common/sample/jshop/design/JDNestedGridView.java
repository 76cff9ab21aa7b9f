/*
 * Makes a GridView act as a nested scrolling child, so a parent can take part of each vertical
 * drag. Every NestedScrollingChild call is handed to a NestedScrollingChildHelper.
 * onInterceptTouchEvent and onTouchEvent share mLastMotionY and mNestedYOffset: a down resets the
 * offset, records Y and starts a vertical nested scroll, and up or cancel stops it. From Lollipop
 * on, GridView handles touches itself. Below it, each move offers its delta to the parent first,
 * then splits the rest between grid and parent with clampScrollDelta, and feeds the grid a copy of
 * the event shifted by however far the view moved.
 */
package com.weltetia.common.sample.jshop.design;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class JDNestedGridView extends GridView implements NestedScrollingChild {
    /**
     * Filled by the helper with how far this view moved in its window during a dispatch; index 1
     * is Y.
     */
    private final int[] mScrollOffset = new int[2];
    /**
     * Filled during pre-scroll with the distance the parent consumed; index 1 is Y.
     */
    private final int[] mScrollConsumed = new int[2];
    /**
     * Sum of this view's on-screen shifts since the last ACTION_DOWN, added to the Y of each
     * incoming event.
     */
    private int mNestedYOffset;

    private final NestedScrollingChildHelper mScrollingChildHelper;

    public JDNestedGridView(Context context) {
        super(context);

        // Use the NestedScrollingChildHelper to get everything we need to implement
        // NestedScrollingChild.
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
    }
    public JDNestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Use the NestedScrollingChildHelper to get everything we need to implement
        // NestedScrollingChild.
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // We just forward this through to the NestedScrollingChildHelper.
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // We just forward this through to the NestedScrollingChildHelper.
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // We just forward this through to the NestedScrollingChildHelper.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        // We just forward this through to the NestedScrollingChildHelper.
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        // We just forward this through to the NestedScrollingChildHelper.
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        // We just forward this through to the NestedScrollingChildHelper.
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // We just forward this through to the NestedScrollingChildHelper.
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // We just forward this through to the NestedScrollingChildHelper.
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // We just forward this through to the NestedScrollingChildHelper.
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Turns an action into a readable name for log lines. Packed pointer actions are decoded in
     * the default branch: 0x105 masks to ACTION_POINTER_DOWN with pointer index 1, giving
     * "ACTION_POINTER_DOWN(1)". Anything unrecognized comes back as its decimal value.
     */
    public String actionToString(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case MotionEvent.ACTION_MOVE:
                return "ACTION_MOVE";
            case MotionEvent.ACTION_CANCEL:
                return "ACTION_CANCEL";
            case MotionEvent.ACTION_UP:
                return "ACTION_UP";
            case MotionEvent.ACTION_OUTSIDE:
                return "ACTION_OUTSIDE";
            case MotionEvent.ACTION_HOVER_EXIT:
                return "ACTION_HOVER_EXIT";
            case MotionEvent.ACTION_HOVER_ENTER:
                return "ACTION_HOVER_ENTER";
            case MotionEvent.ACTION_HOVER_MOVE:
                return "ACTION_HOVER_MOVE";
            case MotionEvent.ACTION_SCROLL:
                return "ACTION_SCROLL";
            default:
                int mskAction = action & MotionEvent.ACTION_MASK;
                int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                switch (mskAction) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        return "ACTION_POINTER_DOWN(" + index + ")";
                    case MotionEvent.ACTION_POINTER_UP:
                        return "ACTION_POINTER_UP(" + index + ")";
                    default:
                        return Integer.toString(action);
                }
        }
    }

    private String describeEvent(MotionEvent ev) {
        String text = String.format("action:%s y:%f ", actionToString(ev.getAction()), ev.getY());
        return text;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass sees the event before its location is shifted below. Its result is
        // returned unchanged, so the nested-scroll bookkeeping here never changes whether the grid
        // intercepts.
        final boolean ret = super.onInterceptTouchEvent(ev);
        Log.d("JDNestedGridView", String.format("intercept:%s result:%b", describeEvent(ev), ret));
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedYOffset = 0;
        }

        // Y is read before the shift, so mLastMotionY starts from the raw view coordinate.
        int eventY = (int) ev.getY();
        // offsetLocation changes the event object passed in, not a copy.
        ev.offsetLocation(0, mNestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastMotionY = eventY;

                // start NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // end NestedScroll
                stopNestedScroll();
                break;
        }

        return ret;
    }

    /**
     * Last drag Y in view coordinates, corrected for the view's on-screen shifts; set on down and
     * advanced on each move.
     */
    private int mLastMotionY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false when no branch below calls the superclass, for example a move whose whole
        // delta the parent took.
        boolean ret = false;
        if (isAtLeastLollipop()) {
            ret = super.onTouchEvent(event);
        } else {
            // Copied before the event is shifted, so on a move the grid gets the raw position plus
            // only this move's shifts. The copy is recycled after the switch on every path.
            final MotionEvent vtev = MotionEvent.obtain(event);
            // getActionMasked strips the pointer index, so any extra finger going down matches
            // ACTION_POINTER_DOWN.
            final int action = MotionEventCompat.getActionMasked(event);

            if (action == MotionEvent.ACTION_DOWN) {
                mNestedYOffset = 0;
            }

            int x = (int) event.getX();
            int eventY = (int) event.getY();
            event.offsetLocation(0, mNestedYOffset);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionY = eventY;

                    // start NestedScroll
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    Log.d("JDNestedGridView", "Down: " + event.getY());
                    ret = super.onTouchEvent(event);
                    break;
                // An extra finger, an up or a cancel each end the nested scroll before the grid
                // handles the shifted event.
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // end NestedScroll
                    stopNestedScroll();
                    Log.d("JDNestedGridView", String.format("on Touch:%s result:%b", describeEvent(event), false));
                    ret = super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    StringBuilder sb = new StringBuilder();
                    // Positive when the finger moves up: a last Y of 500 and a current Y of 470
                    // give 30.
                    int deltaY = mLastMotionY - eventY;
                    sb.append(String.format("deltaY:%d=%d-%d", deltaY, mLastMotionY, eventY));


                    mScrollOffset[0] = 0;
                    mScrollOffset[1] = 0;
                    // If the parent takes 20 and moves this view 20 up, consumed reads 20 and the
                    // offset -20. That leaves deltaY at 10 and shifts both the copy and
                    // mNestedYOffset by -20.
                    if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                        deltaY -= mScrollConsumed[1];
                        vtev.offsetLocation(0, mScrollOffset[1]);
                        mNestedYOffset += mScrollOffset[1];
                        sb.append(String.format("-prescroll=%d", deltaY));
                    }
                    //update lastMotionY
                    mLastMotionY = eventY - mScrollOffset[1];
                    sb.append(String.format(",lastMotion:%d=%d-%d", mLastMotionY, eventY, mScrollOffset[1]));

                    if (deltaY != 0) {
                        // pointToPosition gives -1 when the point is on no item, so the middle
                        // visible child stands in. With no children, nothing is dispatched, but
                        // the grid still receives the event.
                        int pos = pointToPosition(x, eventY);
                        int dragpos = pos >= 0 ? pos - getFirstVisiblePosition() : (getChildCount() / 2);
                        View child = getChildAt(dragpos);
                        if (child != null) {
                            // The grid keeps what clampScrollDelta allows, and the remainder is
                            // reported as unconsumed so the parent can take it.
                            int consumedDelta = clampScrollDelta(deltaY);
                            int unconsumedDelta = deltaY - consumedDelta;
                            if (dispatchNestedScroll(0, consumedDelta, 0, unconsumedDelta, mScrollOffset)) {
                                // As with the pre-scroll, a parent that moves this view shifts the
                                // stored Y, the copy and the running offset by the same amount.
                                mLastMotionY -= mScrollOffset[1];
                                sb.append(String.format(" -%d=%d", mScrollOffset[1], mLastMotionY));
                                vtev.offsetLocation(0, mScrollOffset[1]);
                                mNestedYOffset += mScrollOffset[1];
                            }
                            sb.append(String.format(" consume:[%d,%d]", consumedDelta, unconsumedDelta));
                        }

                        ret = super.onTouchEvent(vtev);
                        Log.d("JDNestedGridView", "Move: " + vtev.getY() + " " + sb.toString());
                    } else {
                        Log.d("JDNestedGridView", "Move: " + sb.toString());
                    }
                    break;
                default:
                    break;
            }
            vtev.recycle();
        }

        return ret;
    }

    // At the top of the list, only the distance that brings the first child fully into view is consumed
    private int clampScrollDelta(int delta) {
        // A finger moving up gives a positive delta, which the grid keeps whole.
        if (delta > 0) return delta;
        int topOffset = 0;
        int position = getFirstVisiblePosition();
        // Past the first row the grid can still scroll back, so the whole delta is its own.
        if (position > 0) return delta;
        if (position == 0) {
            // Only reached after onTouchEvent found a child, so child 0 exists.
            topOffset = getChildAt(0).getTop();
        }
        // The first child is already fully shown, so nothing is consumed and the whole delta goes
        // to the parent.
        if (topOffset >= 0) return 0;
        // Example: a delta of -30 with the first child's top at -12 consumes -12, leaving -18
        // unconsumed for the parent.
        return Math.max(delta, topOffset);
    }

    private boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
