package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;
import com.jd.lottery.lib.constants.Constants$OrderStatus;
import com.jd.lottery.lib.constants.Constants$WinStatus;
import com.jd.lottery.lib.constants.LotteryType;

/**
 * One issue entry of an append order, read from the append detail list.
 */
public class OrderDetail$AppendDetail extends Model {
	private static final long serialVersionUID = -1337894055064868966L;

	/**
	 * 倍数
	 */
	@Key
	private int multi;

	/**
	 * 期号
	 */
	@Key
	private long issuename;
	/**
	 * 注单id
	 */
	@Key
	private String orderid;
	/**
	 * 应付金额
	 */
	@Key
	private double totalfee;
	/**
	 * 注单状态
	 */
	@Key
	private int orderstatus;
	/**
	 * 开奖号码
	 */
	@Key
	String luckynum;
	/**
	 * 开奖时间
	 * 
	 */
	@Key
	private String openawardtime;

	/**
	 * 开奖奖金
	 */
	@Key
	private double awardfee;
	/**
	 * 奖励类型
	 */
	@Key
	private int awardtype;

	/**
	 * 中奖状态
	 */
	@Key
	private int winstatus;
	/**
	 * Transient, so the cache is not serialized and is rebuilt from winstatus on first use.
	 */
	private transient Constants$WinStatus winStatus;

	public int getMulti() {
		return multi;
	}

	/**
	 * lotteryType must not be null.
	 */
	public CharSequence getLuckNumber(LotteryType lotteryType) {
		return lotteryType.decorNumbers(luckynum);
	}

	/**
	 * Cached after the first call, so a later setWinstatus does not change this result.
	 */
	public Constants$WinStatus getWinStatus() {
		if (winStatus == null) {
			winStatus = Constants$WinStatus.genByCode(winstatus);
		}

		return winStatus;
	}

	/**
	 * @return the issuename
	 */
	public long getIssuename() {
		return issuename;
	}

	/**
	 * @param issuename
	 *            the issuename to set
	 */
	public void setIssuename(final long issuename) {
		this.issuename = issuename;
	}

	/**
	 * @return the orderid
	 */
	public String getOrderid() {
		return orderid;
	}

	/**
	 * @param orderid
	 *            the orderid to set
	 */
	public void setOrderid(final String orderid) {
		this.orderid = orderid;
	}

	/**
	 * @return the totalfee
	 */
	public double getTotalfee() {
		return totalfee;
	}

	/**
	 * @param totalfee
	 *            the totalfee to set
	 */
	public void setTotalfee(final double totalfee) {
		this.totalfee = totalfee;
	}

	/**
	 * @return the orderstatus
	 */
	public int getOrderstatus() {
		return orderstatus;
	}

	/**
	 * 注单状态
	 */
	public Constants$OrderStatus getOrderstatus2() {
		return Constants$OrderStatus.genByCode(orderstatus);
	}

	/**
	 * @param orderstatus
	 *            the orderstatus to set
	 */
	public void setOrderstatus(final int orderstatus) {
		this.orderstatus = orderstatus;
	}

	/**
	 * @return the openawardtime
	 */
	public String getOpenawardtime() {
		return openawardtime;
	}

	/**
	 * @param openawardtime
	 *            the openawardtime to set
	 */
	public void setOpenawardtime(final String openawardtime) {
		this.openawardtime = openawardtime;
	}

	/**
	 * @return the awardfee
	 */
	public double getAwardfee() {
		return awardfee;
	}

	/**
	 * @param awardfee
	 *            the awardfee to set
	 */
	public void setAwardfee(final double awardfee) {
		this.awardfee = awardfee;
	}

	/**
	 * @return the awardtype
	 */
	public int getAwardtype() {
		return awardtype;
	}

	/**
	 * @param awardtype
	 *            the awardtype to set
	 */
	public void setAwardtype(final int awardtype) {
		this.awardtype = awardtype;
	}

	/**
	 * @return the winstatus
	 */
	public int getWinstatus() {
		return winstatus;
	}

	/**
	 * @param winstatus
	 *            the winstatus to set
	 */
	public void setWinstatus(final int winstatus) {
		this.winstatus = winstatus;
	}

	/**
	 * @param winStatus
	 *            the winStatus to set
	 */
	public void setWinStatus(final Constants$WinStatus winStatus) {
		this.winStatus = winStatus;
	}

}
