/*
 * Sends a click on a slide to the adapter's itemClickListener with the holder's itemView and the
 * position fixed when this listener was built.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.view.View;

class SlideClickListener implements View.OnClickListener {

	final FaxianSlideRecyclerAdapter adapter;
	final FaxianSlideRecyclerAdapter.SlideViewHolder holder;
	final int position;

	SlideClickListener(FaxianSlideRecyclerAdapter adapter, FaxianSlideRecyclerAdapter.SlideViewHolder holder,
		int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemClickListener.onItemClick(holder.itemView, position);
	}
}
