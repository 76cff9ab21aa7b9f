/*
 * Does the same update as the day wheel's scroll handler, but for a tapped item. The index comes
 * from the callback, and the wheel is moved to it. The time wheel is then rebuilt for that day,
 * and both labels and selectedDay are refreshed.
 */
package com.weltetia.app.mall.utils.ui.view;

import com.weltetia.common.entity.Promise311Day;

import java.util.ArrayList;

final class FirstWheelSelectListener implements
		WheelView.OnItemSelectedListener {
	final DeliveryTimePopupWindow owner;
	final WheelView firstWheel;
	final WheelView secondWheel;
	final ArrayList days;

	FirstWheelSelectListener(DeliveryTimePopupWindow owner,WheelView firstWheel, WheelView secondWheel,ArrayList days) {
		this.owner = owner;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
		this.days = days;
	}

	@Override
	public final void onItemSelected(WheelView wheel, int index) {
		owner.selectedDayIndex = index;
		firstWheel.setCurrentItem(index);

		// 修改第二个轮roller里面的内容
		owner.timeRanges = owner.getTimeRanges(owner.selectedDayIndex);
		// Starts the new day's time list at its first entry; the label below is read from the
		// rebuilt list at this index.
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

		owner.selectedDay = (Promise311Day)days.get(owner.selectedDayIndex);

	}
}
