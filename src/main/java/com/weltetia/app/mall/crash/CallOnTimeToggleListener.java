/*
 * Click listener for the call timing checkbox. A checked box stores callOnTime true and registers
 * the CallOnTimeMonitor singleton as Aura's debug time listener. Any other click stores false and
 * clears the listener.
 */
package com.weltetia.app.mall.crash;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.aura.wrapper.AuraConfig;

final class CallOnTimeToggleListener implements View.OnClickListener {
	final JDCallOnTimeActivity activity;

	CallOnTimeToggleListener(JDCallOnTimeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// A click from a view that is not a CheckBox also falls into the off branch.
		if ((view instanceof CheckBox) && ((CheckBox) view).isChecked()) {
			SharedPreferences.Editor jdSharedPreferences = CommonUtil.getJdSharedPreferences().edit();
			jdSharedPreferences.putBoolean("callOnTime", true);
			// commit writes the preference synchronously before the listener is changed.
			jdSharedPreferences.commit();
			AuraConfig.setAuraDebugTimeListener(CallOnTimeMonitor.getInstance());
		} else {
			SharedPreferences.Editor jdSharedPreferences2 = CommonUtil.getJdSharedPreferences().edit();
			jdSharedPreferences2.putBoolean("callOnTime", false);
			jdSharedPreferences2.commit();
			AuraConfig.setAuraDebugTimeListener(null);
		}
	}
}
