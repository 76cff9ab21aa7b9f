/*
 * Runnable that opens the page for module id 250 with no extras, starting from the context
 * activity given at construction rather than from MainFrameActivity.
 */
package com.weltetia.app.mall;

import android.app.Activity;

import com.weltetia.common.jump.JumpUtil;

class JumpToPageTask implements Runnable {

	final Activity context;
	final MainFrameActivity activity;

	JumpToPageTask(MainFrameActivity activity, final Activity context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void run() {
		JumpUtil.toTargetPage(context, 250, null);
	}
}
