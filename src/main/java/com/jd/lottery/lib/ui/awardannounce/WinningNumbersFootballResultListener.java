/*
 * Applies a football results reply to the owning activity: a successful list becomes one new big
 * issue, appended to the activity's data before the adapter redraws, while cached and failed
 * replies change nothing.
 */
package com.jd.lottery.lib.ui.awardannounce;

import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.ui.awardannounce.adapter.WinningNumbersFootballData;

import java.util.List;

class WinningNumbersFootballResultListener extends RequestManager.SimpleCachedRequestListener<List> {

	final WinningNumbersFootballActivity owner;

	WinningNumbersFootballResultListener(WinningNumbersFootballActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(List t) {

		WinningNumbersFootballData.BigIssue bigIssue = new WinningNumbersFootballData.BigIssue();
		bigIssue.mSmallIssues.addAll(t);

		// Appends rather than replaces, so each successful refresh adds another big issue, even a
		// repeat of one already shown.
		owner.data.mAllBigIssues.add(bigIssue);

		owner.mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCached(List t) {

	}

	@Override
	public void onFailure(List t, Throwable error) {

	}

	@Override
	public void onFinish() {

		// The failed view becomes the list's empty view on every finish, whatever the outcome,
		// before the refresh indicator is ended.
		owner.footballWinningNumbersListView.setEmptyView(owner.getFailedView());
		owner.footballWinningNumbersListView.onRefreshComplete();
	}
}
