/*
 * Refresh button handler that posts a MiaoShaEvent through the default EventBus, choosing the code
 * by whichever tab fragment is visible.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import de.greenrobot.event.EventBus;

final class RefreshClickListener implements View.OnClickListener {
	final MiaoShaActivity activity;

	RefreshClickListener(MiaoShaActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Checks run in order list, brand, then the other fragment, and only the first visible one
		// posts; if none is visible, nothing is sent.
		if (activity.listFragment != null && activity.listFragment.isVisible()) {
			EventBus.getDefault().post(new MiaoShaEvent("15"));
		} else if (activity.brandFragment != null && activity.brandFragment.isVisible()) {
			EventBus.getDefault().post(new MiaoShaEvent("16"));
		} else if (activity.liangfanFragment != null && activity.liangfanFragment.isVisible()) {
			EventBus.getDefault().post(new MiaoShaEvent("17"));
		}
	}
}
