/*
 * Idle-time hook that asks the activity to show the cost hint dialog when the showCost preference
 * is true (its default) and the costHint property is on. Returning false removes it after one run.
 */
package com.weltetia.app.mall;

import android.os.MessageQueue;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.config.Configuration;

class CostHintIdleHandler implements MessageQueue.IdleHandler {
	final MainFrameActivity activity;

	CostHintIdleHandler(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean queueIdle() {
		boolean showCost = CommonUtil.getJdSharedPreferences().getBoolean("showCost", true);
		if(showCost) {
			if (Configuration.getBooleanProperty("costHint")) {
				activity.showCostHintDialog();
			}
		}
		return false;
	}
}
