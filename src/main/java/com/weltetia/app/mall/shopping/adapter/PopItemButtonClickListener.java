/*
 * Makes a tap on the add area act as a tap on the holder's add button, running its listener.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.view.View;

final class PopItemButtonClickListener implements View.OnClickListener
{
	final PopCombineOrderAdapter.PopItemHolder holder;
	PopItemButtonClickListener(final PopCombineOrderAdapter.PopItemHolder holder)
	{
		this.holder = holder;
	}
	public void onClick(View v) {
		holder.addButton.performClick();
	}
}
