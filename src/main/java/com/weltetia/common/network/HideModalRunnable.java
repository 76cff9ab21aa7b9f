/*
 * Removes a modal view group from its container, redraws the container, then tells the owning
 * state's activity through onHideModal.
 */
package com.weltetia.common.network;

import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

final class HideModalRunnable implements Runnable {

	final DefaultEffectHttpListener.State owner;
	final ViewGroup modalView;
	final ViewGroup container;

	HideModalRunnable(DefaultEffectHttpListener.State state, ViewGroup viewgroup, ViewGroup viewgroup1) {
		owner = state;
		modalView = viewgroup;
		container = viewgroup1;
	}

	@Override
	public final void run() {

		if (Log.D) {
			Log.d("DefaultEffectHttpListener", "state remove modal -->> " + modalView);
		}

		container.removeView(modalView);
		container.invalidate();
		// The callback runs only after removal and invalidate, so the activity already sees the
		// modal gone.
		this.owner.myActivity.onHideModal();
	}
}
