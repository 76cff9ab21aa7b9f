/*
 * Implements ProductListView with bodies that do nothing, so code that needs a ProductListView can
 * call any of its operations with no on-screen effect. Every void method ignores its arguments.
 * The three methods that return a value give fixed results: null from getWareInfoList, 0 from
 * getTopLayoutHeight and false from isRetain. The class has no fields, so it keeps no state
 * between calls and accepts them in any order.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;

/**
 * Final and stateless, so every instance behaves the same and nothing records which commands were
 * sent.
 */
public final class NoOpProductListView implements ProductListView {

	@Override
	public void closeDrawer() {

	}

	@Override
	public void hideAllAty() {

	}

	@Override
	public void hideSortPanel() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void setSortTabsState(int mode) {

	}

	@Override
	public void hideNoResult() {

	}

	@Override
	public void showLoadingView() {

	}

	@Override
	public void expandDrawer() {

	}

	@Override
	public void scrollToTop() {

	}

	@Override
	public void showToTop() {

	}

	@Override
	public void collapseDrawer() {

	}

	@Override
	public void hideToTop() {

	}

	@Override
	public void updateFooter() {

	}

	@Override
	public void hideCategoryBar() {

	}

	@Override
	public void showCategoryBar() {

	}

	@Override
	public void showShopAndAty() {

	}

	@Override
	public void hideShopAndAty() {

	}

	@Override
	public void showShopWithoutAty() {

	}

	@Override
	public void hideShopWithoutAty() {

	}

	@Override
	public void showAtyWithoutShop() {

	}

	@Override
	public void hideAtyWithoutShop() {

	}

	/**
	 * The name string is never read, so null or empty input behaves the same as any other value.
	 */
	@Override
	public void setCountNum(String name) {

	}

	@Override
	public void showCouponBar() {

	}

	@Override
	public void showBrandBar() {

	}

	@Override
	public void setFilterEnabled(boolean isEnable) {

	}

	@Override
	public void showSortBar() {

	}

	@Override
	public void hidePriceBar() {

	}

	@Override
	public void resetFilter() {

	}

	@Override
	public void showPriceBar() {

	}

	@Override
	public void hideBrandBar() {

	}

	@Override
	public void hideCouponBar() {

	}

	/**
	 * None of the three strings is read, so passing null for any of them has no effect here.
	 */
	@Override
	public void showFilterInfo(String first, String second, String third) {

	}

	@Override
	public void hideTipBar() {

	}

	@Override
	public void setSwitchIcon(int sortType) {

	}

	@Override
	public void setPageIndex(int pageIndex) {

	}

	@Override
	public void setCategoryText(String categoryName) {

	}

	@Override
	public void showSortPanel() {

	}

	/**
	 * Neither entity nor shopInfo is read, so null for either is accepted without a check.
	 */
	@Override
	public void handleShopBanner(ProductListEntity entity, ShopInfo shopInfo) {

	}

	@Override
	public void onSearchWordChanged(String searchWord, String sKeywordType) {

	}

	@Override
	public void clearProductList() {

	}

	@Override
	public ProductListPullToRefreshListView getWareInfoList() {
		// Returns null rather than a ProductListPullToRefreshListView, so a caller holding this
		// view must check for null before calling methods on the result.
		return null;
	}

	/**
	 * Zero height: no top layout.
	 */
	@Override
	public int getTopLayoutHeight() {
		return 0;
	}

	@Override
	public void setLoadingEnabled(boolean isEnable) {

	}

	@Override
	public void setRefreshEnabled(boolean isEnable) {

	}

	@Override
	public void showKeyword(String keyword) {

	}

	@Override
	public void hideLoadingView() {

	}

	@Override
	public void setTabsEnabled(boolean visible) {

	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onLoadMoreComplete() {

	}

	@Override
	public void showVoiceSearch() {

	}

	@Override
	public void hideVoiceSearch() {

	}

	@Override
	public void hideHistoryIcon() {

	}

	@Override
	public void showFilterBar() {

	}

	@Override
	public void showHistoryIcon() {

	}

	@Override
	public void showPromotionButton() {

	}

	@Override
	public void hidePromotionButton() {

	}

	@Override
	public void setPromotionText(String brandName) {

	}

	/**
	 * Neither the view nor the brand name is read, and no cart state changes as a result of this
	 * call.
	 */
	@Override
	public void addToCart(View topItemTag, String brandName) {

	}

	@Override
	public void updateCartCount() {

	}

	@Override
	public void showAdviceView() {

	}

	@Override
	public void hideAdviceView() {

	}

	@Override
	public void showPromotionBar() {

	}

	@Override
	public void hidePromotionBar() {

	}

	@Override
	public void handleListTitle(ProductListEntity productList) {

	}

	@Override
	public void setSearchHint(String hint) {

	}

	@Override
	public void setDrawerLocked(boolean isLock) {

	}

	@Override
	public void showScanEntry() {

	}

	@Override
	public void hideScanEntry() {

	}

	@Override
	public void showMoreFilter() {

	}


	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showToast(String message) {

	}

	@Override
	public boolean isRetain() {
		// Always false, whatever calls came before, since there is no state that could change it.
		return false;
	}

	@Override
	public void setScrollOffset(int offset) {

	}

	@Override
	public void refreshFourthCategory() {

	}

	/**
	 * Like resetFilter and clearProductList above, this does nothing, so repeating it in any order
	 * gives the same result.
	 */
	@Override
	public void resetListView() {

	}

	@Override
	public void setCategoryHighlighted(boolean highlighted) {

	}

	@Override
	public void setFilterSelected(boolean selected) {

	}

}
