/*
 * Long-click handler shared by the order id and delivery id text views. It copies the view's text
 * to the clipboard through OrderHelper, with a message string picked by view id.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;

final class OrderIdLongClickListener implements View.OnLongClickListener {
	final OrderListAdapter adapter;

	OrderIdLongClickListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View v) {
		// Any other view id falls to the default case and copies nothing; the TextView cast runs
		// only for the two ids handled.
		switch (v.getId()) {
		case R.id.logistics_order_id:
			OrderHelper.copyToClipboard(adapter.mActivity
					.getThisActivity(), ((TextView) v)
					.getText().toString(),
					adapter.mActivity.getThisActivity()
							.getResources().getString(
									R.string.order_detail_copy_order_id));
			break;
		case R.id.logistics_order_delivery_id:
			OrderHelper.copyToClipboard(adapter.mActivity
					.getThisActivity(), ((TextView) v)
					.getText().toString(),
					adapter.mActivity.getThisActivity()
							.getResources().getString(
									R.string.order_detail_copy_check_code));
			break;
		default:
			break;
		}

		// Returning false leaves the long click unconsumed, so other long-click handling still
		// runs.
		return false;
	}

}
