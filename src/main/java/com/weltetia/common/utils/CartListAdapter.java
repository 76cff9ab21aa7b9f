/*
 * Builds on MySimpleAdapter. Its onPause only forwards to the base class's adapter helper through
 * clean(), so it has an effect only when the page calls it.
 */
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.common.frame.IMyActivity;

import java.util.List;

/**
 * 商品列表（相似商品、凑单等）的适配器：页面暂停时停下还在加载的图片
 */
public class CartListAdapter extends MySimpleAdapter {

	public CartListAdapter(IMyActivity myActivity, Context context, List<?> data, int resource, String[] from, int[] to) {
		super(myActivity, data, resource, from, to);
	}

	public void onPause() {
		getAdapterHelper().clean();
	}
}
