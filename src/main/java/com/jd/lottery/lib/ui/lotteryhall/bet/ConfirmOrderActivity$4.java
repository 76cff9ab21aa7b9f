package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;
import com.jd.lottery.lib.ui.common.TimeCounter;

/**
 * When the countdown moves to a new issue, the page switches to that issue.
 */
class ConfirmOrderActivity$4 implements TimeCounter.TimeCounterListener {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$4(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	public void updateCurrIssue(LotteryEntity paramLotteryEntity, String paramString) {
		this.activity.setIssueEntry(paramLotteryEntity);
	}
}
