/*
 * List adapter for ordered commodities. MySimpleAdapter binds each row, and rows whose item has a
 * mark then have that mark drawn by MarkViewHelper.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

class OrderCommodityAdapter extends MySimpleAdapter {

	final NewFillOrderActivity activity;

	OrderCommodityAdapter(NewFillOrderActivity activity2, IMyActivity iMyActivity, List list, int i, String[] strArr, int[] iArr) {
		super(iMyActivity, list, i, strArr, iArr);
		activity = activity2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		OrderCommodity commodity = (OrderCommodity) getItem(position);
		// Null items and items without a mark keep the base adapter's binding untouched.
		if (commodity != null && commodity.mark != null) {
			TextView markView = (TextView) v.findViewById(R.id.fill_order_product_left_tv);
			ImageView thumbnailView = (ImageView) v.findViewById(R.id.fill_order_no_stock_item_img);
			ImageView maskView = (ImageView) v.findViewById(R.id.fill_order_product_item_no_stock);
			// The mask view is passed before the thumbnail. The mask comes from
			// fill_order_product_item_no_stock rather than the id used by the change adapter.
			MarkViewHelper.getInstance().applyMarkDefault(commodity.mark, markView, maskView, thumbnailView);
		}
		return v;
	}
}
