/*
 * Builds the ListView version of the pull-to-refresh widget, using the overscrolling subclass from
 * Gingerbread on and giving it the android.R.id.list id. The inner list swallows exceptions from
 * drawing and touch dispatch and adds the footer loading view just before an adapter is set. It
 * also routes setEmptyView through the outer widget. During manual refresh, smooth scrolls aim at
 * the negative header height.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SimpleVerticalPullToRefreshListView extends SimpleVerticalPullToRefreshAdapterViewBase<ListView> {

	private boolean mListViewExtrasEnabled;

	public SimpleVerticalPullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, null);
	}

	public SimpleVerticalPullToRefreshListView(Context context, AttributeSet attrs, LoadingLayouts loadings) {
		super(context, attrs, loadings);
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		final ListView lv;
		// overScrollBy exists from Gingerbread on, so older releases get the plain
		// InternalListView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new OverScrollingListView(context, attrs);
		} else {
			lv = new InternalListView(context, attrs);
		}
		return lv;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = createListView(context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void smoothScrollTo(int newScrollValue, long duration, long delayMillis, float scale, OnSmoothScrollFinishedListener listener) {
		// For example, with a 120 px header the target becomes -120 whatever newScrollValue was;
		// otherwise the value passes through.
		super.smoothScrollTo((getState() == State.MANUAL_REFRESHING && loadingLayouts instanceof LoadingLayoutProxy ) ?
					-((LoadingLayoutProxy)loadingLayouts).getHeaderHeight() : newScrollValue, duration, delayMillis, scale, listener);
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		// Index 14 defaults to true. Scrolling while refreshing is forced on only when loading
		// layouts exist and index 13 has no value.
		mListViewExtrasEnabled = a.getBoolean(14, true);

		if (mListViewExtrasEnabled && loadingLayouts != null && a.hasValue(13) == false) {
			setScrollingWhileRefreshingEnabled(true);
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	final class OverScrollingListView extends InternalListView {

		public OverScrollingListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
				int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			// The list's own overscroll runs first and its result is returned unchanged; the
			// helper then gets the same deltas, in X, scrollX, Y, scrollY order.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			OverScrollHelper.overScrollBy(SimpleVerticalPullToRefreshListView.this, deltaX, scrollX,
					deltaY, scrollY, isTouchEvent);

			return returnValue;
		}
	}

	protected class InternalListView extends ListView implements EmptyViewAccessor {

		private boolean mAddedLvFooter = false;

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// Exceptions thrown while drawing the list are swallowed
			try {
				super.dispatchDraw(canvas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Exceptions thrown while dispatching touches are swallowed
			try {
				return super.dispatchTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception, reporting the event as unhandled.
			return false;
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			// Add the Footer View at the last possible moment
			if (null != loadingLayouts) {
				BaseLoadingView footerLoadingView = loadingLayouts.getFooterLoadingView();
				// mAddedLvFooter keeps repeated setAdapter calls from adding the footer twice. It
				// is added before super.setAdapter because older ListView releases accept footers
				// only before an adapter is set.
				if (null != footerLoadingView && !mAddedLvFooter) {
					addFooterView(footerLoadingView, null, false);
					mAddedLvFooter = true;
				}
			}

			super.setAdapter(adapter);
		}

		@Override
		public void setEmptyView(View emptyView) {

			// setEmptyViewInternal reaches ListView's own setEmptyView, bypassing this redirect.
			SimpleVerticalPullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}

}
