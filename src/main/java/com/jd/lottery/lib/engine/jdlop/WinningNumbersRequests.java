/*
 * Declares the winning-number calls: a paged list for one lottery type, plus the summary board
 * either for all types or for a given array of types.
 */
package com.jd.lottery.lib.engine.jdlop;

import com.jd.lottery.lib.constants.LotteryType;

public interface WinningNumbersRequests {
	void requestWinningNumbersList(LotteryType type, int startPage, int pageSize, RequestManager.RequestListener requestListener);

	void requestWinningNumbersBoard(RequestManager.RequestListener requestListener);

    void requestWinningNumbersBoard(LotteryType[] type, RequestManager.RequestListener requestListener);

}
