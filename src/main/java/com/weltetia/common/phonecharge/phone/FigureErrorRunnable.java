/*
 * Posted when the banner request fails. It hides the banner if the host activity is a
 * PhoneChargeActivity and does nothing for any other activity.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

import com.weltetia.common.phonecharge.PhoneChargeActivity;

final class FigureErrorRunnable implements Runnable {
	final FigureRequestListener parent;
	FigureErrorRunnable (FigureRequestListener parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		if (parent.pager.activity instanceof PhoneChargeActivity) {
			((PhoneChargeActivity)parent.pager.activity).setBannerVisibility(View.GONE);
		}
	}
}
