/*
 * Moves from step 2 to Step3Activity, carrying the activity's ssid and psw values as intent extras
 * under the keys "ssid" and "psw".
 */
package com.jd.lib.now;

import android.content.Intent;
import android.view.View;

final class Step2NextListener implements View.OnClickListener {

	final Step2Activity activity;

	Step2NextListener(Step2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(activity, Step3Activity.class);
		i.putExtra("ssid", activity.ssid);
		i.putExtra("psw", activity.psw);
		activity.startActivity(i);
	}

}
