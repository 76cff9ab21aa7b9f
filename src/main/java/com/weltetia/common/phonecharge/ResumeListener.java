package com.weltetia.common.phonecharge;

/**
 * The confirm screen back in front (also when it first shows): asks again what the user may pay
 * with, as beans and coupons may have changed meanwhile.
 */
final class ResumeListener implements com.weltetia.common.frame.ResumeListener {
	final PhoneChargeConfirmActivity activity;

	ResumeListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onResume() {
		activity.queryFavourableInfo();
	}
}
