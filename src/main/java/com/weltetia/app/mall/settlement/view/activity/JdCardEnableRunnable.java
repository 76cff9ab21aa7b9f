/*
 * Re-enables clicks on the activity's gift layout for JdCardClickListener, doing nothing when that
 * layout is null.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class JdCardEnableRunnable implements Runnable {
	final JdCardClickListener parent;

	JdCardEnableRunnable(JdCardClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (parent.activity.giftLayout != null) {
			parent.activity.giftLayout.setClickable(true);
		}
	}
}
