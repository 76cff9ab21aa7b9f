package com.weltetia.app.mall.shoppinggift;

import android.view.Gravity;

import com.weltetia.app.mall.R;

/**
 * Centres the total-price text and shows the chosen wrap's name, reading tmpWrapCurrent when it runs.
 */
final class WrapSelectedRunnable implements Runnable{
	final WrapSelectListener holder;

	WrapSelectedRunnable(WrapSelectListener wrapSelectListener) {
		this.holder = wrapSelectListener;
	}

	@Override
	public final void run(){
		holder.adapter.activity.cartCountPriceTv.setGravity(Gravity.CENTER);
		holder.adapter.activity.cartCountPriceTv.setText(holder.adapter.activity.getString(R.string.gift_wrap_selected, holder.adapter.activity.tmpWrapCurrent.name));
	}
}
