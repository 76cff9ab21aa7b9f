/*
 * Hides the fragment's delete_click view. PriceQueryListener posts it with a delay of 500 when the
 * price query reports an error.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 
 * @Description 删除
 */
final class HideDeleteOnErrorTask implements Runnable {
	
	final PriceQueryListener listener;
	
	HideDeleteOnErrorTask(PriceQueryListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.fragment.delete_click.setVisibility(View.GONE);
	}
}
