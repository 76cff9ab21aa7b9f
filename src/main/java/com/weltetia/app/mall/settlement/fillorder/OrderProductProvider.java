/*
 * Interface for product rows: one update call taking an order, product info, a count and a
 * checkbox flag, plus getters for count, maximum, label and selection state.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;

public interface OrderProductProvider {
	void updateProduct(NewCurrentOrder order, SubmitOrderProductInfo commodity,
					   int nCount, boolean isCheckBox);

	int getCommodityCount(OrderCommodity commodity);

	int getMaxCount();

	String getCountLabel();

	boolean isSelectable();

	boolean isChecked();
}
