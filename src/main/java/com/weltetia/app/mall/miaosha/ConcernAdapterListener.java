/*
 * Empty ItemActionListener that keeps the updater which created it; the interface declares no
 * callbacks.
 */
package com.weltetia.app.mall.miaosha;

final class ConcernAdapterListener implements ConcernAdapter.ItemActionListener {
	final ConcernListUpdater updater;

	ConcernAdapterListener(ConcernListUpdater updater) {
		this.updater = updater;
	}
}
