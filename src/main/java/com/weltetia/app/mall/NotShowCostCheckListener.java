/*
 * Checkbox listener that writes the "showCost" preference read by CostHintTask. Ticking the "not
 * show again" box stores false and unticking it stores true. Changes from any other view id are
 * ignored.
 */
package com.weltetia.app.mall;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.weltetia.app.mall.utils.CommonUtil;

final class NotShowCostCheckListener implements CompoundButton.OnCheckedChangeListener {
  final MainFrameActivity frameActivity;

  NotShowCostCheckListener(MainFrameActivity mainFrameActivity) {
    this.frameActivity = mainFrameActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch (compoundButton.getId()) {
    case R.id.not_show_again:
      final SharedPreferences jdSharedPreferences = CommonUtil.getJdSharedPreferences();
      // commit writes synchronously, so the new value is stored before the listener returns.
      if (isChecked) {
        jdSharedPreferences.edit().putBoolean("showCost", false).commit();
      } else {
        jdSharedPreferences.edit().putBoolean("showCost", true).commit();
      }
      break;
    default:
      break;
    }
  }
}
