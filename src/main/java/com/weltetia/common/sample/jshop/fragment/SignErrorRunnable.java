/*
 * Toasts a sign error, then restores the view for the current mode. signType 1 redraws
 * progressView from signTotal and continueDay, and signType 0 posts a circle reset; other types
 * only toast.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

class SignErrorRunnable implements Runnable {
	final JShopSignFragment fragment;

	SignErrorRunnable(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ToastUtils.shortToast(fragment.thisActivity.getApplicationContext(), "签到异常");
		if (fragment.signType == 1) {
			try {
				// 设置进度条百分比
				int progress = 0;
				// Both counts must be positive, so a zero continueDay never divides; 2 of 5 gives
				// 40.
				if (fragment.signTotal > 0 && fragment.continueDay > 0) {
					progress = (int)((fragment.signTotal / (float) fragment.continueDay) * 100);
				}
				// Zero signed days shows an empty bar; a negative signTotal leaves progressView
				// untouched.
				if (fragment.signTotal == 0) {
					fragment.progressView.showEmptyProgress();
				} else if (fragment.signTotal > 0) {
					fragment.progressView.setProgress(progress, fragment.signTotal, fragment.continueDay);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fragment.signType == 0) {
			fragment.thisActivity.post(new SignErrorPostRunnable(this));
		}
	}

}
