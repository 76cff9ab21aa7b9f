/*
 * Click handler that passes its activity to the static JDXBValidateActivity.sendValidateCode and
 * does no navigation itself.
 */
package com.weltetia.common.bing;

import android.view.View;

/**
 * Submits the code that was typed.
 */
final class BackClickListener implements View.OnClickListener {

	private final JDXBValidateActivity activity;

	BackClickListener(JDXBValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JDXBValidateActivity.sendValidateCode(activity);
	}
}
