/*
 * Adds a pull-to-refresh header to a staggered grid, with the header's visible height following
 * the finger. While the first item is showing, each touch move grows or shrinks the header by the
 * drag distance divided by a damping factor. On release, a header pulled past its content height
 * starts a refresh; otherwise it animates back to zero. A Scroller drives that animation, and
 * computeScroll copies its current Y into the header's visible height. The refreshing flag stays
 * set until stopRefresh collapses the header, and showHeaderAndRefresh starts the same refresh
 * from code.
 */
package com.jd.lib.story.ui.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.weltetia.common.sample.jshop.ui.XListViewHeader;
import com.jd.lib.story.ui.util.IPullRefresh;
import com.jd.lib.story.ui.util.IScrollCallbacks;
import com.weltetia.corelib.utils.Log;

public class XStaggeredGridView extends StaggeredGridView {
    /**
     * 头部view
     */
    private XListViewHeader mHeaderView;
    /**
     * Receives the text passed to setRefreshTime.
     */
    private TextView mHeaderTimeView;
    /**
     * 是否启用下拉刷新
     */
    private boolean mEnablePullRefresh = true;
    /**
     * 是否已经刷新 用来区分下拉刷新和回推意图
     */
    private volatile boolean mPullRefreshing = false;
    /**
     * 最后时刻Y 判断滚动方向
     */
    private float mLastY = -1;
    /**
     * header内容部分
     */
    RelativeLayout mHeaderViewContent;
    /**
     * header高度
     */
    int mHeaderViewHeight;
    /**
     * 阻尼系数
     */
    private static final float OFFSET_RADIO = 1.8f;
    /* 归位动作
     */
    private static final int SCROLL_DURATION = 100;
    /**
     * Only this mode is ever assigned to mScrollBack here, and computeScroll applies the scroller
     * offset only in this mode.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private int mScrollBack;
    /**
     * The scroller's Y value is a header height in pixels, not a scroll position of the grid.
     */
    private Scroller mScroller;

    /**
     * 下拉刷新接口
     */
    private IPullRefresh mIPullRefresh;
    /**
     * Optional listener that receives the touch Y positions for down, move and up or cancel
     * events.
     */
    private IScrollCallbacks mIScrollCallBacks;

