/*
 * After the time wheel stops scrolling, stores its position as the selected time and shows that
 * range's label.
 */
package com.weltetia.app.mall.utils.ui.view;

final class SecondWheelScrollListener implements
		WheelView.OnScrollFinishedListener {
	final DeliveryTimePopupWindow owner;
	final WheelView secondWheel;

	SecondWheelScrollListener(DeliveryTimePopupWindow owner,WheelView secondWheel) {
		this.owner = owner;
		this.secondWheel = secondWheel;
	}

	@Override
	public final void onScrollFinished() {
		owner.selectedTimeIndex = secondWheel.getCurrentItemIndex();
		owner.selectedDayLabel = owner.dayLabels.get(owner.selectedDayIndex);

		// With no selectable hours, the time label is left as it was.
		if (owner.timeRanges != null && owner.timeRanges.size() > 0) {
			owner.selectedTimeLabel = owner.timeRanges.get(owner.selectedTimeIndex);
			owner.timeTextView.setText(owner.selectedTimeLabel);
		}

	}
}
