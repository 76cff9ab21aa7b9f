/*
 * Reads continueDay from a JSON response and redraws progressView. For prizeGrade 0 only
 * continueDay changes. Otherwise signTotal is also set to continueDay, so a positive count shows
 * 100 percent.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

class SignContinueDayRunnable implements Runnable{
	final JShopSignFragment fragment;
	final JSONObject json;

	SignContinueDayRunnable(JShopSignFragment fragment, JSONObject json) {
		this.fragment = fragment;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			// optInt yields 0 when continueDay is missing, which the division guard below handles.
			if(fragment.prizeGrade == 0){
				//中了底奖
				fragment.continueDay = json.optInt("continueDay");
				Log.d("JShopSignFragment", "bottom prize, continue day: " + fragment.continueDay + " signTotal: " + fragment.signTotal);
			}else{
				// 未中底奖
				Log.d("JShopSignFragment", "win no bottom prize, continue day: " + fragment.continueDay + " signTotal: " + fragment.signTotal);
				fragment.continueDay = json.optInt("continueDay");
				// Making signTotal equal continueDay fills the bar, e.g. continueDay 7 gives 7 of
				// 7 and progress 100.
				fragment.signTotal = fragment.continueDay;
			}
			// 计算比例
			int progress = fragment.continueDay == 0 ? 0 : (int)(fragment.signTotal / (float) fragment.continueDay * 100);
			fragment.progressView.setProgress(progress, fragment.signTotal, fragment.continueDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
