/*
 * Common part of a delivery option. Its public flags and texts are written directly by whoever
 * builds it, while the sku list stays private behind accessors that two property names can reach.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 配送方式的公共部分：id、名称、描述、是否选中、是否可用，以及该配送方式下展示的商品（接口 showSku）。
 */
public class BaseShipment implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public String description;
	public boolean selected;
	public boolean available;
	private List<SettlementSku> skuList;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isAvailable() {
		return available;
	}

	public List<SettlementSku> getSkuList() {
		return skuList;
	}

	public void setSkuList(List<SettlementSku> skuList) {
		this.skuList = skuList;
	}

	/** 同 setSkuList（接口字段 showSku） */
	public void setShowSku(List<SettlementSku> showSku) {
		// This writes the same field as setSkuList, so whichever of the two setters runs last
		// decides the list.
		this.skuList = showSku;
	}
}
