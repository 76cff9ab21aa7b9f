/*
 * Declares the calls the product-list page must answer on top of the shared ProductListView
 * contract. Most are visibility switches, several in show/hide pairs: count, coupon select, error
 * view, filter button, gallery, keyword correction and ladder message. Others take response
 * entities for backup results, promotion info and tiled filter tags. Getters hand out the gallery
 * RecyclerView and the top RelativeLayout. No method has a body here, so an implementer supplies
 * every one.
 */
package com.weltetia.app.mall.searchRefactor.view.contract;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.BackupEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.TiledFilterTagsEntity;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;

/**
 * The product list page's own view contract: what ProductListPresenter drives through
 * ProductListView, plus the page's title, tab, cart, promotion and backup-result parts.
 */
public interface IProductListView extends ProductListView {
	/**
	 * These two return the widgets themselves, so callers can act on them beyond the show and hide
	 * calls.
	 */
	RecyclerView getGallery();
	RelativeLayout getTopLayout();
	/**
	 * Takes the result count together with the backup entity.
	 */
	void handleBackupFooter(int resultCount, BackupEntity entity);
	/**
	 * The installed flag comes in alongside the entity.
	 */
	void handleBackupResult(boolean installed, BackupEntity entity);
	void handlePromotionInfo(String promotionInfo, String promotionId, String promotionSign);
	void handleTiledFilterTags(TiledFilterTagsEntity tagsEntity);
	void hideCarTipAndChannel();
	void hideCountNum();
	void hideCouponSelect();
	void hideErrorView();
	void hideFilterButton();
	void hideFilterTabs();
	void hideGallery();
	void hideKeywordCorrect();
	void hideLadderMsg();
	void initKeywordTag(String keyword);
	void moveFilterTabsUnder();
	void postDrawerCheck(boolean closeDrawer);
	void refocusSearchInput();
	void refreshProductListByFilterData(Intent data);
	void refreshTabs();
	void removeFooter();
	void requestRefresh();
	void resetLoading();
	void resetTabs();
	void setChannelTopMargin(int margin);
	void setLadderMsg(String ladderMsg);
	void setTabsVisible(boolean showTabs);
	/**
	 * The flag is passed through as given; this contract does not say what each value means.
	 */
	void setVoiceSearchFlagTabs(boolean flag);
	void showBookAuthor();
	void showCarTip(boolean isAuto);
	void showCartIcons();
	void showChannelTip(boolean auto);
	void showCountNum();
	void showCouponSelect();
	void showErrorView();
	void showFilterButton();
	void showFilterTitle();
	void showGallery();
	void showInputLayout();
	void showKeywordCorrect();
	void showLadderMsg();
	void showList();
	void showLoading();
	void showRefreshing();
	void showSearchLayout();
	void showSortAndSearch();
	/**
	 * Takes both the current margin and the target margin.
	 */
	void updateCarTipMargin(int curMargin, int directMargin);
	void updateSearchForDetail();
}
