/*
 * Builds lookup tables for win, draw and lose match odds from two lists of GameData records, one
 * per lottery category (Zucai_NSP and Zucai_RSP), and serves them through the ShengpingfuData
 * getters. The static factory methods create or reuse an instance, and updateData stores the
 * incoming list in the slot matching the category of its first record. updateDataByFilter then
 * clears every table and rebuilds it from both stored lists, skipping expired records and, when a
 * filter is given, tournaments it does not select. Issues are grouped by big issue number, groups
 * are sorted, and each group is sorted by small issue number, so the index-based getters follow
 * that order.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.zucai.GameData;
import com.jd.lottery.lib.tools.utils.DateUtils;
import com.jd.lottery.lib.tools.utils.TimeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShengPingFuDataImp extends ShengpingfuData {
	/**
	 * Display record for one issue, keyed by jcissueid in mIssueEntrys; the first record seen for
	 * an issue id fills it and later records with the same id do not change it.
	 */
	static class IssueEntry {
		public String mBigIssueNumber;
		public String mSmallIssueNumber;
		public String mIssueNumber;
		public String mMatchName;
		public String mFullMatchName;
		public String mDeadLine;
		public String mHostName;
		public String mGuestName;
	}
	/**
	 * Index entry held in the per-big-issue lists of mSmallIssueNumberMap; these lists are sorted
	 * by mSmallIssueNumber after each rebuild.
	 */
	static class IssueNumberEntry {
		public String mBigIssueNumber;
		public String mSmallIssueNumber;
		public String mIssueNumber;
	}

	/**
	 * Odds for one issue at one handicap value; the three rates stay 0 when the source odds string
	 * does not split into exactly three parts.
	 */
	static class RangEntry {
		public String mIssueNumber;
		public int mRangCount;
		public float mVictoryRate;
		public float mDrawRate;
		public float mLoseRate;
	} 
	
	
	/**
	 * Reused for every deadline; the pattern yields the day of month followed by hour and minute.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	private SimpleDateFormat mTimeFormat = new SimpleDateFormat("dd日HH:mm");
	
	/**
	 * The most recent non-empty list for each category; both are kept so that each rebuild merges
	 * the two.
	 */
	private List mNSPGameData;
	private List mRSPGameData;
	
	/**
	 * Sorted big issue numbers; this order is what getBigIssueNumber and getSmallIssueCount index
	 * into.
	 */
	private List mBigIssueNumberList = new ArrayList();
	/**
	 * Big issue number to a list of IssueNumberEntry, sorted by small issue number.
	 */
	private Map mSmallIssueNumberMap = new HashMap();
	private Map mIssueEntrys = new HashMap();
	/**
	 * Issue id to its handicap values, in the order they were first seen.
	 */
	private Map mRangCountMap = new HashMap();
	/**
	 * Key is the issue id with the handicap's decimal text appended; value is the RangEntry.
	 */
	private Map mRangEntrys = new HashMap();
	
	/*********************** override methods *********************/
	@Override
	public int getBigIssueCount() {
		return mBigIssueNumberList.size();
	}
	
	@Override
	public String getBigIssueNumber(int index) {
		return (String) mBigIssueNumberList.get(index);
	}

	@Override
	public String getDateDay(String issueNumber)  {
		// Expects at least eight leading characters in yyyyMMdd form, e.g. 20140329001 gives
		// 2014-03-29; shorter input throws StringIndexOutOfBoundsException.
		return new StringBuilder().append(issueNumber.subSequence(0, 4)).append("-").append(issueNumber.subSequence(4, 6)).append("-").append(issueNumber.subSequence(6, 8)).toString();
	}
	
	
	@Override
	public int getSmallIssueCount(int index) {
		String key = (String) mBigIssueNumberList.get(index);
		return ((List) mSmallIssueNumberMap.get(key)).size();
	}

	@Override
	public String getIssueNumber(int bigIssueIndex, int smallIssueIndex) {
		String key = (String) mBigIssueNumberList.get(bigIssueIndex);
		IssueNumberEntry issueNumberEntry = (IssueNumberEntry)((List) mSmallIssueNumberMap.get(key)).get(smallIssueIndex);
		return issueNumberEntry.mIssueNumber;
	}

	@Override
	public String getSmallIssueNumber(String issueNumber) {
		// Each lookup by issue id throws NullPointerException when the id is absent from the
		// current tables, e.g. when it was dropped by the filter or by expiry.
		IssueEntry issueEntry = (IssueEntry) mIssueEntrys.get(issueNumber);
		return issueEntry.mSmallIssueNumber;
	}

	@Override
	public String getMatchName(String issueNumber) {
		IssueEntry issueEntry = (IssueEntry) mIssueEntrys.get(issueNumber);
		return issueEntry.mMatchName;
	}

	@Override
	public String getFullMatchName(String issueNumber) {
		IssueEntry issueEntry = (IssueEntry) mIssueEntrys.get(issueNumber);
		return issueEntry.mFullMatchName;
	}

	@Override
	public String getDeadLine(String issueNumber) {
		IssueEntry issueEntry = (IssueEntry) mIssueEntrys.get(issueNumber);
		return issueEntry.mDeadLine;
	}
	
	
	@Override
	public String getHostName(String issueNumber) {
		IssueEntry issueEntry = (IssueEntry) mIssueEntrys.get(issueNumber);
		return issueEntry.mHostName;
	}


	@Override
	public String getGuestName(String issueNumber) {
		IssueEntry issueEntry = (IssueEntry) mIssueEntrys.get(issueNumber);
		return issueEntry.mGuestName;
	}
	
	
	@Override
	public int getBetEntryCount(String issueNumber) {
		// Counts distinct handicap values for the issue; a repeated handicap in the source data is
		// listed only once.
		return ((List)(mRangCountMap.get(issueNumber))).size();
	}

	@Override
	public int getRangCount(String issueNumber, int index) {
		return ((Integer) ((List)(mRangCountMap.get(issueNumber))).get(index)).intValue();
	}

	@Override
	public float getPayRateVictory(String issueNumber, int rangCount) {
		// Same key format as updateOneData, e.g. issue 20140329001 with handicap -1 gives
		// 20140329001-1.
		String key = issueNumber + String.valueOf(rangCount);
		return ((RangEntry)(mRangEntrys.get(key))).mVictoryRate;
	}

	@Override
	public float getPayRateDraw(String issueNumber, int rangCount) {
		String key = issueNumber + String.valueOf(rangCount);
		return ((RangEntry)(mRangEntrys.get(key))).mDrawRate;
	}

	@Override
	public float getPayRateLose(String issueNumber, int rangCount) {
		String key = issueNumber + String.valueOf(rangCount);
		return ((RangEntry)(mRangEntrys.get(key))).mLoseRate;
	}
	
	
	/*********************** private methods *******************/
	
	private ShengPingFuDataImp() {
	}
	
	/**
	 * A null or empty list clears both category slots; otherwise the first record's
	 * lotterycategory picks the slot to replace. A list of any other category returns early and
	 * leaves the tables untouched; every other path rebuilds without a filter.
	 */
	private void updateData(List gameData) {
		if (gameData == null || gameData.size() == 0) {
			mNSPGameData = null;
			mRSPGameData = null;
		}
		else if (((GameData)gameData.get(0)).lotterycategory == LotteryType.Zucai_NSP.getValue()) {
			mNSPGameData = gameData;
		}
		else if (((GameData)gameData.get(0)).lotterycategory == LotteryType.Zucai_RSP.getValue()) {
			mRSPGameData = gameData;
		}
		else {
			return;
		}
		updateDataByFilter(null);
	}
	
	/**
	 * Because of the reset, each call discards the result of any earlier filter. The grouping and
	 * sort order are derived only after both lists have filled mIssueEntrys.
	 */
	private void updateDataByFilter(MatchFilter filter) {
		resetData();
		
		if (mNSPGameData != null) {
			updateOneData(mNSPGameData, filter);
		}
		if (mRSPGameData != null) {
			updateOneData(mRSPGameData, filter);
		}
		
		// HashMap iteration order is arbitrary, so the sorts below are what fix the order the
		// getters expose.
		for (Object value : mIssueEntrys.values()) {
			IssueEntry issueEntry = (IssueEntry) value;
			
			List value1 = (List) mSmallIssueNumberMap.get(issueEntry.mBigIssueNumber);
			List issueNumberEntries;
			if (value1 == null)
				issueNumberEntries = new ArrayList();
			else
				issueNumberEntries = value1;
			
			IssueNumberEntry issueNumberEntry = new IssueNumberEntry();
			issueNumberEntry.mBigIssueNumber = issueEntry.mBigIssueNumber;
			issueNumberEntry.mSmallIssueNumber = issueEntry.mSmallIssueNumber;
			issueNumberEntry.mIssueNumber = issueEntry.mIssueNumber;
			issueNumberEntries.add(issueNumberEntry);
			
			mSmallIssueNumberMap.put(issueEntry.mBigIssueNumber, issueNumberEntries);
		}
		
		Set bigIssueNumberSet = mSmallIssueNumberMap.keySet();
		mBigIssueNumberList.addAll(bigIssueNumberSet);
		// Plain string order, which matches numeric order for equal-length digit strings such as
		// 20140329.
		Collections.sort(mBigIssueNumberList);
		
		Comparator<IssueNumberEntry> comparator = new Comparator<IssueNumberEntry>() {
				@Override
				public int compare(IssueNumberEntry object1,
						IssueNumberEntry object2) {
					// Lexicographic comparison, so small issue numbers sort numerically only when
					// they are zero-padded to the same width, e.g. 002 before 010.
					return object1.mSmallIssueNumber.compareTo(object2.mSmallIssueNumber);
				}
		};
		
		Collection values = mSmallIssueNumberMap.values();
		for (Object value : values) {
			List issueList = (List) value;
			if (issueList != null)
				Collections.sort(issueList, comparator);
		}
	}
	
	private void resetData() {
		mBigIssueNumberList.clear();
		mSmallIssueNumberMap.clear();
		mIssueEntrys.clear();
		mRangCountMap.clear();
		mRangEntrys.clear();
	}
	
	
	/**
	 * Records are changed in place: ids are trimmed and lastbuytime is replaced by the DateUtils
	 * result. The stored lists therefore carry these values into later rebuilds and into
	 * getNewMatchFilter.
	 */
	private void updateOneData(List gameData, MatchFilter filter) {
		// 这里仅仅加入了未过期的期信息
		for (GameData data : (List<GameData>)gameData) {
			if (isFilteredData(filter, data))
				continue;
			if (isExpiredData(data))
				continue;
			
			// The trimmed ids are written back into the record because they serve as map keys
			// below and as filter keys in getNewMatchFilter.
			data.jcissueid = data.jcissueid.trim();
			data.bigissuenumber = data.bigissuenumber.trim();
			data.issueid = data.issueid.trim();
			data.lastbuytime = DateUtils.getJingDongLastBuyTime(data.bigissuenumber, data.lastbuytime);
			
			
			// Later records for an existing issue id only add handicap odds.
			if (mIssueEntrys.get(data.jcissueid) == null) {
				IssueEntry issueEntry = new IssueEntry();
				issueEntry.mBigIssueNumber = data.bigissuenumber;
				issueEntry.mSmallIssueNumber = data.smallissuenumber;
				issueEntry.mIssueNumber = data.jcissueid;
				issueEntry.mMatchName = data.simpletournamentname;
				issueEntry.mFullMatchName = data.tournamentname;
				
				// The deadline text is built from the adjusted lastbuytime.
				mCalendar.setTimeInMillis(data.lastbuytime);
				issueEntry.mDeadLine = mTimeFormat.format(mCalendar.getTime());
				
				issueEntry.mHostName = data.hometeamname;
				issueEntry.mGuestName = data.visitingteamname;
				
				mIssueEntrys.put(issueEntry.mIssueNumber, issueEntry);
			}
			
			String key = data.jcissueid + String.valueOf(data.handicapnum);
			// A repeated issue and handicap pair is not listed again in mRangCountMap, but its
			// RangEntry is still replaced below, so the last record's odds win.
			if (!mRangEntrys.containsKey(key)) {
				List rangValue = (List)(mRangCountMap.get(data.jcissueid));
				List rangCounts;
				if (rangValue == null)
					rangCounts = new ArrayList();
				else
					rangCounts = rangValue;
				
				// handicapnum is boxed to Integer here, and getRangCount unboxes it.
				rangCounts.add(data.handicapnum);
				mRangCountMap.put(data.jcissueid, rangCounts);
			}
			
			RangEntry rangEntry = new RangEntry();
			rangEntry.mIssueNumber = data.jcissueid;
			rangEntry.mRangCount = data.handicapnum;
			
			// 赔率表示 9|99|80
			String[] oddStrs = data.referodds.split("\\|");
			if (oddStrs.length == 3) {
				rangEntry.mVictoryRate = Float.valueOf(oddStrs[0]);
				rangEntry.mDrawRate = Float.valueOf(oddStrs[1]);
				rangEntry.mLoseRate = Float.valueOf(oddStrs[2]);
			}
			                        
			mRangEntrys.put(key, rangEntry);
		}
	}
	
	/**
	 * Without a filter nothing is dropped; with a filter, null records and records whose short
	 * tournament name is not selected are dropped.
	 */
	private boolean isFilteredData(MatchFilter filter, GameData gameData) {
		if (filter != null) {
			if (gameData == null)
				return true;
			if (!filter.isSelected(gameData.simpletournamentname))
				return true;
		}
		return false;
	}
	
	/**
	 * A null record counts as expired. Otherwise a record is expired only when lastbuytime is
	 * strictly before TimeManager's current time, so a deadline equal to now still counts as open.
	 */
	private boolean isExpiredData(GameData gameData) {
		if (gameData != null) {
			long currentTime= TimeManager.getInstace().getTime();
			if (gameData.lastbuytime >= currentTime)
				return false;
		}
		return true;
	}
	
	
	/**
	 * Makes a new MatchFilter from the stored lists, not from the current filtered tables. Each
	 * unexpired record's short tournament name is set as selected, and its issue id and name are
	 * passed to accumulateMatchCount.
	 */
	private MatchFilter getNewMatchFilter() {
		MatchFilter filter = new MatchFilter();
		
		if (mNSPGameData != null) {
			for (Object obj : mNSPGameData) {
				GameData gameData = (GameData) obj;
				if (isExpiredData(gameData))
					continue;
				filter.setOneMatch(gameData.simpletournamentname, true);
				filter.accumulateMatchCount(gameData.jcissueid, gameData.simpletournamentname);
			}
		}
		
		if (mRSPGameData != null) {
			for (Object obj : mRSPGameData) {
				GameData gameData = (GameData) obj;
				if (isExpiredData(gameData))
					continue;
				filter.setOneMatch(gameData.simpletournamentname, true);
				filter.accumulateMatchCount(gameData.jcissueid, gameData.simpletournamentname);
			}
		}
		
		return filter;
	}

	
	/**
	 * When oldData is reused, the other category's stored list survives; a new instance starts
	 * with both lists null.
	 */
	static ShengpingfuData generateData(ShengPingFuDataImp oldData, List gameData) {
		ShengpingfuData data = oldData;
		if (data == null) {
			data = new ShengPingFuDataImp();
		}
		((ShengPingFuDataImp)data).updateData(gameData);
		return data;
	}
	
	/**
	 * Gives null when no instance exists yet.
	 */
	static MatchFilter getMatchFilterImp(ShengPingFuDataImp oldData) {
		return (oldData == null) ? null : oldData.getNewMatchFilter();
	}
	
	/**
	 * Rebuilds oldData in place with the given filter and returns that same instance; a null
	 * argument gives null.
	 */
	static ShengpingfuData getDataByFilterImp(ShengPingFuDataImp oldData, MatchFilter filter) {
		ShengpingfuData data = oldData;
		
		if (data == null)
			data =  null;
		else
			((ShengPingFuDataImp)data).updateDataByFilter(filter);
		
		return data;
	}
	
	/**
	 * Fixed sample with big issues 20140329 to 20140331, each holding small issues 001 to 008. The
	 * handicaps depend on i % 3: remainder 1 gives only 0, remainder 2 gives -1 and 0, and
	 * remainder 0 gives 0 and 1, all with the same odds.
	 */
	static ShengpingfuData getTestData(){
		ShengPingFuDataImp data = new ShengPingFuDataImp();
		// The tables are filled directly and updateData is never called, so both game lists stay
		// null and any later rebuild clears this sample.
		data.mBigIssueNumberList = new ArrayList();
		data.mSmallIssueNumberMap = new HashMap();
		data.mIssueEntrys = new HashMap();
		data.mRangCountMap = new HashMap();
		data.mRangEntrys = new HashMap();
		
		for (int index = 29; index < 32; index++) {
			String bigIssue ="201403" + String.format("%02d", index);
			data.mBigIssueNumberList.add(bigIssue);
			
			List<IssueNumberEntry> issueList = new ArrayList<IssueNumberEntry>();
			for (int i = 1; i < 9; i ++) {
				IssueNumberEntry issueNumberEntry = new IssueNumberEntry();
				issueNumberEntry.mBigIssueNumber = bigIssue;
				issueNumberEntry.mSmallIssueNumber = String.format("%03d", i);
				issueNumberEntry.mIssueNumber = issueNumberEntry.mBigIssueNumber + issueNumberEntry.mSmallIssueNumber;
				issueList.add(issueNumberEntry);
				
				IssueEntry issueEntry = new IssueEntry();
				issueEntry.mBigIssueNumber = issueNumberEntry.mBigIssueNumber;
				issueEntry.mSmallIssueNumber = issueNumberEntry.mSmallIssueNumber;
				issueEntry.mIssueNumber = issueNumberEntry.mIssueNumber;
				issueEntry.mMatchName = "意甲";
				issueEntry.mFullMatchName = "意大利亚甲级联赛";
				issueEntry.mDeadLine = "23:00";
				issueEntry.mHostName = "AC米栏";
				issueEntry.mGuestName = "博洛尼亚";
				data.mIssueEntrys.put(issueEntry.mIssueNumber, issueEntry);
				
				List<Integer> rangys = new ArrayList<Integer>();
				int rangStart = -1;
				int rangEnd = 0;
				if ((i % 3) == 0) {
					rangStart = 0;
					rangEnd = 1;
				}
				else if ((i % 3) == 1) {
					rangStart = 0;
					rangEnd = 0;
				}
				for (int j = rangStart; j <= rangEnd; j ++) {
					rangys.add(j);
					
					RangEntry rangEntry = new RangEntry();
					rangEntry.mIssueNumber = issueEntry.mIssueNumber;
					rangEntry.mRangCount = j;
					rangEntry.mVictoryRate = 1.2f;
					rangEntry.mDrawRate = 3f;
					rangEntry.mLoseRate = 5.4f;
					
					String key = rangEntry.mIssueNumber + String.valueOf(rangEntry.mRangCount);
					data.mRangEntrys.put(key, rangEntry);
				}
				data.mRangCountMap.put(issueEntry.mIssueNumber, rangys);
			}
			data.mSmallIssueNumberMap.put(bigIssue, issueList);
		}
		
		return data;
	}
}
