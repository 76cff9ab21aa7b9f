/*
 * Connects the recommendation list shown in the cart to the cart fragment. When the base manager
 * refreshes its data, the cart adapter is redrawn and the presenter runs locateSku. When a
 * recommended item's add-to-cart is tapped, a click event is reported and that product is opened.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.corelib.utils.Log;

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
		fragment.getPresenter().getCartAdapter().notifyDataSetChanged();
		fragment.getPresenter().locateSku();
	}

	@Override
	protected final void onRecommendAddCar(final RecommendProduct product)
	{
		// A null product or an empty wareId skips both the report and the open. wareId must also
		// parse as a long, because Long.parseLong throws NumberFormatException otherwise.
		if (product != null && !TextUtils.isEmpty(product.wareId))
		{
			CartHelper.sendClickData(fragment.thisActivity, "Shopcart_GuessYouLike_AddtoCart", product.sourceValue, fragment, "");
			// The SourceEntity tags the opened product with the source "shoppingCart_product".
			CartHelper.openProduct(fragment.thisActivity, Long.parseLong(product.wareId), product.name, product.imgUrl, product.jdPrice, product.targetUrl, new SourceEntity("shoppingCart_product", null), 0);
		}
	}
}
