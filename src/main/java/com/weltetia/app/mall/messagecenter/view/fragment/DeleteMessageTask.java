/*
 * Posted by DeleteMessageListener after the server accepts a delete. Under the messages lock it
 * removes the entry at position - 1, shows a toast and swaps in the empty view when the list
 * becomes empty. It refreshes the adapter in every case.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

class DeleteMessageTask implements Runnable {
	final DeleteMessageListener listener;
	DeleteMessageTask(DeleteMessageListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		synchronized (listener.fragment.messages) {
			if ((listener.position - 1) < listener.fragment.messages.size()) {
				listener.fragment.messages.remove(listener.position - 1);
				ToastUtils.showToastInCenter(listener.fragment.mainActivity, (byte) 2, "删除成功!", 0);
				if (listener.fragment.messages.size() <= 0) {
					listener.fragment.showNoDataView();
				}
			}
			listener.fragment.adapter.notifyDataSetChanged();
		}
	}
}
