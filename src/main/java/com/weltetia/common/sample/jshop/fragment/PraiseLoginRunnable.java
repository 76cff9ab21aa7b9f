/*
 * Runnable that, when run, reloads the fragment's data through the owning listener's adapter by
 * calling loadData with an empty string.
 */
package com.weltetia.common.sample.jshop.fragment;

final class PraiseLoginRunnable implements Runnable{
	final PraiseClickListener clickListener;

	PraiseLoginRunnable(PraiseClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
		clickListener.holder.holder.fragment.loadData("");
	}
}
