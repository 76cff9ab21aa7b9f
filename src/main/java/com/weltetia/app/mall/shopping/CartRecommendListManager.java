/*
 * Connects the cart fragment to a recommended-products list by overriding callbacks of
 * RecommendProductManager. When the list refreshes, it redraws the cart from the presenter's cart
 * data and hands that data's response info to the presenter's pushToLocateById. When a
 * recommendation with a non-empty wareId is added to the cart, it sends a tracking event and shows
 * a local toast keyed by the wareId.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.corelib.utils.Log;

class CartRecommendListManager extends RecommendProductManager {

	final JDShoppingCartFragment shoppingFragment;

	CartRecommendListManager(JDShoppingCartFragment fragment, BaseActivity activity, int forType, String[] productIds) {
		super(activity, forType, productIds);
		this.shoppingFragment = fragment;
	}

	/**
	 * 刷新ListView数据
	 */
	@Override
	protected void onRefreshListData() {
		if (Log.D) {
			Log.i(JDShoppingCartFragment.class.getSimpleName(), " onRefreshListData ---> ");
		}

		// The cart is redrawn first; the next step reads the response info from the same presenter
		// cart data object.
		shoppingFragment.showCartDataAnimated(null, shoppingFragment.getPresenter().getCartData(), true);

		CartResponseInfo responseInfo = shoppingFragment.getPresenter().getCartData().getCartResponseInfo();
		shoppingFragment.getPresenter().pushToLocateById(responseInfo);

	}

	@Override
	protected void onRecommendAddCar(RecommendProduct recommendProduct) {
		// A null product or an empty wareId does nothing: no event and no toast.
		if (recommendProduct != null && !TextUtils.isEmpty(recommendProduct.wareId)) {

			ShoppingCartUtil.sendMtaEvent(shoppingFragment.thisActivity, "Shopcart_GuessYouLike_AddtoCart", recommendProduct.cartSourceValue, shoppingFragment, "");

			// 添加到购物车后提示
			shoppingFragment.showLocalToast(recommendProduct.wareId);

		}
	}

	@Override
	protected void onRecommendAddCar(RecommendProduct recommendProduct, String cartSourceValue) {
		// The parent handler runs every time, even when the guard below skips the event and toast.
		super.onRecommendAddCar(recommendProduct, cartSourceValue);
		if (recommendProduct != null && !TextUtils.isEmpty(recommendProduct.wareId)) {

			// The caller's cartSourceValue becomes the event id here, while the single-argument
			// overload uses a fixed id. The product's own cartSourceValue is sent as the next
			// argument in both.
			ShoppingCartUtil.sendMtaEvent(shoppingFragment.thisActivity, cartSourceValue, recommendProduct.cartSourceValue, shoppingFragment, "");

			// 添加到购物车后提示
			shoppingFragment.showLocalToast(recommendProduct.wareId);

		}
	}

}
