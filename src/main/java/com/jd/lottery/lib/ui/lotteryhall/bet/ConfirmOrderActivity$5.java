package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.jd.lottery.lib.engine.jdlop.RequestManager;

import java.util.List;

/**
 * Holds the issue list. A fresh result replaces the cached one.
 */
class ConfirmOrderActivity$5 extends RequestManager.SimpleCachedRequestListener<List> {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$5(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	public void onCached(List paramList) {
		this.activity.mIssueArray = paramList;
	}

	public void onSuccess(List paramList) {
		this.activity.mIssueArray = paramList;
	}
}
