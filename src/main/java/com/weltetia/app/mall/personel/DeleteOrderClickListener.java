/*
 * Handles the delete button on a search-result order. It sends a tracking event and asks the
 * adapter to delete the product, passing a RemoveOrderTask that removes the row at the position
 * captured here.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteOrderClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final Product product;
	final int position;

	DeleteOrderClickListener(OrderListAdapter adapter, Product product, int pos) {
		this.adapter = adapter;
		this.product = product;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		// The label joins mtaTag, the status id and extraTag with underscores; for example, mtaTag
		// "a", status 5 and extraTag "b" give "a_5_b".
		JDMtaUtils.sendCommonData(adapter.mActivity,
				"OrderListSearch_DeleteButton",
				"" + product.getOrderType(), "",
				adapter.mActivity.getClass().getName(), adapter.mtaTag
						+ "_" + product.orderStatusId
						+ "_" + adapter.extraTag, "", "",
				"OrderCenter_SearchResult", "");
		Runnable deleteOrderTask = new RemoveOrderTask(this);
		adapter.deleteOrder(product, deleteOrderTask);
	}
}
