package com.weltetia.common.model.verticalpulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * Vertical pull-to-refresh container. Sub classes implement:
 * <ul>
 * <li>{@link #createRefreshableView(Context, AttributeSet)}</li>
 * <li>{@link #isReadyForPullStart()} - Is scrolled correctly
 * {@link #getRefreshableView()} and ready to begin pulling to refresh</li>
 * <li>{@link #isReadyForPullEnd()} - Is scrolled correctly
 * {@link #getRefreshableView()} and ready to begin pulling to refresh</li>
 * </ul>
 */
public abstract class SimpleVerticalPullToRefreshBase<T extends View> extends RelativeLayout {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final String TAG = "SimpleVerticalPullToRefreshBase";

    /**
     * Saved bundles hold these keys together with the int values of Mode and State. Changing any
     * of them stops previously saved state from being read back.
     */
    static final String STATE_STATE = "ptr_state";
    static final String STATE_MODE = "ptr_mode";
    static final String STATE_CURRENT_MODE = "ptr_current_mode";
    static final String STATE_SCROLLING_REFRESHING_ENABLED = "ptr_disable_scrolling";
    static final String STATE_SHOW_REFRESHING_VIEW = "ptr_show_refreshing_view";
    static final String STATE_SUPER = "ptr_super";

    // ===========================================================
    // Fields
    // ===========================================================

    protected LoadingLayouts loadingLayouts = null;

    protected Mode currentMode;

    private OnPullStateListener <T> onPullStateListener;
    private DualRefreshListener <T> dualRefreshListener;
    private OnPullEventListener <T> onPullEventListener;

    // Class Variables
    private float mLastMotionY;
    private float mLastMotionX;
    private float mInitialMotionY;

    private boolean mIsBeingDragged = false;

    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;

    protected Mode mode = Mode.getDefault();

    protected int headerTopOffset = 0;

    protected State state = State.RESET;
    RelativeLayout.LayoutParams wrapperLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private View mEmptyView = null;

    protected boolean mShowViewWhileRefreshing = true;

    private boolean mScrollingWhileRefreshingEnabled = false;
    private boolean mOverScrollEnabled = true;
    private boolean mLayoutVisibilityChangesEnabled = true;
    private Interpolator mScrollAnimationInterpolator;
    private SmoothScrollRunnable smoothScrollRunnable;
    private boolean useLoadingHeight = false;
    private ArrayList <Float> touchYs = new ArrayList <Float>();

    public SimpleVerticalPullToRefreshBase(final Context context) {
        this(context, null);
    }

    public SimpleVerticalPullToRefreshBase(final Context context, final AttributeSet attrs) {
        this(context, attrs, null);
    }

    public SimpleVerticalPullToRefreshBase(final Context context, final AttributeSet attrs, LoadingLayouts loadingLayouts) {
        super(context, attrs);
        setLoadingLayouts(loadingLayouts);
        init(context, attrs);
    }

    public void setLoadingLayouts(LoadingLayouts loadingLayouts) {
        if (loadingLayouts != null) {
            this.loadingLayouts = loadingLayouts;
        }
    }

    public LoadingLayouts getLoadingLayouts() {
        return loadingLayouts;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    /**
     * Add a View to the Refreshable View. This is an internal method for adding
     * a View to the Refreshable View. <strong>Only</strong> use if you know
     * what you're doing!
     *
     * @param child     - View to add
     * @param index
     * @param params
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (Log.D) {
            Log.d(TAG, "addView: " + child.getClass().getSimpleName());
        }
        final T refreshableView = getRefreshableView();

        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setHeaderLoadingView(BaseLoadingView headerLoadingView) {
        if (loadingLayouts != null && headerLoadingView != null) {

            BaseLoadingView lastHeaderLoadingView = loadingLayouts.getHeaderLoadingView();
            if (lastHeaderLoadingView != null) {
                removeView(lastHeaderLoadingView);
            }

            // Any other child with the header id is removed as well, so the wrapper's BELOW rule
            // can only resolve to one view.
            View lastView = findViewById(R.id.pull_to_refresh_header);
            if (lastView != null) {
                removeView(lastView);
            }

            // The id is set before the layout params are built, since the wrapper is placed below
            // this id.
            headerLoadingView.setId(R.id.pull_to_refresh_header);

            RelativeLayout.LayoutParams params = createLoadingLayoutParams(true);
            headerLoadingView.setLayoutParams(params);
            addViewInternal(headerLoadingView, params);

            loadingLayouts.setLoadingView(headerLoadingView);
            refreshLoadingViewsSize();
        }
    }

    public BaseLoadingView getHeaderLoadingView() {
        return (loadingLayouts == null) ? null : loadingLayouts.getHeaderLoadingView();
    }

    public void setFooterLoadingView(BaseLoadingView footerLoadingView) {
        if (loadingLayouts != null && footerLoadingView != null) {

            RelativeLayout.LayoutParams params = createLoadingLayoutParams(false);
            footerLoadingView.setId(R.id.pull_to_refresh_footer);
            footerLoadingView.setLayoutParams(params);
            addViewInternal(footerLoadingView, params);

            loadingLayouts.setLoadingView(footerLoadingView);
            refreshLoadingViewsSize();
        }
    }

    /**
     * Set the View to be used when there's no content. The View is added to
     * the wrapper of the Refreshable View and handed to the Refreshable View
     * if it supports an empty View.
     *
     * @param newEmptyView - Empty View to be used
     */
    public final void setEmptyView(View newEmptyView) {

        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();

        if (null != mEmptyView) {
            refreshableViewWrapper.removeView(mEmptyView);
        }

        if (null != newEmptyView) {
            // Clickable so that touches on the empty view are consumed by it.
            newEmptyView.setClickable(true);

            // A view that still has a parent cannot be added to another one; Android throws
            // IllegalStateException.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }

            // Gravity is kept from LinearLayout params and centered otherwise. Without any params,
            // the wrapper's defaults are used.
            FrameLayout.LayoutParams lp = convertEmptyViewLayoutParams(newEmptyView.getLayoutParams());
            if (null != lp) {
                refreshableViewWrapper.addView(newEmptyView, lp);
            } else {
                refreshableViewWrapper.addView(newEmptyView);
            }
        }

        // With null, nothing is added to the wrapper, but null is still handed to the refreshable
        // view.
        if (mRefreshableView instanceof com.weltetia.common.model.verticalpulltorefresh.EmptyViewAccessor) {
            ((com.weltetia.common.model.verticalpulltorefresh.EmptyViewAccessor) mRefreshableView).setEmptyViewInternal(newEmptyView);
        } else if (mRefreshableView instanceof AdapterView) {
            ((AdapterView) mRefreshableView).setEmptyView(newEmptyView);
        }

        mEmptyView = newEmptyView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (loadingLayouts != null) {
            BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
            BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
            if (headerLoadingView != null) {
                headerLoadingView.onStateChanged(state);
                // The header gets the offset relative to its top margin. t is negative while
                // pulling down, so -t is the pulled distance.
                headerLoadingView.onScroll(l, -t + headerTopOffset);
            }
            if (footerLoadingView != null) {
                footerLoadingView.onScroll(l, -t);
            }
            if (mEmptyView != null) {
                // The empty view's content is scrolled the opposite way, so it stays in place
                // while the container scrolls. This only happens when loading layouts are set.
                mEmptyView.scrollTo(-l, -t);
            }
        }
    }

    /**
     * @return Instance of the Refreshable View which is being used.
     */
    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * @return Instance of refreshableViewWrapper which is being used.
     */
    public FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    /**
     * @return The Current Mode of the PullToRefresh Layout.
     * @see Mode
     */
    public final Mode getMode() {
        return this.mode;
    }

    /**
     * @return The current State of the PullToRefresh Layout.
     */
    public final State getState() {
        return state;
    }

    /**
     * 返回是否允许下拉刷新上拉加载
     *
     * @return
     */
    public boolean isPullToRefreshEnabled() {
        return this.mode.permitsPullToRefresh();
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Sets the Widget currently in Refreshing mode, or not.
     * <p/>
     *
     * @param doScroll - Whether the widget should scroll to show to the Refreshing
     *                 View.
     */
    public final void setRefreshing(boolean doScroll) {
        // Ignored while already refreshing, so the refreshing state is not applied twice.
        if (isRefreshing() == false) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }

    }

    public void setUseLoadingHeight(boolean used) {
        useLoadingHeight = used;
    }

    /**
     * Used internally for adding view. Need because we override addView to
     * pass-through to the Refreshable View
     */
    protected final void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * Used internally for adding view. Need because we override addView to
     * pass-through to the Refreshable View
     */
    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        // An index of -1 appends after the existing children.
        super.addView(child, -1, params);
    }

    /**
     * Whether Pull-to-Refresh via overscroll is enabled. Requires
     * {@link Build.VERSION#SDK_INT} greater-than-or-equal to GINGERBREAD, the
     * overscroll flag and the Android overscroll of the Refreshable View.
     *
     * @return true if pull-to-refresh via overscroll is enabled
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public final boolean isPullToRefreshOverScrollEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                && mOverScrollEnabled && OverScrollHelper.isAndroidOverScrollEnabled(mRefreshableView);
    }

    /**
     * @return true if the PRTLB is currently refreshing
     */
    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /**
     * By default the Widget disabled scrolling on the Refreshable View while refreshing. This method can change
     * this behaviour.
     *
     * @param scrollingWhileRefreshingEnabled -
     *                                        true if you want the Widget to allow scrolling while refreshing
     *                                        is happening.
     */
    public final void setScrollingWhileRefreshingEnabled(boolean scrollingWhileRefreshingEnabled) {
        mScrollingWhileRefreshingEnabled = scrollingWhileRefreshingEnabled;
    }

    // ===========================================================
    // Methods from SDK
    // ===========================================================

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        if (!isPullToRefreshEnabled()) {
            return false;
        }

        final int action = event.getAction();
        final int pointerIndex = event.getActionIndex();

        // A finished gesture clears the drag flag so the next one starts undecided.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }

        // Once a drag is taken over, all further events go to onTouchEvent without rechecking
        // readiness.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    // This is called even when no drag starts, so the Y stored for this pointer
                    // stays current. Its result is only added to mLastMotionY once the drag
                    // begins.
                    final float y1 = getPointerDelta(pointerIndex, event);

                    final float x = event.getX();
                    final float y = event.getY(pointerIndex);
                    // mLastMotionY stays at the down Y until a drag starts, so diff is the total
                    // vertical travel of this gesture. mLastMotionX moves on each handled move, so
                    // oppositeDiff is only the latest horizontal step.
                    final float diff = y - mLastMotionY;
                    final float oppositeDiff = x - mLastMotionX;

                    final float newY = y1;

                    final float abs = Math.abs(diff);
                    // Vertical travel must exceed twice the horizontal step, so mostly horizontal
                    // swipes stay with the child.
                    final float abs2 = 2 * Math.abs(oppositeDiff);

                    boolean isRefreshing = isRefreshing();

                    // While refreshing the direction of the move is ignored
                    final float absDiff = isRefreshing ? abs : diff;

                    // Positive travel means the finger went down, which is a header pull; negative
                    // travel is handled below as a footer pull.
                    if (mode.showHeaderLoadingLayout() && absDiff >= 1f && abs > abs2
                            && isReadyForPullStart()
                            ) {

                        // Small moves are left to the child so it can still scroll
                        if (absDiff < 5f) {
                            // Between 1 and 5 px this break also skips the mLastMotionX update
                            // below.
                            break;
                        } else {
                            mLastMotionY += newY;
                            mIsBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                // In BOTH mode the direction of this gesture is stored in
                                // currentMode, which pullEvent and the loading-view callbacks
                                // read.
                                currentMode = Mode.PULL_FROM_START;
                            }
                        }
                    } else if (mode.showFooterLoadingLayout() && absDiff <= -1f && abs > abs2
                            && isReadyForPullEnd()
                            ) {
                        mLastMotionY += newY;
                        mIsBeingDragged = true;
                        if (mode == Mode.BOTH) {
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                    mLastMotionX = x;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // touchYs holds the last Y per pointer index. Each gesture starts it afresh with
                // the first pointer.
                touchYs.clear();
                touchYs.add(event.getY());
                if (isReadyForPull()) {
                    // Start positions are only recorded when the child is at an edge it may be
                    // pulled from; otherwise the previous gesture's values stay.
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
        }

        return mIsBeingDragged;
    }

    public final void onRefreshComplete() {
        // This is a no-op unless refreshing. shouldCompleteRefresh lets a subclass keep the
        // refresh running.
        if (isRefreshing() && shouldCompleteRefresh()) {
            setState(State.RESET);
        }
    }

    protected boolean shouldCompleteRefresh() {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (!isPullToRefreshEnabled()) {
            return false;
        }

        // If we're refreshing, and the flag is set. Eat the event
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }

        // A DOWN that starts at a screen edge (edge flags set) is not handled here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        final int pointerIndex = event.getActionIndex();

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    final int pointerCount = event.getPointerCount();
                    float y1 = getPointerDelta(0, event);
                    if (pointerCount > 1) {
                        // With two or more fingers, the larger delta of the first two is used.
                        // Example: deltas 10 and -4 give 10.
                        y1 = Math.max(y1, getPointerDelta(1, event));
                    }
                    mLastMotionY += y1;
                    mLastMotionX = event.getX();

                    pullEvent();
                    return true;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                touchYs.clear();
                touchYs.add(event.getY());
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // Returning true claims the gesture, so later moves arrive here even if the
                    // intercept did not start a drag.
                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchYs.clear();
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;

                    // Pulled far enough and someone listens: start refreshing
                    if (state == State.RELEASE_TO_REFRESH
                            && (null != onPullStateListener || null != dualRefreshListener)) {
                        // Passes true so the loading view is scrolled into place; setState reads
                        // this flag for the refreshing states.
                        setState(State.REFRESHING, true);
                        return true;
                    }

                    // If we're already refreshing, just scroll back to the top
                    if (isRefreshing()) {
                        // When shouldCompleteRefresh allows it, onRefreshComplete then resets the
                        // state, and the reset also scrolls to 0.
                        smoothScrollTo(0);
                        onRefreshComplete();
                        return true;
                    }

                    // If we haven't returned by here, then we're not in a state
                    // to pull, so just reset
                    setState(State.RESET);

                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchYs.add(event.getY());
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // touchYs is indexed by pointer index; the bound check keeps an untracked pointer
                // from throwing.
                if (pointerIndex < touchYs.size())
                    touchYs.remove(pointerIndex);
                return true;
        }

        // getAction() keeps the pointer index in its upper bits, so a later finger's pointer-down
        // (for example 0x0105 for index 1) misses the case above. This bit test catches it
        // instead.
        if ((event.getAction() & MotionEvent.ACTION_POINTER_DOWN) == MotionEvent.ACTION_POINTER_DOWN) {
            touchYs.add(event.getY(pointerIndex));
            return true;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            if (pointerIndex < touchYs.size())
                touchYs.remove(pointerIndex);
            return true;
        }

        return false;
    }

    /**
     * Returns how far the pointer at index moved since its last recorded Y and
     * records the new Y.
     */
    protected float getPointerDelta(int index, MotionEvent event) {
        // Returns 0 for an index not in touchYs. Example: a pointer recorded at 100 that moves to
        // 130 and then to 150 gives 30 and then 20.
        float delta = 0;
        if (index < touchYs.size()) {
            Float lastY = touchYs.get(index);
            float y = event.getY(index);
            if (lastY == null) {
                touchYs.add(index, y);
            } else {
                touchYs.set(index, y);
            }
            delta = y - (lastY == null ? 0 : lastY);
        }
        return delta;
    }

    public void onStateChange(final State state) {
    }

    /**
     * params[0] is read for REFRESHING and MANUAL_REFRESHING, so those states must be set with a
     * doScroll flag. Other states ignore params.
     */
    final void setState(State state, final boolean... params) {
        this.state = state;

        if (Log.D) {
            Log.d(TAG, "State: " + this.state.name());
        }

        // The hook runs after the field is set and before the state-specific work, so getState()
        // already returns the new state there.
        onStateChange(this.state);

        switch (this.state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                applyRefreshingState(params[0], this.state);
                break;
            case OVERSCROLLING:
                // OVERSCROLLING schedules its follow-up 500 ms later.
                postDelayed(new ResetScrollRunnable(this), 500);
                break;

        }

        // The pull event listener is told last, after the loading views were updated.
        if (null != onPullEventListener) {
            onPullEventListener.onPullEvent(this, this.state, currentMode);
        }
    }

    /**
     * Called when the UI is set to State.PULL_TO_REFRESH.
     */
    protected void onPullToRefresh() {
        if (loadingLayouts != null) {
            switch (currentMode) {
                case PULL_FROM_END:
                    BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
                    if (footerLoadingView != null) {
                        footerLoadingView.pullToRefresh();
                    }
                    break;
                case PULL_FROM_START:
                    BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
                    if (headerLoadingView != null) {
                        headerLoadingView.pullToRefresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called when the UI is set to State.REFRESHING or State.MANUAL_REFRESHING.
     *
     * @param doScroll - Whether the UI should scroll for this event.
     */
    protected void applyRefreshingState(boolean doScroll, State state) {
        if (loadingLayouts != null) {
            boolean refreshing = false;
            BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
            BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
            // These checks use mode, not currentMode, so in BOTH mode both views are started.
            if (mode.showHeaderLoadingLayout() && headerLoadingView != null) {
                // A true result from either view means no listener is notified and the refresh is
                // completed at the end of this method. The header and footer results are ORed
                // together.
                refreshing = headerLoadingView.startRefreshing(state == State.MANUAL_REFRESHING);
            }

            if (mode.showFooterLoadingLayout() && footerLoadingView != null) {
                refreshing |= footerLoadingView.startRefreshing(state == State.MANUAL_REFRESHING);
            }

            if (doScroll) {

                if (mShowViewWhileRefreshing) {

                    // Call Refresh Listener when the Scroll has finished
                    OnSmoothScrollFinishedListener listener = null;
                    if (!refreshing) {
                        // The listener is only told when the scroll ends. smoothScrollTo posts
                        // nothing when the content is already at the target, so the callback is
                        // then skipped.
                        listener = new SmoothScrollFinishedListener(this, state);
                    }

                    // Scroll to loading state
                    switch (currentMode) {
                        case PULL_FROM_END:
                        case MANUAL_REFRESH_ONLY:
                            // The footer is shown with a positive scroll equal to its size.
                            smoothScrollTo(loadingLayouts.getFooterSize(), listener);
                            break;
                        default:
                            // Example: a 120 px header with a header scroll target of 20 scrolls
                            // to -100, leaving 100 px of the header shown.
                            final int scrollValue = -loadingLayouts.getHeaderSize();
                            smoothScrollTo(scrollValue + loadingLayouts.getHeaderScrollTarget(), loadingLayouts.getPullToRefreshScrollDuration(), 0, loadingLayouts.getScrollScale(), listener);
                            break;
                    }

                } else {
                    // Without showing the view, the content scrolls back to 0, and no listener is
                    // notified on this path.
                    smoothScrollTo(0);
                }
            } else {
                if (!refreshing) {
                    // Without a scroll, the listener is notified at once.
                    notifyStateChanged(state);
                }
            }

            if (refreshing) {
                onRefreshComplete();
            }
        }
    }

    public void notifyStateChanged(State state) {
        // The state listener takes precedence. The dual listener is only used when no state
        // listener is set and currentMode is one of the two pull directions.
        if (null != onPullStateListener) {
            onPullStateListener.onRefreshStateChanged(this, state);
        } else if (null != dualRefreshListener) {
            if (currentMode == Mode.PULL_FROM_START) {
                dualRefreshListener.onRefreshFromStart(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                dualRefreshListener.onRefreshFromEnd(this);
            }
        }

    }

    /**
     * Called when the UI is set to State.RELEASE_TO_REFRESH.
     */
    protected void onReleaseToRefresh() {

        if (loadingLayouts != null) {
            switch (currentMode) {
                case PULL_FROM_END:
                    BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
                    if (footerLoadingView != null) {
                        footerLoadingView.releaseToRefresh();
                    }
                    break;
                case PULL_FROM_START:
                    BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
                    if (headerLoadingView != null) {
                        headerLoadingView.releaseToRefresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called when the UI is set to State.RESET.
     */
    protected void onReset() {
        // Clearing the drag flag and re-enabling visibility changes lets the next pull start
        // fresh. The final scroll to 0 hides both loading views again through applyHeaderScroll.
        mIsBeingDragged = false;
        mLayoutVisibilityChangesEnabled = true;
        if (loadingLayouts != null) {

            BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
            if (headerLoadingView != null) {
                headerLoadingView.reset();
            }

            BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
            if (footerLoadingView != null) {
                footerLoadingView.reset();
            }

        }
        smoothScrollTo(0);
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // A missing key reads as 0, which maps to DISABLED for the mode and to RESET for the
            // state.
            setMode(Mode.fromIntValue(bundle.getInt(STATE_MODE, 0)));
            // This is restored after setMode, which overwrites currentMode, so the saved direction
            // wins.
            currentMode = Mode.fromIntValue(bundle.getInt(STATE_CURRENT_MODE, 0));
            mScrollingWhileRefreshingEnabled = bundle.getBoolean(STATE_SCROLLING_REFRESHING_ENABLED, false);
            mShowViewWhileRefreshing = bundle.getBoolean(STATE_SHOW_REFRESHING_VIEW, true);

            // Let super Restore Itself
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));

            // Only a refreshing state is re-entered, and only after super has restored itself;
            // other states are not re-applied.
            State viewState = State.fromIntValue(bundle.getInt(STATE_STATE, 0));
            if (viewState == State.REFRESHING || viewState == State.MANUAL_REFRESHING) {
                setState(viewState, true);
            }

            // Now let derivative classes restore their state
            onPtrRestoreInstanceState(bundle);
            return;
        }

        super.onRestoreInstanceState(state);
    }

    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();

        // Derivative classes save their state first
        onPtrSaveInstanceState(bundle);

        // The base keys are written after the subclass's, so a subclass key with one of the ptr_
        // names is overwritten.
        bundle.putInt(STATE_STATE, state.getIntValue());
        bundle.putInt(STATE_MODE, mode.getIntValue());
        bundle.putInt(STATE_CURRENT_MODE, currentMode.getIntValue());
        bundle.putBoolean(STATE_SCROLLING_REFRESHING_ENABLED, mScrollingWhileRefreshingEnabled);
        bundle.putBoolean(STATE_SHOW_REFRESHING_VIEW, mShowViewWhileRefreshing);
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());

        return bundle;
    }

    protected void onPtrSaveInstanceState(Bundle saveState) {
    }

    protected void handleStyledAttributes(TypedArray a) {
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (Log.D) {
            Log.d(TAG, String.format("onSizeChanged. W: %d, H: %d", w, h));
        }

        super.onSizeChanged(w, h, oldw, oldh);

        // We need to update the header/footer when our size changes
        refreshLoadingViewsSize();

        // Update the Refreshable View layout
        refreshRefreshableViewSize(w, h);

        // Layout the changes made here after the current pass
        post(new RequestLayoutRunnable(this));
    }

    /**
     * Sets the mode and updates the loading views if it changed.
     */
    public final void setMode(Mode newMode) {
        // Setting the same mode is a no-op, so currentMode is kept.
        if (newMode != mode) {
            if (Log.D) {
                Log.d(TAG, "Setting mode to: " + newMode);
            }
            mode = newMode;
            updateUIForMode();
        }
    }

    public void setOnPullEventListener(OnPullEventListener <T> listener) {
        onPullEventListener = listener;
    }

    public final void setOnPullStateListener(OnPullStateListener <T> listener) {
        onPullStateListener = listener;
        // Setting a state listener clears the dual listener, so this setter never leaves both
        // active.
        dualRefreshListener = null;
    }

    /**
     * Scrolls the header to the given value without extra scaling.
     *
     * @param value - New Scroll value
     */
    public final void setHeaderScroll(int value) {
        applyHeaderScroll(value, 1);
    }

    /**
     * Clamps the value to the maximum pull scroll times scale, updates the
     * visibility of the loading views and scrolls to it.
     *
     * @return the clamped scroll value
     */
    public final int applyHeaderScroll(int value, float scale) {
        if (loadingLayouts != null) {
            // The hook receives the value before clamping.
            onHeaderScroll(value, scale);
            if (Log.D) {
                Log.d(TAG, "setHeaderScroll: " + value);
            }

            BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
            BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();

            // Clamp value to with pull scroll range
            final int maximumPullScroll = Math.round(getMaximumPullScroll() * scale);
            // Example: height 1000 and pull scale 2 give a maximum of 500. With scale 1.5 it
            // becomes 750, and -900 is clamped to -750.
            value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));

            if (mLayoutVisibilityChangesEnabled) {
                // A negative scroll shows the header, a positive one the footer, and zero hides
                // both. This is skipped while visibility changes are disabled.
                if (value < 0 && null != headerLoadingView) {
                    headerLoadingView.setVisibility(View.VISIBLE);
                } else if (value > 0 && null != footerLoadingView) {
                    footerLoadingView.setVisibility(View.VISIBLE);
                } else {
                    if (null != headerLoadingView) {
                        headerLoadingView.setVisibility(View.INVISIBLE);
                    }
                    if (null != footerLoadingView) {
                        footerLoadingView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Finally update the scroll positions
            scrollTo(0, value);
        }
        // Without loading layouts, the value is returned unclamped and nothing is scrolled.
        return value;
    }

    protected void onHeaderScroll(int value, float scale) {

    }

    /**
     * Smooth Scroll to position using the default duration
     *
     * @param scrollValue - Position to scroll to
     */
    protected final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, loadingLayouts.getPullToRefreshScrollDuration());
    }

    /**
     * Smooth Scroll to position using the default duration
     *
     * @param scrollValue - Position to scroll to
     * @param listener    - Listener for scroll
     */
    protected final void smoothScrollTo(int scrollValue, OnSmoothScrollFinishedListener listener) {
        smoothScrollTo(scrollValue, loadingLayouts.getPullToRefreshScrollDuration(), 0, listener);
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        super.scrollTo(x, y);
        // Every return to the rest position notifies the header through onInitialized. This relies
        // on loadingLayouts being set.
        if (x == 0 && y == 0) {
            BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
            if (headerLoadingView != null) {
                headerLoadingView.onInitialized();
            }
        }
    }

    /**
     * Updates the View State when the mode has been set. This does not do any
     * checking that the mode is different to current state so always updates.
     */
    protected void updateUIForMode() {

        BaseLoadingView headerLoadingView = null;
        BaseLoadingView footerLoadingView = null;
        if (loadingLayouts != null) {
            headerLoadingView = loadingLayouts.getHeaderLoadingView();
            footerLoadingView = loadingLayouts.getFooterLoadingView();
        }

        // Remove Header, and then add Header Loading View again if needed
        if (headerLoadingView != null) {
            if (this == headerLoadingView.getParent()) {
                removeView(headerLoadingView);
            }
            if (mode.showHeaderLoadingLayout()) {
                // The header is inserted at index 0, while the footer is appended after the other
                // children.
                addViewInternal(headerLoadingView, 0, createLoadingLayoutParams(true));
            }
        }

        // Remove Footer, and then add Footer Loading View again if needed
        if (footerLoadingView != null) {
            if (this == footerLoadingView.getParent()) {
                removeView(footerLoadingView);
            }
            if (mode.showFooterLoadingLayout()) {
                addViewInternal(footerLoadingView, createLoadingLayoutParams(false));
            }
        }

        refreshLoadingViewsSize();

        // BOTH starts with the header direction until a gesture picks one.
        currentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
    }

    /**
     * 该方法被调用的时机比较靠前
     */
    private void addRefreshableView(Context context, T refreshableView) {
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRefreshableViewWrapper.setId(R.id.pull_to_refresh_wrapper);
        addViewInternal(mRefreshableViewWrapper, wrapperLayoutParams);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    private void init(Context context, AttributeSet attrs) {
        if (null != context) {

            // A default is created only when the constructor received none.
            if (null == loadingLayouts) {
                loadingLayouts = new DefaultLoadingLayouts();
            }
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);

            // Index 4: pull mode
            if (a.hasValue(4)) {
                mode = Mode.fromString(a.getString(4));
            }
            // Refreshable View
            // By passing the attrs, we can add ListView/GridView params via XML
            mRefreshableView = this.createRefreshableView(context, attrs);

            // 在这儿设置了mRefreshableViewWrapper，该方法调用的时机是在更新刷新头部之前调用
            addRefreshableView(context, mRefreshableView);

            // Loading Views
            setHeaderLoadingView(loadingLayouts.createLoadingView(context, Mode.PULL_FROM_START));
            setFooterLoadingView(loadingLayouts.createLoadingView(context, Mode.PULL_FROM_END));

            // Index 0: refreshable view background, index 16: its deprecated form
            if (a.hasValue(0)) {
                Drawable background = a.getDrawable(0);
                if (null != background) {
                    mRefreshableView.setBackgroundDrawable(background);
                }
            } else if (a.hasValue(16)) {
                warnDeprecation("ptrAdapterViewBackground", "ptrRefreshableViewBackground");
                Drawable background = a.getDrawable(16);
                if (null != background) {
                    mRefreshableView.setBackgroundDrawable(background);
                }
            }

            // Index 9: overscroll enabled
            if (a.hasValue(9)) {
                mOverScrollEnabled = a.getBoolean(9, true);
            }

            // Index 13: scrolling while refreshing enabled
            if (a.hasValue(13)) {
                mScrollingWhileRefreshingEnabled = a.getBoolean(13, false);
            }

            // Let the derivative classes have a go at handling attributes
            handleStyledAttributes(a);

            // Finally recycle the TypedArray
            a.recycle();

            // Update the Loading Views
            updateUIForMode();
        }
    }

    public static void warnDeprecation(String depreacted, String replacement) {
        Log.w(TAG, "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
    }

    protected final void refreshLoadingViewsSize() {
        if (loadingLayouts != null) {
            BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
            BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
            // Loading views are sized to 1.2 times the maximum pull. Example: height 1000 and pull
            // scale 2 give 500, so the views get 600.
            final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);

            int pLeft = getPaddingLeft();
            int pTop = getPaddingTop();
            int pRight = getPaddingRight();
            int pBottom = getPaddingBottom();

            if (mode.showHeaderLoadingLayout() && headerLoadingView != null) {
                headerLoadingView.setCurrentHeight(maximumPullScroll);
                // Negative top padding moves the header above the visible area. It uses the
                // header's reported height, which may differ from the value just set.
                pTop = -headerLoadingView.getCurrentHeight();
            } else {
                pTop = 0;
            }

            if (mode.showFooterLoadingLayout() && footerLoadingView != null) {
                footerLoadingView.setCurrentHeight(maximumPullScroll);
                // Bottom padding uses the computed size, not the footer's reported height.
                pBottom = -maximumPullScroll;
            } else {
                pBottom = 0;
            }

            if (Log.D) {
                Log.d(TAG, String.format("Setting Padding. L: %d, T: %d, R: %d, B: %d", pLeft, pTop, pRight, pBottom));
            }

            // Left and right padding are kept as they were.
            setPadding(pLeft, pTop, pRight, pBottom);
        }
    }

    /**
     * Sets the height of the Refreshable View wrapper to the height of the
     * Widget.
     */
    protected final void refreshRefreshableViewSize(int width, int height) {
        LayoutParams lp = (LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        // The wrapper height is pinned to the widget height so it fills the visible area despite
        // the negative padding. Layout is only requested when the height changes.
        if (lp.height != height) {
            lp.height = height;
            mRefreshableViewWrapper.requestLayout();
        }
    }

    /**
     * Whether the Refreshable View is ready to be pulled in the current mode.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            // DISABLED and MANUAL_REFRESH_ONLY never start a pull.
            default:
                return false;
        }
    }

    /**
     * 该方法被调用的时机在没松手之前，该时间还依赖mode的值
     * 该方法功能为拉的滑动方向，以及是否在刷新。
     */
    private void pullEvent() {
        if (loadingLayouts == null) {
            return;
        }

        int newScrollValue;
        final int itemDimension;

        final float initialMotionY = mInitialMotionY;
        final float lastMotionY = mLastMotionY;
        // mInitialMotionY is the Y at ACTION_DOWN, and mLastMotionY grows by each move's delta, so
        // diff is negative while the finger is below its start. Example: down at 100, now at 250,
        // pull scale 2: diff is -150 and the header scroll becomes round(-150 / 2) = -75.
        float diff = initialMotionY - lastMotionY;

        if (isRefreshing()) {
            // While refreshing only pushing back up is handled
            if (diff < 0) {
                return;
            }
            // While refreshing, the content is already scrolled to show the header, so only an
            // upward push (diff > 0) is handled. It is negated so the negative-scroll arithmetic
            // below can be reused.
            diff = -diff;
        }

        switch (currentMode) {
            case PULL_FROM_END:
                // Pulling from the end yields a positive scroll, and a finger below its start is
                // cut to 0. Example: finger 90 px above its start with pull scale 3 gives 30.
                newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / loadingLayouts.getPullScale());
                itemDimension = loadingLayouts.getFooterSize();
                break;
            default:
                final float pulled = Math.min(diff, 0);
                if (isRefreshing()) {
                    newScrollValue = Math.round(pulled);
                } else {
                    newScrollValue = Math.round(pulled / loadingLayouts.getPullScale());
                }
                itemDimension = loadingLayouts.getHeaderSize();
                if (isRefreshing()) {
                    // Offset by the header that is already shown
                    newScrollValue = -(newScrollValue + loadingLayouts.getHeaderSize());
                }
                break;
        }

        int finalScrollTo;
        if (isRefreshing()) {
            finalScrollTo = applyHeaderScroll(newScrollValue, loadingLayouts.getPullScale());
        } else {
            finalScrollTo = applyHeaderScroll(newScrollValue, 1);
        }

        if (isRefreshing()) {
            // Once the push has hidden the header completely (scroll 0 or beyond), the refresh is
            // ended. Touch moves only reach here during a refresh when scrolling while refreshing
            // is enabled; otherwise onTouchEvent eats them first.
            if (finalScrollTo >= 0)
                onRefreshComplete();
        } else if (finalScrollTo != 0) {
            // First signal the pull progress
            float scale = Math.abs(finalScrollTo) / (float) itemDimension;

            switch (currentMode) {
                case PULL_FROM_END:
                    if (loadingLayouts != null) {
                        BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
                        if (footerLoadingView != null) {
                            footerLoadingView.onPull(scale);
                            footerLoadingView.onPullOffset(lastMotionY);
                        }
                    }
                    break;
                case PULL_FROM_START:
                default:
                    if (loadingLayouts != null) {
                        BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
                        if (headerLoadingView != null) {
                            headerLoadingView.onPull(scale);
                            headerLoadingView.onPullOffset(lastMotionY);
                        }
                    }
                    break;
            }
            boolean releaseHeader = -finalScrollTo > loadingLayouts.getReleaseHeaderThreshold();
            boolean releaseFooter = finalScrollTo > loadingLayouts.getReleaseFooterThreshold();
            onRelease(finalScrollTo, releaseHeader, releaseFooter);

            // Switch between pull and release state depending on the pulled distance
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(finalScrollTo)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(finalScrollTo)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void onRelease(float scrollValue, boolean headerReleaseToRefresh, boolean footerReleaseToRefresh) {
        if (loadingLayouts != null) {
            BaseLoadingView headerLoadingView = loadingLayouts.getHeaderLoadingView();
            BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
            switch (currentMode) {
                case PULL_FROM_END:
                    if (footerLoadingView != null) {
                        footerLoadingView.onRelease(scrollValue, headerReleaseToRefresh, footerReleaseToRefresh);
                    }
                    break;
                case PULL_FROM_START:
                default:
                    if (headerLoadingView != null) {
                        headerLoadingView.onRelease(scrollValue, headerReleaseToRefresh, footerReleaseToRefresh);
                    }
                    break;
            }
        }
    }

    /**
     * Creates the Layout Parameters of a loading view: MATCH_PARENT width and
     * WRAP_CONTENT height. For the header the wrapper is placed below it.
     *
     * @param headerLayout
     * @return LayoutParams to use
     */
    private RelativeLayout.LayoutParams createLoadingLayoutParams(boolean headerLayout) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        View wrapper = getRefreshableViewWrapper();

        // Before the wrapper exists, no rules are added, which is why init adds the wrapper before
        // creating the loading views.
        if (null != wrapper) {
            if (headerLayout) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The header is pushed down by headerTopOffset and the wrapper pulled up by the
                // same amount, so the wrapper's top does not depend on the offset. Example: offset
                // 30 and a 100 px header: the header spans 30 to 130, and the wrapper starts at
                // 100.
                params.topMargin = headerTopOffset;

                // Building header params also rewrites the wrapper's params each time. The BELOW
                // rule resolves through R.id.pull_to_refresh_header, so the header must carry that
                // id.
                ViewGroup.LayoutParams paramss = wrapper.getLayoutParams();
                if (paramss instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paramss;
                    layoutParams.topMargin = -headerTopOffset;
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.pull_to_refresh_header);
                    wrapper.setLayoutParams(layoutParams);
                } else {
                    wrapperLayoutParams.topMargin = -headerTopOffset;
                    wrapperLayoutParams.addRule(RelativeLayout.BELOW, R.id.pull_to_refresh_header);
                    wrapper.setLayoutParams(wrapperLayoutParams);
                }
            } else {
                params.addRule(RelativeLayout.ALIGN_BOTTOM);
                params.addRule(RelativeLayout.BELOW, wrapper.getId());
            }
        }

        return params;
    }

    public void setHeaderTopOffset(int headerTopOffset) {
        this.headerTopOffset = headerTopOffset;
        if (loadingLayouts != null) {
            post(new PaddingRunnable(this));
        }
    }

    /**
     * Simple Listener that listens for any state changes in the
     * PullToRefresh View.
     */
    public interface OnPullStateListener <V extends View> {

        /**
         * Called when the internal state has been changed.
         *
         * @param refreshView - View which has had it's state change.
         * @param state       - The new state of View.
         */
        public void onRefreshStateChanged(final SimpleVerticalPullToRefreshBase <V> refreshView, final State state);
    }

    public interface DualRefreshListener <V extends View> {
        public void onRefreshFromStart(final SimpleVerticalPullToRefreshBase <V> refreshView);

        public void onRefreshFromEnd(final SimpleVerticalPullToRefreshBase <V> refreshView);
    }

    public interface OnPullEventListener <V extends View> {

        /**
         * Called when the internal state has been changed.
         *
         * @param refreshView - View which has had it's state change.
         * @param state       - The new state of View.
         * @param direction   - One of {@link Mode#PULL_FROM_START} or
         *                    {@link Mode#PULL_FROM_END} depending on which direction
         *                    the user is pulling. Only useful when mode ==
         *                    {@link Mode#BOTH}.
         */
        public void onPullEvent(final SimpleVerticalPullToRefreshBase <V> refreshView, final State state,
                                final Mode direction);
    }

    /**
     * Defines the Mode. Mode is used to determine behavior of the layout.
     */
    public static enum Mode {

        /**
         * Disable all Pull-to-Refresh gesture and Refreshing handling
         */
        DISABLED(0x0),

        /**
         * Only allow the user to Pull from the start of the Refreshable View to
         * refresh.
         */
        PULL_FROM_START(0x1),

        /**
         * Only allow the user to Pull from the end of the Refreshable View to
         * refresh.
         */
        PULL_FROM_END(0x2),

        /**
         * Allow the user to both Pull from the start, from the end to refresh.
         */
        BOTH(0x3),

        /**
         * Disables Pull-to-Refresh gesture handling, but allows manual refresh
         * calls.
         */
        MANUAL_REFRESH_ONLY(0x4);

        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        /**
         * Maps an int to a specific mode. This is needed when saving state, or
         * inflating the view from XML where the mode is given through a attr
         * int.
         *
         * @param modeInt - int to map a Mode to
         * @return Mode that modeInt maps to, or PULL_FROM_START by default.
         */
        static Mode fromIntValue(int modeInt) {
            // Unknown ints map to PULL_FROM_START, while 0 maps to DISABLED.
            for (Mode value : Mode.values()) {
                if (modeInt == value.getIntValue()) {
                    return value;
                }
            }

            // If not, return default
            return getDefault();
        }

        static Mode fromString(String value) {
            if (null == value || value.isEmpty()) {
                return DISABLED;
            }

            if ("disabled".equals(value.toLowerCase())) {
                return DISABLED;
            } else if ("pullfromstart".equals(value.toLowerCase())) {
                return PULL_FROM_START;
            } else if ("pullfromend".equals(value.toLowerCase())) {
                return PULL_FROM_END;
            } else if ("both".equals(value.toLowerCase())) {
                return BOTH;
            } else if ("manualonly".equals(value.toLowerCase())) {
                return MANUAL_REFRESH_ONLY;
            } else {
                return DISABLED;
            }
        }

        static Mode getDefault() {
            return PULL_FROM_START;
        }

        private int mIntValue;

        Mode(int modeInt) {
            mIntValue = modeInt;
        }

        /**
         * @return true if the mode permits Pull-to-Refresh
         */
        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        /**
         * @return true if this mode wants the Loading Layout Header to be shown
         */
        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * @return true if this mode wants the Loading Layout Footer to be shown
         */
        public boolean showFooterLoadingLayout() {
            // MANUAL_REFRESH_ONLY counts as a footer mode, so its footer is added and sized even
            // though gestures are off.
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        int getIntValue() {
            return mIntValue;
        }

    }

    /**
     * Allows an animation to take place by scrolling to the set position
     * scrollToY over a fixed duration.
     */
    final class SmoothScrollRunnable implements Runnable {

        private final Interpolator mInterpolator;
        private final int mScrollToY;
        private final int mScrollFromY;
        private final long mDuration;
        private OnSmoothScrollFinishedListener mListener;

        private boolean mContinueRunning = true;
        private long mStartTime = -1;
        private int mCurrentY = -1;
        private float scale = 1f;

        public SmoothScrollRunnable(int fromY, int toY, long duration, float scale,
                                    OnSmoothScrollFinishedListener listener) {
            mScrollFromY = fromY;
            mScrollToY = toY;
            // Reads the interpolator field, which smoothScrollTo creates before constructing this
            // runnable.
            mInterpolator = mScrollAnimationInterpolator;
            mDuration = duration;
            mListener = listener;
            this.scale = scale;
        }

        @Override
        public void run() {
            /**
             * Only set mStartTime if this is the first time we're starting,
             * else actually calculate the Y delta
             */
            if (mStartTime == -1) {
                // The first run only records the start time, so the movement begins on the next
                // frame.
                mStartTime = System.currentTimeMillis();
            } else {

                // Progress in thousandths of the duration
                long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
                // Example: with a 200 ms duration, 100 ms in gives 500, and a late frame at 260 ms
                // is clamped to 1000.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                // Example: from -200 to 0 at 500, DecelerateInterpolator gives 1 - (1 - 0.5)^2 =
                // 0.75. deltaY is round(-200 * 0.75) = -150, so the current Y is -50.
                final int deltaY = Math.round((mScrollFromY - mScrollToY)
                        * mInterpolator.getInterpolation(normalizedTime / 1000f));
                mCurrentY = mScrollFromY - deltaY;
                // Each step goes through applyHeaderScroll, so it is clamped and updates
                // visibility; scale widens the clamp.
                applyHeaderScroll(mCurrentY, scale);
            }

            // If we're not at the target Y, keep going...
            if (mContinueRunning && mScrollToY != mCurrentY) {
                // The animation ends when the target is reached or stop() was called, and only
                // then is the listener told.
                android.support.v4.view.ViewCompat.postOnAnimation(SimpleVerticalPullToRefreshBase.this, this);
            } else {
                if (null != mListener) {
                    mListener.onSmoothScrollFinished();
                }
            }
        }

        public void stop() {
            mContinueRunning = false;
            // Removes the pending frame so this runnable does not run again.
            removeCallbacks(this);
        }
    }

    public static interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();
    }

    public static enum State {

        /**
         * When the UI is in a state which means that user is not interacting
         * with the Pull-to-Refresh function.
         */
        RESET(0x0),

        /**
         * When the UI is being pulled by the user, but has not been pulled far
         * enough so that it refreshes when released.
         */
        PULL_TO_REFRESH(0x1),

        /**
         * When the UI is being pulled by the user, and <strong>has</strong>
         * been pulled far enough so that it will refresh when released.
         */
        RELEASE_TO_REFRESH(0x2),

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING(0x8),

        /**
         * When the UI is currently refreshing, caused by a call to
         * {@link SimpleVerticalPullToRefreshBase#setRefreshing() setRefreshing()}.
         */
        MANUAL_REFRESHING(0x9),

        /**
         * When the UI is currently overscrolling.
         */
        OVERSCROLLING(0x10);

        /**
         * Maps an int to a specific state. This is needed when saving state.
         *
         * @param stateInt - int to map a State to
         * @return State that stateInt maps to
         */
        static State fromIntValue(int stateInt) {
            // Unknown ints map to RESET.
            for (State value : State.values()) {
                if (stateInt == value.getIntValue()) {
                    return value;
                }
            }

            // If not, return default
            return RESET;
        }

        private int mIntValue;

        State(int intValue) {
            mIntValue = intValue;
        }

        int getIntValue() {
            return mIntValue;
        }

    }

    private int getMaximumPullScroll() {
        // With useLoadingHeight and a header of positive height, that height is the limit.
        // Otherwise the limit is the widget height divided by the pull scale, e.g. 1000 / 2.5 =
        // 400.
        if (useLoadingHeight) {
            BaseLoadingView headerLoadingView = getHeaderLoadingView();
            if (headerLoadingView != null) {
                int currentHeight = headerLoadingView.getCurrentHeight();
                if (currentHeight > 0) {
                    return currentHeight;
                }
            }
        }
        return Math.round(getHeight() / loadingLayouts.getPullScale());
    }

    private static FrameLayout.LayoutParams convertEmptyViewLayoutParams(ViewGroup.LayoutParams lp) {
        if (null != lp) {
            FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(lp);

            if (lp instanceof LinearLayout.LayoutParams) {
                newLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
            } else {
                newLp.gravity = Gravity.CENTER;
            }

            return newLp;
        }

        return null;
    }

    private final void smoothScrollTo(int scrollValue, long duration) {
        smoothScrollTo(scrollValue, duration, 0, null);
    }

    protected final void smoothScrollTo(int newScrollValue, long duration, long delayMillis,
                                        OnSmoothScrollFinishedListener listener) {
        smoothScrollTo(newScrollValue, duration, delayMillis, 1, listener);
    }

    protected void smoothScrollTo(int newScrollValue, long duration, long delayMillis, float scale,
                                  OnSmoothScrollFinishedListener listener) {
        // Any running animation is stopped first, so two never drive the scroll at once.
        if (null != smoothScrollRunnable) {
            smoothScrollRunnable.stop();
        }
        int oldScrollValue = getScrollY();
        // When the content is already at the target, nothing is posted and the listener is never
        // called.
        if (oldScrollValue != newScrollValue) {
            if (null == mScrollAnimationInterpolator) {
                // Default interpolator is a Decelerate Interpolator
                mScrollAnimationInterpolator = new DecelerateInterpolator();
            }
            // 初始化滑动的runnable
            smoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration, scale,
                    listener);

            if (delayMillis > 0) {
                postDelayed(smoothScrollRunnable, delayMillis);
            } else {
                post(smoothScrollRunnable);
            }
        }
    }

    public void reset() {
        setState(SimpleVerticalPullToRefreshBase.State.RESET);
    }
}
