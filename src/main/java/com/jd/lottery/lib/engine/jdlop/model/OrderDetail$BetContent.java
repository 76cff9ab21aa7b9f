package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.model.Entity;

/**
 * 投注选号
 */
public class OrderDetail$BetContent extends Entity {
	private static final long serialVersionUID = 1L;

	/**
	 * 用户选择号码，每种玩法下格式不一样,双色球，七乐彩，大乐透：1,2,3,4,5,6,12。双胆拖：1,0#01,02,03,04,05|01,02,03,04,05,06,07,08,
	 * 安徽快3:11,22,33,44,55,09(假设11,22,33是普通号码)
	 */
	@Key
	@Column
	private String betnum;

	/**
	 * 注数+倍数：注数*倍数
	 */
	@Key
	@Column
	private String stakeandmoney;

	/**
	 * 具体彩种玩法
	 */
	@Key
	@Column
	private String lotterymodel;

	/**
	 * @return the lotterymodel
	 */
	public String getLotteryModel() {
		return lotterymodel;
	}

	/**
	 * @return the betnum
	 */
	public String getBetNum() {
		// Returned as sent. How to split it on ',', '#' or '|' depends on the play type in
		// lotterymodel.
		return betnum;
	}
}
