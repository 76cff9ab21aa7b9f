/*
 * Unlocks order submission again: it re-enables the submit button, sets submitReady and hides
 * delete_click. SubmitOrderResultTask posts it with a delay of 500 at the start of each response.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 
 * @Description 启用提交按钮
 */
final class EnableSubmitTask implements Runnable {
	
	final SubmitOrderResultTask submitTask;
	
	EnableSubmitTask(SubmitOrderResultTask task) {
		submitTask = task;
	}

	// 用于处理不能点击的效果
	public final void run() {
		submitTask.holder.fragment.chargeActivity.submitButton.setEnabled(true);
		submitTask.holder.fragment.submitReady = true;
		// 点击后消失
		submitTask.holder.fragment.delete_click.setVisibility(View.GONE);
	}
}
