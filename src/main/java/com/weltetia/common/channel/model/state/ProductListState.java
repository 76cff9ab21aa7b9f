/*
 * Holds the product list for one id. The id is fixed at construction and read back as "" when null
 * or empty. The products list is replaced as a whole through its setter and stays null until set.
 */
package com.weltetia.common.channel.model.state;

import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;

import java.util.List;

public final class ProductListState extends BaseState {
	private String			id;
	private List<AggregateProductEntity>	products;

	public ProductListState(String id) {
		this.id = id;
	}

	public final String getId() {
		return TextUtils.isEmpty(id) ? "" : id;
	}

	public final List<AggregateProductEntity> getProducts() {
		return products;
	}

	public final void setProducts(List<AggregateProductEntity> products) {
		this.products = products;
	}

	@Override
	public final void clearState(int state) {

	}
}
