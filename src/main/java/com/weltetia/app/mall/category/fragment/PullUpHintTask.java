/*
 * Runnable that sets the footer hint to a fixed prompt followed by the fragment's
 * nextCategoryName, read at run time.
 */
package com.weltetia.app.mall.category.fragment;

final class PullUpHintTask implements Runnable {
	final NestedOrdinaryL2CategoryFragment fragment;
	final NestedOrdinaryL2CategoryFragment.FooterViewHolder holder;

	PullUpHintTask(NestedOrdinaryL2CategoryFragment fragment, NestedOrdinaryL2CategoryFragment.FooterViewHolder holder) {
		this.fragment = fragment;
		this.holder   = holder;
	}
	
	@Override
	public final void run() {
		// A null nextCategoryName is appended as the text null.
		holder.textView.setText("上拉继续浏览 "+ fragment.nextCategoryName);
	}
}
