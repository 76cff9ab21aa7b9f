/*
 * Turns a pull-to-refresh gesture on the owning activity's list into a football results request
 * whose reply goes to a result listener.
 */
package com.jd.lottery.lib.ui.awardannounce;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;

class WinningNumbersFootballRefresher implements PullToRefreshBase.OnRefreshListener {

	final WinningNumbersFootballActivity owner;

	WinningNumbersFootballRefresher(WinningNumbersFootballActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		
    	// Each pull sends the same fixed type and issue string, so repeated refreshes ask for the
    	// same results.
    	RequestManager.getInstance(owner).requestFootballResult(
    			LotteryType.Zucai_HUNHE.getValue(), "20140428",
				new WinningNumbersFootballResultListener(owner));	
	}
}
