/*
 * Turns the miaoShaList array into list rows: for each entry toList fills exactly one of the three
 * private parts, brand, bulk-buy or product, and leaves the other two null. Category,
 * category-head and history-head rows are made by callers with the empty constructor and the
 * public flags; setCategory keeps isCategory in step with category, true exactly when category is
 * non-null.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 秒杀列表的一行：一件秒杀商品，或品牌、量贩团、分类宫格、分类 / 往期标题行（由 is* 标记区分）。
 */
public class MiaoShaProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 秒杀列表商品的 Product 解析类型 */
	private static final int PRODUCT_TYPE = 17;

	public boolean isBrand;
	public boolean isLangfan;
	public boolean isCategory;
	public boolean isCategoryHead;
	public boolean isHistoryHead;
	public MiaoShaListCategory category;
	private Product product;
	private MiaoShaBrand brand;
	private MiaoShaListLiangfan liangfan;

	public MiaoShaProduct() {
	}

	/**
	 * 读取应答中的 "miaoShaList"：带 "brandId" 的项为品牌，带 "liangfan" 标记的为量贩团，其余为商品。
	 * 数组缺失时返回空表。
	 */
	public static ArrayList<MiaoShaProduct> toList(JSONObjectProxy response) {
		ArrayList<MiaoShaProduct> list = new ArrayList<MiaoShaProduct>();
		JSONArrayPoxy array = response == null ? null : response.getJSONArrayOrNull("miaoShaList");
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json == null) {
				continue;
			}
			MiaoShaProduct item = new MiaoShaProduct();
			// Checked first, so an entry with brandId counts as a brand even when liangfan is
			// true.
			if (json.has("brandId")) {
				item.isBrand = true;
				item.brand = new MiaoShaBrand(json);
			} else if (json.optBoolean("liangfan")) {
				item.isLangfan = true;
				item.liangfan = new MiaoShaListLiangfan(json);
			} else {
				// isBrand and isLangfan stay false here, which marks the row as a product.
				item.product = new Product(json, PRODUCT_TYPE);
			}
			list.add(item);
		}
		return list;
	}

	public Product getProduct() {
		return product;
	}

	public MiaoShaBrand getBrand() {
		return brand;
	}

	public MiaoShaListLiangfan getLiangfan() {
		return liangfan;
	}

	public void setCategory(MiaoShaListCategory category) {
		this.category = category;
		this.isCategory = category != null;
	}
}
