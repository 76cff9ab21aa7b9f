/*
 * Applies a refreshed order to the list and does nothing when the new status id is 1. In the
 * wait4Payment list it posts a RefreshOrderTask. In any other list it replaces the first product
 * with the same order id and marks the list changed. The adapter is notified in both branches.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;

final class OrderInfoUpdateTask implements Runnable {
	final OrderInfoListener parent;
	final Product orderInfoProduct;

	OrderInfoUpdateTask(OrderInfoListener parent, Product orderInfoProduct) {
		this.parent = parent;
		this.orderInfoProduct = orderInfoProduct;
	}

	@Override
	public final void run() {
		// 订单状态不为1时才更新列表
		if (orderInfoProduct.orderStatusId != 1) {
			// function must be non-null here, because equals is called on it directly.
			if (parent.adapter.function.equals("wait4Payment")) {
				parent.adapter.mActivity.post(new RefreshOrderTask(this));
			} else {
				// 遍历products中的数据找出相同的订单号，替换成新获取的Product
				if (parent.adapter.products != null
						&& parent.adapter.products.size() > 0) {
					for (int k = 0; k < parent.adapter.products.size(); k++) {
						Product item = parent.adapter.products.get(k);
						if (item.getOrderId().equals(
								orderInfoProduct.getOrderId())) {
							parent.adapter.products.set(k, orderInfoProduct);
							parent.adapter.setListChanged(true);
							break;
						}
					}
				}
			}
			parent.adapter.notifyDataSetChanged();
		}
	}
}
