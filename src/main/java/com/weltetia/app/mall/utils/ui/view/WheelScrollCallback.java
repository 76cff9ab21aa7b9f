/*
 * Applies WheelScroller events to a WheelView. A start sets scrollStarted and begins the scroll,
 * and each delta shifts the view with scrollOffset clamped to plus or minus its height. Settling
 * flings any offset larger than 1 back to zero, and finishing ends a started scroll, zeroes the
 * offset and redraws.
 */
package com.weltetia.app.mall.utils.ui.view;

final class WheelScrollCallback implements WheelScroller.WheelScrollListener {

	final WheelView wheelView;

	WheelScrollCallback(WheelView wheelview) {
		this.wheelView = wheelview;
	}

	@Override
	public final void onScrollStart() {
		wheelView.scrollStarted = true;
		wheelView.beginScroll();
	}

	@Override
	public final void onScrollDelta(int delta) {
		wheelView.applyScrollDelta(delta);
		int height = wheelView.getHeight();
		// With a height of 200, an offset of 250 clamps to 200 and the helper's layout is
		// invalidated; -250 clamps to -200 the same way.
		if (wheelView.scrollOffset > height) {
			wheelView.scrollOffset = height;
			wheelView.scrollHelper.invalidateLayout();
		} else if (wheelView.scrollOffset < -height) {
			wheelView.scrollOffset = -height;
			wheelView.scrollHelper.invalidateLayout();
		}
	}

	@Override
	public final void onFinished() {
		if (wheelView.scrollStarted) {
			wheelView.endScroll();
			wheelView.scrollStarted = false;
		}
		wheelView.scrollOffset = 0;
		wheelView.invalidate();
	}

	@Override
	public final void onScrollSettle() {
		// quick settle
		if (Math.abs(wheelView.scrollOffset) > 1) {
			wheelView.scrollHelper.fling(wheelView.scrollOffset, 0);
		}
	}
}
