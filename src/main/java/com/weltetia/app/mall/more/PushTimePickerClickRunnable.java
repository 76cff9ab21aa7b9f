/*
 * Wraps one NumberPicker button action so it can be posted and run later. It calls
 * handleButtonOnclick with the stored flag and does nothing when the picker is null.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.utils.ui.NumberPicker;

class PushTimePickerClickRunnable implements Runnable {

    final PushTimeSettingActivity pushTimeActivity;
    final NumberPicker picker;
    final boolean enabled;

    PushTimePickerClickRunnable(PushTimeSettingActivity pushTimeActivity, NumberPicker picker, boolean enabled) {

        this.pushTimeActivity = pushTimeActivity;
        this.picker = picker;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (picker != null) {
            picker.handleButtonOnclick(enabled);
        }
    }
}
