/*
 * Reacts to a failed sign or prize draw by signType. Type 0 toasts a lottery failure, shows
 * lotteryFailView only when lotteryFailViewState is 1, clears isRunning and restores the circle.
 * Type 1 toasts a sign failure; any other value toasts a network error.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

class SignPrizeFailRunnable implements Runnable{
	final JShopSignFragment fragment;

	SignPrizeFailRunnable(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.signType == 0) {
			ToastUtils.shortToast(fragment.thisActivity.getApplicationContext(), "抽奖失败");
			fragment.lotteryFailView.setVisibility(fragment.lotteryFailViewState == 1 ? View.VISIBLE : View.GONE);
			// isRunning is cleared before restore runs.
			fragment.signCircleView.isRunning = false;
			fragment.signCircleView.restore();
		} else if (fragment.signType == 1) {
			ToastUtils.shortToast(fragment.thisActivity.getApplicationContext(), "签到失败");
		} else {
			ToastUtils.shortToast(fragment.thisActivity.getApplicationContext(), "网络异常,请稍生再试");
		}
	}

}
