/*
 * Handles a tapped time entry: stores the index, moves the time wheel to it and shows the matching
 * range, which the popup's finish button later reports.
 */
package com.weltetia.app.mall.utils.ui.view;

final class SecondWheelSelectListener implements
		WheelView.OnItemSelectedListener {
	final DeliveryTimePopupWindow owner;
	final WheelView secondWheel;

	SecondWheelSelectListener(DeliveryTimePopupWindow owner,WheelView secondWheel) {
		this.owner = owner;
		this.secondWheel = secondWheel;
	}

	@Override
	public final void onItemSelected(WheelView wheel, int index) {
		owner.selectedTimeIndex = index;
		secondWheel.setCurrentItem(index);

		owner.selectedDayLabel = owner.dayLabels.get(owner.selectedDayIndex);

		// Skipped when the day has no selectable hours, which leaves the shown label unchanged.
		if (owner.timeRanges != null && owner.timeRanges.size() > 0) {
			owner.selectedTimeLabel = owner.timeRanges.get(owner.selectedTimeIndex);
			owner.timeTextView.setText(owner.selectedTimeLabel);
		}
	}
}
