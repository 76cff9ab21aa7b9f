/*
 * Slides a top bar, and optionally a bottom bar, with vertical finger movement over a list, then
 * snaps them shown or hidden after release. Calls must come in down, move, up order, since each
 * move delta is measured from the position saved by the previous call. The offset is kept in
 * mTranslationY. On release, ScrollSettleHandler waits 100 ms, chooses a final offset and notifies
 * the optional listener.
 */
package com.jd.lib.story.ui.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.weltetia.corelib.utils.Log;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class ScrollManager implements IScrollCallbacks {
	static final String TAG = ScrollManager.class.getName();

	private ListView mListView;
	View mTopBar;
	View mBottomBar;
	int mTopBarHeight;
	int mBottomBarHeight;
	/**
	 * -1 until the first layout with a bottom bar records its resting top, which is reused
	 * whenever the bars are fully shown.
	 */
	int mBottomBarTop = -1;
	private float mMovePosition = 0;
	private float mLastPosition = -1f;

	float mTranslationY = 0;

	private ScrollSettleHandler mScrollSettleHandler = new ScrollSettleHandler(
			this);

	View mHeaderView;

	OnScrollManagerListener mOnScrollManagerListener;

	public ScrollManager(View topBar, ListView listView) {
		this(topBar, null, listView);
	}

	public ScrollManager(View topBar, View bottomBar, ListView listView) {
		mTopBar = topBar;
		mBottomBar = bottomBar;
		mListView = listView;

		// Heights are read again after each layout; before the first layout they stay 0, so
		// clamping has no range.
		mListView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					public void onGlobalLayout() {
						mTopBarHeight = mTopBar.getHeight();

						if (mBottomBar != null) {
							mBottomBarHeight = mBottomBar.getHeight();

							if (mBottomBarTop == -1) {
								mBottomBarTop = mBottomBar.getTop();
							}

							Log.i(TAG,
									"OnGlobalLayoutListener() -> mBottomBarHeight: "
											+ mBottomBarHeight);
						}
					}
				});
	}

	final boolean isHeaderViewVisible() {
		// The header counts as visible only when one was set and the list's first visible position
		// is 0.
		final int headerViewsCount = mListView.getFirstVisiblePosition();
		return (mHeaderView != null) && (headerViewsCount == 0);
	}

	public void onScrollChanged(int scrollTopY) {
	}

	public void onDownMotionEvent(float y) {
		// While the finger is down, any pending settle message does nothing when it arrives.
		mScrollSettleHandler.setSettleEnabled(false);

		mLastPosition = y;
	}

	public void onMoveMotionEvent(float y) {
		mMovePosition = y;

		// Example: last 300, now 280 gives delta -20, moving offset -50 to -70, floored at
		// -mTopBarHeight; positive deltas are capped at 0.
		float yDelta = mMovePosition - mLastPosition;
		float newY = mTranslationY + yDelta;

		if (yDelta > 0) {
			newY = newY >= 0 ? 0 : newY;
		} else {
			newY = newY <= -mTopBarHeight ? -mTopBarHeight : newY;
		}

		translationY(newY);

		mLastPosition = mMovePosition;
	}

	public void onUpOrCancelMotionEvent(float y) {
		mScrollSettleHandler.setSettleEnabled(true);
		mScrollSettleHandler.onScroll(0);

		mLastPosition = -1f;
	}

	public void translationY(float y) {
		if ((mTopBar != null)) {
			ViewPropertyAnimator.animate(mTopBar).y(y).setDuration(100);

			Log.i(TAG, "translationY() -> y: " + y);

			if (mBottomBar != null) {
				Log.i(TAG, "translationY top: " + mBottomBar.getTop());

				float bottomY;

				// Example: y -30, bottom bar height 50, top 600 gives 630, so the bottom bar moves
				// down as the top bar rises; the move is capped at the bar's height.
				if (y >= 0) {
					bottomY = mBottomBarTop;
				} else {
					bottomY = mBottomBar.getTop()
							- Math.max(y, -mBottomBarHeight);
				}

				Log.i(TAG, "tanslationY() bottomY: " + bottomY);

				ViewPropertyAnimator.animate(mBottomBar).y(bottomY)
						.setDuration(100);
			}

			mTranslationY = y;
		}
	}

	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
	}

	public void setOnScrollManagerListener(
			OnScrollManagerListener onScrollManagerListener) {
		this.mOnScrollManagerListener = onScrollManagerListener;
	}

	public interface OnScrollManagerListener {
		public void onScroll(float y);
	}

	/**
	 * Each onScroll call replaces the pending message, so only the last release within 100 ms
	 * settles the bars.
	 */
	static class ScrollSettleHandler extends Handler {

		final ScrollManager scrollManager;

		ScrollSettleHandler(ScrollManager scrollManager) {
			this.scrollManager = scrollManager;
		}

		private static final int SETTLE_DELAY_MILLIS = 100;

		private boolean mSettleEnabled;

		public void onScroll(int scrollY) {
			removeMessages(0);
			sendEmptyMessageDelayed(0, SETTLE_DELAY_MILLIS);
		}

		public void setSettleEnabled(boolean enabled) {
			mSettleEnabled = enabled;
		}

		@Override
		public void handleMessage(Message msg) {
			if (!mSettleEnabled) {
				return;
			}
			int y = (int) scrollManager.mTranslationY;

			// Example: height 120 and offset -40 is more than a quarter hidden, so it snaps to
			// -120 unless the header is visible. A visible header at top 0 snaps to 0; otherwise
			// the offset stays. A quarter or less snaps to 0.
			if (-y > scrollManager.mTopBarHeight / 4) {
				if (!scrollManager.isHeaderViewVisible()) {
					y = -scrollManager.mTopBarHeight;
				} else if (scrollManager.isHeaderViewVisible()
						&& (scrollManager.mHeaderView != null)
						&& (scrollManager.mHeaderView.getTop() == 0)) {
					y = -0;
				}
			} else {
				y = -0;
			}

			// The listener receives the final offset before the bars are animated to it.
			if (scrollManager.mOnScrollManagerListener != null) {
				scrollManager.mOnScrollManagerListener.onScroll(y);
			}

			scrollManager.translationY(y);
		}
	}
}
