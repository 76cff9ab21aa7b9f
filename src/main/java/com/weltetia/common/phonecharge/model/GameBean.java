/*
 * Holds the game page's bean-choice values as a Serializable bean.
 */
package com.weltetia.common.phonecharge.model;

import java.io.Serializable;

/**
 * 游戏页面京豆选择model
 *
 */
public class GameBean implements Serializable {

	/**
	 * A fixed id keeps serialized forms compatible when the class changes.
	 */
	private static final long serialVersionUID = -8768082233289495431L;
	/**
	 * 过滤后可用的京豆数
	 */
	public long useJingdouMaxCount;//usedJingdouCount
	/**
	 * 是否开启京豆的loading
	 */
	public boolean left;
	/**
	 * 京豆可用比例
	 */
	public double percent;//maxRate
	/**
	 * 最小可用面值
	 */
	public String minMoney;
	/**
	 * 京豆余额
	 */
	public int balance;//jingdouBanlance
	/**
	 * 抵扣比率（几个京豆抵1元） 
	 */
	public int exchangeRate;
}
