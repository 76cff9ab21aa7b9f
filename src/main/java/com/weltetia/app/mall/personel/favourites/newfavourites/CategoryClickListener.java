package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

/** The category row: back to all categories, and the list of them opens or closes. */
final class CategoryClickListener implements View.OnClickListener {
	final FavoFilterFragment fragment;

	CategoryClickListener(FavoFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.categoryId = null;
		fragment.selectedPosition = -1;
		fragment.categoryText.setText("全部");
		fragment.adapter.notifyDataSetChanged();
		fragment.containerLayout.setVisibility(fragment.containerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
