/*
 * Success action for a deleted order. It removes the row at the clicked position, marks the list
 * changed and notifies the adapter. When the list becomes empty, it then calls the adapter's
 * callback.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.corelib.utils.Log;

final class RemoveOrderTask implements Runnable {
	final DeleteOrderClickListener parent;

	RemoveOrderTask(DeleteOrderClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// The position was fixed at click time; the bounds check skips the removal if the list has
		// shrunk since then.
		if (parent.adapter.products != null
				&& parent.position < parent.adapter.products.size()) {
			try {
				parent.adapter.products.remove(parent.position);
				parent.adapter.setListChanged(true);
				parent.adapter.notifyDataSetChanged();

				if (parent.adapter.products.size() == 0
						&& parent.adapter.callback != null) {
					parent.adapter.callback
							.onRefresh();
				}
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
	}
}
