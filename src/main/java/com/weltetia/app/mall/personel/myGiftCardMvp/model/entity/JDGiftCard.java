package com.weltetia.app.mall.personel.myGiftCardMvp.model.entity;

import java.io.Serializable;

/**
 * All fields are Strings, so face value, balance and both times must be parsed before any
 * arithmetic or comparison.
 */
public class JDGiftCard implements Serializable {
	
	// 类型
	public String type;
	// 编号
	public String cardNo;
	// 名称
	public String name;
	// 面值
	public String faceValue;
	// 开始时间
	public String fromTime;
	// 结束时间
	public String endTime;
	// 过期标识
	public String expireFlag;
	// 可用范围
	public String scope;
	// 使用状态
	public String used;
	// 余额
	public String balance;
	// 过期信息
	public String expiredText;

}
