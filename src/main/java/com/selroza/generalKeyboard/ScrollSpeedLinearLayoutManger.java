/*
 * A LinearLayoutManager that blocks horizontal scrolling until setScrollEnabled(true), and whose
 * smoothScrollToPosition uses a scroller that centres the target item in the list and moves at a
 * fixed speed. Vertical scrolling is unaffected by the flag.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

	public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public ScrollSpeedLinearLayoutManger(Context context) {
		super(context, VERTICAL, false);
	}

	/**
	 * Starts false, so a horizontal list cannot be dragged until enabled; LinearSmoothScroller
	 * also computes no horizontal distance while canScrollHorizontally is false.
	 */
	private boolean isScrollEnabled = false;

	public void setScrollEnabled(boolean flag) {
		this.isScrollEnabled = flag;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
	                                   int position) {
		// A new scroller is made for each call; state is only logged.
		RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
		Log.d("ScrollData","position:"+position+"|state:"+state);
	}

	@Override
	public boolean canScrollHorizontally() {
		// Requires both the flag and horizontal orientation.
		return isScrollEnabled && super.canScrollHorizontally();
	}

	private class CenterSmoothScroller extends LinearSmoothScroller {

		CenterSmoothScroller(Context ctx) {
			super(ctx);
		}

		@Override
		public PointF computeScrollVectorForPosition(int targetPosition) {
			// Delegates to the outer manager so the direction respects orientation and
			// reverseLayout.
			return ScrollSpeedLinearLayoutManger.this
					.computeScrollVectorForPosition(targetPosition);
		}

		@Override
		protected int getHorizontalSnapPreference() {
			return SNAP_TO_START;
		}

		@Override
		public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
			// Despite their names, leftMargin is the view's centre and rightMargin the box's
			// centre; snapPreference is ignored. Example: view 100..300 gives centre 200, box
			// 0..1000 gives centre 500, so the result is 300. Integer division truncates odd
			// widths.
			int leftMargin = (viewEnd -viewStart )/2+viewStart;
			int rightMargin = (boxEnd - boxStart)/2+boxStart;
			int finalOffSet = rightMargin - leftMargin;

			Log.d("calculateDtToFit","viewStart:"+viewStart +"|viewEnd:"+viewEnd+"|boxStart:"+boxStart +"|boxEnd:"+boxEnd+"|snapPreference:"+snapPreference+"|result:"+finalOffSet);

			return finalOffSet;
		}

		@Override
		protected float calculateSpeedPerPixel
				(DisplayMetrics displayMetrics) {
			// The value is milliseconds per pixel, so 1000 px take about 100 ms, independent of
			// screen density.
			return 0.1f;
		}

	}

}
