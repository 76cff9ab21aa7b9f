/*
 * Share callback that shows a toast for success, failure or cancellation.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShareCallbackListener implements ShareUtil.CallbackListener {
	final MiaoShaActivity activity;

	ShareCallbackListener(MiaoShaActivity activity) {
		this.activity = activity;
	}

	public final void onComplete(Object obj) {
		ToastUtils.showToastY(R.string.share_success);

	}

	public final void onError(String arg0) {
		ToastUtils.showToastY(R.string.share_failed);

	}

	public final void onCancel() {
		ToastUtils.showToastY(R.string.share_cancel);

	}
}
