/*
 * Wraps PinnedHeaderExpandableListView in the pull-to-refresh container so the pinned-header list
 * can be pulled vertically to refresh. The container builds the inner list through
 * createRefreshableView, choosing a subclass by API level. Both subclasses send setEmptyView to
 * the container, and on API 9 and later the list also reports edge overscroll to OverscrollHelper.
 */
package com.weltetia.common.cart;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class PullToRefreshPinnedExpandableListView extends PullToRefreshAdapterViewBase<PinnedHeaderExpandableListView> {

	public PullToRefreshPinnedExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshPinnedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshPinnedExpandableListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	public PullToRefreshPinnedExpandableListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	@Override
	public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
		return PullToRefreshBase.Orientation.VERTICAL;
	}

	@Override
	protected PinnedHeaderExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		PinnedHeaderExpandableListView refreshableView;
		// Overscroll hooks exist from API 9, so older devices get the plain internal list.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			refreshableView = new OverScrollPinnedExpandableListView(context, attrs);
		} else {
			refreshableView = new InternalPinnedExpandableListView(context, attrs);
		}

		// The standard list id lets list-based lookups find this view inside the container.
		refreshableView.setId(android.R.id.list);
		return refreshableView;
	}

	@TargetApi(9)
	final class OverScrollPinnedExpandableListView extends InternalPinnedExpandableListView {

		public OverScrollPinnedExpandableListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			// The platform result is kept and returned unchanged; the container is only told about
			// the scroll after the list has handled it.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToRefreshPinnedExpandableListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

			return returnValue;
		}
	}

	class InternalPinnedExpandableListView extends PinnedHeaderExpandableListView implements EmptyViewMethodAccessor {

		public InternalPinnedExpandableListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Empty-view requests on the list are sent to the container, which decides where the
			// empty view goes.
			PullToRefreshPinnedExpandableListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// The container calls this to reach the list's own setEmptyView directly; calling the
			// overridden method instead would bounce back to the container.
			super.setEmptyView(emptyView);
		}
	}
}
