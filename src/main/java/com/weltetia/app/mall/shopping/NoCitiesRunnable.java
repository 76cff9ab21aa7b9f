package com.weltetia.app.mall.shopping;

/**
 * The region picker's choice ends at a province without cities: the province is handed back.
 */
class NoCitiesRunnable implements Runnable {

	final SelectAddressActivity activity;

	NoCitiesRunnable(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SelectAddressActivity.finishWithResult(activity, AddressNameClickListener.selection(activity));
	}
}
