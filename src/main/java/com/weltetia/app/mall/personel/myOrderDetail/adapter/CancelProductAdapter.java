/*
 * Lists the products in a cancellation, one row per product with its image and name. Row views are
 * recycled through a holder kept in the view tag, and only the first row shows its top divider.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class CancelProductAdapter extends BaseAdapter
{
	private List<Product> products;
	private Context context;
	
	/**
	 * Holds a row's divider, image and name views, attached to the row as its tag when the row is
	 * inflated.
	 */
	static final class ProductHolder
	{
		View topLine;
		ImageView imageView;
		TextView textView;
	}
	
	public CancelProductAdapter(Context context , List<Product> products)
	{
		this.context = context;
		this.products = products;
	}
	
	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		// A position from 0 to getCount() - 1 returns the product; any other position returns an
		// empty string, not a Product.
		return (position >= 0 && position <= getCount() -1) ? products.get(position) : "";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		Product data = (Product) getItem(position);
		ProductHolder holder = new ProductHolder();
		if(convertView != null && convertView.getTag() != null)
		{
			holder = (ProductHolder) convertView.getTag();
		} else
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_cancel_products_item, null);
			View topLine = convertView.findViewById(R.id.order_cancel_top_line);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.order_detail_cancel_item_img);
			TextView textView = (TextView) convertView.findViewById(R.id.order_detail_cancel_item_text);
			holder.topLine = topLine;
			holder.imageView = imageView;
			holder.textView = textView;
			
			convertView.setTag(holder);
		}
		// The URL and the target view go to the shared image utility, which fills this row's image
		// view.
		JDImageUtils.displayImage(data.getImageUrl(), holder.imageView);
		holder.textView.setText(data.getName());
		// Visibility is set in both branches because views are recycled: a row first used at
		// position 0 would otherwise keep its top line when shown at a later position.
		if(position == 0)
		{
			holder.topLine.setVisibility(View.VISIBLE);
		} else
		{
			holder.topLine.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
