/*
 * Asks the picker controller to close when the close area is clicked, reaching it through the
 * runnable that built the picker.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

class PickerCloseListener implements View.OnClickListener {
	final CreatePickerRunnable createPicker;

	PickerCloseListener(CreatePickerRunnable createPickerRunnable) {
		createPicker = createPickerRunnable;
	}

	@Override
	public void onClick(View v) {
		createPicker.controller.onPickerClosed();
	}
}
