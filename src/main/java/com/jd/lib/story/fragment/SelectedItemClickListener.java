/*
 * Opens the delete view for a tapped selected item, but only when that row's delView carries a
 * tag.
 */
package com.jd.lib.story.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.story.adapter.ImgSelectedAdapter$ViewAdapterHolder;

class SelectedItemClickListener implements AdapterView.OnItemClickListener {
	final ImgSelectFragment fragment;
	
	SelectedItemClickListener(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Assumes every row's tag is an ImgSelectedAdapter$ViewAdapterHolder; any other tag type
		// would throw ClassCastException.
		ImgSelectedAdapter$ViewAdapterHolder holder = (ImgSelectedAdapter$ViewAdapterHolder) view.getTag();
		if (holder.delView.getTag() != null)
			fragment.showDelView(position);
	}
}
