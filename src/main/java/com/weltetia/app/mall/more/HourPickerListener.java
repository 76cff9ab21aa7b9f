/*
 * Picker callback that stores the new value as the activity's startTime and passes it with the
 * unchanged endTime to restoreTimes.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.utils.ui.NumberPicker;

final class HourPickerListener implements NumberPicker.OnValueChangedListener {
    final PushTimeSettingActivity activity;

    HourPickerListener(PushTimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int newVal) {
        activity.startTime = newVal;
        activity.restoreTimes(activity.startTime, activity.endTime);
    }
}
