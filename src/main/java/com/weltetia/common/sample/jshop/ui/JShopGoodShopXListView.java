/*
 * A ListView with a pull-down header that starts a refresh and a footer whose bottom margin can be
 * pulled up to start loading more, plus optional loading when the last row scrolls into view. Move
 * events resize the header or footer from the finger's travel. On release, the size decides
 * whether to refresh or load, and the shared Scroller animates it back, with scrollTarget telling
 * computeScroll whether to drive the header (0) or the footer (1). The list is its own ListView
 * scroll listener: it records the item count for last-row checks and forwards every scroll event
 * to the listener set through setOnScrollListener.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopGoodShopXListView extends ListView implements AbsListView.OnScrollListener{
    /**
     * -1 means there is no previous position; onTouchEvent then takes it from the current event.
     */
    private float mLastY = -1;// save event y
    private Scroller mScroller;// used for scroll back

    private OnScrollListener userScrollListener;// user's scroll listener
    private boolean enablePullLoad;
    private boolean enablePullRefresh = false;
    private boolean autoLoadEnable = false;
    private boolean refreshing = false;
    private RefreshListener refreshListener;// the callback for onRefresh or onLoadMore
    /**
     * The pull distance past which a released header starts a refresh, and the height a refreshing
     * header settles back to.
     */
    int mHeaderViewHeight;// header view's height
    private XListViewHeader headerView;
    private JShopGoodShopXListViewFooter footerView;
    private boolean loadingMore;
    private boolean footerEnabled = false;
    /** Header time view*/
    private TextView headerTime;
    private boolean footerAdded = false;
    /**
     * The footer bottom margin past which a release starts loading more.
     */
    private static final int footerTriggerHeight = DPIUtil.dip2px(40.0F);
    /**标记是否为最后一个item*/
    private boolean isLast = false;
    /**
     * The item count from the last onScroll call, used to tell when the last row is visible.
     */
    private int totalItemCount;
    RelativeLayout headerContent;
    /**
     * 0 makes computeScroll animate the header height; 1 makes it animate the footer margin.
     */
    private int scrollTarget;

    public JShopGoodShopXListView(Context context) {
        super(context);
        initialize(context);
    }

    public JShopGoodShopXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public JShopGoodShopXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);

        // init header view
        headerView = new XListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);

        // init footer view
        footerView = new JShopGoodShopXListViewFooter(context);
        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new JShopGoodShopLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // make sure XListViewFooter is the last footer view, and only add once.
        if(!footerAdded) {
            footerAdded = true;
            // The footer is added before the adapter is passed to ListView, and footerAdded keeps
            // later setAdapter calls from adding it twice.
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    /**
     * notify the user's listener that the list has been scrolled
     */
    private void notifyScrollListener() {
        // Only listeners that also implement ScrollStateListener hear about header and footer
        // movement.
        if(userScrollListener instanceof ScrollStateListener) {
            ((ScrollStateListener) userScrollListener).onListScrolled(this);

        }
    }

    private void updateHeaderHeight(float delta) {
        // The header state is 1 while pulled past mHeaderViewHeight and 0 otherwise, but it is
        // left alone during a refresh. setSelection(0) keeps the list pinned to the top while the
        // header grows.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if(enablePullRefresh && !refreshing) {
            if(headerView.getVisiableHeight() > mHeaderViewHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0);
    }

    /** reset header view's height. */
    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if(height == 0) {// not visible.
            return;
        }
        // refreshing and header isn't shown fully. do nothing.
        if(refreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;// default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if(refreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        scrollTarget = 0;
        // Worked example: header height 100 and visible height 180 while refreshing scroll from
        // 180 by -80 over 400 ms, coming to rest at 100. When not refreshing, the scroll runs from
        // 180 by -180 to 0.
        mScroller.startScroll(0, height, 0, finalHeight - height, 400);
        // trigger computeScroll
        invalidate();
    }

    /** update footer height.*/
    private void pullFooter(float delta) {
        // Pulling adds the delta to the margin; the footer's state follows the same 1/0 threshold
        // rule as the header and is left alone while loading.
        int height = footerView.getBottomMargin() + (int) delta;
        if(enablePullLoad && !loadingMore) {
            if(height > footerTriggerHeight) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);

    }

    private void releaseFooter(float delta) {
        int height = footerView.getBottomMargin() - (int) delta;
        if(enablePullLoad && !loadingMore) {
            if(height > footerTriggerHeight) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);
    }

    private void resetFooterMargin() {
        int bottomMargin = footerView.getBottomMargin();
        // Either sign animates the margin back to 0 over 400 ms: a positive margin shrinks and a
        // negative one grows.
        if(bottomMargin > 0) {
            scrollTarget = 1;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        } else if(bottomMargin < 0) {
            scrollTarget = 1;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    /**
     * enable or disable pull down refresh
     */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * enable or disable pull up load more
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Enabling clears loadingMore and resets the footer to state 0, so a new load can start.
        if (enable) {
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
        } else {
            footerView.hide();
        }
    }

    /**
     * With true, reaching the last row loads more without a pull.
     */
    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setXListViewListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        // This only acts while loading; clearing loadingMore lets a pull or an auto-load start
        // another load.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
        }
    }

    public void setFooterText(int stringId, int colorId, boolean isLast) {
        this.isLast = isLast;
        footerView.setFooterText(stringId, colorId, isLast);
    }

    public void setFooterText(int normStringId, int readyStringId, int colorId, int drawableId, boolean isLast) {
        this.isLast = isLast;
        footerView.setFooterText(normStringId, readyStringId, colorId, drawableId, isLast);
    }

    private void startLoadMore() {
        // Loading is marked and the footer is set to state 2 before the listener is notified, so
        // repeated triggers see loadingMore and do nothing.
        loadingMore = true;
        footerView.setState(2);
        if(refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            final float deltaY = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();
            // At the top, a downward move or an already visible header resizes the header by half
            // the finger travel, e.g. 60px down grows it by 30px.
            if(getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                updateHeaderHeight(deltaY / 2);
                notifyScrollListener();
            } else if(getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                // At the last row, moving up pulls the footer by half the travel (60px up adds
                // 30px), while moving down shrinks it by twice the travel (20px down removes
                // 40px).
                if(deltaY > 0) {
                    releaseFooter(deltaY * 2);
                } else {
                    pullFooter(-deltaY / 2);
                }
            }
            break;
        default:
            // Any action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture. The
            // header may then start a refresh, or at the last row a footer pulled past its trigger
            // starts a load, and both then animate back.
            mLastY = -1;// reset
            if(getFirstVisiblePosition() == 0) {
                // invoke refresh
                if(enablePullRefresh && headerView.getVisiableHeight() > mHeaderViewHeight) {
                    // refreshing stays true here, so the header settles at its full height instead
                    // of closing.
                    refreshing = true;
                    headerView.setState(2);
                    if(refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                resetHeaderHeight();
            } else if(getLastVisiblePosition() == totalItemCount - 1 && enablePullLoad && !loadingMore && footerView.getBottomMargin() > footerTriggerHeight) {
                startLoadMore();
            }
            resetFooterMargin();
            break;
        }
        boolean onTouchEvent = false;
        // Exceptions from ListView's own handling are printed, and the event is then reported as
        // not handled.
        try {
            onTouchEvent = super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onTouchEvent;
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current value to the header or footer that
        // scrollTarget names, and schedules another frame until the Scroller finishes.
        if(mScroller.computeScrollOffset()) {
            if(scrollTarget == 0) {
                headerView.setVisiableHeight(mScroller.getCurrY());
            } else {
                footerView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            notifyScrollListener();
        }
        super.computeScroll();
    }

    /**
     * @param l
     *            the user's scroll listener, events are forwarded to it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The listener is only stored; this list stays registered with ListView and relays each
        // call to it.
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
        // send to user's listener
        this.totalItemCount=totalItemCount;
        // Auto-load fires once the last item is visible, e.g. first 8 + visible 4 ≥ total 12;
        // loadingMore keeps it from firing again until the load ends.
        if (autoLoadEnable && enablePullLoad && !loadingMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if(userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }
    public interface ScrollStateListener extends OnScrollListener {
        /** Called while the header or footer is being scrolled */
        void onListScrolled(View view);
    }

    public interface RefreshListener {
        public void onLoadMore();

        public void onRefresh();
    }

}
