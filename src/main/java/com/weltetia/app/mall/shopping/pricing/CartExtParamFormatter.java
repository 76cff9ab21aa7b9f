package com.weltetia.app.mall.shopping.pricing;

import com.weltetia.common.entity.cart.CartCombineOderExtParam;

/**
 * 凑单页埋点参数中的来源部分
 */
public final class CartExtParamFormatter {

	/**
	 * The opener named by the page's ext param ("settlement" ...); empty when the page came from
	 * the cart, which passes none.
	 */
	public static String format(CartCombineOderExtParam extParam) {
		return extParam == null || extParam.user == null ? "" : extParam.user;
	}
}