    public XStaggeredGridView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XStaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    /**
     * Shared by all three constructors; it builds the header, adds it to the grid and arranges to
     * measure its content height after layout.
     */
    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());//初始化弹力效果

        mHeaderView = new XListViewHeader(context);//实例化头部View

        mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        addHeaderView(mHeaderView);

        //观察者初始化完获取高度
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Until this layout pass runs, mHeaderViewHeight is zero, so any positive visible
                // height counts as pulled past the threshold.
                mHeaderViewHeight = mHeaderViewContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    protected void setSelectionInt(int position) {
        throw new AbstractMethodError();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Only the header content is hidden; the header still stretches and retracts, but release
     * never starts a refresh while the flag is false.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!mEnablePullRefresh) { // disable, hide the content
            mHeaderViewContent.setVisibility(View.INVISIBLE);
        } else {
            mHeaderViewContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 读取完毕
     */
    public void stopRefresh() {
        // Calling this when no refresh is running does nothing.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            if (mHeaderView != null) {
                mHeaderView.setState(XListViewHeader.STATE_NORMAL);
            }
            resetHeaderHeight();//重置头部高度
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTimeView.setText(time);
    }

    /**
     * The delta is applied only while the header's top is at or below the grid's top. Example:
     * header height 100, visible 90, delta +18 gives 108, which is over 100, so the state becomes
     * READY. During a refresh the height changes but the state is left alone.
     */
    private void updateHeaderHeight(float delta) {
        int top = mHeaderView.getTop();
        Log.i("MyListView", "updateHeaderHeight()-> headerTop: " + top);
        if (top >= 0) {
            mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
            if (mEnablePullRefresh && !mPullRefreshing) {//没可用和刷新时无效
                if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                    mHeaderView.setState(XListViewHeader.STATE_READY);
                } else {
                    mHeaderView.setState(XListViewHeader.STATE_NORMAL);
                }
            }
        }


    }

    /**
     * Picks the target height of the animation. Example: refreshing, visible 150, header 100
     * animates from 150 by -50 down to 100. When not refreshing, any visible height animates to 0.
     */
    private void resetHeaderHeight() {
        Log.i("XListView", "resetHeaderHeight(): start");
        int height = mHeaderView.getVisiableHeight();
        Log.i("XListView", "resetHeaderHeight()-> height: " + height);
        if (height == 0) // not visible.
            return;
        Log.i("XListView", "resetHeaderHeight()-> mPullRefreshing: " + mPullRefreshing);
        Log.i("XListView", "resetHeaderHeight()-> mHeaderViewHeight: " + mHeaderViewHeight);
        // refreshing and header isn't shown fully. do nothing.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            // A refreshing header that shows no more than its content height stays where it is.
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // Only the Y arguments matter here: start is the current height and the change is the
        // target minus that height.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
        Log.i("XListView", "resetHeaderHeight(): end");
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A value of -1 means no previous position, so the first event seeds it and its delta is
        // zero even if ACTION_DOWN was missed.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                if (mIScrollCallBacks != null) {
                    mIScrollCallBacks.onDownMotionEvent(e.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Example: a finger moving down 36 px changes the header height by 36 / 1.8 = 20
                // px.
                final float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // Pulling down at the top opens the header. Once it is open, upward moves shrink
                // it too, because the visible height is still above zero.
                if (getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or pull down.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                // Moves are forwarded only while the header state is 0 and the header is fully
                // collapsed.
                if (mIScrollCallBacks != null && mHeaderView.getState() == 0
                        && mHeaderView.getVisiableHeight() <= 0)
                    mIScrollCallBacks.onMoveMotionEvent(e.getY());
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIScrollCallBacks != null) {
                    mIScrollCallBacks.onUpOrCancelMotionEvent(e.getY());
                }
                // fall through
            default:
                // All other actions land here as well, so each of them ends tracking and
                // re-evaluates the header.
                mLastY = -1; // reset

                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (mEnablePullRefresh && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                        // The flag is set before resetHeaderHeight runs, so the reset animates to
                        // the full header height rather than to zero.
                        mPullRefreshing = true;
                        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
                        if (mIPullRefresh != null) {
                            mIPullRefresh.onRefresh();
                        }
                    }
                    Log.i("XListView", "onTouchEvent: resetHeaderHeight执行了");
                    resetHeaderHeight();
                }
                break;
        }
        // The event always reaches the grid's own handling, so normal scrolling continues
        // alongside the header stretch.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // This runs on each redraw; while the scroller is active, its current Y becomes the
        // header's visible height.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            }
            // Requests another frame so the animation keeps stepping until the scroller finishes.
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Acts only at the top, with refresh enabled, no refresh running and the header collapsed. It
     * animates the height from 0 to mHeaderViewHeight and calls onRefresh at once, without waiting
     * for the animation to end.
     */
    public void showHeaderAndRefresh() {
        if (getFirstVisiblePosition() == 0
                && mEnablePullRefresh
                && !mPullRefreshing
                && mHeaderView.getVisiableHeight() == 0) {
            mPullRefreshing = true;
            mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
            //展开headerHeight
            mScrollBack = SCROLLBACK_HEADER;
            mScroller.startScroll(0, 0, 0, mHeaderViewHeight, SCROLL_DURATION);
            invalidate();
            if (mIPullRefresh != null) {
                mIPullRefresh.onRefresh();
            }
        }
    }

    public void setPullRefreshListener(IPullRefresh pullRefreshListener) {
        mIPullRefresh = pullRefreshListener;
    }

    public void setScrollBackListener(IScrollCallbacks iScrollBackListener) {
        mIScrollCallBacks = iScrollBackListener;
    }
}
