/*
 * Persists the monitoring switch under the callOnTime preference and applies it at once. A checked
 * box registers the CallOnTimeMonitor singleton as the debug-time listener, and any other case
 * clears it with null.
 */
package com.weltetia.app.mall.crash;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.aura.wrapper.AuraConfig;

class CheckBoxListener implements View.OnClickListener {

	final JDCallOnTimeActivity activity;

	CheckBoxListener(JDCallOnTimeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		

		// A click from a view that is not a CheckBox takes the off branch.
		if (v instanceof CheckBox && ((CheckBox) v).isChecked()) {
			SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
			editor.putBoolean("callOnTime", true);
			editor.commit();			
			AuraConfig.setAuraDebugTimeListener(CallOnTimeMonitor.getInstance());
			
		} else {
			SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
			editor.putBoolean("callOnTime", false);
			editor.commit();
			AuraConfig.setAuraDebugTimeListener(null);
		}
	}

}
