/*
 * Computes ticket totals for a set of match selections: the bet count, the stake, and the minimum
 * and maximum bonus for a given multiple and list of pass sizes. The constructor runs calculate
 * once. calculateMatchMetaData first summarises each selected match; then, for each pass size,
 * calculateBetByChuan joins every combination of non-fixed matches with all fixed matches and
 * multiplies the summaries together. changeBeiShu later rescales the money and bonuses from the
 * stored count and odds, without recomputing.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.tools.utils.Combination;
import com.jd.lottery.lib.tools.utils.NumberUtil;
import com.jd.lottery.lib.tools.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShengPingFuFormatter {
	// calculate data
	private long mBetCount;
	/**
	 * Two per bet times the multiple, e.g. 6 bets at multiple 3 gives 36.
	 */
	private long mBetMoney;
	/**
	 * While calculateBet runs, these hold raw odds products; calculate then scales them by the
	 * multiple times 2.
	 */
	private double mMinBonus;
	private double mMaxBonus;
	private int mBeiShu = 1;
	// odds products behind the bonuses, independent of the multiple
	private double mMinOdds;
	private double mMaxOdds;
	// internal use data
	private Map mMatchMetaDatas;
	
	ShengPingFuFormatter(ShengpingfuData zhuDan, ShengPingFuBasket betData, Set fixedMatches, List chuan, int beiShu) {
		mBeiShu = beiShu;
		mMatchMetaDatas = new HashMap();
		calculate(zhuDan, betData, fixedMatches, chuan, beiShu);
	}
	
	public void changeBeiShu(int beiShu) {
		if (mBeiShu != beiShu) {
			// Stake is rebuilt from the count, and bonuses from the odds products, so they scale
			// proportionally, e.g. 10.0 at multiple 2 becomes 25.0 at multiple 5.
			mBetMoney = mBetCount * beiShu * 2;
			mMinBonus = mMinOdds * beiShu * 2;
			mMaxBonus = mMaxOdds * beiShu * 2;
			
			mBeiShu = beiShu;
		}
	}
	
	public long getBetCount() {
		return mBetCount;
	}
	
	public long getBetMoney() {
		return mBetMoney;
	}
	
	public double getMinBonus() {
		return NumberUtil.round1(mMinBonus, 2);
	}
	
	public double getMaxBonus() {
		return NumberUtil.round1(mMaxBonus, 2);
	}
	
	public int getBeiShu() {
		return mBeiShu;
	}
	
	/* 计算胜平负的数据结构*/
	class MatchMetaData {
		/**
		 * Selection count across all handicaps of the match, the lowest selected odds (9999 when
		 * nothing is selected), and the maximum from Util.maxZC.
		 */
		public int mSelectBetCount;
		public double mSelectedMinRate;
		public double mSelectedMaxRate;
	}

	// calculate logic methods
	private void calculate(ShengpingfuData zhuDan, ShengPingFuBasket betData, Set fixedMatches, List chuan, int beiShu) {
		mBetCount = 0;
		mBetMoney = 0;
		mMinBonus = 0;
		mMaxBonus = 0;
		
		// A negative multiple leaves every total at 0.
		if (beiShu >= 0) {
			mBetCount = calculateBet(zhuDan, betData, fixedMatches, chuan);
			mBetMoney = mBetCount * beiShu * 2;
			// Raw products are saved as odds before scaling, e.g. a product of 5.0 at multiple 2
			// gives a bonus of 20.0.
			mMinOdds = mMinBonus;
			mMaxOdds = mMaxBonus;
			mMinBonus = mMinOdds * beiShu * 2;
			mMaxBonus = mMaxOdds * beiShu * 2;
		}
	}

	private long calculateBet(ShengpingfuData zhuDan, ShengPingFuBasket betData, Set fixedMatches, List chuan) {
		long totalBetCount = 0;
		// With no pass sizes, the result is 0 bets and no metadata is built.
		if (chuan == null || chuan.size() == 0)
			return totalBetCount;
		
		// get selected match meta data
		calculateMatchMetaData(zhuDan, betData);
		
		// filter out fixedMatches in the variant matches
		List variantMatches = new ArrayList();
		// Selected matches found in fixedMatches are excluded here and added to every combination
		// later.
		List totalMatches = betData.getSelectMatches();
		for (String item : (List<String>)totalMatches) {
			if (!fixedMatches.contains(item))
				variantMatches.add(item);
		}
		
		// calculate bet count when chuan is selected
		for (Integer count : (List<Integer>)chuan) {
			totalBetCount += calculateBetByChuan(count, zhuDan, betData, variantMatches, fixedMatches);
		}
		
		return totalBetCount;
	}
	
	private void calculateMatchMetaData(ShengpingfuData zhuDan, ShengPingFuBasket betData) {
		mMatchMetaDatas.clear();
		List issues = betData.getSelectMatches();
		for (Object obj : issues) {
			String issueNumber = (String) obj;
			
			int selectBetCount = 0;
			// Lowered by each selected rate across all handicaps; it stays 9999 when the match has
			// no selected outcome.
			double selectedMinRate = 9999;
			
			int betCount = zhuDan.getBetEntryCount(issueNumber);
			for (int index = 0; index < betCount; index ++) {
				int rangCount = zhuDan.getRangCount(issueNumber, index);
				
				boolean victorySelected = betData.contains(issueNumber, rangCount, Constants.MatchResult.Victory);
				boolean  drawSelected = betData.contains(issueNumber, rangCount, Constants.MatchResult.Draw);
				boolean loseSelected = betData.contains(issueNumber, rangCount, Constants.MatchResult.Lose);
				
				double minRate = selectedMinRate;
				if (victorySelected) {
					++ selectBetCount;
					double victoryRate = zhuDan.getPayRateVictory(issueNumber, rangCount);
					if (minRate > victoryRate)
						minRate = victoryRate;
				}
				if (drawSelected) {
					++selectBetCount;
					double drawRate = zhuDan.getPayRateDraw(issueNumber, rangCount);
					if (minRate > drawRate)
						minRate = drawRate;
				}
				if (loseSelected) {
					++selectBetCount;
					double loseRate = zhuDan.getPayRateLose(issueNumber, rangCount);
					if (minRate > loseRate)
						minRate = loseRate;
				}
				selectedMinRate = minRate;
			}
			double selectedMaxRate = getMatchMaxRate(zhuDan, betData, issueNumber);
			
			MatchMetaData matchMetaData = new MatchMetaData();
			matchMetaData.mSelectBetCount = selectBetCount;
			matchMetaData.mSelectedMaxRate = selectedMaxRate;
			matchMetaData.mSelectedMinRate = selectedMinRate;
			
			mMatchMetaDatas.put(issueNumber, matchMetaData);
		}
	}
	
	private double getMatchMaxRate(ShengpingfuData zhuDan, ShengPingFuBasket betData, String issueNumber) {
		List rates = new ArrayList();
		List rangCounts = new ArrayList();
		
		int betCount = zhuDan.getBetEntryCount(issueNumber);
		for (int index = 0; index < betCount; index ++) {
			// One slot each for victory, draw and lose, in that order; an outcome that is not
			// selected contributes 0.
			double[] oddTemp = new double[3];
			
			int rangCount = zhuDan.getRangCount(issueNumber, index);
			boolean victorySelected = betData.contains(issueNumber, rangCount, Constants.MatchResult.Victory);
			boolean  drawSelected = betData.contains(issueNumber, rangCount, Constants.MatchResult.Draw);
			boolean loseSelected = betData.contains(issueNumber, rangCount, Constants.MatchResult.Lose);
			
			if (victorySelected)
				oddTemp[0] = zhuDan.getPayRateVictory(issueNumber, rangCount);
			else
				oddTemp[0] = 0;
			if (drawSelected)
				oddTemp[1] = zhuDan.getPayRateDraw(issueNumber, rangCount);
			else
				oddTemp[1] = 0;
			if (loseSelected)
				oddTemp[2] = zhuDan.getPayRateLose(issueNumber, rangCount);
			else
				oddTemp[2] = 0;
			
			rates.add(oddTemp);
			rangCounts.add(rangCount);
		}
		
		// Util.maxZC receives the per-handicap arrays alongside their handicap values, in the same
		// order.
		return Util.maxZC(rates, rangCounts);
	}
	
	private long calculateBetByChuan(int chuan, ShengpingfuData zhuDan, ShengPingFuBasket betData, List variantMatches, Set fixedMatches) {
		if (fixedMatches.size() > chuan) { // 如果固定matches的数量大于串数, 则此串数无效, 直接返回0
			return 0;
		}
		int targetCount = chuan - fixedMatches.size(); // 从variantMatches中取出targetCount个
		Combination comb = new Combination(variantMatches, targetCount);
		List combinations = comb.getCombList();
		
		List totalCombinations = new ArrayList();
		for (Object obj : combinations) {
			List matches = (List) obj;
			Set totalMatches = new HashSet();
			// 将combinations转换成为Set,并且包含fixedMatches
			for (int i = 0; i< matches.size(); i ++)
				totalMatches.add((String) matches.get(i));
			for (Object item : fixedMatches)
				totalMatches.add((String)item);
			
			totalCombinations.add(totalMatches);
		}
		
		long betCount = 0;
		for (Object obj : totalCombinations) {
			Set items = (Set) obj;
			long count = 1;
			// The bet count and both odds values are products over the combination, e.g. matches
			// with 2 and 3 selections and minimum odds 1.5 and 2.0 give 6 bets and a minimum
			// product of 3.0.
			double selectedMinRate = 1;
			double selectedMaxRate = 1;
			
			for (Object item : items) {
				MatchMetaData data = (MatchMetaData) mMatchMetaDatas.get((String)item);
				count *= data.mSelectBetCount;
				selectedMinRate *= data.mSelectedMinRate;
				selectedMaxRate *= data.mSelectedMaxRate;
			}
			
			// The minimum is the smallest product over every combination and every pass size; a
			// value at or below 0.001 counts as unset, so the first combination seeds it.
			if (mMinBonus <= 0.001)
				mMinBonus = selectedMinRate;
			else if (selectedMinRate < mMinBonus)
				mMinBonus = selectedMinRate;
			
			// The maximum is the sum of every combination's maximum product, across all pass
			// sizes.
			mMaxBonus += selectedMaxRate;
			
			betCount += count;
		}
		
		return betCount;
	}
}
