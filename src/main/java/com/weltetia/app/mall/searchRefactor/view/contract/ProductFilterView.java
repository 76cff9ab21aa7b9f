/*
 * Splits into reads and writes. The is...Checked and get...Text methods let the presenter read the
 * current option and price state. Each update... method takes a RegularFilterEntity to refresh one
 * option row. openSecondPage hands one SearchFilter and a Bundle to the next page, and
 * clearSecondPage drops that page again.
 */
package com.weltetia.app.mall.searchRefactor.view.contract;

import android.os.Bundle;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.RegularFilterEntity;
import com.weltetia.app.mall.searchRefactor.view.filter.FilterAdapter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SearchFilter;

/**
 * The filter drawer's first page as FilterPresenter drives it: the price section, the option
 * check boxes, the category row and the list of attribute filters.
 */
public interface ProductFilterView extends IBaseUI {
	void bindFilterData(SearchFilter searchFilter);
	void setCategoryListVisible(boolean visible);
	boolean isFilterListVisible();
	void setAdapter(FilterAdapter adapter);
	void showNoData();
	void setDividerVisible(boolean visible);
	void setLoadingVisible(boolean visible);
	boolean isPromotionChecked();
	boolean isGlobalShoppingChecked();
	boolean isPhonePreferentialChecked();
	boolean isPayOnDeliveryChecked();
	boolean isDeliveryChecked();
	/**
	 * Delivery is the only option with a boolean setter here; has-stock is set from a string key
	 * further down.
	 */
	void setDeliveryChecked(boolean checked);
	boolean isHasStockChecked();
	/**
	 * Prices come back as raw text, so the caller does any parsing and range checking.
	 */
	String getMinPriceText();
	String getMaxPriceText();
	void clearPriceSelection();
	void openSecondPage(SearchFilter searchFilter, Bundle arguments);
	void setHasStockFromKey(String hasStock);
	/**
	 * Besides the entity, takes two flags for the promotion row.
	 */
	void updatePromotion(boolean isOnlySeePromotion, boolean isExtrasPromotionShow, RegularFilterEntity entity);
	void updatePhonePreferential(RegularFilterEntity entity);
	void updateGlobalShopping(RegularFilterEntity entity);
	void updateDelivery(RegularFilterEntity entity);
	void updatePayOnDelivery(RegularFilterEntity entity);
	void clearSecondPage();
	void setSelectedCategoryVisible(boolean visible);
	void setSelectedCategoryText(String text);
	String getSelectedCategoryText();
	void setSelectedCategoryColorRed();
	/**
	 * Takes a BaseActivity context and the filter's position along with the filter.
	 */
	void bindCategoryText(BaseActivity mContext, SearchFilter filter, int position);
}
