package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.model.Entity;
import com.jd.lottery.lib.constants.Constants$StopFlag;
import com.jd.lottery.lib.constants.LotteryType;

/**
 * Append plan summary, mapped both to JSON keys and to table columns.
 */
public class OrderDetail$AppendPlan extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * 已经完成期数
	 */
	@Key
	@Column
	public int finishissues;

	/**
	 * 总投注期数
	 */
	@Key
	@Column
	public int totalissues;
	/**
	 * 已投注额
	 */
	@Key
	@Column
	public double betfee;

	/**
	 * 总投注额.
	 */
	@Key
	@Column
	public double appendtotalfee;

	/**
	 * 停追标识
	 */
	@Key
	@Column
	private int stopflag;

	/**
	 * 中奖停止期号
	 */
	@Key
	@Column
	private long stopaward;

	/**
	 * 彩种
	 */
	@Key
	@Column
	private int lotterycategory;

	@Key
	@Column
	private double awardfee;

	private LotteryType mLotteryType;
	private Constants$StopFlag mStopFlag;

	/**
	 * Resolved once and cached; OrderDetail uses this in place of its own category.
	 */
	public LotteryType getLotteryType() {
		if (mLotteryType == null) {
			mLotteryType = LotteryType.getTypeByValue(lotterycategory);
		}
		return mLotteryType;
	}

	/**
	 * Resolved once from stopflag and cached.
	 */
	public Constants$StopFlag getStopFlag() {
		if (mStopFlag == null) {
			mStopFlag = Constants$StopFlag.genByCode(stopflag);
		}
		return mStopFlag;
	}

	/**
	 * OrderDetail.getAwardfee returns this whenever a plan is present.
	 */
	public double getAwardfee() {
		return awardfee;
	}
}
