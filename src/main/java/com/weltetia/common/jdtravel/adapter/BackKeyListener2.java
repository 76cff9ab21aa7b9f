/*
 * Key listener on the popup's content view that closes the adapter's shared popup on the first
 * press of the menu key.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2 implements View.OnKeyListener {
	final FlightClassAdapter adapter;

	BackKeyListener2(FlightClassAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_MENU)
				&& (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (adapter.popupWindow != null
					&& adapter.popupWindow.isShowing()) {
				adapter.popupWindow.dismiss();
			}
			// Menu presses are consumed even when no popup is showing, and every other key passes
			// through.
			return true;
		}
		return false;
	}
}
