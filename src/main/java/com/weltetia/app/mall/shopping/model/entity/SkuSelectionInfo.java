/*
 * Pairs a ware's spec labels with its parsed sku list. SpecType names the three attributes that
 * SkuSpecNames labels: color, size and spec.
 */
package com.weltetia.app.mall.shopping.model.entity;

import java.util.ArrayList;

public final class SkuSelectionInfo {
	public enum SpecType {
		COLOR, SIZE, SPEC
	}

	private SkuSpecNames specNames;
	private ArrayList<CartSkuItem> skus;

	public ArrayList<CartSkuItem> getSkus() {
		return skus;
	}

	public void setSkus(ArrayList<CartSkuItem> skus) {
		this.skus = skus;
	}

	public SkuSpecNames getSpecNames() {
		return specNames;
	}

	public void setSpecNames(SkuSpecNames specNames) {
		this.specNames = specNames;
	}

}
