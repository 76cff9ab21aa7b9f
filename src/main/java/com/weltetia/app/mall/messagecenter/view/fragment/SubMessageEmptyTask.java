/*
 * Shows the sub fragment's no-data view when SubMessageListener finds that no messages are loaded.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

class SubMessageEmptyTask implements Runnable {
	final SubMessageListener listener;
	SubMessageEmptyTask(SubMessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.showNoDataView();
	}
}
