/*
 * Runnable that DeleteOrderListener posts to the activity when the delete request reports an
 * error; it shows the localized delete-failed toast.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteFailureToastTask implements Runnable {
	final DeleteOrderListener parent;

	DeleteFailureToastTask(DeleteOrderListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		ToastUtils.showToast(parent.adapter.mActivity
				.getString(R.string.order_list_message_delete_failed));
	}
}
