/*
 * Holds the filter drawer's working state. parseArguments copies the drawer's Bundle into fields
 * and into a private arguments copy, and must run before the other methods read them. The load
 * methods read the SearchFilter objects held by the activity's filter panel, pull the "price"
 * filter out into priceFilter and give the rest to a FilterAdapter; resets and category results
 * change both this presenter's fields and those shared filter objects. applyFilters starts from
 * the arguments copy, lays the view's current checkboxes, chosen rows, searchOldId and price over
 * it, and passes the result to refreshProductListByFilterData.
 */
package com.weltetia.app.mall.searchRefactor.presentation.presenter.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.RegularFilterEntity;
import com.weltetia.app.mall.searchRefactor.model.filter.SearchFilterModel;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.contract.ProductFilterView;
import com.weltetia.app.mall.searchRefactor.view.filter.FilterAdapter;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.SearchFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter of the product list's filter drawer. It starts from the arguments that the list
 * presenter gives the drawer, shows the filters that the list's last response bound into the
 * activity's filter panel, and hands the chosen conditions back to the list as filter data.
 */
public class FilterPresenter extends BasePresenter<ProductFilterView> {
    private final ProductListActivity activity;
    private final ProductFilterView view;
    /**
     * Empty until parseArguments, so the getters and the promotion checks work before it runs; it
     * is a private copy, so the removals below never touch the caller's Bundle.
     */
    private Bundle arguments = new Bundle();
    private int type;
    private final RegularFilterEntity regularFilter = new RegularFilterEntity();
    private String stock;
    private String price;
    /**
     * -1 means no price row is preset; values from 0 up index priceFilter's key list.
     */
    private int priceId = -1;
    /**
     * The typed price bounds; never null, since the setters turn null into an empty string.
     */
    private String minPrice = "";
    private String maxPrice = "";
    private SearchFilter categoryFilter;
    /**
     * Set by loadKeywordFilters to the panel's filter whose name id is "price"; null before that,
     * or when no such filter exists.
     */
    private SearchFilter priceFilter;
    private SearchFilter currentFilter;

    public FilterPresenter(ProductListActivity activity, ProductFilterView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Reads the arguments built by ProductListPresenter.showFilterFragment.
     */
    public final void parseArguments(Bundle bundle) {
        arguments = bundle == null ? new Bundle() : new Bundle(bundle);
        type = arguments.getInt("type");
        stock = arguments.getString("stock");
        price = arguments.getString("price");
        // Missing keys fall back: priceId to -1, type to 0, the option booleans to false.
        priceId = arguments.getInt("priceId", -1);
        regularFilter.isPayOnDelivery = arguments.getBoolean("is_pay_on_delivery");
        regularFilter.isJdDelivery = arguments.getBoolean("is_jd_delivery");
        regularFilter.isOnlySeePromotion = arguments.getBoolean("is_only_see_promotion");
        regularFilter.isOnlyPhoneExclusive = arguments.getBoolean("is_only_phone_exclusive ");
        regularFilter.isAllWorldShopping = arguments.getBoolean("is_allworld_shopping");
        // Unlike the other options this one defaults to true, so isAllWorldShoppingEnabled is true
        // unless the arguments say false.
        regularFilter.isNeedShowGlobalShopping = arguments.getBoolean("is_need_show_allworld_shopping", true);
        categoryFilter = (SearchFilter) arguments.getSerializable("category_filter");
    }

    public final int getType() {
        return type;
    }

    public final RegularFilterEntity getRegularFilter() {
        return regularFilter;
    }

    public final String getStockState() {
        return stock;
    }

    /**
     * The promotion list of a product page.
     */
    public final boolean isFromPromotion() {
        return arguments.getBoolean("productDetail");
    }

    /**
     * The list of a coupon batch, whose promotion came with the page's extras.
     */
    public final boolean isFromExtrasPromotion() {
        return !TextUtils.isEmpty(arguments.getString("couponbatch"));
    }

    /**
     * A category list, or a book list by author or publisher, keeps its category.
     */
    public final boolean isCategoryHidden() {
        // Example: type 1 with no author or publishers shows the category row; type 2, or type 1
        // with an author, hides it.
        return type != 1 || !TextUtils.isEmpty(arguments.getString("author"))
                || !TextUtils.isEmpty(arguments.getString("publishers"));
    }

    public final boolean isAllWorldShoppingEnabled() {
        return regularFilter.isNeedShowGlobalShopping;
    }

    public final int getSelectedPriceOrder() {
        // Once a price filter is loaded, its own selection wins over the priceId from the
        // arguments.
        return priceFilter != null ? priceFilter.getSelectedOrder() : priceId;
    }

    public final String getPrice() {
        return price;
    }

    public final String getMinPrice() {
        return minPrice;
    }

    public final void setMinPrice(String minPrice) {
        this.minPrice = minPrice == null ? "" : minPrice;
    }

    public final String getMaxPrice() {
        return maxPrice;
    }

    public final void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice == null ? "" : maxPrice;
    }

