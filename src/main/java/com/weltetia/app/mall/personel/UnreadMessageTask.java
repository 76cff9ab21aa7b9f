package com.weltetia.app.mall.personel;

/**
 * Redraws the menu after the message entry's unread count changed.
 */
final class UnreadMessageTask implements Runnable {
	final JDPersonelFragment fragment;

	UnreadMessageTask(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.menuAdapter != null) {
			fragment.menuAdapter.notifyDataSetChanged();
			fragment.post(new MenuAdapterTask(fragment));
		}
	}
}
