package com.weltetia.app.mall.searchRefactor.view.ui;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;

/**
 * Everything the product list presenter can drive on screen. NoOpProductListView implements it
 * with empty bodies, so code that holds any ProductListView must cope with a null list and zero
 * columns.
 */
public interface ProductListView extends SearchBaseView {

	void closeDrawer();

	void showNoResult();

	void hideSortPanel();

	void showEmptyView();

	void setListMode(int mode);

	void hideNoResult();

	void showLoadingView();

	void expandDrawer();

	void scrollToTop();

	void showBackTop();

	void collapseDrawer();

	void hideBackTop();

	void updateFooter();

	void hideCategoryBar();

	void showCategoryBar();

	void showShopAndAty();

	void hideShopAndAty();

	void showShopWithoutAty();

	void hideShopWithoutAty();

	void showAtyWithoutShop();

	void hideAtyWithoutShop();

	void setSelectedTab(int tab);

	void showShopName(String name);

	void showCouponBar();

	void showBrandBar();

	void showSortBar();

	void hidePriceBar();

	void resetFilter();

	void showPriceBar();

	void hideBrandBar();

	void hideCouponBar();

	void showFilterInfo(String first, String second, String third);

	void hideTipBar();

	void setSortType(int sortType);

	void setPageIndex(int pageIndex);

	void showCategoryName(String categoryName);

	void showSortPanel();

	void showShopProducts(ProductListEntity entity, ShopInfo shopInfo);

	void onSearchWordChanged(String searchWord, String sKeywordType);

	void clearProductList();

	/**
	 * May return null. The no-op view always does.
	 */
	ProductListPullToRefreshListView getListView();

	/**
	 * May be 0. The no-op view always returns 0, so guard before dividing by it.
	 */
	int getColumnCount();

	void setLoadingEnabled(boolean isEnable);

	void setRefreshEnabled(boolean isEnable);

	void showKeyword(String keyword);

	void hideLoadingView();

	void setHeaderVisible(boolean visible);

	void onRefreshComplete();

	void onLoadMoreComplete();

	void showVoiceSearch();

	void hideVoiceSearch();

	void hideSortBar();

	void showFilterBar();

	void hideFilterBar();

	void showShopBar();

	void hideShopBar();

	void showBrandName(String brandName);

	void showTagItem(View topItemTag, String brandName);

	void showTipBar();

	void showAdviceView();

	void hideAdviceView();

	void showPromotionBar();

	void hidePromotionBar();

	void showProductResult(ProductListEntity productList);

	void setSearchHint(String hint);

	void setFilterEnabled(boolean isEnable);

	void setDrawerLocked(boolean isLock);

	void showScanEntry();

	void hideScanEntry();

	void showMoreFilter();

}
