/*
 * Dialog click listener that calls BaseFrameUtil.exitAll on any button press.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

import com.weltetia.common.BaseFrameUtil;

class ExitAppListener implements DialogInterface.OnClickListener {
	final MainFrameActivity activity;

	ExitAppListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		BaseFrameUtil.exitAll();
	}
}
