/*
 * Applies the parsed delete result. On success it runs the listener's successAction, if one was
 * given; otherwise it shows the delete-failed toast.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteResultTask implements Runnable {
	final DeleteOrderListener parent;
	final boolean isSuccess;

	DeleteResultTask(DeleteOrderListener parent, boolean isSuccess) {
		this.parent = parent;
		this.isSuccess = isSuccess;
	}

	@Override
	public final void run() {
		if (isSuccess) {
			if (parent.successAction != null) {
				parent.successAction.run();
			}
		} else {
			ToastUtils.showToast(parent.adapter.mActivity
					.getString(R.string.order_list_message_delete_failed));
		}
	}
}
