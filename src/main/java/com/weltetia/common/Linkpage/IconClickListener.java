/*
 * Relays a click to the adapter's listener as a picture click, passing the row position captured
 * at construction.
 */
package com.weltetia.common.Linkpage;

import android.view.View;

final class IconClickListener implements View.OnClickListener {
	final int position;
	final LinkpageAdapter adapter;
	
	IconClickListener(LinkpageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onPicClick(position);
	}
}
