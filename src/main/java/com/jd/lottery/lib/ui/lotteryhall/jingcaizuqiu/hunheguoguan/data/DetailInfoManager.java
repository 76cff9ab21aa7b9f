/*
 * Caches detail data for each match, keyed by jcissueid. Each match gets one DetailInfo holding
 * rate rows per rang count, a host/guest rank pair and a victory/draw/lose triple, plus a separate
 * flag for whether its details are shown. The add methods and updateRateOfTouzhu create the
 * DetailInfo on first use and overwrite its fields after that, so later data replaces earlier
 * data. The get methods return null for an id never added, and otherwise return copies or display
 * strings built from the cached values.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import android.content.Context;
import android.util.SparseArray;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.zucai.FootballStandings;
import com.jd.lottery.lib.engine.jdlop.model.zucai.FootballStandings.StandingDetails;
import com.jd.lottery.lib.engine.jdlop.model.zucai.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DetailInfoManager {
	private Map mInfoDataes = new HashMap();
	private Map mIsShowMap = new HashMap();
	/**
	 * Last GameData list seen for each category, kept by reference so both can be reapplied
	 * whenever either one arrives.
	 */
	private List mNSPGameData;//not thread safety
	private List mRSPGameData;//not thread safety
	
	/**
	 * set whether detail info of one match is visible.
	 * @param jcissueid
	 * @param isShow
	 */
	public void setShowDetail(String jcissueid, boolean isShow){
		mIsShowMap.put(jcissueid, isShow);
	}
	
	/**
	 * An id that was never set reads as false, so its first toggle makes it true.
	 */
	public void revertShowDetail(String jcissueid){
		setShowDetail(jcissueid, !isShowDetail(jcissueid));
	}
	
	/**
	 * query whether  detail info of one match is visible.
	 * @param jcissueid
	 */
	public boolean isShowDetail(String jcissueid){
		if(!mIsShowMap.containsKey(jcissueid)){
			return false;
		}
		
		return ((Boolean)mIsShowMap.get(jcissueid));
	}

	/**
	 * Clears the cached details and show flags only; the stored GameData lists stay and are
	 * reapplied on the next updateRateOfTouzhu call.
	 */
	public void resetData(){
		mInfoDataes.clear();
		mIsShowMap.clear();
	}
	
	/**
	 * Creates the match entry on first use; rows are keyed by rangCount, so a repeated rangCount
	 * replaces that row's three rates.
	 */
	public void addRateOfTouzhu(String jcissueid, int rangCount, String victoryRate, String drawRate, String loseRate){
		DetailInfo aInfo = getDetailInfo(jcissueid);
		
		if(null == aInfo){
			aInfo = new DetailInfo();
			mInfoDataes.put(jcissueid, aInfo);
		}
		
		aInfo.addRateOfTouzhu(rangCount, victoryRate, drawRate, loseRate);
	}
	
	public void updateRateOfTouzhu(List info){
		//save the data first
		if((info == null) || (info.size() == 0))
			return;
		// The category of the whole list is read from its first element; a list of any other
		// category is ignored and nothing is updated.
		int type = ((GameData)info.get(0)).lotterycategory;
		
		if(type == LotteryType.Zucai_NSP.getValue()){
			mNSPGameData = info;
		}else if(type == LotteryType.Zucai_RSP.getValue()){
			mRSPGameData = info;
		}else{
			return;
		}
		
		// Both stored lists are reprocessed on every call, not only the one just received.
		if(mNSPGameData != null){
			updateOneDataRateOfTouzhu(mNSPGameData);
		}
		
		if(mRSPGameData != null){
			updateOneDataRateOfTouzhu(mRSPGameData);
		}
	}

	/**
	 * Turns each GameData tzbl value of three '|'-separated counts into whole percentages and
	 * stores them under the game's jcissueid and handicapnum.
	 */
	private void updateOneDataRateOfTouzhu(List list){
		Iterator<GameData> iter = list.iterator();
		String[] blSplitStrs;
		long g1 = 0, g2 = 0, g3 = 0;
		String g1Str, g2Str, g3Str;
		long totalCount, t1, t2, t3;
		GameData oneGameData;
		while(iter.hasNext()){
			oneGameData = iter.next();
			//trim first...
			oneGameData.jcissueid = oneGameData.jcissueid.trim();
			oneGameData.bigissuenumber = oneGameData.bigissuenumber.trim();
			oneGameData.issueid = oneGameData.issueid.trim();
			
			// Entries whose tzbl does not split into exactly three parts are skipped; a part that
			// is not a number makes Long.valueOf throw NumberFormatException.
			blSplitStrs = oneGameData.tzbl.split("\\|");
			if(blSplitStrs.length == 3){
				g1 = Long.valueOf(blSplitStrs[0]);
				g2 = Long.valueOf(blSplitStrs[1]);
				g3 = Long.valueOf(blSplitStrs[2]);
				
				totalCount = g1 + g2 + g3;
				if(totalCount > 0){
					t1 = Math.round(g1 * 100.f / totalCount );
					t2 = Math.round(g2 * 100.f / totalCount );
					// The third share is the remainder, so the three sum to 100: counts 1|1|1 give
					// 33, 33 and 34, while all-zero counts give 0, 0 and 0.
					t3 = 100 - t1 - t2;
					
					g1 = t1;
					g2 = t2;
					g3 = t3;
				}else{
					g1 = 0;
					g2 = 0;
					g3 = 0;
				}
				
				// Formats each share as a percent string, so 33 becomes "33%".
				g1Str = String.format("%d" + "%%", g1);
				g2Str = String.format("%d" + "%%", g2);
				g3Str = String.format("%d" + "%%", g3);
				
				addRateOfTouzhu(oneGameData.jcissueid, oneGameData.handicapnum, g1Str, g2Str, g3Str);
			}
		}
	}
	
	public void addPaiMing(String jcissueid, int host, int guest) {
		DetailInfo aInfo = getDetailInfo(jcissueid);
		
		if(null == aInfo){
			aInfo = new DetailInfo();
			mInfoDataes.put(jcissueid, aInfo);
		}
		
		aInfo.addPaiMing(host, guest);
	}
	
	/**
	 * Stores ranks only for standings with exactly two detail entries: teamindex 1 gives the host
	 * rank and 2 gives the guest rank. A side with no matching entry stays 0, and the data is
	 * keyed by fb.issue.
	 */
	public void addPaiMing(FootballStandings fb){
		int host = 0;
		int guest = 0;
		if(fb != null){
			StandingDetails[] details = fb.detail;
			if((details != null) && (details.length == 2)){
				for (StandingDetails d: details){
					if(d.teamindex == 1){
						host = d.rank;
					}else if(d.teamindex == 2){
						guest = d.rank;
					}
				}
				
				addPaiMing(fb.issue, host, guest);
			}
		}
	}
	
	public void addLiShiJiaoFeng(String jcissueid, int victory, int draw, int lose) {
		DetailInfo aInfo = getDetailInfo(jcissueid);
		
		if(null == aInfo){
			aInfo = new DetailInfo();
			mInfoDataes.put(jcissueid, aInfo);
		}
		
		aInfo.addLiShiJiaoFeng(victory, draw, lose);
	}

	/**
	 * 
	 * @param jcissueid
	 * @return 没数据的话，返回null
	 */
	public List getRateOfTouzhu(String jcissueid){
		DetailInfo aInfo = getDetailInfo(jcissueid);
		
		if(null == aInfo){
			return null;
		}else{
			// Puts the rangCount 0 row first, then copies of every nonzero row in ascending key
			// order, since SparseArray keeps its keys sorted; a match with only nonzero rows
			// yields just those rows.
			ArrayList l = new ArrayList();
			if(aInfo.mRateOfTouzhu.get(0) != null)
				l.add(aInfo.mRateOfTouzhu.get(0));	
			for(int i = 0; i < aInfo.mRateOfTouzhu.size(); i++){
				Rate r = (Rate)aInfo.mRateOfTouzhu.valueAt(i);
				
				if(r.mRangCount != 0){
					l.add(new Rate(r));
				}
			}
			return l;
		}
	}
	
	/**
	 * 
	 * @param jcissueid
	 * @return 没数据的话，返回null
	 */
	public PaiMing getPaiMing(String jcissueid){
		DetailInfo aInfo = getDetailInfo(jcissueid);
		
		if(null == aInfo){
			return null;
		}else{
			// Returns a copy, so changes made by the caller do not reach the cached ranks.
			PaiMing paiMing = new PaiMing();
			paiMing.mHost = aInfo.mPaiMing.mHost;
			paiMing.mGuest = aInfo.mPaiMing.mGuest;
			
			return paiMing;
		}
	}
	public LiShiJiaoFengShow getLiShiJiaoFeng(Context context, String jcissueid, String hosterName){
		DetailInfo aInfo = getDetailInfo(jcissueid);
		
		if(null == aInfo){
			return null;
		}else{
			StringBuilder g1 = new StringBuilder();
			StringBuilder g2 = new StringBuilder();
			StringBuilder g3 = new StringBuilder();
			StringBuilder g5 = new StringBuilder();
			
			// g1 is the host's record and g5 is the same record from the guest side with wins and
			// losses swapped: 4 wins, 1 draw and 1 loss give "4胜1负", "1平" and "1胜4负".
			g1.append(aInfo.mLiShiJiaoFeng.mVictory).append("胜").append(aInfo.mLiShiJiaoFeng.mLose).append("负");
			g3.append(aInfo.mLiShiJiaoFeng.mDraw).append("平");
			g5.append(aInfo.mLiShiJiaoFeng.mLose).append("胜").append(aInfo.mLiShiJiaoFeng.mVictory).append("负");
			int count = aInfo.mLiShiJiaoFeng.mVictory + aInfo.mLiShiJiaoFeng.mDraw + aInfo.mLiShiJiaoFeng.mLose;
			// The summary resource gets the total, the host name and the three counts, so 4, 1, 1
			// passes a total of 6; an all-zero record uses the no-data resource instead.
			if(count != 0){
				g2.append(context.getString(R.string.jingcai_lishijiaofeng_info, 
						count, 
						hosterName, 
						aInfo.mLiShiJiaoFeng.mVictory, 
						aInfo.mLiShiJiaoFeng.mDraw, 
						aInfo.mLiShiJiaoFeng.mLose));
			}else{
				g2.append(context.getString(R.string.lottery_nouse_lishijiaofeng));
			}
			
			LiShiJiaoFengShow bbb = new LiShiJiaoFengShow();
			bbb.mVictory = g1.toString();
			bbb.mDraw = g3.toString();
			bbb.mLose = g5.toString();
			bbb.mAllContentString = g2.toString();

			return bbb;
		}
	}
	
	private DetailInfo getDetailInfo(String jcissueid){
		if(!mInfoDataes.containsKey(jcissueid)){
			return null;
		}
		
		return ((DetailInfo)mInfoDataes.get(jcissueid));
	}
	
	/**
	 * cache detail info, include ralate info.
	 */
	static class DetailInfo{
		SparseArray mRateOfTouzhu = new SparseArray();//SparseArray<Rate>
		PaiMing mPaiMing = new PaiMing();
		LiShiJiaoFeng mLiShiJiaoFeng = new LiShiJiaoFeng();
		
		final void addRateOfTouzhu(int rangCount, String victoryRate, String drawRate, String loseRate) {
			// The first call for a rangCount creates the row; later calls keep the same Rate
			// object and replace only its three rate strings.
			Rate r = (Rate)mRateOfTouzhu.get(rangCount);
			if(r == null){
				r = new Rate();
				r.mRangCount = rangCount;
				r.mVictoryRate = victoryRate;
				r.mDrawRate = drawRate;
				r.mLoseRate = loseRate;
				
				mRateOfTouzhu.put(rangCount, r);
			}else{
				r.mVictoryRate = victoryRate;
				r.mDrawRate = drawRate;
				r.mLoseRate = loseRate;
			}
		}
		
		final void addPaiMing(int host, int guest) {
			mPaiMing.mHost = host;
			mPaiMing.mGuest = guest;
		}
		
		final void addLiShiJiaoFeng(int victory, int draw, int lose) {
			mLiShiJiaoFeng.mVictory = victory;
			mLiShiJiaoFeng.mDraw = draw;
			mLiShiJiaoFeng.mLose = lose;
		}
	}
	
	public static class Rate{
		public int mRangCount;
		public String mVictoryRate;
		public String mDrawRate;
		public String mLoseRate;
		
		public Rate(){};
		/**
		 * copy construct 
		 * @param r
		 */
		public Rate(Rate r){
			mRangCount = r.mRangCount;
			mVictoryRate = new String(r.mVictoryRate);
			mDrawRate = new String(r.mDrawRate);
			mLoseRate = new String(r.mLoseRate);
		}
	}
	
	public static class PaiMing{
		public int mHost;
		public int mGuest;
	}
	
	public static class LiShiJiaoFeng{
		public int mVictory;
		public int mDraw;
		public int mLose;
	}
	
	public static class LiShiJiaoFengShow{
		public String mVictory;
		public String mDraw;
		public String mLose;
		
		public String mAllContentString;
	}
	
	/**
	 * Builds a manager with fixed sample data: three id prefixes, each with twelve matches whose
	 * ids end in a three-digit index j.
	 */
	public static DetailInfoManager getTestData(){
		DetailInfoManager testData = new DetailInfoManager();
		int[] dataArr = {19, 20, 21};
		String matchNumber;
		int rateCount;
		int rateStart;
		for(int i = 0; i < dataArr.length; i++){
			matchNumber = "201403" + String.format("%02d", dataArr[i]);
			for(int j = 0; j < 12; j++){
				String jcissueid = matchNumber + String.format("%03d", j);
				// j % 3 picks the rang counts: 0 gives rows 0 and 1, 1 gives row 0 only, and 2
				// gives rows -1 and 0. Every row gets the same rates, the ranks are j and 2j+1,
				// and the history is 4, 1, 1.
				if(j % 3 == 0){
					rateStart = 0;
					rateCount = 1;
				}else if(j % 3 == 1){
					rateStart = 0;
					rateCount = 0;
				}else{
					rateStart = -1;
					rateCount = 0;
				}
				
				for(int k = rateStart; k <= rateCount; k++){
					testData.addRateOfTouzhu(jcissueid, k, "20%", "30%", "50%");
				}
				
				testData.addPaiMing(jcissueid, j, 2*j+1);
				testData.addLiShiJiaoFeng(jcissueid, 4, 1, 1);
			}
		}
		
		return testData;
	}
}
