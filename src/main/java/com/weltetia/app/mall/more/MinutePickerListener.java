/*
 * Picker callback that stores the new value as the activity's endTime and passes it with the
 * unchanged startTime to restoreTimes, mirroring HourPickerListener.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.utils.ui.NumberPicker;

final class MinutePickerListener implements NumberPicker.OnValueChangedListener {
    final PushTimeSettingActivity activity;

    MinutePickerListener(PushTimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int newVal) {
        activity.endTime = newVal;
        activity.restoreTimes(activity.startTime, activity.endTime);
    }
}
