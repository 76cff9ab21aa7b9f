/*
 * Starts another attempt through Step3Activity.retry() when clicked; nothing else happens here.
 */
package com.jd.lib.now;

import android.view.View;

final class Step3RetryListener implements View.OnClickListener {

	final Step3Activity activity;

	Step3RetryListener(Step3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.retry();
	}

}
