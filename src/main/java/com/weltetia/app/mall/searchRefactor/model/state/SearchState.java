/*
 * Keeps the search screen's data in one shared instance built by a static initializer: the keyword
 * and address name, several SearchFilter values and lists, the raw response JSON, the parsed
 * product list, two JSON proxies and two promotion entities. Every setter stores the reference it
 * is given, so later changes to a passed list or object show through the getters. Resetting takes
 * several calls, because clearFilters, clearBrandFilter and clearSelectedFilters each reset
 * different fields and clearState resets nothing.
 */
package com.weltetia.app.mall.searchRefactor.model.state;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionCostEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity;
import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SearchState extends BaseState {

    private static SearchState instance;

    /**
     * Returns the instance made in the static block; class initialization runs that block before
     * this method body can execute, so the result is never null.
     */
    public static SearchState getInstance() {
        return instance;
    }

    static {
        instance = new SearchState();
    }

    private SearchFilter selectedFilter;//选中过滤条件
    private SearchFilter promoFilter;//促销过滤条件
    private SearchFilter stockFilter;//有货过滤条件
    private SearchFilter sortFilter;//排序过滤条件
    private SearchFilter categoryFilter;//分类过滤条件
    private SearchFilter priceFilter;//价格过滤条件
    /**
     * Starts as an empty string rather than null, and no method here resets it; clearFilters
     * leaves it unchanged, as it does addressName.
     */
    public String keyword = "";

    private SearchFilter shopFilter;//商家过滤条件
    private SearchFilter brandFilter;//品牌过滤条件
    private ArrayList<SearchFilter> selectedFilters;//选中过滤条件列表
    public String addressName = "";
    private ArrayList<SearchFilter> filterList;//过滤条件列表

    private ArrayList<SearchFilter> filterGroup = null;//过滤条件分组

    private JSONObject rawJson; //请求返回的jsonObect
    private ProductListEntity productList;//商品列表信息

    public final ProductListEntity getProductList() {
        return productList;
    }

    public final void setProductList(ProductListEntity productList) {
        this.productList = productList;
    }

    public final JSONObject getRawJson() {
        return rawJson;
    }

    public final void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    public final SearchFilter getBrandFilter() {
        return brandFilter;
    }

    public final void setBrandFilter(SearchFilter brandFilter) {
        this.brandFilter = brandFilter;
    }
    /**
     * clearFilters leaves brandFilter alone, so this method or setBrandFilter(null) must be called
     * to drop it.
     */
    public final void clearBrandFilter() {
        this.brandFilter = null;
    }

    public final ArrayList<SearchFilter> getSelectedFilters() {
        return selectedFilters;
    }

    public final void setSelectedFilters(ArrayList<SearchFilter> selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    public final SearchFilter getSelectedFilter() {
        return selectedFilter;
    }

    public final void setSelectedFilter(SearchFilter selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public final SearchFilter getPromoFilter() {
        return promoFilter;
    }

    public final void setPromoFilter(SearchFilter promoFilter) {
        this.promoFilter = promoFilter;
    }

    public final SearchFilter getStockFilter() {
        return stockFilter;
    }

    public final void setStockFilter(SearchFilter stockFilter) {
        this.stockFilter = stockFilter;
    }

    public final SearchFilter getSortFilter() {
        return sortFilter;
    }

    public final void setSortFilter(SearchFilter sortFilter) {
        this.sortFilter = sortFilter;
    }

    public final SearchFilter getCategoryFilter() {
        return categoryFilter;
    }

    public final void setCategoryFilter(SearchFilter categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public final SearchFilter getShopFilter() {
        return shopFilter;
    }

    public final void setShopFilter(SearchFilter shopFilter) {
        this.shopFilter = shopFilter;
    }

    public final SearchFilter getPriceFilter() {
        return priceFilter;
    }

    public final void setPriceFilter(SearchFilter priceFilter) {
        this.priceFilter = priceFilter;
    }

    public final ArrayList<SearchFilter> getFilterList() {
        return filterList;
    }

    public final void setFilterList(ArrayList<SearchFilter> filterList) {
        this.filterList = filterList;
    }

    public final ArrayList<SearchFilter> getFilterGroup() {
        return filterGroup;
    }

    public final void setFilterGroup(ArrayList<SearchFilter> filterGroup) {
        this.filterGroup = filterGroup;
    }

    /**
     * Nulls nine fields: selectedFilter, filterGroup, filterList and the price, shop, category,
     * sort, stock and promo filters. brandFilter, selectedFilters, keyword, addressName, rawJson,
     * productList, both proxies and the promotion fields keep their values, so a full reset also
     * needs clearBrandFilter and clearSelectedFilters.
     */
    public final void clearFilters() {
        this.selectedFilter = null;
        this.filterGroup = null;
        this.priceFilter = null;
        this.shopFilter = null;
        this.categoryFilter = null;
        this.sortFilter = null;
        this.stockFilter = null;
        this.promoFilter = null;
        this.filterList = null;

    }

    /**
     * Drops only this object's reference to the list; the list itself is not emptied, so any other
     * holder of it still sees its items.
     */
    public final void clearSelectedFilters() {
        this.selectedFilters = null;
    }

    /**
     * Empty body, so a reset through the BaseState clearState call changes no field here, whatever
     * type is passed.
     */
    @Override
    public final void clearState(int type) {
    }

    /**
     * Two separate wrappers, each set through its own setter; no method in this class clears
     * either.
     */
    private JSONObjectProxy searchProxy;
    private JSONObjectProxy extraProxy;

    public final JSONObjectProxy getSearchProxy() {
        return searchProxy;
    }

    public final void setSearchProxy(JSONObjectProxy searchProxy) {
        this.searchProxy = searchProxy;
    }

    /**
     * Public fields with no accessors, written directly by callers and left as they are by every
     * clear method.
     */
    public PromotionCostEntity promotionCost;
    public PromotionGiftEntity promotionGift;

    public final void setExtraProxy(JSONObjectProxy extraProxy) {
        this.extraProxy = extraProxy;
    }

    public final JSONObjectProxy getExtraProxy() {
        return extraProxy;
    }
}
