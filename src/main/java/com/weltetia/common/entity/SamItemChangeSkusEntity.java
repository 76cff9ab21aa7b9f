package com.weltetia.common.entity;

/**
 * One entry of a Sam's-club item's change skus: the commodity offered in its place.
 */
public class SamItemChangeSkusEntity {

	private OrderCommodity commodity;

	public SamItemChangeSkusEntity(OrderCommodity commodity) {
		this.commodity = commodity;
	}

	public OrderCommodity getCommodity() {
		return commodity;
	}
}
