package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.SearchFilterFragment;
import com.weltetia.app.mall.searchRefactor.model.state.SearchState;
import com.weltetia.app.mall.searchRefactor.util.keyword.JDMath;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListShopAtyView;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.utils.ArrayAccessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductListPresenter extends BasePresenter {
    String activityId;
    private String addressId = "";
    private String addressName = "";
    public boolean drawerShown = false;
    public int sortType = -1;
    String author;
    String publishers;
    private String searchOldId;
    private SearchFilter brandFilterA, brandFilterB, brandFilterC, brandFilterD, brandFilterE, brandFilterF;
    private SearchFilter priceFilter;
    JSONArrayPoxy brandList = null;
    private ArrayList<SearchFilter> brandFilters = null, expandNameFilters = null;
    private SearchFilter categoryFilter = null;
    private boolean allCategoryFlag = true;
    private String catelogyId;
    String couponBatchId;

    private String categoryLevel1Id, categoryLevel2Id;
    private String filterName, searchSaltA, searchSaltB;
    private String name, price, selfFlag, skuId, shopId, stock;
    String field;
    /**
     * 刷新页面时要用到的参数
     */
    private JSONObject baseParams = new JSONObject();
    private boolean hasFunctionMenu, isAlphabetBrand = false;
    private int packStateId = -1, priceId = -1;
    private String packState;
    int groupPosition = Integer.MIN_VALUE,
            childPosition = Integer.MIN_VALUE;
    private HashMap<String, String> expressionKeyMap, expandNameMap;
    private HashMap<String, String> expressionKeyIdMap, expandNameIdMap, bookMediaIdMap, bookMediaMap;
    public boolean isJdDelivery, hasPromotion;
    boolean paramsChanged = true;
    JSONArrayPoxy expandSortsArray = null;

    /**
     * 是否货到付款
     */
    private boolean isPayOnDelivery;

    /**
     * 是否仅显示促销商品
     */
    private boolean isOnlySeePromotion = false;

    private boolean isAllWorldShopping = false;

    /**
     * 是否只显示手机专享的商品
     */
    private boolean isOnlyPhoneExclusive = false;

    boolean needRebuildFilter = true;

    JSONObject params;

    private String searchWay;

    public String keyWord;

    public String pageType = "";
    String functionId;
    String promotionID;

    private boolean searchFlag;
    boolean isCategorySearch = false;
    //初始化标记
    boolean initFlag;

    ArrayList<Catelogy> catelogyList = new ArrayList<>(),
            catelogies = new ArrayList<>();
    ProductListActivity activity;

    Context mContext;
    Catelogy currentCatelogy;
    private boolean firstLoad = true;

    SearchState productListModel;

    private String lastParams = "";

    int lastGroupPosition = -1;
    int groupIndex = -1;
    int childIndex = -1;
    int inlet = -1;
    boolean allCategorySelected = false;
    String promotionFilter = "";

    /**
     * Builds `params` for the first load from the launching intent. The keyword branch runs only
     * when `keyWord` is set and `searchOldId` is null; any other case is treated as a category
     * listing keyed by `searchOldId`.
     */
    private void initFromSearch2(Intent data) {
        if (Log.D) {
            Log.d("ProductListPresenter", "initFromSearch() -->> intent = " + data);
        }
        setPageType("search");
        functionId = "search";
        if (!TextUtils.isEmpty(couponBatchId)) {
            setPageType("couponbatch");
        }

        ((ProductListView) getUI()).showBackTop();
        // -2 keeps `sort` out of the request; see `showSearchResult2`.
        sortType = -2;
        isCategorySearch = true;
        if (keyWord != null && searchOldId == null) {// 搜索的产品列表页界面
            activity.hideBackTop();
            name = mContext.getString(R.string.pg_search_result, keyWord);
            try {
                params.put("keyword", JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB));
                if (!TextUtils.isEmpty(searchWay)) {
                    params.put("searchway", searchWay);
                }
                // The literal "null" and "0" both count as no category, so no `cid` is sent for
                // them.
                if (!TextUtils.isEmpty(catelogyId) && !catelogyId.equals("null")
                        && !"0".equals(catelogyId)) {// 分类搜索
                    params.put("cid", catelogyId);
                }
                if (!TextUtils.isEmpty(author)) {
                    params.put("author", author);
                    // An author or publisher filter drops `pvid` from the request.
                    params.remove("pvid");
                }
                if (!TextUtils.isEmpty(publishers)) {
                    params.put("publishers", publishers);
                    params.remove("pvid");
                }
                // A coupon batch search sends the keyword as `sirKey` instead of `keyword`, but
                // only when the `JDMath.highLightKeyword` result is non-empty.
                if (!TextUtils.isEmpty(couponBatchId)) {
                    params.put("couponbatch", couponBatchId);
                    if (!TextUtils.isEmpty(JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB))) {
                        if (params.has("keyword")) {
                            params.remove("keyword");
                        }
                        params.put("sirKey", JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB));
                    }
                }
                // The product-detail page always swaps `keyword` for `sirKey`, even when the value
                // is empty. This runs after the coupon step, so `keyword` is absent either way.
                if (pageType.equals("productDetail")) {
                    params.put("sirKey", JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB));
                    if (params.has("keyword")) {
                        params.remove("keyword");
                    }
                }
                // `params` is reused between loads, so every flag is written or removed explicitly
                // to keep stale values from an earlier load out of the request.
                if (isAllWorldShopping) {
                    params.put("globalPurchaseFilter", "1");
                } else {
                    params.remove("globalPurchaseFilter");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            // searchOldId 形如 "分类id-x-自营标记"
            try {
                // Expects at least three parts, e.g. "12-0-1" gives `catelogyId` "12" and
                // `selfFlag` "1". Fewer parts throw and are swallowed after `catelogyId` may
                // already be set, leaving `selfFlag` unchanged. A null `searchOldId` is swallowed
                // the same way.
                String[] cids = searchOldId.split("-");
                catelogyId = cids[0];
                selfFlag = cids[2];
            } catch (Exception e1) {
                if (Log.D) {
                    e1.printStackTrace();
                }
            }
            // Attribute filters are stripped first, so only those in this intent are applied
            // again.
            params = cleanParams(params);
            loadFilterFromIntent(data);
            categoryFilter = (SearchFilter) data.getSerializableExtra("category_filter");
            if (categoryFilter == null) {
                categoryFilter = productListModel.getBrandFilter();
            }
            activity.hideBackTop();
            applyFilterParams();
            // 更改筛选后更新筛选条件
            if (filterName != null) {
                // `name` is set to the keyword first because the filtered title formats `name`
                // together with `filterName`. An empty `filterName` replaces it with the plain
                // search title.
                int filterLength = filterName.length();
                if (!TextUtils.isEmpty(keyWord)) {
                    name = keyWord;
                }
                if (filterLength <= 0) {
                    name = mContext.getString(R.string.pg_search_result, keyWord);
                } else {
                    name = mContext.getString(
                            R.string.catelogy_filter_result, name, filterName);
                }
            }
            try {
                params.put("keyword", JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB));
                if (catelogyId != null && !catelogyId.equals("null")
                        && !"0".equals(catelogyId)) {// 分类搜索
                    params.put("cid", catelogyId);
                    if (!TextUtils.isEmpty(field)) {
                        // `filed` is sent only together with `cid`.
                        params.put("filed", field);
                    }
                }
                // A null `selfFlag` also passes this test. `JSONObject.put` with a null value
                // removes the key, so `self` ends up absent in that case.
                if (!"0".equals(selfFlag)) {
                    params.put("self", selfFlag);
                } else {
                    if (params.has("self")) {
                        params.remove("self");
                    }
                }
                if (isPayOnDelivery) {
                    params.put("cod", "1");
                } else {
                    params.remove("cod");
                }
                if (isOnlySeePromotion) {
                    params.put("promotion", "1");
                } else {
                    params.remove("promotion");
                }
                if (isOnlyPhoneExclusive) {
                    params.put("pprice", "1");
                } else {
                    params.remove("pprice");
                }
                if (isAllWorldShopping) {
                    params.put("globalPurchaseFilter", "1");
                } else {
                    params.remove("globalPurchaseFilter");
                }
                if (!TextUtils.isEmpty(author)) {
                    params.put("author", author);
                }
                if (!TextUtils.isEmpty(publishers)) {
                    params.put("publishers", publishers);
                }
                if (!TextUtils.isEmpty(couponBatchId)) {
                    params.put("couponbatch", couponBatchId);
                    if (!TextUtils.isEmpty(JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB))) {
                        if (params.has("keyword")) {
                            params.remove("keyword");
                        }
                        params.put("sirKey", JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB));
                    }
                }
                if (pageType.equals("productDetail")) {
                    params.put("sirKey", JDMath.highLightKeyword(keyWord, searchSaltA, searchSaltB));
                    if (params.has("keyword")) {
                        params.remove("keyword");
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            if (Log.D) {
                Log.d("SearchFilterActivity", "final Params" + params);
            }
        }
    }

    /**
     * Reloads only when the filter result differs from the last loaded request, ignoring keys that
     * change on every load. The filter fragment being open also forces a reload.
     */
    public final void refreshProductListByFilterData(Intent data) {
        // A failure to close the drawer must not block the refresh.
        try {
            ((ProductListView) getUI()).closeDrawer();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                bundle.putBoolean("is_handle_category", false);
                data.putExtras(bundle);
                // `getInt` returns 0 for a missing key, so an absent position reads as 0, not
                // `Integer.MIN_VALUE`.
                this.groupPosition = data.getExtras().getInt("group_position");
                this.childPosition = data.getExtras().getInt("child_position");
            }

            initParams2(data);
            if (bundle != null) {
                isAlphabetBrand = bundle.getBoolean("is_alphabet_brand");
            }

            applyStockFilter(params);
            if (Log.D) {
                Log.d("ProductListPresenter", "refreshProductListByFilterData() -->> lastParams = " + lastParams);
                Log.d("ProductListPresenter",
                        "refreshProductListByFilterData() -->> params.toString() = " + params.toString());
            }
            if (params != null) {
                // An absent `stock` extra leaves the stock filter as it is. Only a value other
                // than "have" turns it off.
                if (bundle != null && bundle.containsKey("stock")
                        && !TextUtils.equals(bundle.getString("stock"), "have")) {
                    disableStockFilter();
                }
                try {
                    // `promotionID` is sent only while `hasPromotion` is set.
                    if (promotionID != null && hasPromotion) {
                        params.put("promotionID", promotionID);
                    } else {
                        params.remove("promotionID");
                    }
                    if (activityId != null) {
                        params.put("activityId", activityId);
                    } else {
                        params.remove("activityId");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                ((ProductListView) getUI()).resetListView();
                // The raw JSON of the last load is the reference for the change check below.
                this.baseParams = productListModel.getRawJson();

                if (params != null) {
                    JSONObject tParamJosn = null;
                    try {
                        // The check works on a copy, so stripping keys here leaves `params` intact
                        // for the request.
                        tParamJosn = new JSONObject(params.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    if (baseParams != null && tParamJosn != null) {
                        baseParams.remove("searchway");
                        tParamJosn.remove("searchway");
                        baseParams.remove("page");
                        tParamJosn.remove("page");
                        baseParams.remove("multi_select");
                        tParamJosn.remove("multi_select");
                        baseParams.remove("keyword");
                        tParamJosn.remove("keyword");

                        // 比较从“筛选”切换到的参数，和上次的参数是否一致
                        baseParams.remove("pvid");
                        tParamJosn.remove("pvid");

                        baseParams.remove("isCorrect");
                        tParamJosn.remove("isCorrect");

                        baseParams.remove("newVersion");
                        tParamJosn.remove("newVersion");

                        // These keys differ between otherwise equal requests, so they are removed
                        // from both sides first. The comparison is by string, so the same entries
                        // inserted in a different order also count as a change.
                        paramsChanged = !tParamJosn.toString().equals(baseParams.toString());
                    } else {
                        paramsChanged = true;
                    }
                } else {
                    paramsChanged = true;
                }

                boolean isFilterShowing = (SearchFilterFragment.isFilterShowing);
                if (drawerShown && (paramsChanged || isFilterShowing)) {
                    ((ProductListView) getUI()).showMoreFilter();
                }

                if (paramsChanged || isFilterShowing) {
                    clearLabelPositions();
                    resetShopAndRefresh();
                    try {
                        // `searchway` is added only after the comparison, since it was excluded
                        // from it.
                        params.put("searchway", "filter");
                    } catch (JSONException e2) {
                        if (Log.D) {
                            e2.printStackTrace();
                        }
                    }
                    loadProductList(functionId, params, true);
                }
            }

            // These two pages show the chosen child category in the header. The title stays "全部分类"
            // whenever either index is out of range.
            if (pageType.equals("couponbatch") || pageType.equals("productDetail")) {
                ((ProductListView) getUI()).hideLoadingView();
                bindListViews();
                String title = "全部分类";
                /** 得到当前的类别名称 **/
                if (catelogies != null && groupIndex >= 0
                        && groupIndex < catelogies.size()
                        && catelogies.get(groupIndex) != null
                        && catelogies.get(groupIndex).getChildCategories() != null
                        && childIndex >= 0
                        && childIndex < catelogies.get(groupIndex).getChildCategories().size()) {
                    title = ((Catelogy) catelogies.get(groupIndex).getChildCategories().get(childIndex)).getName();
                }
                activity.getHeaderHolder().setCategoryName(title);
            }
            // Called on every filter refresh, including ones that do not reload.
            ProductListShopAtyView.initOnlyReportOnce();
        }
    }

    /**
     * Switching category clears the earlier attribute, promotion and self filters.
     * `TextUtils.equals` treats two nulls as the same category, so nothing is cleared then.
     */
    public final void refreshProductListByBookCategoryFilterData2(Intent data) {
        ((ProductListView) getUI()).closeDrawer();
        drawerShown = false;
        ((ProductListView) getUI()).showMoreFilter();

        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                bundle.putBoolean("is_handle_category", false);
                data.putExtras(bundle);
                if (!bundle.getBoolean("isAllCategory", false)) {
                    ((ProductListView) getUI()).setCategoryHighlighted(true);
                } else {
                    ((ProductListView) getUI()).setCategoryHighlighted(false);
                }
            }
            if (bundle != null) {
                // 切换了分类时清空之前的筛选条件
                if (!TextUtils.equals(catelogyId, bundle.getString("cid"))) {
                    params = cleanParams(params);
                    brandList = null;
                    promotionID = "";
                    promotionFilter = "";
                    hasPromotion = false;
                    params.remove("promotionID");
                    isJdDelivery = false;
                    params.remove("self");
                }
                catelogyId = bundle.getString("cid");
                try {
                    params.put("catelogyId", catelogyId);
                    if (!TextUtils.isEmpty(categoryLevel1Id)) {
                        // For example level 1 "1", level 2 "2" and cid "3" give "1-2-3". Only
                        // level 1 is checked, so a null level 2 shows up as the text "null".
                        params.put("fullCategoryId", categoryLevel1Id
                                + "-" + categoryLevel2Id + "-" + catelogyId);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            applyStockFilter(params);
            if (Log.D) {
                Log.d("ProductListPresenter", "refreshProductListByBookCategoryFilterData() -->> lastParams = " + lastParams);
                Log.d("ProductListPresenter",
                        "refreshProductListByBookCategoryFilterData() -->> params.toString() = " + params.toString());
            }
            // Reloads only when the request string differs from `lastParams`.
            if (params != null && !lastParams.equals(params.toString())) {
                if (bundle != null && bundle.containsKey("stock")
                        && !TextUtils.equals(bundle.getString("stock"), "have")) {
                    disableStockFilter();
                }

                clearLabelPositions();
                resetShopAndRefresh();
                try {
                    if (promotionID != null && hasPromotion) {
                        params.put("promotionID", promotionID);
                    } else {
                        params.remove("promotionID");
                    }
                    // `page` goes back to "1" so the new filter starts from the first page.
                    params.put("catelogyIdLevel1", "1713");
                    params.put("page", "1");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (params != null) {
                    // Attribute filters are dropped from the request after the category change,
                    // and `resetFilters` clears the matching UI state.
                    params = cleanParams(params);
                    resetFilters();
                }
                loadProductList(functionId, params, true);
                needRebuildFilter = true;
            }
            ProductListShopAtyView.initOnlyReportOnce();
        }
    }

    /**
     * Starts a fresh keyword search: every filter, flag and selection from the previous search is
     * reset before the request is built.
     */
    public final void showSearchResult2(String keyword2, boolean byUser, String page, boolean allWorldShopping) {
        if (Log.D) {
            Log.d("ProductListPresenter", "showSearchResult");
        }
        ((ProductListView) getUI()).showScanEntry();
        drawerShown = false;
        ((ProductListView) getUI()).showMoreFilter();
        clearLabelPositions();
        resetShopAndRefresh();
        searchFlag = false;
        hasPromotion = false;
        expandSortsArray = null;
        categoryFilter = null;
        resetFilters();
        isPayOnDelivery = false;
        isOnlySeePromotion = false;
        isOnlyPhoneExclusive = false;
        isAllWorldShopping = false;
        allCategoryFlag = true;
        isJdDelivery = false;
        selfFlag = null;
        catelogyId = null;
        field = null;
        enableStockFilter();
        firstLoad = true;
        initFlag = false;
        if (productListModel != null) {
            productListModel.clearFilters();
            productListModel.clearSelectedFilters();
            productListModel.clearBrandFilter();
            categoryFilter = null;
        }
        hasFunctionMenu = false;
        try {
            // The shop branch checks the previous `keyWord` and then sends the new one
            // unhighlighted, together with the current `sortType`.
            if (shopId != null && keyWord != null) {
                functionId = "searchInShop";
                this.keyWord = keyword2;
                JSONObject obj = new JSONObject();
                obj.put("shopId", shopId);
                obj.put("sort_type", String.valueOf(sortType));
                obj.put("keyword", keyWord);
                ((ProductListView) getUI()).showEmptyView();
                loadProductList(functionId, obj, byUser);
            } else {
                // 参数
                functionId = "search";
                this.keyWord = keyword2;

                // When the sort bar reappears, sorting goes back to -2 and the list scrolls after
                // a 170 ms delay, so the bar has time to lay out.
                if (activity.getSortBar().getVisibility() == View.GONE) {
                    activity.getSortBar().setVisibility(View.VISIBLE);
                    sortType = -2;
                    params.remove("sort");
                    activity.getSortBar().postDelayed(new ScrollToPositionTask(this), 170L);
                }
                ((ProductListView) getUI()).setFilterSelected(false);
                JSONObject obj = new JSONObject();
                obj.put("keyword", JDMath.highLightKeyword(keyword2, searchSaltA, searchSaltB));
                if (!TextUtils.isEmpty(selfFlag)
                        && !selfFlag.equalsIgnoreCase("0")) {
                    obj.put("self", selfFlag);
                }
                // -1 and -2 both leave `sort` out of the request; any other value is sent as is.
                if (sortType != -1) {
                    obj.put("sort", String.valueOf(sortType));
                }

                if (sortType == -2) {
                    obj.remove("sort");
                }
                if (!TextUtils.isEmpty(catelogyId)) {
                    obj.put("cid", catelogyId);
                }

                if (TextUtils.equals(stock, "have")) {
                    obj.put("stock", "have");
                } else {
                    obj.remove("stock");
                }
                if (pageType.equals("productDetail")) {
                    obj.put("activityId", activityId);
                    obj.put("skuId", skuId);
                }
                // `params` and `obj` are the same object from here on, so the global purchase flag
                // added below lands in `params` too.
                this.params = obj;
                ((ProductListView) getUI()).showEmptyView();
                if (allWorldShopping && !obj.has("globalPurchaseFilter")) {
                    isAllWorldShopping = true;
                    activity.setAllWorldShopping(true);
                    obj.put("globalPurchaseFilter", "1");
                }
                loadProductList("search", obj, byUser);
                if (Log.D) {
                    Log.d("ProductListPresenter", "showSearchResult() -->> keyWord = " + keyWord);
                    Log.d("ProductListPresenter", "showSearchResult() -->> params = " + obj);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Requires non-null extras. Missing int extras read as 0, and missing map extras leave the
     * fields null.
     */
    private void loadFilterFromIntent(Intent data) {
        this.priceId = data.getExtras().getInt("priceId");
        this.packStateId = data.getExtras().getInt("packstateId");
        this.price = data.getExtras().getString("price");
        this.packState = data.getExtras().getString("packstate");
        this.expressionKeyMap = (HashMap<String, String>) data
                .getSerializableExtra("expressionKeyMap");
        this.expandNameMap = (HashMap<String, String>) data
                .getSerializableExtra("expandNameMap");
        this.expressionKeyIdMap = (HashMap<String, String>) data
                .getSerializableExtra("expressionKeyIdMap");
        this.expandNameIdMap = (HashMap<String, String>) data
                .getSerializableExtra("expandNameIdMap");
        this.bookMediaIdMap = (HashMap<String, String>) data
                .getSerializableExtra("bookMediaIdMap");
        this.bookMediaMap = (HashMap<String, String>) data
                .getSerializableExtra("bookMediaMap");

        priceFilter = productListModel.getSelectedFilter();
        brandFilters = productListModel.getFilterGroup();
        expandNameFilters = productListModel.getFilterList();
        brandFilterA = productListModel.getPriceFilter();
        brandFilterB = productListModel.getShopFilter();
        brandFilterC = productListModel.getCategoryFilter();
        brandFilterD = productListModel.getSortFilter();
        brandFilterE = productListModel.getStockFilter();
        brandFilterF = productListModel.getPromoFilter();
        addressId = productListModel.keyword;
        addressName = productListModel.addressName;
    }

    /**
     * 重置商品列表页二级分类列表数据
     */
    public final void resetCategorySelection() {
        // Selects the first key again, with "" passed as the fallback. With no category filter,
        // only `resetFilters` runs.
        if (categoryFilter != null) {
            categoryFilter.setSelectedOrder(0);
            categoryFilter.setSelectedItem(String.valueOf(
                    ArrayAccessUtil.getArrayItem(categoryFilter.getKeyList(), 0, "")));
        }
        resetFilters();
    }

    /**
     * Modifies the given object in place and returns that same object; null in, null out.
     */
    public static JSONObject cleanParams(JSONObject params) {
        if (params != null) {
            if (params.has("expandName")) {
                params.remove("expandName");
            }
            if (params.has("expressionKey")) {
                params.remove("expressionKey");
            }
            if (params.has("price")) {
                params.remove("price");
            }
            params.remove("starlevel");
            params.remove("discount");
            params.remove("package");
            params.remove("publishers");
            params.remove("media");
            params.remove("packstate");
        }
        return params;
    }

    /**
     * With "all categories" selected, the child list is dropped and no update task is posted.
     * Otherwise the group at `groupIndex` is used, or the first group when `groupIndex` is -1. An
     * out-of-range index keeps the previous `currentCatelogy`.
     */
    public final void openCategoryList() {
        String categoryName = "";
        if (allCategorySelected) {
            lastGroupPosition = 0;
            catelogyList = null;
            categoryName = mContext.getString(R.string.filter_category_text);
        } else {
            if (catelogies != null && groupIndex != -1) {
                if (groupIndex >= 0 && groupIndex < catelogies.size()) {
                    currentCatelogy = catelogies.get(groupIndex);
                    categoryName = currentCatelogy.getName();
                }
            } else if (catelogies != null && catelogies.size() > 0) {
                currentCatelogy = catelogies.get(0);
                categoryName = currentCatelogy.getName();
            }
            if (currentCatelogy != null) {
                catelogyList = currentCatelogy.getAddHeaderChildCategories();
            }
            lastGroupPosition = groupIndex;
            post(new CategoryListUpdateTask(this));
        }
        // Only the promotion and coupon pages report the open event, labelled "<category
        // name>_open".
        if (pageType.equals("productDetail")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_Category", categoryName + "_open", "",
                    "PromotionListPage", activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
        } else if (pageType.equals("couponbatch")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductCoupon_Category", categoryName + "_open", "",
                    "CouponBatchListPage", couponBatchId + "_" + inlet, ProductListActivity.class, "", "ProductCoupon_MergeMain");
        }
    }

    public final void markFilterRebuild(boolean rebuild) {
        needRebuildFilter = true;
    }

    public final void loadWithCurrentFunction(JSONObject params, boolean byUser) {
        loadProductList(functionId, params, byUser);
    }
}
