/*
 * Row adapter for the out-of-stock list. The base class binds image, name and count. Then each row
 * whose commodity has a mark gets that mark applied to its tag text, badge icon and picture.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

class NoStockAdapter extends MySimpleAdapter {
	final BaseSettlementDialog host;

	NoStockAdapter(final BaseSettlementDialog dialog,final IMyActivity context, final List data, final int resource, final String[] from, final int[] to) {
		super(context, data, resource, from, to);
		host = dialog;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Any failure while applying the mark is printed and swallowed, so the row is still
		// returned as the base class bound it.
		try {
			OrderCommodity baseCommodity = (OrderCommodity) getItem(position);
			if (baseCommodity != null && baseCommodity.mark != null) {
				TextView itemTextView = (TextView) view.findViewById(R.id.fill_order_no_stock_item_tag);
				ImageView iconImageView = (ImageView) view.findViewById(R.id.fill_order_no_stock_item_no_stock);
				ImageView imageView = (ImageView) view.findViewById(R.id.fill_order_no_stock_item_img);
				MarkViewHelper.getInstance().applyMarkNoRound(baseCommodity.mark, itemTextView, iconImageView, imageView);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		if (Log.D) {
			// host.TAG is the base class field, so this logs under BaseSettlementDialog's name
			// even when the host is a subclass.
			Log.d(host.TAG, "position -->> " + position);
		}
		return view;
	}
}
