/*
 * Supplies the rows of a category list, each showing one category's name, with the row at the
 * current position drawn highlighted. Row views are recycled through a ViewHolder2 kept in the
 * view's tag, so the TextView lookup happens once per inflated row. setCurrentItem picks the
 * highlighted row, and the selection decorator is handed that row's view each time it is bound.
 */
package com.weltetia.app.mall.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Catelogy;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {

	private ArrayList<Catelogy> categories;
	/**
	 * Position of the highlighted row; it starts at 0, so the first row is highlighted until
	 * setCurrentItem is called, and a change shows on the next getView for each row.
	 */
	private int currentItem;
	private Context mContext;
	private ViewCallback selectionDecorator;

	public CategoryAdapter(ArrayList<Catelogy> categories, Context context) {
		super();
		this.categories = categories;
		this.mContext = context;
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
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// With no recycled view, inflate a row and store its TextView in a tag holder; otherwise
		// reuse the holder already stored in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.category_new_text_item, null);
			holder = new ViewHolder2();
			holder.textView = (TextView) convertView
					.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		// 设置选中项效果
		if (pos == currentItem) {
			// The decorator runs before the background and colour are set, so those two settings
			// override anything it changes on them.
			selectionDecorator.onBindView(convertView);
			convertView
					.setBackgroundResource(R.drawable.category_new_left_facous);
			holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_F15353));
		} else {
			convertView
					.setBackgroundResource(R.drawable.category_new_left_normal);
			holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_252525));
		}
		// A null entry leaves whatever text the recycled view last showed.
		if (categories != null && categories.get(pos) != null) {
			try {
				holder.textView.setText(categories.get(pos).getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}

	public void setSelectionDecorator(ViewCallback decorator) {
		selectionDecorator = decorator;
	}

}
