/*
 * One gift nested under an affiliated item, holding id, name, description, an int quantity (unlike
 * the string num elsewhere), a type, a Mark, a title tag, a flag icon and return-goods text.
 */
package com.weltetia.common.entity.settlement.vender;

import com.weltetia.common.entity.settlement.Mark;

import java.io.Serializable;

public class VenderCommodityAffiliatedVOGift implements Serializable {
	public String id; // 商品Id
	public String name; // 商品名称
	public String desc; // 描述
	public String priceAndNum; // 价格 * 数量
	public int num; // 数量
	public int type;
	public Mark mark;
	public String titleTag;
	//海外购
	public String InternationalIcon;	//国旗

	public String returnGoodsIcon;
	public String returnGoodsMsg;
}
