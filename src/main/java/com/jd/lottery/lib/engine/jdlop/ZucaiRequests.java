/*
 * Declares the football-lottery (zucai) calls: game lists, records, past results and standings by
 * game type and play type, plus the World Cup switch and hot matches, each answered through a
 * RequestListener.
 */
package com.jd.lottery.lib.engine.jdlop;

public interface ZucaiRequests {
	void requestGameList(int gameType, String playType, RequestManager.RequestListener requestListener);

	void requestOverallRecord(int gameId, String playType, RequestManager.RequestListener requestListener);

	// 足彩---往期成绩
	void requestFootballResult(int gameId, String playType, RequestManager.RequestListener requestListener);

	void requestFootballStandings(int gameId, String playType, RequestManager.RequestListener requestListener);

	// 去足彩接口获取是否是足彩世界杯的切换变量
	void requestWorldCupSwitch(RequestManager.RequestListener requestListener);

	// 热门赛事
	void requestHotCup(RequestManager.RequestListener requestListener);
}
