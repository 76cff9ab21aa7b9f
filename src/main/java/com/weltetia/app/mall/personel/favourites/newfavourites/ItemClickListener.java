/*
 * Records the tapped category in the filter fragment: its id, its position, and its name in the
 * category label.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;
import android.widget.AdapterView;

/** A category chosen in the filter's list. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final FavoFilterFragment fragment;

	ItemClickListener(FavoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FavoCategory category = fragment.adapter.getItem(position);
		fragment.categoryId = category.id;
		fragment.selectedPosition = position;
		fragment.categoryText.setText(category.name);
		// Redraws every row, since the chosen position has changed.
		fragment.adapter.notifyDataSetChanged();
	}
}
