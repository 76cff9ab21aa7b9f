/*
 * Fills the category column: each row inflates a layout, shows at most the first four characters
 * of a category name, and gives the row at currentItem the selected background and a color
 * resource. Callers move the highlight with setCurrentItem, and the change shows once the list
 * redraws.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryLeftAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CategoryEntity> categories = new ArrayList<CategoryEntity>();
	/**
	 * Position of the highlighted row; it starts at the first row.
	 */
	private int currentItem = 0;

	public CategoryLeftAdapter(Context context,List<CategoryEntity> categories) {
		this.context = context;
		// The list is copied, so it must not be null; an empty list gives zero rows.
		this.categories.addAll(categories);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bable_category_left, null);
			holder.textView = (TextView) convertView.findViewById(R.id.bable_category_left_text);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		if(currentItem==position){
			convertView.setBackgroundResource(R.drawable.bable_category_left_selected);
			holder.textView.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.c_F02B2B));
		}else{
			convertView.setBackgroundResource(R.drawable.bable_category_left_normal);
			holder.textView.setTextColor(Color.BLACK);
		}

		String categoryName = categories.get(position).name;
		// Example: a six-character name keeps its first four characters, while empty or null names
		// pass through unchanged.
		if (!TextUtils.isEmpty(categoryName) && categoryName.length() > 4) {
			categoryName = categoryName.substring(0, 4);
		}
		holder.textView.setText(categoryName);
		return convertView;
	}

	public void setCurrentItem(int currentItem){
		this.currentItem = currentItem;
	}

	public class CategoryViewHolder {
		public TextView textView;
	}
}
