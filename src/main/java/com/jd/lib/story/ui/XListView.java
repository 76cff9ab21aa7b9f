/*
 * Extends ListView with a pull-down header whose visible height follows the finger and springs
 * back through a Scroller. onTouchEvent tracks raw Y between moves and passes damped deltas to
 * updateHeaderHeight while the first row is showing. On release, it starts a refresh if the header
 * was pulled past its content height, then calls resetHeaderHeight. resetHeaderHeight and
 * showHeaderAndRefresh start Scroller runs, and computeScroll plays them back frame by frame. The
 * owner ends a refresh with stopRefresh, which collapses the header; mPullRefreshing blocks a
 * second refresh until then.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.ui.util.IPullRefresh;
import com.jd.lib.story.ui.util.IScrollCallbacks;
import com.weltetia.common.sample.jshop.ui.XListViewHeader;
import com.weltetia.corelib.utils.Log;

/**
 * ListView with a pull-to-refresh header
 */
public class XListView extends ListView {

	/**
	 * 上一次触摸的Y坐标
	 */
	private float mLastY = -1; // save event y
	/**
	 * 是否可以刷新
	 */
	private boolean mEnablePullRefresh = true;
	/**
	 * 是否在刷新（防止在刷新状态下继续刷新）
	 */
	private volatile boolean mPullRefreshing = false; // is refreashing.

	/**
	 * Finger movement is divided by this before it grows the header: a 90 px drag adds 50 px of
	 * header.
	 */
	private static final float OFFSET_RADIO = 1.8f; // support iOS like pull
	private static final int SCROLL_DURATION = 100; // scroll back duration，回弹时长
	private static final int SCROLLBACK_HEADER = 0; // 标识用户下拉
	/**
	 * Selects what computeScroll drives; both places that start a scroll set it to
	 * SCROLLBACK_HEADER, so the scroller value goes to the header height.
	 */
	private int mScrollBack;
	/**
	 * 用于滑动的类
	 */
	private Scroller mScroller; // used for scroll back
	/**
	 * 用于监听用户滑动状态的类
	 */
	private IScrollCallbacks mScrollListenerBack;
	/**
	 * 用于监听用户下拉刷新的类
	 */
	private IPullRefresh mIPullRefresh;

	/**
	 * 下拉刷新Header
	 */
	private XListViewHeader mHeaderView;
	/**
	 * 下拉刷新需要缩放的布局
	 */
	RelativeLayout mHeaderViewContent;
	/**
	 * 刷新时间view
	 */
	private TextView mHeaderTimeView;
	/**
	 * 刷新面板高度
	 */
	int mHeaderViewHeight; // header view content height

	public XListView(Context context) {
		super(context);
		initWithContext(context);

	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());

		mHeaderView = new XListViewHeader(context);
		mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		addHeaderView(mHeaderView);

		// The content height is only known after layout, so it is read once on the first global
		// layout; until then mHeaderViewHeight is 0 and any pull counts as past the threshold.
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mHeaderViewHeight = mHeaderViewContent.getHeight();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull down refresh feature.
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// While disabled, pulling still stretches the header, but its content is hidden and
		// release never fires a refresh.
		if (!mEnablePullRefresh) {// 禁止下拉刷新时，隐藏刷新文本
			mHeaderViewContent.setVisibility(View.INVISIBLE);
		} else {
			mHeaderViewContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * stop refresh, reset header view.
	 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running; clearing the flag first lets resetHeaderHeight
		// scroll the header all the way back to 0.
		if (mPullRefreshing == true) {
			mPullRefreshing = false;
			if (mHeaderView != null) {
				mHeaderView.setState(XListViewHeader.STATE_NORMAL);
			}
			resetHeaderHeight();
		}
	}

