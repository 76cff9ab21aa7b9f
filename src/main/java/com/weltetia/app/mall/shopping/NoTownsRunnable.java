package com.weltetia.app.mall.shopping;

/**
 * The region picker's choice ends at an area without towns: the area given is handed back.
 */
class NoTownsRunnable implements Runnable {

	final SelectAddressActivity activity;

	NoTownsRunnable(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SelectAddressActivity.finishWithResult(activity, AddressNameClickListener.selection(activity));
	}
}
