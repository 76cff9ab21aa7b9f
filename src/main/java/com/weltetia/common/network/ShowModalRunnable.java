/*
 * Adds a modal view group to its container, sized to fill it, then redraws and tells the owning
 * state's activity through onShowModal.
 */
package com.weltetia.common.network;

import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

final class ShowModalRunnable implements Runnable {

	final DefaultEffectHttpListener.State owner;
	final ViewGroup modalView;
	final ViewGroup container;

    ShowModalRunnable(DefaultEffectHttpListener.State state, ViewGroup viewgroup, ViewGroup viewgroup1) {
        owner = state;
        modalView = viewgroup;
        container = viewgroup1;
    }

	@Override
	public final void run() {

		if (Log.D) {
			Log.d("DefaultEffectHttpListener", "state add modal -->> " + modalView);
		}

		// If either view is null nothing happens, not even the callback.
		if (null != modalView && container != null) {
			// Adding only when unattached means a second run neither throws nor duplicates the
			// modal, while invalidate and the callback still run.
			if (null == modalView.getParent()) {
				// -1 is MATCH_PARENT for both width and height.
				container.addView(modalView, new ViewGroup.LayoutParams(-1, -1));
			}
			container.invalidate();
			owner.myActivity.onShowModal();
		}
	}
}
