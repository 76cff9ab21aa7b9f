/*
 * Holds the filter state from the latest product-list response and shows or hides the drawer's
 * container view. bindFilters copies the incoming lists, hands the filter copy to the shared
 * SearchFilterModel singleton and pushes the same state into the tabs view, so the model, the tabs
 * and this panel's getters all reflect the last bind. The loaded flag is separate and changes only
 * through setLoaded.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ActivityFilterEntity;
import com.weltetia.app.mall.searchRefactor.model.filter.SearchFilterModel;
import com.weltetia.common.entity.SearchFilter;

import java.util.ArrayList;

/**
 * The product list's filter drawer. The presenter binds the filters of each response here, and the
 * drawer's filter page (SearchFilterFragment through its FilterPresenter) builds its rows from them;
 * the filter tabs under the sort row show them as tabs.
 */
public class ProductListFilterPanel {
    private final View container;
    private final ProductListFilterTabs tabs;
    /**
     * Only setLoaded changes this; bindFilters leaves it as it was.
     */
    private boolean loaded;
    private String promotionId;
    private int itemWidth;
    private String promotionFilter;
    private boolean hideJdDy;
    /**
     * Both lists start empty, so getFilters returns an empty list rather than null before the
     * first bind.
     */
    private ArrayList<String> filterAttrNames = new ArrayList<String>();
    private ArrayList<SearchFilter> filters = new ArrayList<SearchFilter>();
    private String statisticsTag;
    private int pageFlag;

    public ProductListFilterPanel(View container, ProductListFilterTabs tabs) {
        this.container = container;
        this.tabs = tabs;
    }

    public void setVisibility(int visibility) {
        if (container != null) {
            container.setVisibility(visibility);
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * pageFlag is 1 for a search, 2 for a coupon batch and 3 for a promotion list.
     */
    public void bindFilters(String promotionId, int itemWidth, String promotionFilter, Boolean hideJdDy,
                            ArrayList<String> filterAttrNames, ArrayList<SearchFilter> filters, String statisticsTag, int pageFlag) {
        this.promotionId = promotionId;
        this.itemWidth = itemWidth;
        this.promotionFilter = promotionFilter;
        // A null Boolean counts as false here, which avoids an unboxing NullPointerException.
        this.hideJdDy = hideJdDy != null && hideJdDy;
        // Copies the caller's list, so later changes to it do not reach the panel; null becomes an
        // empty list.
        this.filterAttrNames = filterAttrNames == null ? new ArrayList<String>() : new ArrayList<String>(filterAttrNames);
        this.filters = filters == null ? new ArrayList<SearchFilter>() : new ArrayList<SearchFilter>(filters);
        // The model gets the panel's copy, not the caller's list.
        SearchFilterModel.getInstance().setFilters(this.filters);
        this.statisticsTag = statisticsTag;
        this.pageFlag = pageFlag;
        // With no tabs view, the panel and the model are still updated.
        if (tabs != null) {
            ActivityFilterEntity activityFilter = new ActivityFilterEntity();
            activityFilter.promotionId = promotionId;
            // The promotion filter string travels to the tabs as the entity's image URL.
            activityFilter.promotionImgUrl = promotionFilter;
            // The attribute names go as another fresh copy, while the filters go as the panel's
            // own list.
            tabs.updateFilterTabs(null, activityFilter, hideJdDy, new ArrayList<String>(this.filterAttrNames), this.filters, statisticsTag, pageFlag);
        }
    }

    /**
     * Returns the internal list itself, so a caller's edits change the panel's filters.
     */
    public ArrayList<SearchFilter> getFilters() {
        return filters;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public boolean isJdDyHidden() {
        return hideJdDy;
    }

    public int getPageFlag() {
        return pageFlag;
    }
}
