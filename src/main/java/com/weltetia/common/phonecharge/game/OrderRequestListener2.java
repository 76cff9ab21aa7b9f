/*
 * Bridges HttpGroup callbacks to the activity: onStart posts ShowLoadingTask, onEnd posts
 * GameProductListTask with the response, and onError posts ErrorToastRunnable2, so every UI step
 * goes through chargeActivity.post. Progress reports are ignored, and type is kept for the posted
 * tasks, which each receive this listener.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class OrderRequestListener2 implements HttpGroup.OnAllListener {
	final int type;
	final GameChargeFragment fragment;

	OrderRequestListener2(GameChargeFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public final void onProgress(int progress, int total) {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		fragment.chargeActivity.post(new ErrorToastRunnable2(this));
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		fragment.chargeActivity.post(new GameProductListTask(this,
				httpResponse));
	}

	@Override
	public final void onStart() {
		// 访问数据前，向主线程发送显示加载进度条的命令
		fragment.chargeActivity.post(new ShowLoadingTask(this));
	}
}
