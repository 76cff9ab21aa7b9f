package com.weltetia.common.phonecharge;

/**
 * Once signed in, the flow tab shows the user's coupons and beans and fetches the numbers the
 * user charged before.
 */
final class LoginCallback implements Runnable {
	private final PhoneChargeFlowFragment fragment;

	LoginCallback(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.showVirtualLayout();
		fragment.queryChargeRecord("Login");
	}
}
