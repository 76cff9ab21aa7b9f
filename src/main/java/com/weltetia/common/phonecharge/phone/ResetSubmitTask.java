/*
 * Makes submission available again. It re-enables the submit button only when both the activity
 * and the button exist, but always sets submitReady to true.
 */
package com.weltetia.common.phonecharge.phone;

/**
 * 
 * @Description 重置提交按钮
 */
final class ResetSubmitTask implements Runnable {
	
	final PhoneChargeFragment fragment;
	
	ResetSubmitTask(PhoneChargeFragment fragment) {
		this.fragment = fragment;
	}

	// 重置提交按钮
	public final void run() {
		if(fragment.chargeActivity!=null&&fragment.chargeActivity.submitButton!=null){
			fragment.chargeActivity.submitButton.setEnabled(true);
		}
		fragment.submitReady = true;
	}
}
