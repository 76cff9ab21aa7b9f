/*
 * Keeps one state holder per lottery type: three instances are created up front, and getInstance
 * picks one by LotteryType. Each holder stores the current match data, a basket, the selected dan
 * set, a sorted chuan list and a multiple. The listener callbacks write the selection state. The
 * getters join that state into comma-separated strings or pass it to a formatter. Loading new data
 * resets the basket and, except for the filter path, the cached match filter, so data should be
 * loaded before the filter or formatter is requested.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType.ChuangGuan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ShengPingFuManager implements IShengPingFuDataChangeListener {
	private static ShengPingFuManager sInstanceNSP;
	private static ShengPingFuManager sInstanceRSP;
	private static ShengPingFuManager sInstanceHunHe;
	/** 剧本数据*/
	private ShengpingfuData mShengpingfuData;
	private ShengPingFuBasket mBasket = new ShengPingFuBasket();
	private MatchFilter mMatchFilter = null;
	private Set mSelectedDan;
	private List mChuanList = new ArrayList();
	private int mBeiShu;
	private ShengPingFuFormatter mShengPingFuFormatter;
	static {
		// All three instances exist before any call, so getInstance never creates one, and each
		// lottery type keeps state apart from the others.
		sInstanceHunHe = new ShengPingFuManager();
		sInstanceNSP = new ShengPingFuManager();
		sInstanceRSP = new ShengPingFuManager();
	}
	
	public static ShengPingFuManager getInstance(LotteryType lotteryType) {
		ShengPingFuManager mInstace;
		switch (lotteryType) {
		case Zucai_RSP:
			mInstace = sInstanceRSP;
			break;
		case Zucai_NSP:
			mInstace = sInstanceNSP;
			break;
		case Zucai_HUNHE:
			mInstace = sInstanceHunHe;
			break;
		// Any other LotteryType gets null, so callers must check the result.
		default:
			mInstace = null;
		}
		return mInstace;
	}
	/**
	 * 此类不可直接创建实例
	 */
	private ShengPingFuManager() {}
	/**
	 * 得到剧本数据
	 */
	public ShengpingfuData getShengpingfuData() {
		return mShengpingfuData;
	}

	/**
	 * 更换剧本数据，并清空购彩篮
	 */
	public ShengpingfuData getShengpingfuData(List list) {
		// The cached filter was derived from the old data and basket selections refer to old
		// matches, so both are reset.
		mShengpingfuData = ShengpingfuData.getRealData(mShengpingfuData, list);
		mMatchFilter = null;
		mBasket.clearAll();
		return mShengpingfuData;
	}
	
	public MatchFilter getMatchFilter() {
		// Built lazily from the current data; it stays null while no data is loaded and is retried
		// on the next call.
		if (mMatchFilter == null) {
			mMatchFilter = ShengpingfuData.getMatchFilter(mShengpingfuData);
		}
		return mMatchFilter;
	}
	
	public ShengpingfuData getShengpingfuData(MatchFilter filter) {
		// The cached filter is kept here so the applied filter stays available; with a null filter
		// the data is unchanged but the basket is still cleared.
		mShengpingfuData = ShengpingfuData.getDataByFilter(mShengpingfuData, filter);
		mBasket.clearAll();
		return mShengpingfuData;
	}
	
	public ShengpingfuData getShengpingfuTestData() {
		// Test data is only generated when no data exists; otherwise the existing data is kept,
		// yet filter and basket are still reset.
		mShengpingfuData = ShengpingfuData.getTestData(mShengpingfuData);
		mMatchFilter = null;
		mBasket.clearAll();
		return mShengpingfuData;
	}

	public ShengPingFuBasket getShengPingFuBasket() {
		return mBasket;
	}
	
	public List getChuanList() {
		return mChuanList;
	}
	
	public String getChuanListCode() {
		String result;
		if (mChuanList == null || mChuanList.isEmpty()) {
			result = "";
		} else {
			StringBuilder sb = new StringBuilder();
			// Elements must be Integer or unboxing throws; each maps to a code through ChuangGuan,
			// so [2, 3] becomes two codes joined by a comma.
			for (int position : (List<Integer>) mChuanList) {
				sb.append(ChuangGuan.getInstance().getChuanCodeFromSimple(position));
				sb.append(",");
			}
			// The list is non-empty here, so at least one trailing comma exists to drop.
			sb.setLength(sb.length()-1);
			result = sb.toString();
		}
		return result;
	}
	
	public Set getDanSet() {
		return mSelectedDan;
	}
	
	public String getDanString() {
		String result;
		if (mSelectedDan == null ||mSelectedDan.isEmpty()) {
			result = "";
		} else {
			StringBuilder sb = new StringBuilder();
			// Order follows whatever Set implementation was passed to onSelectedDanChanged.
			for (String code : (Set<String>) mSelectedDan) {
				sb.append(code);
				sb.append(",");
			}
			sb.setLength(sb.length()-1);
			result = sb.toString();
		}
		return result;
	}
	
	public int getBeiShu() {
		return mBeiShu;
	}
	
	public ShengPingFuFormatter getShengPingFuFormatter(boolean reuse) {
		// Reuse passes only the current multiple; changes to data, basket, dan or chuan reach the
		// formatter only when a new one is built.
		if (reuse && mShengPingFuFormatter != null) {
			mShengPingFuFormatter.changeBeiShu(mBeiShu);
		} else {
			mShengPingFuFormatter=new ShengPingFuFormatter(this.mShengpingfuData, this.mBasket, this.mSelectedDan, this.mChuanList, this.mBeiShu);
		}
		return mShengPingFuFormatter;
	}
	
	//-------------------以下方法，请不要使用者使用------------------------
	/**
	 * 请不要使用者使用
	 */
	public IShengPingFuDataChangeListener getDataChangeListener() {
		return this;
	}
	
	/**
	 * 请不要使用者使用
	 */
	@Override
	public void onSelectedDanChanged(Set dan) {
		// Stores the given reference itself; null makes getDanString return an empty string.
		this.mSelectedDan = dan;
	}

	/**
	 * 请不要使用者使用
	 */
	@Override
	public void onChuanChanged(List list) {
		// Cleared and refilled in place so the list returned by getChuanList remains the same
		// object; sorting ascending fixes the order of getChuanListCode, and null leaves it empty.
		mChuanList.clear();
		if (list != null) {
			mChuanList.addAll(list);
			Collections.sort(mChuanList);
		}
	}

	/**
	 * 请不要使用者使用
	 */
	@Override
	public void onBeiShuChanged(int beiShu) {
		this.mBeiShu = beiShu;
	}

	
	
}
