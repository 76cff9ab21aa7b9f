/*
 * Handles the end of a scroll on the day wheel. It reads the wheel's position into the popup's
 * shared state and rebuilds the time wheel for that day at its first entry. It then refreshes both
 * labels and the selected day object.
 */
package com.weltetia.app.mall.utils.ui.view;

import com.weltetia.common.entity.Promise311Day;

import java.util.ArrayList;

final class FirstWheelScrollListener implements
		WheelView.OnScrollFinishedListener {
	final DeliveryTimePopupWindow owner;
	final WheelView firstWheel;
	final WheelView secondWheel;
	final ArrayList days;

	FirstWheelScrollListener(DeliveryTimePopupWindow owner,WheelView firstWheel,WheelView secondWheel,ArrayList days) {
		this.owner = owner;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
		this.days = days;
	}

	@Override
	public final void onScrollFinished() {
		owner.selectedDayIndex = firstWheel.getCurrentItemIndex();

		// 修改第二个轮roller里面的内容
		owner.timeRanges = owner.getTimeRanges(owner.selectedDayIndex);
		// Reset before updateTimeWheel, which positions the wheel by this index; the label lookup
		// below reads this index from the new list, which may be shorter than the old one.
		owner.selectedTimeIndex = 0;
		owner.updateTimeWheel(secondWheel, owner.timeRanges);

		if (owner.dayLabels.size() > 0) {
			owner.selectedDayLabel = owner.dayLabels.get(owner.selectedDayIndex);
		} else {
			owner.selectedDayLabel = "";
		}
		owner.dayTextView.setText(owner.selectedDayLabel);

		if (owner.timeRanges != null && owner.timeRanges.size() > 0) {
			owner.selectedTimeLabel = owner.timeRanges.get(owner.selectedTimeIndex);
		} else {
			owner.selectedTimeLabel = "";
		}
		owner.timeTextView.setText(owner.selectedTimeLabel);

		owner.selectedDay = (Promise311Day) days.get(this.owner.selectedDayIndex);

	}
}
