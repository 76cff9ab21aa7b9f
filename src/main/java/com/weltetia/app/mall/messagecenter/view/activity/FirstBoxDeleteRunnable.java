/*
 * Applies a confirmed server-side delete to the local list while holding the list's lock. It
 * removes the row at position minus one (position 3 removes index 2), toasts success, switches to
 * the empty state when nothing remains, and always notifies the adapter.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.widget.ToastUtils;

class FirstBoxDeleteRunnable implements Runnable {
	final FirstBoxDeleteCallback callback;
	FirstBoxDeleteRunnable(FirstBoxDeleteCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		synchronized (callback.box.messageItems) {
			int dbPosition = callback.position-1;
			if (callback.box.messageItems.size() > dbPosition) {
				callback.box.messageItems.remove(dbPosition);
				ToastUtils.showToastInCenter(callback.box, (byte) 2, "删除成功!", 0);
				if (callback.box.messageItems.size()<=0) {
					callback.box.showEmptyState();
				}
			}
			callback.box.boxAdapter.notifyDataSetChanged();
		}
	}
}
