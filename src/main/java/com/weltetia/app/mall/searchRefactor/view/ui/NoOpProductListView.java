package com.weltetia.app.mall.searchRefactor.view.ui;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;

/**
 * Accepts every ProductListView call and does nothing. The only non-void results are a null list
 * view and a column count of zero. Callers may still receive it wherever a ProductListView is
 * expected.
 */
public final class NoOpProductListView implements ProductListView {

	@Override
	public void closeDrawer() {

	}

	@Override
	public void showNoResult() {

	}

	@Override
	public void hideSortPanel() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void setListMode(int mode) {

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
	public void showBackTop() {

	}

	@Override
	public void collapseDrawer() {

	}

	@Override
	public void hideBackTop() {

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

	@Override
	public void setSelectedTab(int tab) {

	}

	@Override
	public void showShopName(String name) {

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

	@Override
	public void showFilterInfo(String first, String second, String third) {

	}

	@Override
	public void hideTipBar() {

	}

	@Override
	public void setSortType(int sortType) {

	}

	@Override
	public void setPageIndex(int pageIndex) {

	}

	@Override
	public void showCategoryName(String categoryName) {

	}

	@Override
	public void showSortPanel() {

	}

	@Override
	public void showShopProducts(ProductListEntity entity, ShopInfo shopInfo) {

	}

	@Override
	public void onSearchWordChanged(String searchWord, String sKeywordType) {

	}

	@Override
	public void clearProductList() {

	}

	/**
	 * There is no list behind this view, so callers must null-check the result before using it.
	 */
	@Override
	public ProductListPullToRefreshListView getListView() {
		return null;
	}

	/**
	 * Zero columns. Any caller that divides by or indexes with this count has to handle 0.
	 */
	@Override
	public int getColumnCount() {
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
	public void setHeaderVisible(boolean visible) {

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
	public void hideSortBar() {

	}

	@Override
	public void showFilterBar() {

	}

	@Override
	public void hideFilterBar() {

	}

	@Override
	public void showShopBar() {

	}

	@Override
	public void hideShopBar() {

	}

	@Override
	public void showBrandName(String brandName) {

	}

	@Override
	public void showTagItem(View topItemTag, String brandName) {

	}

	@Override
	public void showTipBar() {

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
	public void showProductResult(ProductListEntity productList) {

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

	/**
	 * Returns false, so this view never reports itself as retained.
	 */
	@Override
	public boolean isRetain() {
		return false;
	}
}
