/*
 * Extends a list view so that vertical drags are shared with a nested-scrolling parent through a
 * NestedScrollingChildHelper, to which every NestedScrollingChild method forwards. Touch
 * interception starts a vertical nested scroll on a press and stops it on release or cancel. Below
 * Lollipop, onTouchEvent runs its own protocol. Each move first offers the drag delta to the
 * parent as a pre-scroll. It then splits what is left into a part the list consumes and a part
 * passed back to the parent, and feeds the list a copied event shifted by however far the view
 * moved in its window. mLastMotionY and mNestedYOffset carry that state between events and are set
 * again on each press.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class JDNestedXListView extends XListView implements NestedScrollingChild {
    /**
     * Y of the previous event in view coordinates, corrected by any window shift the parent
     * caused, so the next move's delta measures finger travel only.
     */
    private int mLastMotionY;

    /**
     * Out-parameter reused across moves for the view's shift in its window as reported by the
     * parent; index 1 is the vertical part.
     */
    private final int[] mScrollOffset = new int[2];
    /**
     * Out-parameter reused for how much of a pre-scroll the parent took; index 1 is the vertical
     * part.
     */
    private final int[] mScrollConsumed = new int[2];
    /**
     * Total vertical window shift since the last ACTION_DOWN; it is added to each incoming event
     * so coordinates stay consistent while the view itself moves.
     */
    private int mNestedYOffset;

    /**
     * Holds the nested-scrolling state and finds the parent; every NestedScrollingChild method
     * below delegates to it, so both constructors must create it before any of them can run.
     */
    private final NestedScrollingChildHelper mScrollingChildHelper;

    public JDNestedXListView(Context context) {
        super(context);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
    }

    public JDNestedXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
    }

    // Nested Scroll implements
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Builds a readable label for an event, naming pointer actions with their index, for the debug
     * strings formatted in the touch handlers.
     */
    private String describeAction(MotionEvent ev) {
        int action = ev.getAction();

        String actionStr = "";
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                actionStr = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                actionStr = "ACTION_UP";
                break;
            case MotionEvent.ACTION_CANCEL:
                actionStr = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionStr = "ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_MOVE:
                actionStr = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                actionStr = "ACTION_HOVER_MOVE";
                break;
            case MotionEvent.ACTION_SCROLL:
                actionStr = "ACTION_SCROLL";
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                actionStr = "ACTION_HOVER_ENTER";
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                actionStr = "ACTION_HOVER_EXIT";
                break;
            default:
                // Bits 8 to 15 of the action hold the pointer index, e.g. 0x0105 gives index 1
                // with masked code 5, labelled ACTION_POINTER_DOWN(1).
                int pointerIndex = (action & 65280) >> 8;
                switch (action & 0xff) {
                    case 5:
                        actionStr = "ACTION_POINTER_DOWN(" + pointerIndex + ")";
                        break;
                    case 6:
                        actionStr = "ACTION_POINTER_UP(" + pointerIndex + ")";
                        break;
                    default:
                        actionStr = Integer.toString(action);
                }
        }

        return String.format("action:%s y:%f ", actionStr, ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The list's own interception decision is returned unchanged; the rest only keeps the
        // nested-scroll state in step.
        boolean result = super.onInterceptTouchEvent(ev);
        String.format("intercept:%s result:%b", describeAction(ev), result);

        final int action = MotionEventCompat.getActionMasked(ev);
        // Each new gesture starts with no accumulated window shift.
        if (action == MotionEvent.ACTION_DOWN) mNestedYOffset = 0;

        // The raw y is read before the offset is applied, so mLastMotionY stays in view
        // coordinates.
        int y = (int) ev.getY();
        ev.offsetLocation(0, mNestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastMotionY = y;
                // A press seen only by interception, because a child handles it, still starts the
                // nested scroll here.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handle = false;
        // From Lollipop on, the event goes straight to the superclass; only older versions take
        // the manual nested-scroll path below.
        boolean isScrollSupportNested = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (isScrollSupportNested) {
            handle = super.onTouchEvent(ev);
        } else {
            // vtev is copied before ev is shifted by mNestedYOffset and is the event handed to the
            // list on moves, where it is shifted by this move's window offsets; it is recycled
            // after the switch whatever the action.
            MotionEvent vtev = MotionEvent.obtain(ev);
            final int action = MotionEventCompat.getActionMasked(ev);

            if (action == MotionEvent.ACTION_DOWN) mNestedYOffset = 0;

            int x = (int) ev.getX();
            int y = (int) ev.getY();
            ev.offsetLocation(0, mNestedYOffset);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // mLastMotionY takes the raw y, while the list gets ev already shifted by
                    // mNestedYOffset, which was just reset to 0.
                    mLastMotionY = y;
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    new StringBuilder("Down: ").append(ev.getY());
                    handle = super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger ends the current nested scroll before the list handles the
                    // event.
                    stopNestedScroll();
                    String.format("on Touch:%s result:%b", describeAction(ev), false);
                    handle = super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    StringBuilder builder = new StringBuilder();
                    // Positive when the finger moves up: a last y of 500 and a y of 480 give
                    // deltaY 20.
                    int deltaY = mLastMotionY - y;
                    builder.append(String.format("deltaY:%d=%d-%d", deltaY, mLastMotionY, y));

                    // Dispath NestedPreScroll to Parent
                    mScrollOffset[0] = 0;
                    mScrollOffset[1] = 0;
                    // The parent gets first claim on the delta; mScrollConsumed[1] is what it
                    // took, and mScrollOffset[1] is how far this view moved in its window as a
                    // result.
                    final boolean parentCanScroll = dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset);
                    if (parentCanScroll) {
                        deltaY -= mScrollConsumed[1];
                        vtev.offsetLocation(0, mScrollOffset[1]);
                        mNestedYOffset += mScrollOffset[1];

                        builder.append(String.format("-prescroll=%d", deltaY));
                    }

                    // The window shift is removed so the next delta ignores movement the parent
                    // caused: y 480 with an offset of -8 stores 488.
                    mLastMotionY = y - mScrollOffset[1];

                    builder.append(String.format(",lastMotion:%d=%d-%d", mLastMotionY, y, mScrollOffset[1]));
                    // filter badcase
                    if (deltaY != 0) {
                        int yIndex = pointToPosition(x, y);
                        // pointToPosition returns a negative value when no item is under the
                        // point, and the middle visible child is used then; otherwise a hit
                        // position becomes a child index by subtracting the first visible
                        // position.
                        int yPosition = yIndex >= 0 ? yIndex - getFirstVisiblePosition() : getChildCount() / 2;
                        View child = getChildAt(yPosition);
                        // Without a child here the nested-scroll dispatch is skipped, but the list
                        // still receives the shifted event.
                        if (child != null) {
                            int dyConsumed = 0;
                            // An upward drag is counted as fully consumed by the list.
                            if (deltaY > 0) {
                                dyConsumed = deltaY;
                            } else {
                                int position = getFirstVisiblePosition();
                                if (position > 0) {
                                    // first item is not visible, the list consumes the whole delta
                                    dyConsumed = deltaY;
                                } else if (position == 0) {
                                    View topChild = getChildAt(0);
                                    int childTop = topChild.getTop();
                                    // If the first item is not above the top edge, dyConsumed
                                    // stays 0 and the whole downward delta goes to the parent.
                                    if (childTop < 0) {
                                        // The list takes at most the hidden part of the first
                                        // item: deltaY -30 with top -12 consumes -12 and leaves
                                        // -18 for the parent.
                                        dyConsumed = Math.max(deltaY, topChild.getTop());
                                    }
                                }
                            }

                            // The remainder after the list's share is offered to the parent; if it
                            // reports a window shift, mLastMotionY, vtev and mNestedYOffset are
                            // corrected by it, just as after the pre-scroll.
                            final int dyUnconsumed = deltaY - dyConsumed;
                            // Dispath NestedScroll to Parent
                            if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, mScrollOffset)) {
                                mLastMotionY = mLastMotionY - mScrollOffset[1];

                                builder.append(String.format(" -%d=%d", mScrollOffset[1], mLastMotionY));

                                vtev.offsetLocation(0, mScrollOffset[1]);
                                mNestedYOffset += mScrollOffset[1];
                            }

                            builder.append(String.format(" consume:[%d,%d]", dyConsumed, dyUnconsumed));
                        }
                        // The list scrolls from the copied event, whose y includes the window
                        // shifts from this move.
                        handle = super.onTouchEvent(vtev);
                        new StringBuilder("Move: ").append(vtev.getY()).append(" ").append(builder.toString());
                    } else {
                        new StringBuilder("Move: ").append(builder.toString());
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // A lifted secondary pointer is not passed to the list and leaves handle
                    // false.
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel ends the nested scroll before the list sees the event.
                    stopNestedScroll();

                    String.format("on Touch:%s result:%b", describeAction(ev), false);

                    handle = super.onTouchEvent(ev);
                    break;
            }
            // The copy is obtained on every pre-Lollipop call, so it is released here whatever the
            // action.
            vtev.recycle();
        }
        return handle;
    }
}
