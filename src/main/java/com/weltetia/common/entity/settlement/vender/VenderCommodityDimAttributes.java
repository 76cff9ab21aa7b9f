/*
 * One specification attribute of a commodity: a numeric dimension plus its displayed name and
 * value.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;

public class VenderCommodityDimAttributes implements Serializable {
	public int dim;// 商品规格属性编号
	public String saleValue;// 规格属性值
	public String saleName;// 规格属性名称
}
