/*
 * Product group in a vendor's SKU section: shared price, quantity and title over a list of
 * commodities. The type field takes codes such as 16 for a multi-gift group, and the TYPE_
 * constants name the row view kinds.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;
import java.util.List;

public class VenderProductVO implements Serializable {
	public final static int TYPE_COMMON 					= 21;	//普通组装view

	public final static int TYPE_GIFT_16 					= 16;	//赠品多件组装view表头
	public final static int TYPE_PACK_COMMON 				= 4;	//赠品单件组装view表头

	public final static int TYPE_PRODUCT_FULL_CUT_GIVE 		= 22; 	//满减 满赠view.
	public final static int TYPE_PACK_CHILD 				= 23;

	public String priceHide;        //是否隐藏价格
	public String jdPrice;
	public String num;
	public int type; // 对应传值：赠品::16
	public String titleName; // 商品名称或者标题
	public List<VenderCommodity> venderCommodityList;
}
