/*
 * Extends ListView with a pull-down header that triggers a refresh and a pull-up footer that
 * triggers load more. Move events resize the header's visible height or the footer's bottom margin
 * by the drag distance divided by 1.8. On release, the list decides whether to call onRefresh or
 * onLoadMore on the IXListViewListener, then animates back with a Scroller that computeScroll
 * applies frame by frame. The list registers itself as its own scroll listener to record visible
 * and total item counts, and forwards every scroll event to the listener set through
 * setOnScrollListener. setHeaderView and setFooterView must be called before touch handling or the
 * enable methods, because those use both views without null checks.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.jd.lib.story.R;
import com.weltetia.corelib.utils.Log;

public class CommentListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger movement is divided by this: a 90 px drag changes the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    // the height delta of pull lift
    private static final int PULL_LOAD_MORE_DELTA = 50;
    // scroll back duration
    private static final int SCROLL_DURATION = 400;
    // minimum move distance that notifies the scroll listener
    private static final int SCROLL_DELTA_Y = 3;
    /**
     * Tells computeScroll whether the running animation targets the header height or the footer
     * margin.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    /**
     * -1 marks that no gesture is in progress; onTouchEvent seeds it from the next event.
     */
    private float mLastY = -1; // save previous event's y coordinate
    /**
     * Updated in onScroll; load more starts only when not every item fits on screen.
     */
    private int mVisiableCount;

    // the height of header
    int mHeaderViewHeight;
    private Scroller mScroller; // used to perform scroller animation
    private OnScrollListener mScrollListener; // user's scroll listener

    // the interface to trigger pull down or fingers lift
    private IXListViewListener mListViewListener;
    private int mScrollBack;
    private int mTotalItemCount;

    /**
     * When false, pulls and releases at the top skip the header logic entirely.
     */
    private boolean canPullDown = true;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing = false; // is refreashing
    private boolean mPullLoading; // is loading more
    private boolean mIsFooterReady = false;
    private AbstractHeaderView mHeaderView; // the variable for header layout
    /** 滚动时触发 */
    private OnXListViewScrollLintener mXListViewScrollLintener;

    public CommentListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // The decelerate interpolator makes the header and footer slow down as they settle back.
        mScroller = new Scroller(context, new DecelerateInterpolator());

        // this view needs the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mIsFooterReady == false) {
            mIsFooterReady = true;
        }
        super.setAdapter(adapter);
    }
    private AbstractFooterView mFooterView;
    /**
     * set the footer view and add it to the list.
     *
     * @param footer
     */
    public void setFooterView(AbstractFooterView footer){
        // Must be called before setFootViewEnable, stopLoadMore or any touch, since they use
        // mFooterView directly.
        mFooterView = footer;
        addFooterView(mFooterView);
    }
    
    /**
     * Uses mHeaderViewContent, so setHeaderView must come first. INVISIBLE hides the content but
     * keeps its space.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!mEnablePullRefresh) { // disable, hide the content
            mHeaderViewContent.setVisibility(INVISIBLE);
        } else {
            mHeaderViewContent.setVisibility(VISIBLE);
        }
    }

    /**
     * Disabling collapses the footer and removes its click handler, but does not clear
     * mEnablePullLoad. Enabling also turns pull-to-load on, clears any loading flag and resets the
     * footer state.
     */
    public void setFootViewEnable(boolean isEnable) {
        if (!isEnable) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            setPullLoadEnable(true);
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(AbstractFooterView.STATE_NORMAL);
            // both "pull up" and "click" will invoke load more.
            mFooterView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * enable or disable pull up load more feature.
     *
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        // With mPullRefreshing now false, resetHeaderHeight animates the header all the way back
        // to 0.
        if (mPullRefreshing == true) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        // Only resets while loading, so extra calls do nothing.
        if (mPullLoading == true) {
            mPullLoading = false;
            mFooterView.setState(AbstractFooterView.STATE_NORMAL);
        }
    }

    /**
     * Only a listener that implements OnXScrollListener receives this callback.
     */
    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnXScrollListener) {
            OnXScrollListener l = (OnXScrollListener) mScrollListener;
            l.onXScrolling(this);
        }
    }

    /**
     * The new height is the current laid-out height plus the scaled drag. Passing the full content
     * height arms the header (READY); dropping back below it returns to NORMAL.
     */
    private void updateHeaderHeight(float delta) {
        mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());

        if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头
            if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                mHeaderView.setState(AbstractHeaderView.STATE_READY);
            } else {
                mHeaderView.setState(AbstractHeaderView.STATE_NORMAL);
            }
        }
        // Keeps the list pinned at its first row while the header grows.
        setSelection(0); // scroll to top each time
    }

    // set header view and measure its content height once laid out
    public void setHeaderView(AbstractHeaderView headerView) {
        // The header must contain header_content. Its height, measured after the first layout,
        // becomes the threshold a pull must pass to refresh.
        mHeaderView = headerView;
        // init header height
        mHeaderViewContent = mHeaderView.findViewById(R.id.header_content);
        addHeaderView(mHeaderView);
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mHeaderViewHeight = mHeaderViewContent.getHeight();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    // reset header view's height.
    private void resetHeaderHeight() {
        // There are three cases. A hidden header does nothing. While refreshing, a header at or
        // below its full height stays as it is. Otherwise, a refreshing header settles at its full
        // height, and any other header closes to 0. Example: refreshing at 150 px with a full
        // height of 100 scrolls by -50.
        int height = mHeaderView.getVisiableHeight();
        if (height == 0) // not visible.
            return;
        // refreshing and header isn't shown fully. do nothing.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller only computes values. invalidate leads to computeScroll, which applies them
        // to the header.
        mScroller.startScroll(0, height, 0, finalHeight - height,
                SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    /**
     * A margin above 50 px shows READY, and the footer then loads on release. setBottomMargin
     * ignores negatives, so pushing below 0 leaves the margin unchanged.
     */
    private void updateFooterHeight(float delta) {
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            if (height > PULL_LOAD_MORE_DELTA) { // height enough to invoke load
                // more.
                mFooterView.setState(AbstractFooterView.STATE_READY);
            } else {
                mFooterView.setState(AbstractFooterView.STATE_NORMAL);
            }
        }
        mFooterView.setBottomMargin(height);
    }

    /**
     * Animates any positive bottom margin back to 0; computeScroll applies the frames.
     */
    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * The loading flag is set first, so later releases see it and do not start a second load
     * before stopLoadMore.
     */
    final void startLoadMore() {
        mPullLoading = true;
        mFooterView.setState(AbstractFooterView.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event seen may not be ACTION_DOWN, so the last Y value is seeded from whatever
        // event arrives first.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down.
                final float deltaY = ev.getRawY() - mLastY;
                // The 3 px threshold matches SCROLL_DELTA_Y.
                if (Math.abs(deltaY) >= 3f && mXListViewScrollLintener != null) {
                    mXListViewScrollLintener.doingWhenScroll();
                }
                mLastY = ev.getRawY();
                Log.i("ListView", "getLastVisiblePosition()----------------------->" + getLastVisiblePosition());
                Log.i("ListView", "getFirstVisiblePosition()----------------------->" + getFirstVisiblePosition());
                Log.i("ListView", "mTotalItemCount----------------------->" + mTotalItemCount);
                // The header branch takes priority: it runs at the top when the header is already
                // open or the finger moves down. The footer branch runs on the last row when the
                // footer is already pulled or the finger moves up.
                if (getFirstVisiblePosition() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0) && canPullDown) {
                    // the first item is showing, header has shown or pull down
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1 && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, already pulled up or want to pull up.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Up, cancel and any other action end the gesture: decide whether to refresh or load,
            // then animate back.
            default:
                mLastY = -1; // reset
                // Releasing with the header taller than its full content height starts a refresh.
                // resetHeaderHeight then settles it at full height instead of closing it.
                if (getFirstVisiblePosition() == 0 && canPullDown) {
                    // invoke refresh
                    if (mEnablePullRefresh && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(AbstractHeaderView.STATE_REFRESHING);
                        if (mListViewListener != null) {

                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1) {

                    // Loads only when the footer was pulled past 50 px, the list has more items
                    // than are visible, and no load is already running.
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        if (mVisiableCount < mTotalItemCount && !mPullLoading) {
                            startLoadMore();
                        }
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Events always reach ListView as well, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, the current Y becomes the header height or the footer margin.
        // postInvalidate makes this run again each frame until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    /**
     * Stores the caller's listener instead of replacing this view as ListView's real listener, so
     * counts are still tracked.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // These counts drive the last-row checks and the load-more condition in onTouchEvent.
        mVisiableCount = visibleItemCount;
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * The header_content view inside the header. Its height is the refresh threshold, and
     * setPullRefreshEnable toggles its visibility.
     */
    View mHeaderViewContent;

    /**
     * Turning this off also lets the footer branch handle drags while the first row is visible.
     */
    public void setPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onXScrolling when header/footer scroll back.
     */
    public interface OnXScrollListener extends OnScrollListener {
        /**
         * Called on each frame of a header or footer scroll-back, and on every header-resizing
         * move.
         */
        public void onXScrolling(View view);
    }

    /**
     * implements this interface to get refresh/load more event.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    public void setXListViewScrollLintener(OnXListViewScrollLintener l) {
        this.mXListViewScrollLintener = l;
    }

    /**
     * 滚动触发
     */
    public interface OnXListViewScrollLintener {
        /**
         * Called on each move event of at least 3 px, before the header or footer is resized.
         */
        public void doingWhenScroll();
    }

}
