/*
 * Groups a list of ShopWareItem into display rows of one or two wares, pairing neighbours only
 * when they share the same listing date.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.ArrayList;

/**
 * 宝贝配对item
 */
public final class WarePairItem 
{
	/** 宝贝配对左图ID **/
	public String leftWareId;
	/** 宝贝配对左图名称 **/
	public String leftWareName;
	/** 宝贝配对左图URL **/
	public String leftImgPath;
	/** 宝贝配对左图价格 **/
	public String leftPrice;
	/** 宝贝配对左图上架时间 **/
	public String leftWinsDate;
	/** 宝贝配对左图标题 **/
	public String leftTitle;
	/** 宝贝配对右图ID **/
	public String rightWareId;
	/** 宝贝配对右图名称 **/
	public String rightWareName;
	/** 宝贝配对右图URL **/
	public String rightImgPath;
	/** 宝贝配对右图价格 **/
	public String rightPrice;

	/**
	 * A null side leaves that side's fields as "". The right side takes no date or title, so a
	 * row's date and title always come from its left ware.
	 */
	public WarePairItem(ShopWareItem left, ShopWareItem right) {
		this.leftImgPath = (left != null ? left.imgPath : "");
		this.leftPrice = (left != null ? left.jdPrice : "");
		this.leftTitle = (left != null ? left.title : "");
		this.leftWareId = (left != null ? left.wareId : "");
		this.leftWareName = (left != null ? left.wareName : "");
		this.leftWinsDate = (left != null ? left.winsDate : "");
		this.rightImgPath = (right != null ? right.imgPath : "");
		this.rightPrice = (right != null ? right.jdPrice : "");
		this.rightWareId = (right != null ? right.wareId : "");
		this.rightWareName = (right != null ? right.wareName : "");
	}

	/**
	 * 将ArrayList<ShopWareItem>转换成ArrayList<WarePairItem>
	 */
	public static ArrayList<WarePairItem> toList(ArrayList<ShopWareItem> alist) {
		ArrayList<WarePairItem> list = new ArrayList<WarePairItem>();
		if (alist != null && alist.size() > 0) {
			int i = 0;
			int size = alist.size();
			ShopWareItem left, right;
			while (i < size) {
				WarePairItem pairItem;
				left = alist.get(i);
				// A greedy left-to-right scan: equal winsDate values pair the two wares and
				// advance by 2, otherwise the left ware stands alone and only 1 is consumed.
				// Example: dates d1, d1, d2, d3, d3 give rows (0,1), (2, empty), (3,4).
				// left.winsDate must be non-null, which ShopWareItem.toList ensures because
				// optString never returns null.
				if (i + 1 < size) {
					right = alist.get(i + 1);
					
					//解决相同时间显示两个 不同时间显示一个时间
					if (left.winsDate.equals(right.winsDate)) {
						pairItem = new WarePairItem(left, right);
						i = i + 2;
					} else {
						pairItem = new WarePairItem(left, null);
						i = i + 1;
					}
				} else {
					pairItem = new WarePairItem(left, null);
					i = i + 1;
				}
				list.add(pairItem);
			}
		}
		return list;
	}
}