	/**
	 * set last refresh time
	 * @param time
	 */
	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}

	private void updateHeaderHeight(float delta) {

		int top = mHeaderView.getTop();
		Log.i("MyListView", "updateHeaderHeight()-> headerTop: " + top);
		// A negative top means the header has scrolled off above the list, so the drag is left to
		// the list itself.
		if (top >= 0) {// 仅在mHeaderView 还未完全不可见时，才进行高度处理
			mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
			if (mEnablePullRefresh && !mPullRefreshing) // 禁止刷新和正在刷新时，不进行状态改变
			{
				// The header is READY once its visible height exceeds the measured content height,
				// the same test onTouchEvent applies on release.
				if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					mHeaderView.setState(XListViewHeader.STATE_READY);
				} else {
					mHeaderView.setState(XListViewHeader.STATE_NORMAL);
				}
			}

			// Selecting the first row keeps the list pinned at the top while the header grows.
			setSelection(0); // scroll to top each time
		}
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeaderHeight() {
		Log.i("XListView", "resetHeaderHeight(): start");
		int height = mHeaderView.getVisiableHeight();
		Log.i("XListView", "resetHeaderHeight()-> height: " + height);
		if (height == 0) // not visible.
		{
			return;
		}
		Log.i("XListView", "resetHeaderHeight()-> mPullRefreshing: " + mPullRefreshing);
		Log.i("XListView", "resetHeaderHeight()-> mHeaderViewHeight: " + mHeaderViewHeight);
		// refreshing and header isn't shown fuly. do nothing.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}

		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// trigger computeScroll
		invalidate();
		Log.i("XListView", "resetHeaderHeight(): end");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no previous position; taking the current Y here makes the first move delta 0
		// when no ACTION_DOWN was seen.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			if (mScrollListenerBack != null) {
				mScrollListenerBack.onDownMotionEvent(ev.getY());
			}

			break;
		case MotionEvent.ACTION_UP:
		// No break here: up and cancel fall through into default, so a release also resets mLastY
		// and may start a refresh.
		case MotionEvent.ACTION_CANCEL: {
			if (mScrollListenerBack != null) {
				mScrollListenerBack.onUpOrCancelMotionEvent(ev.getY());
			}
		}
		default:
			mLastY = -1; // reset

			// A release counts only with the first row visible; past the content height it sets
			// the refreshing flag before onRefresh, so the header settles at full height.
			if (getFirstVisiblePosition() == 0) {

				if (mEnablePullRefresh && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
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
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header grows or shrinks when it already shows or the finger moves down; an
			// upward move with a hidden header scrolls the list instead.
			if (getFirstVisiblePosition() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			// The scroll callback receives moves only while the header is collapsed and its state
			// code is 0.
			if (mScrollListenerBack != null && mHeaderView.getState() == 0 && mHeaderView.getVisiableHeight() <= 0) {
				mScrollListenerBack.onMoveMotionEvent(ev.getY());
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {

		// Each frame copies the scroller's current Y into the header height and posts another
		// redraw until the run ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 显示回弹面板并刷新
	 */
	public void showHeaderAndRefresh() {
		// Starts a refresh from code only at the top of the list, when refresh is enabled, idle
		// and the header fully collapsed; the header opens from 0 to the content height.
		if (getFirstVisiblePosition() == 0) {
			if (mEnablePullRefresh && !mPullRefreshing) {
				if (mHeaderView.getVisiableHeight() == 0) {
					mPullRefreshing = true;
					mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
					mScrollBack = SCROLLBACK_HEADER;
					mScroller.startScroll(0, 0, 0, mHeaderViewHeight, SCROLL_DURATION);
					// trigger computeScroll
					invalidate();
					if (mIPullRefresh != null) {
						mIPullRefresh.onRefresh();
					}
				}
			}
		}
	}

	public void setPullRefreshListener(IPullRefresh iPullRefresh) {
		mIPullRefresh = iPullRefresh;
	}

	public void setScrollBackListener(IScrollCallbacks iScrollBackLis) {
		mScrollListenerBack = iScrollBackLis;
	}
}
