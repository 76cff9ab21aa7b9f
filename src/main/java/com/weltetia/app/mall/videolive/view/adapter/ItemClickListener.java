/*
 * Reports a product cell click to the adapter's listener, passing the holder's item view and the
 * position captured when the cell was bound.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final MiaoshaSlideProductsRecyclerAdapter adapter;
	final MiaoshaSlideProductsRecyclerAdapter.ProductViewHolder holder;
	final int position;

	ItemClickListener(MiaoshaSlideProductsRecyclerAdapter adapter, MiaoshaSlideProductsRecyclerAdapter.ProductViewHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(holder.itemView, position);
	}
}
