/*
 * Runs through the activity after an order request fails: a short retry toast appears only when
 * the network is available, while the 500 ms delayed HideDeleteRunnable is posted in either case.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ErrorToastRunnable2 implements Runnable {
	final OrderRequestListener2 requestListener;

	ErrorToastRunnable2(OrderRequestListener2 requestListener) {
		this.requestListener = requestListener;
	}

	@Override
	public final void run() {

		if (NetUtils.isNetworkAvailable()) {
			// 提示错误信息

			ToastUtils.shortToast("系统错误，请重试");
		}
		// 延迟刷新提交状态并隐藏删除按钮
		requestListener.fragment.chargeActivity.post(
				new HideDeleteRunnable(this), 500);
	}
}
