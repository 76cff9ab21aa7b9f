package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.state.SearchState;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter2;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.utils.ArrayAccessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the product list. It parses filter data from responses into the SearchState model
 * and the activity's filter panel, and keeps paging, stock and analytics state.
 */
public final class ProductListPresenter extends BasePresenter {

    SearchState productListModel;
    Context mContext;
    private ProductListAdapter2 listAdapter;
    private ProductListAdapter secondListAdapter;
    int listPosition;
    public int changeStatus;
    public int countDown;
    public String supermarket;
    public String pageType = "";
    private int lastSelectedOrder;
    private int itemWidth;
    private Integer wareCount;
    private int currentPage = 1;
    private boolean isAlphabetBrand = false;
    int lastGroupPosition = -1;
    int inlet = -1;
    int groupPosition = Integer.MIN_VALUE;
    int childPosition = Integer.MIN_VALUE;
    public String fields;
    public String cids;
    String promotionID;
    String couponBatchId;
    String activityId;
    String author;
    String publishers;
    String field;
   ProductListActivity activity;

    /**
     * States 0–2 and 3–5 send the same three event ids, with flag "1" for 0–2 and "0" for 3–5; any
     * other value sends nothing. The event parameter is activityId + "_" + inlet, for example
     * "88_-1" while inlet keeps its default.
     */
    public final void sendPromotionMta() {
        switch (changeStatus){
            case 0:
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_LookChangeProduct", "1", "",
                        "PromotionListPage", this.activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
                break;
            case 1:
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_GotoChangeProduct", "1", "",
                        "PromotionListPage", this.activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
                break;
            case 2:
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_ReChangeProduct", "1", "",
                        "PromotionListPage", this.activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
                break;
            case 3:
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_LookChangeProduct", "0", "",
                        "PromotionListPage", this.activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
                break;
            case 4:
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_GotoChangeProduct", "0", "",
                        "PromotionListPage", this.activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
                break;
            case 5:
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_ReChangeProduct", "0", "",
                        "PromotionListPage", this.activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
                break;
        }
    }

    private void showEmpty(boolean isShow){
        ((ProductListView) getUI()).setFilterEnabled(isShow);
    }

    /**
     * Remaining list height is screen height plus scrollOffset, minus listPosition, minus 40dp.
     * For example, 1920 + 0 - 300 - 120 (40dp at density 3) gives 1500. The result can be negative
     * when listPosition is large.
     */
    public final int getListHeight() {
        if (Log.D) {
            Log.d("", "startAnimation() -->> DPIUtil.getHeight() =" + DPIUtil.getHeight());
            Log.d("", "startAnimation() -->> 剩余=" + (DPIUtil.getHeight() + scrollOffset - listPosition - DPIUtil.dip2px(40.0f)));
        }
        return ((DPIUtil.getHeight() + scrollOffset) - listPosition) - DPIUtil.dip2px(40.0f);
    }

    private String stock;
    private boolean firstLoad = true;

    /**
     * Returns false only when it has sent a new request, and true otherwise. A null entity returns
     * true and leaves firstLoad set. A null or non-positive wareCount keeps the previous
     * productSize. So on the first load with no count, productSize is still 0, which falls below
     * 20 and triggers a re-request.
     */
    private boolean handleStock2(ProductListEntity productListEntity) {
        if (productListEntity == null) {
            return true;
        }
        boolean handled = true;
        wareCount = productListEntity.wareCount;
        if (wareCount != null && wareCount > 0) {
            productSize = wareCount;
        }
        // The re-request runs only on the first load, with fewer than 20 items and a known
        // functionId. It clears the shown lists, the clicked ware and both adapters, so the new
        // page rebuilds them from scratch.
        if(firstLoad && productSize <20 && productSize >=0){
            if (Log.D) {
                Log.i("ProductListPresenter", "handleStock() -->> warecount < 20");
            }
            if (functionId != null) {
                if (Log.D) {
                    Log.d("ProductListPresenter", "clearData() -->> ");
                }
                if (showItemList != null && showItemList.size() > 0) {
                    showItemList.clear();
                }
                if (secondDataStrucShowItemList != null && secondDataStrucShowItemList.size() > 0) {
                    secondDataStrucShowItemList.clear();
                }
                if (clickedWare != null) {
                    clickedWare = null;
                }
                listAdapter = null;
                secondListAdapter = null;
                currentPage = 1;
                // disableStockFilter runs only when the stock key was present. The request below
                // goes out with page "1" and no stock key.
                if (params.has("stock")) {
                    disableStockFilter();
                    params.remove("stock");
                }
                try {
                    // Page is removed and written back, so it is always the string "1" here.
                    if (params.has("page")) {
                        params.remove("page");
                    }
                    params.put("page", String.valueOf(currentPage));
                } catch (JSONException e) {
                }
                if (params.has("stock")) {
                    params.remove("stock");
                }
                // Only the value "have" is reset to empty; any other stock value is kept.
                if (stock.equals("have")) {
                    stock = "";
                }
                requestProductList(params, functionId);
                handled = false;
            }
        } else {
            ((ProductListView)this.getUI()).hideSortPanel();
        }

        // firstLoad is cleared on every non-null entity. The response to the re-request therefore
        // takes the else branch and does not request again.
        firstLoad = false;
        return handled;
    }


