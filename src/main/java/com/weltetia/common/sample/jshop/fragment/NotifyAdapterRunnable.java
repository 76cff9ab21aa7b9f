/*
 * Runnable that tells the topic-ware fragment's adapter its data changed, skipping the call while
 * no adapter is set.
 */
package com.weltetia.common.sample.jshop.fragment;

final class NotifyAdapterRunnable implements Runnable {
	final JShopTopicWareFragment fragment;

	NotifyAdapterRunnable(final JShopTopicWareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
