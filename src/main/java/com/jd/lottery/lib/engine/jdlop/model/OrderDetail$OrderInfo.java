package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.model.Entity;
import com.jd.lottery.lib.constants.Constants$OrderStatus;
import com.jd.lottery.lib.constants.Constants$PayType;
import com.jd.lottery.lib.constants.Constants$WinStatus;

public class OrderDetail$OrderInfo extends Entity {
	private static final long serialVersionUID = 1L;

	/**
	 * 彩种期号
	 */
	@Key
	@Column
	private long issuename;

	/**
	 * 父订单
	 */
	@Key
	@Column
	private String erporderid;
	/**
	 * 下单时间
	 */
	@Key
	@Column
	private String buytime;

	/**
	 * 截至时间
	 */
	@Key
	@Column
	private String endtime;

	/**
	 * 订单状态
	 */
	@Key
	@Column
	private int orderstatus;

	/**
	 * 中奖状态
	 */
	@Key(optional = true)
	private int winstatus;

	/**
	 * The JSON key is the camel-case "payType", unlike the other lower-case keys.
	 */
	@Key
	@Column
	private int payType;

	private Constants$OrderStatus orderStatus;
	private Constants$PayType mPayType;
	private Constants$WinStatus winStatus;

	public long getIssueName() {
		return issuename;
	}

	public String getPlacedTime() {
		return buytime;
	}

	/**
	 * Shares its cache with getOrderstatus, so both always return the same value.
	 */
	public Constants$OrderStatus getOrderStatus() {
		if (orderStatus == null) {
			orderStatus = Constants$OrderStatus.genByCode(orderstatus);
		}
		return orderStatus;
	}

	/**
	 * Resolved once from payType and cached.
	 */
	public Constants$PayType getPayType() {
		if (mPayType == null) {
			mPayType = Constants$PayType.genByCode(payType);
		}
		return mPayType;
	}

	/**
	 * winstatus is optional, so when it is absent the status is resolved from code 0.
	 */
	public Constants$WinStatus getWinStatus() {
		if (winStatus == null) {
			winStatus = Constants$WinStatus.genByCode(winstatus);
		}
		return winStatus;
	}
	
	/**
	 * @return the orderstatus
	 */
	public Constants$OrderStatus getOrderstatus() {
		if (orderStatus == null) {
			orderStatus = Constants$OrderStatus.genByCode(orderstatus);
		}
		return orderStatus;
	}

	public String getErporderid() {
		return erporderid;
	}
}
