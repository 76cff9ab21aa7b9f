/*
 * Runnable that, when run, asks JumpUtil to open target page 250 from the stored activity context,
 * passing null as the extra argument.
 */
package com.weltetia.app.mall;

import android.app.Activity;

import com.weltetia.common.jump.JumpUtil;

final class ChannelDelayRunnable implements Runnable {
	final MainFrameActivity activity;
	final Activity context;

	ChannelDelayRunnable(MainFrameActivity activity, Activity context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void run() {
		JumpUtil.toTargetPage(context, 250, null);
	}
}
