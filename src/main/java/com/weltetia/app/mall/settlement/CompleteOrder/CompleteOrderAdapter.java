/*
 * List adapter for the order-complete screen that passes its data, layout and field mappings to
 * MySimpleAdapter and also keeps the concrete CompleteOrderActivity in a field.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

class CompleteOrderAdapter extends MySimpleAdapter{
    final CompleteOrderActivity activity;

    CompleteOrderAdapter(CompleteOrderActivity activity, IMyActivity activity2,
			List data, int resource, String[] from,
			int[] to) {
		super(activity2, data, resource, from, to);
        this.activity = activity;
	}
	/**
	 * Rows are built entirely by the superclass; this override adds no behaviour.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}
}
