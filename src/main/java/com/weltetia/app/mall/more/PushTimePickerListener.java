/*
 * Copies each new number-picker value into the push time activity's pickerValue and redraws its
 * display from that value together with the activity's separate pickerOther value.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.utils.ui.NumberPicker;

class PushTimePickerListener implements NumberPicker.NumberPickerChangeListener {
    final PushTimeSettingActivity pushTimeActivity;
    PushTimePickerListener(PushTimeSettingActivity activity) {
        this.pushTimeActivity = activity;
    }
    
    @Override
    public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
        pushTimeActivity.pickerValue = newVal;
        pushTimeActivity.updateDisplay(pushTimeActivity.pickerValue, pushTimeActivity.pickerOther);
    }
};
