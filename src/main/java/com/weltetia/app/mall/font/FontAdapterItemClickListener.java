/*
 * Per-row click listener that passes the view and its captured adapter position to the adapter's
 * item listener, and does nothing when none is set.
 */
package com.weltetia.app.mall.font;

import android.view.View;

final class FontAdapterItemClickListener implements View.OnClickListener {
	final FontSettingAdapter adapter;
	final int position;
	
	FontAdapterItemClickListener(FontSettingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		if(adapter.itemClickListener!=null){
			adapter.itemClickListener.onClick(v, position);
		}	
	}
}
