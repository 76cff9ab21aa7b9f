/*
 * Dismisses the picker's bottom dialog; onPickerClosed posts it only after checking that the
 * dialog exists.
 */
package com.weltetia.app.mall.settlement;

class PickerDismissRunnable implements Runnable {
	final AddressPickerController controller;

	PickerDismissRunnable(AddressPickerController addressPickerController) {
		controller = addressPickerController;
	}

	@Override
	public void run() {
		controller.bottomDialog.dismiss();
	}
}
