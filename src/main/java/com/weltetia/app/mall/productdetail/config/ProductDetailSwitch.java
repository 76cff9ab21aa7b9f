/*
 * Reports the new comment page switch by reading the tracker's flag at each call.
 */
package com.weltetia.app.mall.productdetail.config;

import com.weltetia.app.mall.product.detail.ProductDetailTracker;

/**
 * 商详的新版评价页开关（服务端配置 pdNewCommentPage）：打开时大图页从评价列表进出不带滑出动画
 */
public class ProductDetailSwitch {

	public static boolean isOn() {
		return ProductDetailTracker.isNewCommentPage();
	}
}