    public final void setCurrentFilter(SearchFilter filter) {
        this.currentFilter = filter;
    }

    /**
     * The category row shows the chosen category, then the filters follow.
     */
    public final void loadCategoryFilters() {
        view.setSelectedCategoryVisible(!isCategoryHidden());
        // With no category filter the text is bound with order 0.
        view.bindCategoryText(activity, categoryFilter, categoryFilter == null ? 0 : categoryFilter.getSelectedOrder());
        loadKeywordFilters();
    }

    /**
     * The price filter fills the price section; every other filter is a row of the list.
     */
    public final void loadKeywordFilters() {
        // The rows are still built from whatever the panel holds when it has not finished loading.
        view.setLoadingVisible(!activity.getFilterPanel().isLoaded());
        // Cleared on each pass, so a filter list without a price filter does not keep the previous
        // one.
        priceFilter = null;
        ArrayList<SearchFilter> rows = new ArrayList<SearchFilter>();
        for (SearchFilter filter : activity.getFilterPanel().getFilters()) {
            if (filter == null) {
                continue;
            }
            if ("price".equals(filter.getFilterNameId())) {
                priceFilter = filter;
                // A preset priceId is written into the shared filter so that the price section and
                // getSelectedPriceOrder agree; -1 leaves the filter's own selection.
                if (priceId >= 0) {
                    filter.setSelectedOrder(priceId);
                }
            } else {
                rows.add(filter);
            }
        }
        view.bindFilterData(priceFilter);
        boolean hasRows = !rows.isEmpty();
        view.setCategoryListVisible(hasRows);
        view.setDividerVisible(hasRows);
        if (hasRows) {
            // The adapter gets the view as a ProductBaseFragment only when it is one, otherwise
            // null.
            view.setAdapter(new FilterAdapter(activity, rows, view instanceof ProductBaseFragment ? (ProductBaseFragment) view : null));
        } else {
            view.showNoData();
        }
    }

    public final void resetCategoryFilters() {
        if (categoryFilter != null) {
            categoryFilter.setSelectedOrder(0);
            categoryFilter.setSelectedItem("0");
        }
        // Without "cid" here, applyFilters' copy no longer carries the chosen category or its
        // positions, and searchOldId keeps its stored first part.
        arguments.remove("cid");
        arguments.remove("group_position");
        arguments.remove("child_position");
        resetKeywordFilters();
        // Runs after resetKeywordFilters, which has already rebuilt the rows with cleared choices.
        view.bindCategoryText(activity, categoryFilter, 0);
    }

    /**
     * Clears the price, the option boxes and the chosen values of every filter row.
     */
    public final void resetKeywordFilters() {
        regularFilter.resetData();
        // An empty stock means no stock condition; applyFilters later writes "have" or "" from the
        // checkbox.
        stock = "";
        price = "";
        priceId = -1;
        minPrice = "";
        maxPrice = "";
        if (priceFilter != null) {
            // -1 clears the price row, so getSelectedPriceOrder returns -1 and applyFilters falls
            // back to the typed bounds.
            priceFilter.setSelectedOrder(-1);
        }
        for (SearchFilter filter : activity.getFilterPanel().getFilters()) {
            if (filter != null && filter != priceFilter) {
                // A fresh empty list for each filter; putChosenValues then skips these rows.
                filter.setSelectedOrders(new ArrayList<Integer>());
            }
        }
        // applyFilters rebuilds the four key and id maps but not the two book media maps, so
        // removing the latter here is what drops them from the next apply.
        arguments.remove("expressionKeyMap");
        arguments.remove("expandNameMap");
        arguments.remove("expressionKeyIdMap");
        arguments.remove("expandNameIdMap");
        arguments.remove("bookMediaMap");
        arguments.remove("bookMediaIdMap");
        view.clearPriceSelection();
        view.setHasStockFromKey(stock);
        view.updateDelivery(regularFilter);
        view.updatePayOnDelivery(regularFilter);
        view.updatePhonePreferential(regularFilter);
        view.updateGlobalShopping(regularFilter);
        view.updatePromotion(isFromPromotion(), isFromExtrasPromotion(), regularFilter);
        loadKeywordFilters();
    }

    /**
     * A category picked on the second page.
     */
    public final void onCategoryResult(Bundle bundle) {
        // A missing "cid" or "field" is stored as null.
        arguments.putString("cid", bundle.getString("cid"));
        arguments.putString("field", bundle.getString("field"));
        // Positions are copied only when present, so an earlier position stays when the result
        // lacks one.
        if (bundle.containsKey("group_position")) {
            arguments.putInt("group_position", bundle.getInt("group_position"));
        }
        if (bundle.containsKey("child_position")) {
            arguments.putInt("child_position", bundle.getInt("child_position"));
        }
        if (categoryFilter != null) {
            // A missing "index" selects order 0.
            categoryFilter.setSelectedOrder(bundle.getInt("index"));
            categoryFilter.setSelectedItem(bundle.getString("cid"));
        }
        // The choice is also saved in the SearchFilterModel singleton.
        SearchFilterModel.getInstance().setSelectedCategory(bundle.getString("cid"), bundle.getString("catelogy_name"));
        view.setSelectedCategoryText(bundle.getString("catelogy_name"));
        view.setSelectedCategoryColorRed();
    }

