/*
 * Same computation as SignProgressRefreshRunnable: the percentage stays 0 unless both counts are
 * positive, and the fraction is truncated, so 1 of 3 gives 33.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignProgressUpdateRunnable implements Runnable{
	final JShopSignFragment fragment;

	SignProgressUpdateRunnable(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// 计算比例
			int progress = 0;
			if (fragment.signTotal > 0 && fragment.continueDay > 0) {
				progress = (int)((fragment.signTotal / (float) fragment.continueDay) * 100);
			}
			fragment.progressView.setProgress(progress, fragment.signTotal, fragment.continueDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
