/*
 * Reads titleImg from a goods response and, when it is non-empty, has the category activity load
 * it as the title background.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;

	// 切换到MainThread操作的Runable对象
class TitleImageRunnable implements Runnable {
	/** HTTP请求Response对象 */
	final HttpResponse response;
	/** HTTP请求回调监听 */
	final CategoryGoodsHttpListener owner;

	TitleImageRunnable(CategoryGoodsHttpListener owner, HttpResponse response) {
		this.response = response;
		this.owner = owner;
	}

	@Override
	public void run() {
		// A missing titleImg key yields the default given here, which the emptiness check below
		// then skips.
		String titleImg = response.getJSONObject().optString("titleImg", "");
		if (!TextUtils.isEmpty(titleImg)) {
			owner.activity.loadTitleBackground(titleImg);
		}
	}
}