    String functionId;
    JSONObject params;
    int productSize = 0;
    int scrollOffset = 0;
    protected ArrayList<Object> showItemList = new ArrayList<>();
    protected ArrayList<Object> secondDataStrucShowItemList = new ArrayList<>();
    ProductListEntity.WareInfoBean clickedWare = null;


    private String addressName = "";
    private String addressId = "";

    private ArrayList<SearchFilter> categoryFilters = null;
    JSONArrayPoxy expandSortsArray = null;
    private SearchFilter categoryFilter = null;
    JSONArrayPoxy brandList = null;
    private ArrayList<SearchFilter> brandFilters = null;
    private ArrayList<SearchFilter> expandNameFilters = null;
    private SearchFilter priceFilter;
    private SearchFilter starLevelFilter;
    private SearchFilter discountFilter;
    private SearchFilter packageFilter;
    private SearchFilter publisherFilter;
    private SearchFilter mediaFilter;
    private SearchFilter packStateFilter;

    private ArrayList<SearchFilter> filterList = new ArrayList<>();
    private HashMap<String,SearchFilter> filterMap = new HashMap<>();
    private HashMap<String,SearchFilter> sortFilterMap = new HashMap<>();
    ArrayList<String> filterAttrNames = new ArrayList<>();
    String promotionFilter = "";

    Boolean hideJdDy = true;
    private boolean showGlobalPurchase = true;
    private boolean skipGlobalPurchase = false;
    public boolean drawerShown = false;
    ArrayList<Catelogy> catelogies = new ArrayList<>();
    /**
     * A null p, or a missing filterItemsData, clears drawerShown and returns. This method only
     * ever lowers drawerShown, so the panel is shown only if the flag was already true.
     */
    private void handleCategoryFilter(JSONObjectProxy p) {
        if (Log.D) {
            Log.d("ProductListPresenter", "handleCategogyFilter() -->> ");
        }
        if(p != null){
            JSONObjectProxy filterItems = p.getJSONObjectOrNull("filterItemsData");
            if(filterItems == null) {
                this.drawerShown = false;
                return;
            }
            //筛选项
            if (expandSortsArray == null) {
                // Filters are parsed only while expandSortsArray is null. Once it is set, later
                // calls skip the rebuild and keep the existing filterList.
                resetFilters();

                expandSortsArray = filterItems.getJSONArrayOrNull("expandSorts");
                //解析筛选条件数据
                if (expandSortsArray != null) {
                    isAlphabetBrand = false;
                    categoryFilters = SearchFilter.toList(expandSortsArray, 111, isAlphabetBrand);
                    productListModel.setSelectedFilters(categoryFilters);
                } else {
                    this.drawerShown = false;
                }

                if (categoryFilters != null) {
                    // sortFilterMap is keyed by filter name; with duplicate names, the last one
                    // wins.
                    if (sortFilterMap == null) {
                        sortFilterMap = new HashMap<>();
                    } else {
                        sortFilterMap.clear();
                    }
                    for (SearchFilter f : categoryFilters) {
                        sortFilterMap.put(f.getFilterName(), f);
                    }
                    parseFilterData(filterItems.getJSONObjectOrNull("sortedFilterItems"),true,sortFilterMap);
                    // Entries are appended in filterAttrNames order, and only names with a
                    // matching filter are added.
                    if (filterAttrNames != null) {
                        for (String attr:filterAttrNames) {
                            if (sortFilterMap.get(attr) != null) {
                                filterList.add(sortFilterMap.get(attr));
                            }
                        }
                    }
                } else {
                    this.drawerShown = false;
                }
            }

            if (this.drawerShown) {
                int pageFlag = 1;
                if (pageType == "productDetail"){
                    pageFlag = 3;
                }else if (pageType == "couponbatch"){
                    pageFlag = 2;
                }
                activity.getFilterPanel().setVisibility(View.VISIBLE);
                activity.getFilterPanel().bindFilters(promotionID,itemWidth,promotionFilter,hideJdDy,filterAttrNames,filterList,getStatisticsTag(),pageFlag);
            } else {
                activity.getFilterPanel().setVisibility(View.GONE);
            }

            JSONObjectProxy addressEntity = filterItems.getJSONObjectOrNull("defaultAddress");
            if (addressEntity != null) {
                addressId = addressEntity.optString("id");
                addressName = addressEntity.optString("name");
            }
            // The model's keyword receives the address id. Without defaultAddress, the previous id
            // and name are kept.
            productListModel.keyword = addressId;
            productListModel.addressName = addressName;

            // The global purchase option shows if the response has a value, on productDetail or
            // couponbatch pages, or when publishers or author is set.
            String globalPurchase = filterItems.optString("globalPurchase");
            if (!TextUtils.isEmpty(globalPurchase)) {// 有值
                showGlobalPurchase = true;
            } else {// 无值
                if ((pageType.equals("productDetail") || pageType.equals("couponbatch")) || !TextUtils.isEmpty(publishers) || !TextUtils.isEmpty(author)) {
                    showGlobalPurchase = true;
                } else {
                    showGlobalPurchase = false;
                }
            }
        } else {
            this.drawerShown = false;
        }
    }

