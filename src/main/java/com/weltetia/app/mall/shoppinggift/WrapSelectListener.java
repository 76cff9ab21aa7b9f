package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * 选择礼盒
 *
 */
final class WrapSelectListener implements View.OnClickListener {

	/** 适配器 */
	final GiftWrapPagerAdapter adapter;

	/**
	 * 构造方法
	 *
	 * @param adapter 适配器
	 */
	WrapSelectListener(GiftWrapPagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 点击回调
	 */
	@Override
	public final void onClick(View view) {
		// The clicked view's tag must hold a WrapGoods. The choice is kept in tmpWrapCurrent for the
		// posted runnable.
		adapter.activity.tmpWrapCurrent = (WrapGoods) view.getTag();
		Log.d("GiftShoppingActivity", "mTmpWrapCurrent = " + adapter.activity.tmpWrapCurrent.name);
		adapter.activity.post(new WrapSelectedRunnable(this));
	}
}
