package com.weltetia.common.phonecharge.model;

import com.weltetia.common.phonecharge.PhoneFeatures;
import com.weltetia.common.phonecharge.PhoneProtocol;
import com.weltetia.common.phonecharge.PhoneWareInfos;

import java.util.List;

/**
 * 游戏充值订单
 */
public class ChargeOrderJmi
{
	
	/** 
	 * 订单状态
	 */
	public int orderStatus;
	/**
	 * 订单状态名称
	 */
	public String orderStatusName;
	/**
	 * 支付方式
	 */
	public int payType;
	/**
	 * 支付状态
	 */
	public int payStatus;
	/**
	 * 订单类型
	 */
	public int orderType;
	/**
	 * 支付时间
	 */
	public long payTime;
	/**
	 * 支付金额
	 */
	public long payMoney;
	/**
	 * 支付单号
	 */
	public long erpOrderId;
	/**
	 * 订单删除标志
	 */
	public boolean orderDelFlag;
	/**
	 * 协议号
	 */
	public PhoneProtocol protocol;
	/**
	 * 特征
	 */
	public PhoneFeatures features;
	/**
	 * 商品信息
	 */
	public List<PhoneWareInfos> wareInfos;
	
}