    /**
     * A null p, or a missing filterItemsData, clears drawerShown and returns before any filter
     * state changes. CountDown is read before that check, so it is updated even then.
     */
    private void handleSearchFilters2(JSONObjectProxy p) {
        if (Log.D) {
            Log.d("ProductListPresenter", "handleSearchFilters() -->> ");
        }
        if(p == null)
        {
            this.drawerShown = false;
            return;
        }

        final JSONObjectProxy promotionObject = p.getJSONObjectOrNull("Promotion");
        if (promotionObject != null) {
            String countString = promotionObject.optString("CountDown");
            // A non-numeric CountDown makes Integer.parseInt throw NumberFormatException, which is
            // not caught in this method.
            if (!(TextUtils.isEmpty(countString))) {
                countDown = Integer.parseInt(countString);
            }
        }
        //筛选项数据
        JSONObjectProxy filterItems = p.getJSONObjectOrNull("filterItemsData");
        if(filterItems == null)
        {
            this.drawerShown = false;
            return;
        }
        // The category list is used only when cids, fields and supermarket are all empty. It is
        // built once, while brandList is still null.
        if (TextUtils.isEmpty(cids) && TextUtils.isEmpty(fields) && TextUtils.isEmpty(supermarket)) {
            if (this.brandList == null) {
                this.brandList = filterItems.getJSONArrayOrNull("catelogyList");
                if (this.brandList != null) {
                    // The category filter starts at order 0 with its first key selected.
                    this.categoryFilter = new SearchFilter(this.brandList, 1);
                    if (this.categoryFilter != null) {
                        this.categoryFilter.setSelectedOrder(0);
                        Object item = ArrayAccessUtil.getArrayItem(this.categoryFilter.getKeyList(), 0, "");
                        this.categoryFilter.setSelectedItem(String.valueOf(item));
                    }
                } else {
                    this.categoryFilter = null;
                }
                productListModel.setBrandFilter(this.categoryFilter);
                JSONObjectProxy Promotion = filterItems.getJSONObjectOrNull("Promotion");
                if (Promotion != null) {
                    // When a Promotion object is present, the default selection is cleared again:
                    // order 0 with no selected item.
                    if (categoryFilter != null) {
                        categoryFilter.setSelectedOrder(0);
                        categoryFilter.setSelectedItem(null);
                    }
                    JSONArrayPoxy jsonArrayOrNull = this.brandList;
                    bindListViews();
                    if (Promotion != null) {
                        try {
                            if (Promotion.has("Type")) {
                                String firstCid = "";
                                // Type decides the default expansion. On the activityId path only
                                // Type 2 expands a default category; on the couponBatchId path
                                // Type 0 or 3 does. Any other Type prepends the synthetic "全部分类"
                                // entry instead.
                                int Ltype = Promotion.getIntegerValue("Type");
                                String Default_cid = Promotion.optString("Default_Catid");
                                if (!TextUtils.isEmpty(activityId)) {
                                    if (jsonArrayOrNull != null) {
                                        ArrayList<Catelogy> arrayList = new ArrayList<>();
                                        arrayList = Catelogy.toList(jsonArrayOrNull, 1);
                                        ArrayList<Catelogy> newlist;
                                        if (Ltype == 2) {
                                            // "-1" is the id given to the synthetic "全部分类" entry,
                                            // so it counts as having no default cid.
                                            if (!TextUtils.isEmpty(Default_cid) && !"-1".equals(Default_cid)) {
                                                //有默认分类cid
                                                field = "cid3";
                                            } else {
                                                // 没有默认分类cid时取1级第一项的第一个子分类
                                                if (arrayList != null) {
                                                    // An empty category list or empty first group throws
                                                    // IndexOutOfBoundsException here. The catch below
                                                    // swallows it, and catelogies and the positions keep
                                                    // their previous values.
                                                    firstCid = arrayList.get(0).getAddHeaderChildCategories().get(0).getcId();
                                                    field = arrayList.get(0).getAddHeaderChildCategories().get(0).getField();
                                                }
                                                Default_cid = firstCid;
                                            }
                                            //设置默认的展开项
                                            String default_url = findCategoryPath(arrayList, Default_cid);
                                            if (TextUtils.isEmpty(default_url)) {
                                                groupPosition = -1;
                                                childPosition = -1;
                                            } else {
                                                String[] positions = default_url.split("-");
                                                groupPosition = Integer.parseInt(positions[0]);
                                                childPosition = Integer.parseInt(positions[1]);
                                            }
                                            lastGroupPosition = groupPosition;
                                            newlist = arrayList;
                                        } else {
                                            //设置1级默认选中全部
                                            newlist = new ArrayList<>();
                                            // The synthetic entry sits at index 0, which is why
                                            // lastGroupPosition is set to 0.
                                            Catelogy catelogy = new Catelogy();
                                            catelogy.setName("全部分类");
                                            catelogy.setcId("-1");
                                            newlist.add(catelogy);
                                            if (arrayList != null) {
                                                newlist.addAll(arrayList);
                                            }
                                            lastGroupPosition = 0;
                                        }
                                        catelogies = newlist;
                                    }
                                    // On the activityId path this runs even when brandList is
                                    // null. The coupon path runs it only when the list exists.
                                    postDeferredInit();
                                } else if (!TextUtils.isEmpty(couponBatchId) && jsonArrayOrNull != null) {
                                    ArrayList<Catelogy> arrayList = new ArrayList<>();
                                    arrayList = Catelogy.toList(jsonArrayOrNull, 1);
                                    ArrayList<Catelogy> newlist;
                                    if (Ltype == 0 || Ltype == 3) {
                                        if (!TextUtils.isEmpty(Default_cid) && !"-1".equals(Default_cid)) {
                                            //有默认分类cid
                                            field = "cid3";
                                        } else {
                                            // 没有默认分类cid时取1级第一项的第一个子分类
                                            if (arrayList != null) {
                                                firstCid = arrayList.get(0).getAddHeaderChildCategories().get(0).getcId();
                                                field = arrayList.get(0).getAddHeaderChildCategories().get(0).getField();
                                            }
                                            Default_cid = firstCid;
                                        }
                                        //设置默认的展开项
                                        String default_url = findCategoryPath(arrayList, Default_cid);
                                        if (TextUtils.isEmpty(default_url)) {
                                            groupPosition = -1;
                                            childPosition = -1;
                                        } else {
                                            String[] positions = default_url.split("-");
                                            groupPosition = Integer.parseInt(positions[0]);
                                            childPosition = Integer.parseInt(positions[1]);
                                        }
                                        lastGroupPosition = groupPosition;
                                        newlist = arrayList;
                                    } else {
                                        //设置1级默认选中全部
                                        newlist = new ArrayList<>();
                                        Catelogy catelogy = new Catelogy();
                                        catelogy.setName("全部分类");
                                        catelogy.setcId("-1");
                                        newlist.add(catelogy);
                                        if (arrayList != null) {
                                            newlist.addAll(arrayList);
                                        }
                                        lastGroupPosition = 0;
                                    }
                                    catelogies = newlist;
                                    postDeferredInit();
                                }
                            }
                        } catch (Exception e) {
                            if (Log.D) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            this.categoryFilter = null;
            productListModel.setBrandFilter(categoryFilter);
        }

        JSONObjectProxy defaultAddress = filterItems.getJSONObjectOrNull("defaultAddress");
        if (defaultAddress != null) {
            addressId = defaultAddress.optString("id");
            addressName = defaultAddress.optString("name");
        }

        // skipGlobalPurchase forces the global purchase option off, whatever the response holds.
        if (!skipGlobalPurchase) {
            String globalPurchase = filterItems.optString("globalPurchase");
            if (!TextUtils.isEmpty(globalPurchase)) {// 有值
                showGlobalPurchase = true;
            } else {// 无值
                if (pageType.equals("productDetail") || pageType.equals("couponbatch") || !TextUtils.isEmpty(publishers) || !TextUtils.isEmpty(author)) {
                    showGlobalPurchase = true;
                } else {
                    showGlobalPurchase = false;
                }
            }
        }else{
            showGlobalPurchase = false;
        }

        productListModel.keyword = addressId;
        productListModel.addressName = addressName;


        // Runs only when the category selection order differs from lastSelectedOrder. It re-keys
        // the filters from the previous parse before the rebuild below nulls them, and parses the
        // model's extra proxy into them.
        if ((this.categoryFilter != null) && (this.lastSelectedOrder != this.categoryFilter.getSelectedOrder())) {
            if (filterMap == null) {
                filterMap = new HashMap<>();
            } else {
                filterMap.clear();
            }

            if (brandFilters != null) {
                for (SearchFilter f : brandFilters) {
                    filterMap.put(f.getFilterName(), f);
                }
            }
            if ((starLevelFilter != null) && (!TextUtils.isEmpty(starLevelFilter.getFilterName()))) {
                filterMap.put(starLevelFilter.getFilterName(), starLevelFilter);
            }
            if ((discountFilter != null) && (!TextUtils.isEmpty(discountFilter.getFilterName()))) {
                filterMap.put(discountFilter.getFilterName(), discountFilter);
            }
            if ((packageFilter != null) && (!TextUtils.isEmpty(packageFilter.getFilterName()))) {
                filterMap.put(packageFilter.getFilterName(), packageFilter);
            }
            if ((publisherFilter != null) && (!TextUtils.isEmpty(publisherFilter.getFilterName()))) {
                filterMap.put(publisherFilter.getFilterName(), publisherFilter);
            }
            if ((mediaFilter != null) && (!TextUtils.isEmpty(mediaFilter.getFilterName()))) {
                filterMap.put(mediaFilter.getFilterName(), mediaFilter);
            }

            if (expandNameFilters != null) {
                for (SearchFilter f : expandNameFilters) {
                    filterMap.put(f.getFilterName(), f);
                }
            }
            parseFilterData(productListModel.getExtraProxy(),false,filterMap);

            if (filterAttrNames != null) {
                for (String attr:filterAttrNames) {
                    if (filterMap.get(attr) != null) {
                        filterList.add(filterMap.get(attr));
                    }
                }
            }
        }
        try {
            // A filter-triggered search (searchway "filter") only rebinds the panel with the
            // current filterList and returns, keeping every filter object. Any exception thrown
            // here, including from a null params, falls through to the full rebuild below.
            if (params.has("searchway") && params.get("searchway").equals("filter")) {
                if (this.drawerShown) {
                    // pageFlag is 3 for productDetail, 2 for couponbatch, and 1 otherwise.
                    int pageFlag = 1;
                    if (pageType == "productDetail"){
                        pageFlag = 3;
                    }else if (pageType == "couponbatch"){
                        pageFlag = 2;
                    }
                    activity.getFilterPanel().setVisibility(View.VISIBLE);
                    activity.getFilterPanel().bindFilters(promotionID,itemWidth,promotionFilter,hideJdDy,filterAttrNames,filterList,getStatisticsTag(),pageFlag);
                } else {
                    activity.getFilterPanel().setVisibility(View.GONE);
                }
                return;
            }
        }catch (Exception e){
            if (Log.D) {
                e.printStackTrace();
            }
        }
        // Full rebuild: every filter is nulled first, so a group missing from this response stays
        // null rather than keeping an old value.
        productListModel.clearFilters();
        priceFilter = null;
        brandFilters = null;
        starLevelFilter = null;
        discountFilter = null;
        packageFilter = null;
        publisherFilter = null;
        mediaFilter = null;
        packStateFilter = null;
        expandNameFilters = null;
         if (filterMap == null) {
            filterMap = new HashMap<>();
        } else {
            filterMap.clear();
        }
        JSONObjectProxy pricefilter = null;
        JSONArrayPoxy filterlist = null;
        JSONArrayPoxy flist = null;
        try {
            pricefilter = filterItems.getJSONObjectOrNull("price");
            if(pricefilter != null){
                filterlist = pricefilter.getJSONArrayOrNull("value");
                flist = pricefilter.getJSONArrayOrNull("rate");
            }
        } catch (Exception e){
            if (Log.D) {
                e.printStackTrace();
            }
        }
        if(pricefilter != null) {
            // The price filter is created whenever a "price" object exists, even if its value or
            // rate arrays are absent. It starts at selected order -1.
            priceFilter = new SearchFilter(filterlist,flist);
            priceFilter.setSelectedOrder(-1);
            productListModel.setSelectedFilter(priceFilter);
        }


        try {
            JSONArrayPoxy expressionKey = filterItems.getJSONArrayOrNull("expressionKey");
            if(expressionKey != null) {

                if (brandFilters != null) {
                    brandFilters.clear();
                }else{
                    brandFilters = new ArrayList<SearchFilter>();
                }

                // Each non-null expressionKey entry becomes a multi-select filter, registered in
                // filterMap under its name. With duplicate names, the last one wins.
                for (int i = 0; i < expressionKey.length(); i++) {
                    JSONObjectProxy p1 = expressionKey.getJSONObjectOrNull(i);
                    if(p1 != null) {
                        isAlphabetBrand = false;
                        SearchFilter f =  new SearchFilter(p1,isAlphabetBrand);
                        f.setMultiSelected(true);
                        brandFilters.add(f);
                        filterMap.put(f.getFilterName(), f);
                    }
                }

                productListModel.setFilterGroup(brandFilters);
            }
        } catch (Exception e){
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // Each filter is stored through the model setter shown, which differs from its key. For
        // example, starlevel goes into setPriceFilter and media into setStockFilter.
        starLevelFilter = createFilter(filterItems, "starlevel");
        productListModel.setPriceFilter(starLevelFilter);
        discountFilter = createFilter(filterItems, "discount");
        productListModel.setShopFilter(discountFilter);
        packageFilter = createFilter(filterItems, "package");
        productListModel.setCategoryFilter(packageFilter);
        publisherFilter = createFilter(filterItems, "publishers");
        productListModel.setSortFilter(publisherFilter);
        mediaFilter = createFilter(filterItems, "media");
        productListModel.setStockFilter(mediaFilter);
        packStateFilter = createFilter(filterItems, "packstate");
        productListModel.setPromoFilter(packStateFilter);
        try {
            JSONArrayPoxy expressionKey = filterItems.getJSONArrayOrNull("expandName");
            if(expressionKey != null) {

                if (expandNameFilters != null) {
                    expandNameFilters.clear();
                }else{
                    expandNameFilters = new ArrayList<SearchFilter>();
                }

                for (int i = 0; i < expressionKey.length(); i++) {
                    JSONObjectProxy p1 = expressionKey.getJSONObjectOrNull(i);
                    if(p1 != null) {
                        // expandName entries are built with type 7 and are multi-select, like the
                        // expressionKey filters.
                        SearchFilter f =  new SearchFilter(p1,7);
                        f.setMultiSelected(true);
                        expandNameFilters.add(f);
                        filterMap.put(f.getFilterName(), f);
                    }
                }


                productListModel.setFilterList(expandNameFilters);

            }
        } catch (Exception e){
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // This runs after every group has been put into filterMap, so sorted items can match any
        // of them by name.
        parseFilterData(filterItems.getJSONObjectOrNull("sortedFilterItems"),true,filterMap);

        // Filters are appended in filterAttrNames order, and only names that have a filter are
        // added. filterList is not cleared in this method.
        if (filterAttrNames != null) {
            for (String attr:filterAttrNames) {
                if (filterMap.get(attr) != null) {
                    filterList.add(filterMap.get(attr));
                }
            }
        }
        if (this.drawerShown) {
            int pageFlag = 1;
            if (pageType == "productDetail"){
                pageFlag = 3;
            }else if (pageType == "couponbatch"){
                pageFlag = 2;
            }
            activity.getFilterPanel().setVisibility(View.VISIBLE);
            activity.getFilterPanel().bindFilters(promotionID,itemWidth,promotionFilter,hideJdDy,filterAttrNames,filterList,getStatisticsTag(),pageFlag);
        } else {
            activity.getFilterPanel().setVisibility(View.GONE);
        }
    }
}
