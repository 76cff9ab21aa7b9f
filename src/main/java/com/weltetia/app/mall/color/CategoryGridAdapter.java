/*
 * Feeds the category grid: each cell is inflated or reused with its tag holder, filled from the
 * category list, and switched between an unselected and a selected look depending on whether the
 * activity's selectedCategories contains the category's string form. The icon cycles through nine
 * checked drawables by position, and the holder is rebound on every call so its view references
 * match the cell being shown.
 */
package com.weltetia.app.mall.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class CategoryGridAdapter extends MySimpleAdapter {
	final CategoriesSelectionActivity activity;
	
	/**
	 * Same list as items; both fields are assigned from the constructor argument.
	 */
	final List itemList;
	private List<CategoriesSelectionActivity.Category> items;

	/**
	 * Picked by position modulo the nine entries, so position 10 gets the second icon (10 % 9 =
	 * 1).
	 */
	private final int[] checkedIcons = {
			R.drawable.category_selection_item1_ckecked,
			R.drawable.category_selection_item2_ckecked,
			R.drawable.category_selection_item3_ckecked,
			R.drawable.category_selection_item4_ckecked,
			R.drawable.category_selection_item5_ckecked,
			R.drawable.category_selection_item6_ckecked,
			R.drawable.category_selection_item7_ckecked,
			R.drawable.category_selection_item8_ckecked,
			R.drawable.category_selection_item9_ckecked};
	
	CategoryGridAdapter(CategoriesSelectionActivity activity,
			IMyActivity mActivity, List dataList,
			int resource, String[] from, int[] to, List itemList) {
		// The resource argument is not used; the layout passed up is always category_grid_item.
		super(mActivity, dataList, R.layout.category_grid_item, from, to);
		this.activity = activity;
		this.items = this.itemList = itemList;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        if (Log.D) {
            Log.d(CategoriesSelectionActivity.TAG, "onShowView position-->> " + position);
        }

        final CategoriesSelectionActivity.ItemHolder holder;
        // A recycled view whose tag is not an ItemHolder is treated like no view at all, so a
        // fresh cell is inflated instead of casting a foreign tag.
        if (convertView == null || !(convertView.getTag() instanceof CategoriesSelectionActivity.ItemHolder)) {
            holder = new CategoriesSelectionActivity.ItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.category_grid_item, parent, false);
            CategoryGridAdapter.bindHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoriesSelectionActivity.ItemHolder) convertView.getTag();
            CategoryGridAdapter.bindHolder(holder, convertView);
        }

        // A null entry leaves the cell showing whatever it held before.
        CategoriesSelectionActivity.Category product = items.get(position);
        if (product != null) {
            holder.icon.setImageResource(checkedIcons[position % checkedIcons.length]);
            holder.title.setText(product.description);
            holder.subtitle.setText(product.description);
            
            // Membership is tested with toString(), so that text must match the strings stored in
            // selectedCategories.
            boolean isSelected = activity.selectedCategories.contains(product.toString());
            if(isSelected) {
				holder.primaryView.setVisibility(View.GONE);
				holder.secondaryView.setVisibility(View.VISIBLE);
			} else {
				holder.primaryView.setVisibility(View.VISIBLE);
				holder.secondaryView.setVisibility(View.GONE);
			}
            
            holder.itemView = convertView;
        }

        return convertView;
    }
	
	@Override
	public final int getCount() {
		// A null list yields zero cells, so the grid shows nothing.
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(final int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}
	
	private static void bindHolder(CategoriesSelectionActivity.ItemHolder holder, View itemView) {
        holder.primaryView = itemView.findViewById(R.id.category_grid_item_unselected);
        holder.title = (TextView) itemView.findViewById(R.id.category_grid_item_unselected_title);
        holder.secondaryView = itemView.findViewById(R.id.category_grid_item_selected);
        holder.icon = (ImageView) itemView.findViewById(R.id.category_grid_item_selected_thumbnail);
        holder.subtitle = (TextView) itemView.findViewById(R.id.category_grid_item_selected_title);
    }
}
