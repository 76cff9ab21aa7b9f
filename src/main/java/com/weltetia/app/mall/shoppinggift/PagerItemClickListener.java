/*
 * Closes the wrap selection panel when any row of a pager page is tapped; the row's position and
 * id are ignored.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.corelib.utils.Log;

/**
 * 礼盒图片点击事件
 *
 */
final class PagerItemClickListener implements
		AdapterView.OnItemClickListener {

	/** 适配器 */
	final GiftWrapPagerAdapter adapter;

	/**
	 * 构造方法
	 *
	 * @param adapter 适配器
	 */
	PagerItemClickListener(GiftWrapPagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 重写对应的点击回调方法
	 */
	@Override
	public final void onItemClick(
			AdapterView<?> adapterView, View view, int i,
			long l) {
		Log.d("GiftShoppingActivity", "===instantiateItem===");
		adapter.activity.giftWrapLayout.setVisibility(View.GONE);
	}
}
