/*
 * Stores every value change of the picker it is attached to as endTime, then refreshes the title
 * with the current startTime and the new endTime.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.utils.ui.NumberPicker;

class PushTimePickerListener2 implements NumberPicker.NumberPickerChangeListener {

    final PushTimeSettingActivity pushTimeActivity;

    PushTimePickerListener2(PushTimeSettingActivity pushTimeActivity) {

        this.pushTimeActivity = pushTimeActivity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int before, int current) {

        this.pushTimeActivity.endTime = current;

        this.pushTimeActivity.updateTitle(this.pushTimeActivity.startTime, this.pushTimeActivity.endTime);
    }
}
