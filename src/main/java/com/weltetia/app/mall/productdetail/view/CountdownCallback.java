/*
 * Keeps the outer view's countdown in step with a SeckillTimer. Each tick redraws the time and
 * decides whether the countdown shows. The final tick zeroes the display, hides it and asks the
 * detail page to refresh.
 */
package com.weltetia.app.mall.productdetail.view;

import android.view.View;

import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.productdetail.util.SeckillTimer;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CountdownCallback implements SeckillTimer.TimerCallback {

	final PDInformationView outer;
	final boolean isMiaoSha;

	CountdownCallback(PDInformationView outer, boolean isMiaoSha) {
		this.outer = outer;
		this.isMiaoSha = isMiaoSha;
	}


	@Override
	public boolean finish(MyCountdownTimer counterInstance, long millisUntilFinished, int timerType) {
		outer.dateDrawable.setHour("00");
		outer.dateDrawable.setMinute("00");
		outer.dateDrawable.setSecond("00");
		outer.mCountDownView.setVisibility(View.GONE);
		// The refresh request goes through the DetailManager instance picked by the outer view's
		// mManagerKey.
		DetailManager.getInstance(outer.mManagerKey).sendEvent("pd_ProductDetailActivity", "pd_pdinfomationview_refresh_miaosha_detail");
		return false;
	}


	@Override
	public void changed(MyCountdownTimer counterInstance, long millisUntilFinished, long[] times, int timerType) {
		outer.showTimer(times);
		if (isMiaoSha) {
			outer.mCountDownView.setVisibility(View.VISIBLE);
		} else {
			if (outer.isLow24Hour(millisUntilFinished)) {
				outer.mCountDownView.setVisibility(View.VISIBLE);
			} else {
				outer.mCountDownView.setVisibility(View.GONE);
			}
		}
	}
}
