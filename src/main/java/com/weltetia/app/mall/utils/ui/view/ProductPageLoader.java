/*
 * Pages the recommended products of a HomeProductPageView through PagingListView. Each response
 * becomes a Product list, the page view's adapter is created on first display, and page start, end
 * and error are written back into the page view.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.PagingListView;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 推荐商品楼层的分页加载：楼层 functionId 的回复中 wareInfo 的商品，每页加到列表后；
 * 回复带的 expid、recid 留给商品点击统计，一页结束后更新楼层头部，最后一页后加列表尾
 */
class ProductPageLoader extends PagingListView {
	final HomeProductPageView productPageView;

	ProductPageLoader(HomeProductPageView productPageView, IMyActivity activity, AdapterView adapterView, View loadingView, String functionId) {
		super(activity, adapterView, loadingView, functionId);
		this.productPageView = productPageView;
	}

	@Override
	protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// A response without a JSON body gives null rather than an empty list.
		if (json == null) {
			return null;
		}
		// expid and recid from the latest page overwrite those of earlier pages.
		productPageView.expId = json.optString("expid");
		productPageView.recId = json.optString("recid");
		ArrayList<Product> products = Product.toList(json.getJSONArrayOrNull("wareInfo"), 0);
		// A missing wareInfo array becomes an empty list instead of null.
		return products == null ? new ArrayList<Product>() : products;
	}

	@Override
	protected boolean showNextPageData(ArrayList list) {
		boolean shown = super.showNextPageData(list);
		// The adapter is made once, over the base class's showItemList, after
		// super.showNextPageData has run.
		if (productPageView.getAdapter() == null) {
			productPageView.setAdapter(new ProductPageAdapter(productPageView, showItemList));
		}
		return shown;
	}

	@Override
	protected void onOnePageLoading() {
		productPageView.loading = true;
	}

	@Override
	protected void onOnePageEnd(boolean hasNext) {
		// The footer is added only when the base class reports no next page.
		if (!hasNext) {
			productPageView.addFooter();
		}
		// Passes the total shown so far, so once any page has products the count stays above zero.
		productPageView.onPageLoaded(showItemList.size());
	}

	@Override
	protected void onOnePageErr() {
		// An error reports zero items.
		productPageView.onPageLoaded(0);
	}
}
