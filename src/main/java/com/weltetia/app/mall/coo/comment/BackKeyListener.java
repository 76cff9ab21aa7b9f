/*
 * Consumes the back key only while a reply target is set, clearing that target instead of leaving
 * the page.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {

	final EvaluateDetailActivity activity;

	BackKeyListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean onBackPressed = false;
		// Returning true stops further back handling; with no target this returns false so normal
		// back behaviour proceeds.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (activity.replyToRecordId != null)) {
			activity.setReplyTarget(null, null);
			onBackPressed = true;
		}
		return onBackPressed;
	}

}
