/*
 * SKU section of one vendor: display info, grouped productList, and two lists of flattened list
 * rows, a main one and a further one.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VenderSKUVO implements Serializable {
	public boolean isSelfVender;// 是否自营
	public String venderIcon;// 商家图标
	public String venderName;// 商家名字
	public List<VenderProductVO> productList;
	public ArrayList<VenderCommodityFloorData> venderCommodityFloorData;        //新数据集合

	public ArrayList<VenderCommodityFloorData> venderMoreCommodityFloorData;
}
