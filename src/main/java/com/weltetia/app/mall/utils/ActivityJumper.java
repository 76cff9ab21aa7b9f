/*
 * Starts the product detail page through the deep-link helper, adding the source to the bundle
 * when one is given.
 */
package com.weltetia.app.mall.utils;

import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;

/**
 * 打开商品详情，带上来源
 */
public class ActivityJumper {

	public static void startProductDetail(MyActivity activity, Bundle bundle, SourceEntity source) {
		// The caller's bundle is changed in place; a null source leaves it as passed.
		if (source != null) {
			bundle.putSerializable("source", source);
		}
		DeeplinkProductDetailHelper.startProductDetail(activity, bundle);
	}
}
