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

/**
 * A ListView with a pull-down refresh header and a pull-up load-more footer. It keeps the real
 * scroll listener for itself and forwards events to the user's listener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private float mLastY = -1; // save event y
	private Scroller mScroller; // used for scroll back
	private OnScrollListener scrollListener; // user's scroll listener

	// the interface to trigger refresh and load more.
	private RefreshListener refreshListener;

	int mHeaderViewHeight; // header view's height
	// header view content, use it to calculate the Header's height. And hide it
	// when disable pull refresh.
	RelativeLayout headerContent;
	private XListViewHeader header;
	private TextView headerTime;

	private boolean mEnablePullLoad;
	private boolean footerAdded = false;
	private boolean isLast = false;
	private boolean refreshEnabled = false;
	private boolean refreshing = false;
	private boolean loadingMore;
	private boolean headerShown = false;
	private XListViewFooter footer;
	private int totalItemCount;

	private int scrollTarget;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// init the ScrollBack
		mScroller = new Scroller(context, new DecelerateInterpolator());

		// Goes to super because the overridden setOnScrollListener only stores the user's
		// listener. That keeps this class receiving onScroll, which it needs for totalItemCount.
		super.setOnScrollListener(this);
		// init header view
		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		this.addHeaderView(header);

		// init footer view
		footer = new XListViewFooter(context);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new XListHeaderLayoutListener(this));
	}

	public void setHeaderVisible(boolean headerVisible) {
		if (headerVisible) {
			headerContent.setVisibility(VISIBLE);
		} else {
			headerContent.setVisibility(INVISIBLE);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is the last footer view, and only add once.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull down refresh
	 */
	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
		if (refreshEnabled) {
			headerContent.setVisibility(View.VISIBLE);
		} else {
			headerContent.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * enable or disable pull up load more
	 */
	public void setPullLoadEnabled(boolean enabled) {
		mEnablePullLoad = enabled;
		if (!mEnablePullLoad) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			loadingMore = false;
			footer.show();
			footer.setState(0);
			// both "pull up" and "click" will invoke load more.
			footer.setOnClickListener(new XListFooterClickListener(this));
		}
	}

	/**
	 * stop refresh, reset header view.
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setState(0);
		}
	}

	private void onHeaderScroll() {
		if (scrollListener instanceof PullScrollListener) {
			((PullScrollListener) scrollListener).onScrollChanged(XListView.this);
		}
	}

	private void updateHeaderHeight(float delta) {
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if (refreshEnabled && !refreshing) { // 未处于刷新状态
			// Past the full header height the state becomes 1, otherwise 0. The state is left
			// alone while refreshing.
			if (header.getVisiableHeight() > mHeaderViewHeight) {
				header.setState(1);
			} else {
				header.setState(0);
			}
		}
		setSelection(0); // scroll to top each time
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeaderHeight() {
		int height = header.getVisiableHeight();
		if (height == 0) // not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		scrollTarget = 0;
		// scrollTarget 0 tells computeScroll to apply the animation to the header height over 400
		// ms.
		mScroller.startScroll(0, height, 0, finalHeight - height, 400);
		// trigger computeScroll
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = footer.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !loadingMore) {
			if (height > 50) { // height enough to invoke load more.
				footer.setState(1);
			} else {
				footer.setState(0);
			}
		}
		footer.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			// scrollTarget 1 sends the animation to the footer margin instead.
			scrollTarget = 1;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	final void startLoadMore() {
		loadingMore = true;
		footer.setState(2);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 marks that no earlier point exists. Seeding it here keeps a MOVE without a DOWN from
		// jumping.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / 2.0F);
				onHeaderScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				updateFooterHeight(-deltaY / 2.0F);
			}
			break;
		default:
			// Any action other than DOWN or MOVE, such as UP or CANCEL, ends the gesture.
			mLastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (refreshEnabled && header.getVisiableHeight() > mHeaderViewHeight) {
					// Set before resetHeaderHeight so the header settles at full height instead of
					// closing.
					refreshing = true;
					header.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (mEnablePullLoad && !loadingMore && footer.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// Always passed to super so normal list scrolling keeps working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				header.setVisiableHeight(mScroller.getCurrY());
			} else {
				footer.setBottomMargin(mScroller.getCurrY());
			}
			// Keeps frames coming until the scroller finishes.
			postInvalidate();
			onHeaderScroll();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Does not call super, so this class stays the registered listener.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// send to user's listener
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public void setRefreshListener(RefreshListener l) {
		refreshListener = l;
	}

	/**
	 * invokes onRefresh when refreshing and onLoadMore when loading more.
	 */
	public interface RefreshListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public interface PullScrollListener extends OnScrollListener {
		public void onScrollChanged(View absListView);
	}

	// footer 设置翻页
	public void setFooterText(int pageNum, int tatalPage, boolean isLast) {
		this.isLast = isLast;
		if (footer != null) {
			footer.setFooterText(pageNum, tatalPage, this.isLast);
			invalidate();
		}
	}

	/**
	 * Footer hint given as a string resource, for lists whose pull-up leads to the next category.
	 */
	public void setFooterText(int textId, boolean isLast) {
		this.isLast = isLast;
		if (footer != null) {
			footer.setFooterText(textId, this.isLast);
			invalidate();
		}
	}

	/**
	 * Once the list's last page has loaded, the footer shows the hint and pulling up fires
	 * onLoadMore again, unless this is the last category. Before that it keeps the paging states.
	 */
	public void updateFooter(int textId, boolean isLast, boolean loadedLastPage) {
		if (loadedLastPage) {
			setFooterText(textId, isLast);
			setPullLoadEnabled(!isLast);
		} else {
			this.isLast = false;
			setPullLoadEnabled(true);
		}
	}

	/**
	 * With true the footer, and so its hint, is shown even while the list holds no rows.
	 */
	public void setShowNoData(boolean showNoData) {
		if (showNoData && !footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		setFooterHintVisible(showNoData);
	}

	// footer 设置进度条显示
	public void setNeedProgressBar(boolean isNeedProgressBar) {
		if (footer != null)
			footer.isNeedProgressBar = isNeedProgressBar;
	}

	// footer 设置翻页的显示与隐藏
	public void setFooterHintVisible(boolean isShow) {
		if (footer != null) {
			footer.setHintViewVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

}
