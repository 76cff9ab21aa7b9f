/*
 * Checkbox listener that copies the not_show_again box into the showCost preference, storing false
 * when checked and true when unchecked. CostHintIdleHandler reads that flag before showing the
 * cost hint.
 */
package com.weltetia.app.mall;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.weltetia.app.mall.utils.CommonUtil;

class NotShowAgainListener implements CompoundButton.OnCheckedChangeListener {
	final MainFrameActivity activity;

	NotShowAgainListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

		// Events from any other view id are ignored.
		switch (compoundButton.getId()) {
			case R.id.not_show_again:
				final SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
				if (isCheck) {
					// commit writes synchronously, so the new value is stored before this method
					// returns.
					preferences.edit().putBoolean("showCost", false).commit();
				} else {
					preferences.edit().putBoolean("showCost", true).commit();
				}
				break;
		}
	}
}
