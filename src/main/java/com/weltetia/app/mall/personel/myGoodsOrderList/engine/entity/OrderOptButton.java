/*
 * Serializable holder pairing an order action button's display text with a numeric label id.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

import java.io.Serializable;

/**
 * 订单操作按钮
 * */

public class OrderOptButton implements Serializable {
	public String showLabel;//展示的文字
	public int showLabelId;
}
