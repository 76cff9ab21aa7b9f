/*
 * Finishes Step2Activity when clicked, returning to the activity beneath it in the back stack.
 */
package com.jd.lib.now;

import android.view.View;

final class Step2CloseListener implements View.OnClickListener {

	final Step2Activity activity;

	Step2CloseListener(Step2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
