/*
 * Hides the fragment's delete_click view. PriceConfigTask posts it with a delay of 500 on every
 * price response.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 
 * @Description 删除
 */
final class HideDeleteOnPriceTask implements Runnable {
	
	final PriceConfigTask task;

	HideDeleteOnPriceTask(PriceConfigTask task) {
		this.task = task;
	}

	public final void run() {
		task.listener.fragment.delete_click.setVisibility(View.GONE);
	}
}
