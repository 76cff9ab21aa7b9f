/*
 * Reports the outcome of a block request as a centered toast. Any completed response counts as
 * success regardless of its body, and an HTTP error shows a failure toast.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

class ShieldResultCallback implements HttpGroup.OnCommonListener {
	final MessageCenterShowSubActivity activity;
	ShieldResultCallback(MessageCenterShowSubActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}

	@Override
	public void onEnd(HttpResponse httpResponse) {
        ToastUtils.showToastInCenter(activity, (byte) 2, "屏蔽成功", 0);
	}

	@Override
	public void onError(HttpError httpError) {
        ToastUtils.showToastInCenter(activity, (byte) 1, "屏蔽失败，请稍候再试", 0);
	}
}
