/*
 * Asks Step3Activity to reload when clicked; Step3ReloadRunnable triggers the same reload from a
 * posted task.
 */
package com.jd.lib.now;

import android.view.View;

final class Step3ReloadListener implements View.OnClickListener {

	final Step3Activity activity;

	Step3ReloadListener(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.reload();
	}

}
