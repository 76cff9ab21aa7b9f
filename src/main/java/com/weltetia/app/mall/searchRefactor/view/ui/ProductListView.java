/*
 * Declares what a product list screen exposes: drawer, sort, filter, category, shop and promotion
 * bars, list loading and refresh state, cart count and search-box elements. It extends
 * SearchBaseView, so every implementation also supplies the inherited showProgress, hideProgress,
 * showToast and isRetain, as NoOpProductListView shows.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;

public interface ProductListView extends SearchBaseView {

	void closeDrawer();

	void hideAllAty();

	void hideSortPanel();

	void showEmptyView();

	void setSortTabsState(int mode);

	void hideNoResult();

	void showLoadingView();

	void expandDrawer();

	void scrollToTop();

	void showToTop();

	void collapseDrawer();

	void hideToTop();

	void updateFooter();

	void hideCategoryBar();

	void showCategoryBar();

	void showShopAndAty();

	void hideShopAndAty();

	void showShopWithoutAty();

	void hideShopWithoutAty();

	void showAtyWithoutShop();

	void hideAtyWithoutShop();

	void setCountNum(String name);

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

	void setSwitchIcon(int sortType);

	void setPageIndex(int pageIndex);

	void setCategoryText(String categoryName);

	void showSortPanel();

	void handleShopBanner(ProductListEntity entity, ShopInfo shopInfo);

	void onSearchWordChanged(String searchWord, String sKeywordType);

	void clearProductList();

	/**
	 * The only member here that returns a widget. Implementations may return null, as
	 * NoOpProductListView does, so callers should check the result first.
	 */
	ProductListPullToRefreshListView getWareInfoList();

	/**
	 * May be 0: the top layout is not measured yet, and the no-op view always returns 0.
	 */
	int getTopLayoutHeight();

	void setLoadingEnabled(boolean isEnable);

	void setRefreshEnabled(boolean isEnable);

	/**
	 * Has the same signature as SearchTipView.showKeyword, so a class implementing both interfaces
	 * meets both with one method.
	 */
	void showKeyword(String keyword);

	void hideLoadingView();

	void setTabsEnabled(boolean visible);

	void onRefreshComplete();

	void onLoadMoreComplete();

	void showVoiceSearch();

	void hideVoiceSearch();

	void hideHistoryIcon();

	void showFilterBar();

	void showHistoryIcon();

	void showPromotionButton();

	void hidePromotionButton();

	void setPromotionText(String brandName);

	void addToCart(View topItemTag, String brandName);

	void updateCartCount();

	void showAdviceView();

	void hideAdviceView();

	void showPromotionBar();

	void hidePromotionBar();

	void handleListTitle(ProductListEntity productList);

	void setSearchHint(String hint);

	void setFilterEnabled(boolean isEnable);

	void setDrawerLocked(boolean isLock);

	void showScanEntry();

	void hideScanEntry();

	void showMoreFilter();

	void setScrollOffset(int offset);

	void refreshFourthCategory();

	void resetListView();

	void setCategoryHighlighted(boolean highlighted);

	void setFilterSelected(boolean selected);

}