    public final void onBrandResult(boolean isAlphabetBrand) {
        // Kept in arguments, so it travels with applyFilters' copy; the rows are then rebuilt.
        arguments.putBoolean("is_alphabet_brand", isAlphabetBrand);
        loadKeywordFilters();
    }

    /**
     * Hands the drawer's conditions to the list as filter data; the list searches again when they
     * changed.
     */
    public final void applyFilters() {
        // Starting from the arguments copy carries cid, field, the positions, the alphabet brand
        // flag and any other received keys; the lines below overwrite the options with the view's
        // current checkboxes.
        Bundle extras = new Bundle(arguments);
        extras.putString("stock", view.isHasStockChecked() ? "have" : "");
        extras.putBoolean("is_jd_delivery", view.isDeliveryChecked());
        extras.putBoolean("is_pay_on_delivery", view.isPayOnDeliveryChecked());
        extras.putBoolean("is_only_see_promotion", view.isPromotionChecked());
        extras.putBoolean("is_only_phone_exclusive ", view.isPhonePreferentialChecked());
        extras.putBoolean("is_allworld_shopping", view.isGlobalShoppingChecked());
        putChosenValues(extras);
        // The list reads the drawer's conditions as a listing keyed by "分类id-x-自营标记".
        String[] searchOldId = TextUtils.isEmpty(arguments.getString("searchOldId")) ? "0-0-0-0-0".split("-")
                : arguments.getString("searchOldId").split("-");
        // The stored searchOldId must have at least three dash-separated parts. Example: with none
        // stored, cid "652" and delivery checked give "652-0-1-0-0".
        if (!TextUtils.isEmpty(arguments.getString("cid"))) {
            searchOldId[0] = arguments.getString("cid");
        }
        searchOldId[2] = view.isDeliveryChecked() ? "1" : "0";
        extras.putString("searchOldId", TextUtils.join("-", searchOldId));
        // The price is chosen in order: a preset row whose index lies inside the key list gives
        // its key and index; otherwise typed bounds give "min-max" with -1, e.g. min "100" and an
        // empty max give "100-"; otherwise "" with -1.
        int order = getSelectedPriceOrder();
        String min = view.getMinPriceText().trim();
        String max = view.getMaxPriceText().trim();
        if (priceFilter != null && order >= 0 && priceFilter.getKeyList() != null && order < priceFilter.getKeyList().length) {
            extras.putString("price", priceFilter.getKeyList()[order]);
            extras.putInt("priceId", order);
        } else if (!TextUtils.isEmpty(min) || !TextUtils.isEmpty(max)) {
            extras.putString("price", min + "-" + max);
            extras.putInt("priceId", -1);
        } else {
            extras.putString("price", "");
            extras.putInt("priceId", -1);
        }
        Intent data = new Intent();
        data.putExtras(extras);
        activity.refreshProductListByFilterData(data);
    }

    /**
     * The values chosen in the rows, as the list reads them: an expandName row by its name id
     * (values) and name (orders), every other row by its name (values and orders).
     */
    private void putChosenValues(Bundle extras) {
        HashMap<String, String> expressionKeyMap = new HashMap<String, String>();
        HashMap<String, String> expressionKeyIdMap = new HashMap<String, String>();
        HashMap<String, String> expandNameMap = new HashMap<String, String>();
        HashMap<String, String> expandNameIdMap = new HashMap<String, String>();
        for (SearchFilter filter : activity.getFilterPanel().getFilters()) {
            // Skips nulls, the price filter, and rows with no chosen orders or empty item orders.
            if (filter == null || filter == priceFilter || filter.getSelectedOrders() == null
                    || filter.getSelectedOrders().isEmpty() || TextUtils.isEmpty(filter.getItemOrders())) {
                continue;
            }
            // When rows share a map key, only the later row's entry stays.
            if ("expandName".equals(filter.getSelectKey())) {
                expandNameMap.put(filter.getFilterNameId(), filter.getItemKeys());
                expandNameIdMap.put(filter.getFilterName(), filter.getItemOrders());
            } else {
                expressionKeyMap.put(filter.getFilterName(), filter.getItemAllValues());
                expressionKeyIdMap.put(filter.getFilterName(), filter.getItemOrders());
            }
        }
        // All four maps are put even when empty, replacing any copied from arguments.
        extras.putSerializable("expressionKeyMap", expressionKeyMap);
        extras.putSerializable("expressionKeyIdMap", expressionKeyIdMap);
        extras.putSerializable("expandNameMap", expandNameMap);
        extras.putSerializable("expandNameIdMap", expandNameIdMap);
    }

    @Override
    protected ProductFilterView createNullObject() {
        // The null object is the real view passed to the constructor.
        return view;
    }

    @Override
    protected void onAttach(ProductFilterView ui) {
    }

    @Override
    protected void onDetach(ProductFilterView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
