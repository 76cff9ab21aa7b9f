package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.corelib.utils.Log;

/**
 * Recommendation list under the cart. A data refresh redraws the cart list and re-runs
 * positioning, and add-to-cart opens product detail.
 */
final class CartRecommendManager extends RecommendProductManager
{

	final JDShoppingCartFragment fragment;

	CartRecommendManager(final JDShoppingCartFragment fragment, final BaseActivity activity, final int recommendStyle, final String[] wareIdArray)
	{
		super(activity, 6, wareIdArray);
		this.fragment = fragment;
	}

	@Override
	protected final void onRefreshListData()
	{
		if (Log.D)
		{
			Log.i("JDShoppingCartFragment", " onRefreshListData ---> ");
		}
		((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().notifyDataSetChanged();
		// One cart-info snapshot is taken after the redraw. The three locate calls then run in
		// this fixed order on it.
		CartResponseInfo mCartInfo = ((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().getCartInfo();
		((ShopCartPresenter)fragment.getPresenter()).pushToLocate(mCartInfo);
		((ShopCartPresenter)fragment.getPresenter()).locateNewSku(mCartInfo);
		((ShopCartPresenter)fragment.getPresenter()).locateById(mCartInfo);
	}

	@Override
	protected final void onRecommendAddCar(final RecommendProduct product)
	{
		// A null product or an empty wareId does nothing, and no statistic is sent.
		if (product != null && !TextUtils.equals(product.wareId, ""))
		{
			CartStatistics.sendMta(fragment.thisActivity, "Shopcart_GuessYouLike_AddtoCart", product.sourceValue, fragment, "");
			fragment.openProductDetail(product.wareId);
		}
	}
}
