/*
 * Lays a flat list of SuitWareItem out as SuitWarePairItem rows of two, copying each ware's
 * display fields into left and right slots. An odd count leaves the right slot of the last row
 * empty.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.ArrayList;

/**
 * 推荐组合套装商品item
 */
public final class SuitWarePairItem 
{
	/** 推荐组合套装商品1名称 */
	public String leftWareName;
	/** 推荐组合套装商品1URL */
	public String leftImgPath;
	/** 推荐组合套装商品品牌名称描述1 */
	public String leftPromName;
	/** 推荐组合套装商品品牌名称描述颜色标识 */
	public int leftPromFlag;
	/** 推荐组合套装商品会员描述1 */
	public String leftPromDesc;
	/** 推荐组合套装商品京东价1 */
	public String leftPrice;
	/**推荐组合套装商品1的商品ID*/
	public long leftWareId;
	public String rightWareName;
	public String rightImgPath;
	public String rightPromName;
	public int rightPromFlag;
	public String rightPromDesc;
	public String rightPrice;
	/**推荐组合套装商品2的商品ID*/
	public long rightWareId;

	/**
	 * Leaves every field at its Java default: null for strings and 0 for numbers.
	 */
	public SuitWarePairItem() {
	}

	/**
	 * A null side fills its strings with "" and its promFlag and wareId with -1, so an empty slot
	 * shows as wareId -1. Only the name, image, promo name and description, jdPrice, flag and id
	 * are copied.
	 */
	private SuitWarePairItem(SuitWareItem left, SuitWareItem right) {
		leftWareName = (left == null ? "" : left.wareName);
		leftImgPath = (left == null ? "" : left.imgPath);
		leftPromDesc = (left == null ? "" : left.promDesc);
		leftPrice = (left == null ? "" : left.jdPrice);
		leftPromFlag = (left == null ? -1 : left.promFlag);
		leftPromName = (left == null ? "" : left.promName);
		leftWareId = (left == null ? -1 : left.wareId );
		
		rightWareName = (right == null ? "" : right.wareName);
		rightImgPath = (right == null ? "" : right.imgPath);
		rightPromDesc = (right == null ? "" : right.promDesc);
		rightPrice = (right == null ? "" : right.jdPrice);
		rightPromFlag = (right == null ? -1 : right.promFlag);
		rightPromName = (right == null ? "" : right.promName);
		rightWareId = (right == null ? -1 : right.wareId );
	}

	/**
	 * 推荐组合套装商品将ArrayList<SuitWareItem>转换成
	 * <SuitWarePairItem>
	 */
	public static ArrayList<SuitWarePairItem> toList(
			ArrayList<SuitWareItem> alist) {
		ArrayList<SuitWarePairItem> list = new ArrayList<SuitWarePairItem>();
		if (alist != null && alist.size() > 0) {
			// The row count is the ceiling of n/2. Example: n = 5 gives 2 + 1 = 3 rows, namely
			// (0,1), (2,3), then (4, empty); n = 4 gives 2 rows, both full.
			int size = alist.size() / 2 + (alist.size() % 2 == 0 ? 0 : 1);
			for (int i = 0; i < size; ++i) {

				// Every row but the last is always full; only the last row depends on whether n is
				// even.
				if (i < size - 1) {
					list.add(new SuitWarePairItem(alist.get(i * 2), alist
							.get(i * 2 + 1)));
				} else {
					if (alist.size() % 2 == 0) {
						list.add(new SuitWarePairItem(alist.get(i * 2), alist
								.get(i * 2 + 1)));
					} else {
						list.add(new SuitWarePairItem(alist.get(i * 2),
								null));
					}
				}

			}
		}
		return list;

	}
}
