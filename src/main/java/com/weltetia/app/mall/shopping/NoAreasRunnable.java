package com.weltetia.app.mall.shopping;

/**
 * The region picker's choice ends at a city without areas: the province and city is handed back.
 */
class NoAreasRunnable implements Runnable {

	final SelectAddressActivity activity;

	NoAreasRunnable(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SelectAddressActivity.finishWithResult(activity, AddressNameClickListener.selection(activity));
	}
}
