/*
 * Finishes Step3Activity directly when clicked, without touching any dialog.
 */
package com.jd.lib.now;

import android.view.View;

final class Step3FinishListener implements View.OnClickListener {

	final Step3Activity activity;

	Step3FinishListener(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}

}
