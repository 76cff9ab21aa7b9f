/*
 * Runnable that passes a button press and its enabled flag to a NumberPicker's
 * handleButtonOnclick; a null picker makes it do nothing.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.utils.ui.NumberPicker;

final class PushPickerClickTask implements Runnable {
  final PushTimeSettingActivity activity;
  final NumberPicker picker;
  final boolean enabled;

  PushPickerClickTask(PushTimeSettingActivity activity, NumberPicker picker, boolean enabled) {
    this.activity = activity;
    this.picker = picker;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    if (null != picker)
      picker.handleButtonOnclick(enabled);
  }
}
