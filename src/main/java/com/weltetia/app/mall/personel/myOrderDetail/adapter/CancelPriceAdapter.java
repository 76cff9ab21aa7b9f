/*
 * Shows label/value pairs as rows, one KeyValue per row: the label with a full-width colon after
 * it, and the value beside it. A null list counts as empty, and each row view is reused through
 * the holder stored in its tag.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.KeyValue;

import java.util.ArrayList;

public final class CancelPriceAdapter extends BaseAdapter 
{
	/**
	 * Used only to get a LayoutInflater when a new row view has to be created.
	 */
	private Context context;
	private ArrayList<KeyValue> items;
	
	/**
	 * Caches a row's two text views, so a recycled row is filled without calling findViewById
	 * again.
	 */
	static final class PriceViewHolder
	{
		TextView labelView;
		TextView valueView;
	}
	
	public CancelPriceAdapter(Context context , ArrayList<KeyValue> items)
	{
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		KeyValue data = (KeyValue) getItem(position);
		// A null entry leaves convertView as it is, so a recycled row keeps its old text.
		if(data != null)
		{
			PriceViewHolder holder = new PriceViewHolder();
			if(convertView != null && convertView.getTag() != null)
			{
				holder = (PriceViewHolder) convertView.getTag();
			} else
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.cancel_progress_price_item, null);
				
				TextView labelView = (TextView) convertView.findViewById(R.id.refund_label);
				TextView valueView = (TextView) convertView.findViewById(R.id.refund_value);
				holder.labelView = labelView;
				holder.valueView = valueView;
				
				convertView.setTag(holder);
			}
			
			// The separator is the full-width colon, so the label "Refund" shows as "Refund：".
			String label = data.label + "：";
			holder.labelView.setText(label);
			holder.valueView.setText(data.value);
		}
		return convertView;
	}

}
