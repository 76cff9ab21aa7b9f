package com.weltetia.common.phonecharge;

/**
 * Enables the charge page's submit again some time after a tap, so one tap sends one order.
 */
final class EnableSubmitRunnable implements Runnable {
	private final PhoneChargeFlowFragment fragment;

	EnableSubmitRunnable(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.activity.submitButton.setEnabled(true);
	}
}
