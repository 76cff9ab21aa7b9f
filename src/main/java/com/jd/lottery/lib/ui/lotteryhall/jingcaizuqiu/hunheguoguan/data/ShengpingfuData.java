/*
 * Defines the read contract for match data: names, deadlines, odds per bounds id and big/small
 * issue numbering. The package-private static helpers let the manager replace, filter or create
 * data without knowing the concrete class, by casting to ShengPingFuDataImp and delegating to it.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import java.util.List;

/**剧本（胜平负）数据规范*/
public abstract class ShengpingfuData {
	//----------------公开方法-比赛的相关信息------------------------------------------
	/**取得默认的比赛名称*/
	public abstract String getMatchName(String matchId);
	/**取得全程赛事名称*/
	public abstract String getFullMatchName(String matchId);
	/**取得主队名*/
	public abstract String getHostName(String matchId);
	/**取得客队名*/
	public abstract String getGuestName(String matchId);
	/**取得赔率让球数*/
	public abstract int getRangCount(String matchId,int boundsId);
	/**取得赛程编号*/
	public abstract String getSmallIssueNumber(String matchId);
	/**取得比赛的截止时间*/
	public abstract String getDeadLine(String matchId);
	/**取得某比赛日期*/
	public abstract String getDateDay(String matchId);
	//----------------公开方法-赔率------------------------------------------
	/**取得可下注赔率项有多少个*/
	public abstract int getBetEntryCount(String matchId);
	/**取得某比赛胜的赔率*/
	public abstract float getPayRateVictory(String matchId,int bountsId);
	/**取得某比赛平的赔率*/
	public abstract float getPayRateDraw(String matchId,int bountsId);
	/**取得某比赛负的赔率*/
	public abstract float getPayRateLose(String matchId,int bountsId);
	
	//----------------公开方法-剧本期号的相关信息------------------------------------------
	/** 取得大期个数*/
	public abstract int getBigIssueCount();
	/** 取得第idx个大期期号*/
	public abstract String getBigIssueNumber(int idx);
	/** 取得第idxBigIdx个大期的小期个数*/
	public abstract int getSmallIssueCount(int idxBigIdx);
	/** 取得第idxBigIdx个大期的第idxSmallIss个小期期号*/
	public abstract String getIssueNumber(int idxBigIdx,int idxSmallIss);
	
	//----------------以下静态方法供本包内部使用-------------------------
	static ShengpingfuData getRealData(ShengpingfuData d, List list) {
		// Any subclass other than ShengPingFuDataImp throws ClassCastException here; null passes
		// the cast and is handed to generateData.
		return ShengPingFuDataImp.generateData((ShengPingFuDataImp)d, list);
	}
	
	static MatchFilter getMatchFilter(ShengpingfuData d) {
		// No data means no filter, which leaves the manager's cached filter null.
		if (d == null) {
			return null;
		}
		return ShengPingFuDataImp.getMatchFilterImp((ShengPingFuDataImp)d);
	}
	
	static ShengpingfuData getDataByFilter(ShengpingfuData d, MatchFilter filter) {
		// A null filter returns the given data unchanged.
		if (filter != null) {
			d = ShengPingFuDataImp.getDataByFilterImp((ShengPingFuDataImp)d, filter);
		}
		return d;
	}
	
	static ShengpingfuData getTestData(ShengpingfuData d) {
		// Existing data is returned as is; test data is only built when none exists.
		return d == null ? ShengPingFuDataImp.getTestData() : d;
	}
}
