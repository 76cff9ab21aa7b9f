/*
 * Draws a pinned header over a pull-to-refresh list without adding it as a child: onMeasure
 * measures it, onLayout places it at the top and dispatchDraw paints it after the list so it stays
 * on top. The adapter must implement PinnedHeaderAdapter; configureHeaderView asks it for a state
 * at a data position and lets it fill the header with an alpha. In the pushed-up state the header
 * slides up and fades as the first visible row's bottom passes it.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 固定的HeadView
 * 
 **/
public class MiaoShaPinnedHeaderListView extends PullToRefreshListView {

	/**
	 * Full opacity given to the adapter, and the base of the fade while pushed up.
	 */
	private static final int MAX_ALPHA = 255;

	private View mHeaderView;

	/**
	 * Set by configureHeaderView and read by dispatchDraw; a gone state stops drawing but keeps
	 * the view.
	 */
	private boolean mHeaderViewVisible = false;

	private int mHeaderViewWidth;

	private int mHeaderViewHeight;
	
	private PinnedHeaderAdapter mAdapter;

	public MiaoShaPinnedHeaderListView(Context context) {
		super(context);
	}

	public MiaoShaPinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MiaoShaPinnedHeaderListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	public MiaoShaPinnedHeaderListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			// Header rows are subtracted so the adapter gets a position in its own data.
			configureHeaderView(getRefreshableView().getFirstVisiblePosition() - getRefreshableView().getHeaderViewsCount());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// Measured with this view's own specs, since the header has no parent to do it.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	/**
	 * 粘性布局的头
	 * 
	 * @param view
	 */
	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			setFadingEdgeLength(0);
		}
		// A new layout pass measures and places the header.
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
		// The cast throws ClassCastException for an adapter that does not implement
		// PinnedHeaderAdapter.
		mAdapter = (PinnedHeaderAdapter) adapter;//adapter实现粘性头接口，作为粘性头需要配置的回调
	}

	public interface PinnedHeaderAdapter {

		public static final int PINNED_HEADER_GONE = 0;

		public static final int PINNED_HEADER_VISIBLE = 1;

		public static final int PINNED_HEADER_PUSHED_UP = 2;

		int getHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
		
	}

	public void configureHeaderView(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}

		// Any other state skips the switch and only triggers a redraw.
		int state = mAdapter.getHeaderState(position);
		switch (state) {
		case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
			mHeaderViewVisible = false;
			break;
		}

		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
			mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
			// Laid out again only when a push moved it.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}
			mHeaderViewVisible = true;
			break;
		}

		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
			View firstView = getRefreshableView().getChildAt(0);
			int bottom = firstView.getBottom();
			int headerHeight = mHeaderView.getHeight();
			int y;
			int alpha;
			if (bottom < headerHeight) {
				// Header 100 high and row bottom 40 give y = -60 and alpha 255 * 40 / 100 = 102,
				// so the header rides up with the row and fades.
				y = (bottom - headerHeight);
				alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
			} else {
				y = 0;
				alpha = MAX_ALPHA;
			}
			if (mAdapter != null) {
				mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
			}
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
			}
			mHeaderViewVisible = true;
			break;
		}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			// Drawn after the list's children so it covers the top rows.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
