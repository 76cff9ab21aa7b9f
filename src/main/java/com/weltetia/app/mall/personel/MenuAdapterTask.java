/*
 * Rebuilds the fragment's top container from scratch with one view per menu adapter item, asking
 * the adapter for a fresh view each time, and does nothing once the container is gone.
 */
package com.weltetia.app.mall.personel;

/**
 * Fills the top block with one view per menu entry.
 */
final class MenuAdapterTask implements Runnable {
	final JDPersonelFragment fragment;

	MenuAdapterTask(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.topContainer == null) {
			return;
		}
		fragment.topContainer.removeAllViews();
		for (int i = 0; i < fragment.menuAdapter.getCount(); i++) {
			fragment.topContainer.addView(fragment.menuAdapter.getView(i, null, fragment.topContainer));
		}
	}
}
