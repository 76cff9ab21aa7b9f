/*
 * Locks order submission: it shows the fragment's delete_click view, disables the activity's
 * submit button and clears submitReady. It reaches the fragment through the PriceRequestListener
 * it holds.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 
 * @Description 禁用提交按钮
 *  
 */
final class DisableSubmitTask implements Runnable {
	
	final PriceRequestListener holder;
	
	DisableSubmitTask(PriceRequestListener holder) {
		this.holder = holder;
	}

	// 用于禁用按钮
	public final void run() {
		holder.fragment.delete_click.setVisibility(View.VISIBLE);
		// 提交按钮不可用
		holder.fragment.chargeActivity.submitButton.setEnabled(false);
		holder.fragment.submitReady = false;
	}
}
