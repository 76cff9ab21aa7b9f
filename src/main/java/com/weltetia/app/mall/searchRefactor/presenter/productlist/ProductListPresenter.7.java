package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.SearchLayerEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionCostEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.TwoProduct;
import com.weltetia.app.mall.searchRefactor.model.state.SearchState;
import com.weltetia.app.mall.searchRefactor.model.state.SuggestState;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter2;
import com.weltetia.app.mall.searchRefactor.view.raiseup.RaiseUpDialog;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the product list. It turns model events into view calls and keeps two lists fed on
 * every page: showItemList (single entries, shown through listAdapter) and
 * secondDataStrucShowItemList (paired entries, shown through secondListAdapter). hasDualLabels
 * decides which adapter is attached to the list view.
 */
public final class ProductListPresenter extends BasePresenter {
    private int currentPage = 1;
    int pageSize = 10;
    private boolean isLastPage;
    public boolean needsInitialLoad = true;
    public String pageType = "";
    boolean hasDualLabels = false;

    protected boolean isPaging = true;

    int inlet = -1;
    private ProductListEntity productListEntity;
    public boolean drawerShown = false;

    int firstLabelPosition = -1;
    int secondDisplayMode = -1;
    private int layoutMode;
    int listSpacing = -1;
    int fourthLabelPosition = -1;
    int productSize = 0;
    private String myHistory;
    private Integer wareCount;
    private String promotionDetail;
    private String searchSaltA;
    private String searchSaltB;
    private String betterBrandAdvice;
    private String name;
    private int count;
    private String eggsUrl;
    String activityId;
    private String commercialTitle;
    protected String searchKeyWord = "";
    ShopInfo shopInfo;
    private String adeventid;
    private boolean isLongImage;
    protected ArrayList<Object> showItemList = new ArrayList<>();
    protected ArrayList<Object> secondDataStrucShowItemList = new ArrayList<>();
    private ProductListAdapter2 listAdapter;
    private ProductListAdapter secondListAdapter;
    SearchState productListModel;
    private SuggestState searchModel;
    private boolean searchFlag;
    private boolean hasFunctionMenu;
    public String keyWord;
    private String totalPrice;
    ProductListActivity activity;
    public boolean isFilterOpen;
    public boolean isEmptyResult;
    private String correctTip;

    public int changeStatus;
    public String channelName;
    private boolean hasCartPromotion = false;
    Context mContext;
    public DataReadyListener dataListener;
    String functionId;
    JSONObject params;

    /**
     * Runs reportTotalPriceClick at most once, and only when inlet is 1 and the filter panel is
     * closed. Clearing needsInitialLoad stops later cart events from running it again. The
     * promotion dialog path also clears the flag.
     */
    private void loadFirstPageIfNeeded() {
        if (needsInitialLoad && inlet == 1 && !isFilterOpen) {
            reportTotalPriceClick();
            needsInitialLoad = false;
        }
    }

    public final int getPageType2() {
        return inlet;
    }

    public final String getActivityId() {
        return activityId;
    }

    @Override
    public final void onEvent(BaseEvent event) {
        // Events are dropped while the presenter is not shown or has no UI, so a late model
        // callback never reaches a detached view.
        if (isShow() && getUI() != null) {
            switch (event.getType()) {
                case "GET_REMQUERY_SUCCESS":
                    String mRemcatgory= searchModel.remquery;
                    ((ProductListView) getUI()).showKeyword(mRemcatgory);

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public final void onEventMainThread(BaseEvent event) {
        if (isShow() && getUI() != null) {
            switch (event.getType()) {
                case "GET_PAGEDATA_SUCCESS":
                    // isFinishing needs a BaseActivity. These early returns, and the one for a
                    // missing search proxy, skip the filter-panel updates at the end of this case.
                    if (getUI() == null || !(getUI() instanceof BaseActivity)) {
                        return;
                    }

                    if (((BaseActivity) getUI()).isFinishing()) {
                        if (Log.D) {
                            Log.d("ProductListPresenter", "onEnd -->> Activity Finished");
                        }
                        return;
                    }

                    JSONObjectProxy searchProxy = productListModel.getSearchProxy();
                    if (searchProxy == null) return;
                    productListEntity = productListModel.getProductList();
                    if (productListEntity == null) {
                        drawerShown = false;
                        ((ProductListView) getUI()).showMoreFilter();
                    } else {
                        // Hint priority is betterBrandAdvice, then errorCorrection, then the typed
                        // keyword.
                        if (!TextUtils.isEmpty(productListEntity.betterBrandAdvice)) {
                            ((ProductListView) getUI()).setSearchHint(productListEntity.betterBrandAdvice);
                        } else if (!TextUtils.isEmpty(productListEntity.errorCorrection)) {
                            ((ProductListView) getUI()).setSearchHint(productListEntity.errorCorrection);
                        } else {
                            ((ProductListView) getUI()).setSearchHint(keyWord);
                        }
                        String sPin = "";

                        // localNum is stored under "<deviceUUID>_gift" when logged out and
                        // "<pin>_gift" when logged in. If the user info does not parse or has no
                        // pin, nothing is stored and the parse error is swallowed.
                        String userInfo = SafetyManager.getUserInfo();
                        if (!TextUtils.isEmpty(productListEntity.localNum)) {
                            if (TextUtils.isEmpty(userInfo)) {
                                String uuid = StatisticsReportUtil.readDeviceUUID();
                                CommonUtil.putStringToPreference(uuid + "_gift", productListEntity.localNum);
                            } else {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(userInfo);
                                    sPin = jsonObject.optString("pin", "");
                                } catch (Exception e) {
                                }
                                if (!TextUtils.isEmpty(sPin)) {
                                    CommonUtil.putStringToPreference((sPin + "_gift"), productListEntity.localNum);
                                }
                            }
                        }

                        // A negative wareCount leaves the previous productSize in place.
                        if (productListEntity.wareCount >= 0) {
                            productSize = productListEntity.wareCount;
                        }
                        int totalCount = productListEntity.totalCount;
                        String couponStatus = productListEntity.couponStatus;
                        String roleIds = productListEntity.roleIds;
                        String couponURL = productListEntity.couponURL;
                        promotionDetail = productListEntity.promotionDetail;
                        commercialTitle = productListEntity.title;
                        myHistory = productListEntity.myHistory;
                        // The eggs layer is offered only on the first page and only with a
                        // non-empty URL. It is marked as intercepted before it goes to the
                        // optional listener.
                        if (currentPage == 1 && productListEntity != null) {
                            ProductListEntity.EggsAcitivityBean eggsAcitivity = productListEntity.eggsAcitivity;
                            if (eggsAcitivity != null) {
                                count = eggsAcitivity.eggsCount;
                                eggsUrl = eggsAcitivity.eggsUrl;
                                if (!TextUtils.isEmpty(eggsUrl)) {
                                    SearchLayerEntity searchLayerEntity = new SearchLayerEntity();
                                    searchLayerEntity.count = count;
                                    searchLayerEntity.url = eggsUrl;
                                    searchLayerEntity.isIntercepted = true;
                                    if (dataListener != null) {
                                        dataListener.onDataReady(searchLayerEntity);
                                    }


                                }
                            }
                        }

                        if (!TextUtils.isEmpty(myHistory)) {
                            ((ProductListView) getUI()).hideFilterBar();

                        } else {

                            ((ProductListView) getUI()).hideSortBar();
                        }
                        // When handleStock2 returns false, none of the list, adapter, paging or
                        // correction updates below run.
                        if (handleStock2(productListEntity)) {
                            this.searchKeyWord = productListEntity.showStyleRule;
                            if ("searchCatelogy".equals(functionId)) {
                                try {
                                    // params.get returns an Object, so only the string "1" counts
                                    // as the first page. A numeric 1 does not match.
                                    if (params != null && params.has("page") && params.get("page").equals("1")) {
                                        handleCategoryFilter(searchProxy);
                                    }
                                } catch (Exception e) {
                                    if (Log.D) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                            if ("search".equals(functionId)) {
                                try {
                                    if (params != null && params.has("page") && params.get("page").equals("1")) {
                                        handleSearchFilters2(searchProxy);
                                    }
                                } catch (Exception e) {
                                    if (Log.D) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            hasFunctionMenu = true;
                            ArrayList<ProductListEntity.WareInfoBean> productMessageList = extractProducts(productListEntity);
                            sendSearchStatistics("Searchlist_Ad_Test_Auto", adeventid, "", ProductListActivity.class);
                            // isLastPage is only recomputed while the view has a list view.
                            // Otherwise the previous value carries over.
                            if (((ProductListView) getUI()).getListView() != null) {
                                if (productMessageList == null) {
                                    if (this.showItemList != null && this.showItemList.size() > 0) {
                                        ((ProductListView) getUI()).showBrandBar();
                                    } else {
                                        showEmpty(true);
                                    }
                                } else {
                                    if (productMessageList.size() <= 0) {
                                        ((ProductListView) getUI()).getListView().setReachEndInvisible();
                                    }
                                    // Last page when fewer items than a page arrived or paging is off
                                    boolean lastPage;
                                    if (productMessageList == null) {
                                        lastPage = true;
                                    } else {
                                        lastPage = false;
                                        int size = productMessageList.size();
                                        // In dual-label mode each returned entry is counted twice
                                        // before being compared against pageSize.
                                        if (hasDualLabels) {
                                            size *= 2;
                                        }
                                        if (Log.D) {
                                            Log.d("ProductListPresenter",
                                                    "judgeIsLastPage() -->> size = " + size + " pageNum =\u3000"
                                                    + currentPage + "  wareCount = " + wareCount);
                                        }
                                        if (size < pageSize || !isPaging) {
                                            lastPage = true;
                                        }
                                        if (size == pageSize && currentPage * pageSize == productSize || !isPaging) {
                                            lastPage = true;
                                        }
                                        if (Log.D) {
                                            Log.d("ProductListPresenter", "judgeIsLastPage() -->> flag = " + lastPage);
                                        }
                                    }
                                    this.isLastPage = lastPage;
                                }
                            }
                            // Pages are appended, never replaced, so both lists grow across pages
                            // within this handler.
                            if (productMessageList != null && productMessageList.size() > 0) {
                                this.showItemList.addAll(productMessageList);
                            }
                            ArrayList<TwoProduct> twoProductList = toTwoProducts(productListEntity);
                            if (twoProductList != null && twoProductList.size() > 0) {
                                this.secondDataStrucShowItemList.addAll(twoProductList);
                            }


                            // The shop header is rebuilt from the proxy only on the first page.
                            if (currentPage == 1) {
                                shopInfo = new ShopInfo(searchProxy);
                                ((ProductListView) getUI()).showShopProducts(productListEntity, shopInfo);
                            }

                            if (this.showItemList != null && this.showItemList.size() > 0) {
                                showEmpty(false);
                                // The list/grid style is read from the first page that sets a
                                // non-empty showStyleRule. searchFlag then blocks later pages from
                                // changing it.
                                if (productListEntity != null && !searchFlag) {
                                    String listGrid = productListEntity.showStyleRule;
                                    if (Log.D) {
                                        Log.d("ProductListPresenter", "handleListOrGrid() -->> listGrid = " + listGrid);
                                    }
                                    if (!TextUtils.isEmpty(listGrid)) {
                                        searchKeyWord = listGrid;
                                        // The last "_" segment picks the style: "a_b_icon" gives
                                        // "icon". A rule of only underscores, such as "_", splits
                                        // to an empty array, leaves searchFlag unset and is
                                        // retried on the next page.
                                        String[] split = listGrid.split("_");
                                        if (split != null && split.length > 0) {
                                            searchFlag = true;
                                            String style = split[split.length - 1];
                                            if (TextUtils.equals(style, "icon") || TextUtils.equals(style, "longImg")) {
                                                if (TextUtils.equals(style, "longImg")) {
                                                    isLongImage = true;
                                                } else {
                                                    isLongImage = false;
                                                }
                                                // The style posts run only on a change of
                                                // hasDualLabels, so repeating the same style posts
                                                // nothing.
                                                if (!hasDualLabels) {
                                                    hasDualLabels = true;
                                                    post(new ApplyListTopStyle(ProductListPresenter.this));
                                                }
                                            } else {
                                                if (hasDualLabels) {
                                                    hasDualLabels = false;
                                                    isLongImage = false;
                                                    post(new ApplyGridTopStyle(ProductListPresenter.this));
                                                }
                                            }
                                        }
                                    }
                                }
                                if (productListEntity != null && "search".equals(functionId)) {// 错误纠词
                                    this.channelName = productListEntity.errorCorrection;
                                    betterBrandAdvice = productListEntity.betterBrandAdvice;
                                    if (Log.D) {
                                        Log.d("ProductListPresenter", "handleErrorCorrect() -->> correctKeyword = " + channelName);
                                    }

                                    // A correction is shown only when errorCorrection is non-empty
                                    // and there is no brand advice. setBusy is true exactly in
                                    // that case.
                                    if (TextUtils.isEmpty(channelName) || !TextUtils.isEmpty(betterBrandAdvice)) {
                                        setBusy(false);
                                    } else {
                                        setBusy(true);
                                        String unShowId = channelName;
                                        String showName = unShowId;
                                        // searchSaltB is replaced by searchSaltA only in the
                                        // displayed name, and only when both are set, the
                                        // correction contains B and the keyword does not. The raw
                                        // correction is still passed alongside it.
                                        if (!TextUtils.isEmpty(searchSaltA) &&
                                                !TextUtils.isEmpty(searchSaltB) &&
                                                channelName.contains(searchSaltB) &&
                                                !keyWord.contains(searchSaltB)
                                        ) {
                                            showName = channelName.replace(searchSaltB, searchSaltA);
                                        }
                                        ((ProductListView) getUI()).showFilterInfo(showName, channelName, correctTip);
                                    }
                                }
                                handleTags(searchProxy);
                                // Each adapter is created once. Later pages only call
                                // notifyDataSetChanged on the list it already holds.
                                if (this.listAdapter == null) {
                                    ((ProductListView) getUI()).showProductResult(productListEntity);
                                    ArrayList<Object> showItemList = this.showItemList;
                                    if (listAdapter == null) {
                                        this.listAdapter = new ProductListAdapter2(mContext, showItemList);
                                        // Layout values are read once, when the adapter is
                                        // created. Later changes to these fields do not reach it
                                        // from here.
                                        this.listAdapter.setConfig(layoutMode, firstLabelPosition, listSpacing, getPageType());
                                        listAdapter.setCallback(new ProductItemCallbackHandler(ProductListPresenter.this));
                                    }

                                    ProductListAdapter2 adapter = listAdapter;
                                    // The single-entry adapter is attached only when dual labels
                                    // are off. The paired adapter below is attached only when they
                                    // are on, so exactly one of them is set as the list view's
                                    // adapter.
                                    if (!hasDualLabels) {
                                        if (((ProductListView) getUI()).getListView() != null) {
                                            ((ProductListView) getUI()).getListView().setAdapter(adapter);
                                        }
                                    }
                                } else {
                                    listAdapter.notifyDataSetChanged();
                                }

                                if (this.secondListAdapter == null) {
                                    ((ProductListView) getUI()).showProductResult(productListEntity);
                                    ArrayList<Object> showItemList = this.secondDataStrucShowItemList;
                                    if (secondListAdapter == null) {
                                        this.secondListAdapter = new ProductListAdapter(mContext, showItemList);
                                        this.secondListAdapter.setConfig(layoutMode, secondDisplayMode, fourthLabelPosition, pageType, isLongImage);
                                        secondListAdapter.setCallback(new ProductCallbackHandler(ProductListPresenter.this));
                                    }

                                    ProductListAdapter adapter = secondListAdapter;
                                    if (hasDualLabels) {
                                        if (((ProductListView) getUI()).getListView() != null) {
                                            ((ProductListView) getUI()).getListView().setAdapter(adapter);
                                            ((ProductListView) getUI()).getListView().setLoadingMoreSucceed();
                                        }
                                    }

                                } else {
                                    secondListAdapter.notifyDataSetChanged();
                                }
                                // The filter fragment is shown only for the first page: mode 1 for
                                // "search", mode 2 for "searchCatelogy".
                                if ("search".equals(functionId) && currentPage == 1) {
                                    showFilterFragment(1);
                                }
                                if ("searchCatelogy".equals(functionId) && currentPage == 1) {
                                    showFilterFragment(2);
                                }
                                // currentPage advances only after a non-final page. The
                                // reached-end state leaves it where it is. Refresh completion is
                                // signalled only when more than 3 items are listed.
                                if (isLastPage) {
                                    ((ProductListView) getUI()).getListView().setReachEndInvisible();
                                    ((ProductListView) getUI()).getListView().onReachEnd();
                                    if (this.showItemList.size() > 3) {
                                        ((ProductListView) getUI()).onRefreshComplete();
                                    }

                                } else {
                                    ((ProductListView) getUI()).onLoadMoreComplete();
                                    ((ProductListView) getUI()).getListView().setLoadingMoreSucceed();
                                    currentPage++;
                                }
                                // A fresh ScrollDelegate is installed after every successful page.
                                if (((ProductListView) getUI()).getListView() != null) {
                                    ((ProductListView) getUI()).getListView().setScrollDelegate(new ScrollDelegate(ProductListPresenter.this));
                                }
                                if ("newViewActivity".equals(functionId)) {
                                    if (!TextUtils.isEmpty(promotionDetail)) {
                                        ((ProductListView) getUI()).showSortPanel();
                                    }
                                    // Only couponStatus "1" shows the coupon entry. Any other
                                    // non-empty status clears the list, and an empty status does
                                    // nothing.
                                    if (!TextUtils.isEmpty(couponStatus)) {
                                        if ("1".equals(couponStatus)) {
                                            ((ProductListView) getUI()).onSearchWordChanged(roleIds, couponURL);
                                        } else {
                                            ((ProductListView) getUI()).clearProductList();
                                        }
                                    }
                                    // The title falls back to name. The heading reads
                                    // "<title>(<totalCount>)", e.g. "Shoes(42)", and is not shown
                                    // for the "jshop" page type.
                                    if (TextUtils.isEmpty(commercialTitle)) {
                                        commercialTitle = this.name;
                                    }
                                    if (!"jshop".equals(pageType)) {
                                        ((ProductListView) getUI()).showCategoryName(commercialTitle + "(" + totalCount + ")");
                                    }
                                }
                            } else {
                                showEmpty(true);
                            }
                        }
                    }
                    // The filter panel is marked loaded, and the filter-selected state refreshed,
                    // on both success and failure.
                    if (activity != null && activity.getFilterPanel() != null) {
                        activity.getFilterPanel().setLoaded(true);
                    }
                    if (this.activity != null) {
                        isEmptyResult = hasAnyFilter();
                        this.activity.setFilterSelected(isEmptyResult);
                    }

                    break;
                case "GET_PAGEDATA_FAILURE":
                    try {
                        // Only a failed first page resets the drawer and shows the more-filter
                        // entry. A failed later page keeps the current list.
                        if (params != null && params.has("page") && params.get("page").equals("1")) {
                            drawerShown = false;
                            ((ProductListView) getUI()).showMoreFilter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (Log.D) {
                        Log.d("ProductListPresenter", "showError()");
                    }

                    ((ProductListView) getUI()).showPriceBar();
                    // The brand bar stays visible when items from earlier pages are already
                    // listed.
                    if (this.showItemList != null && this.showItemList.size() <= 0) {
                        ((ProductListView) getUI()).hideBrandBar();
                    } else {
                        ((ProductListView) getUI()).showBrandBar();
                    }
                    if (getUI() != null) {
                        ((ProductListView) getUI()).hideTipBar();
                    }
                    if (activity != null && activity.getFilterPanel() != null) {
                        activity.getFilterPanel().setLoaded(true);
                    }

                    if (this.activity != null) {
                        isEmptyResult = hasAnyFilter();
                        this.activity.setFilterSelected(isEmptyResult);
                    }
                    break;
                case "GET_PROMOTIONDATA_SUCCESS":
                    // The dialog needs both the gift and cost results. The flag passed is 0 when
                    // addMoney is zero or negative and 1 otherwise.
                    if (productListModel.promotionGift.result != null && productListModel.promotionCost.result != null) {
                        RaiseUpDialog.showRaiseUpDialog((BaseActivity) mContext, productListModel.promotionGift.result,
                                (ArrayList) productListModel.promotionCost.result.selectedGiftIds,
                                productListModel.promotionCost.result.addMoney <= 0.0 ? 0 : 1,
                                activityId,
                                inlet, new PromotionGiftCallback(this));
                        // Cleared here so that reportTotalPriceClick is not run after the dialog
                        // has been shown.
                        needsInitialLoad = false;
                    }

                    break;
                case "GET_PROMOTIONDATA_FAILED":
                    break;
                case "GET_CARTEXT_SUCCESS":
                    if (productListModel.promotionCost.result != null) {
                        String promotionTotalT = productListModel.promotionCost.result.promotionTotalT;
                        // totalPrice is "0" whenever the promotion is not checked.
                        if(productListModel.promotionCost.result.isCheck) {
                            totalPrice = productListModel.promotionCost.result.totalPrice;
                        } else {
                            totalPrice = "0";
                        }
                        // The promotion total and header show only on the "productDetail" page
                        // type.
                        if (pageType.equals("productDetail")) {
                            hasCartPromotion = true;
                            activity.showPromotionTotal(promotionTotalT);
                        } else {
                            hasCartPromotion = false;
                        }

                        PromotionCostEntity.ResultBean result = productListModel.promotionCost.result;
                        // Only sType 13 gets the promotion bar, and the other types hide it.
                        // changeStatus is 3, 4 or 5 when addMoney is above zero and 0, 1 or 2
                        // otherwise. The first code means not checked or condition not met, the
                        // second means condition met with no gift chosen, and the third means
                        // condition met with a gift chosen. The three tests are mutually
                        // exclusive.
                        if (result.sType == 13) {

                            if (result.addMoney > 0) {
                                if (!result.isCheck || (result.isCheck && !result.achieveCondition)) {
                                    ((ProductListView) getUI()).showBrandName(mContext.getResources().getString(R.string.promotion_look_huan));
                                    changeStatus = 3;
                                }
                                if (result.isCheck && result.achieveCondition && !result.hasSelectedGift) {
                                    ((ProductListView) getUI()).showBrandName(mContext.getResources().getString(R.string.promotion_goto_huan));
                                    changeStatus = 4;
                                    // The one-time load runs only once the condition is met,
                                    // whether or not a gift is chosen.
                                    loadFirstPageIfNeeded();
                                }
                                if (result.isCheck && result.achieveCondition && result.hasSelectedGift) {
                                    changeStatus = 5;
                                    loadFirstPageIfNeeded();

                                    ((ProductListView) getUI()).showBrandName(mContext.getResources().getString(R.string.promotion_re_huan));
                                }
                            } else {
                                if (!result.isCheck || (result.isCheck && !result.achieveCondition)) {
                                    changeStatus = 0;
                                    ((ProductListView) getUI()).showBrandName(mContext.getResources().getString(R.string.promotion_look_zeng));
                                }
                                if (result.isCheck && result.achieveCondition && !result.hasSelectedGift) {
                                    changeStatus = 1;

                                    ((ProductListView) getUI()).showBrandName(mContext.getResources().getString(R.string.promotion_goto_zeng));
                                    loadFirstPageIfNeeded();
                                }
                                if (result.isCheck && result.achieveCondition && result.hasSelectedGift) {
                                    changeStatus = 2;
                                    loadFirstPageIfNeeded();
                                    ((ProductListView) getUI()).showBrandName(mContext.getResources().getString(R.string.promotion_re_zeng));
                                }
                            }

                            ((ProductListView) getUI()).showShopBar();

                        } else {
                            ((ProductListView) getUI()).hideShopBar();
                        }
                        ((ProductListView) getUI()).setHeaderVisible(hasCartPromotion);

                    }

                    break;
                case "GET_CARTEXT_FAILED":
                    hasCartPromotion = false;
                    ((ProductListView) getUI()).setHeaderVisible(hasCartPromotion);
                    break;
                case "addtocartsuccess":
                    // The exact success message selects toast type 2. Any other message selects
                    // type 1.
                    ToastUtils.showToastInCenter(mContext, "加入购物车成功".equals(event.getMessage()) ? (byte) 2 : (byte) 1, event.getMessage(), 0);
                    ((ProductListView) getUI()).showTipBar();
                    break;
                case "addtocartsuccess_juhe_page":
                    ToastUtils.showToastInCenter(mContext, "加入购物车成功".equals(event.getMessage()) ? (byte) 2 : (byte) 1, event.getMessage(), 0);
                    ((ProductListView) getUI()).showTipBar();
                    break;
                case "addtocartfailed":
                    // A fixed message is shown whatever the failure was, and the tip bar is shown
                    // again as it is on success.
                    ToastUtils.shortToast(mContext, "程序员哥哥在偷懒，再点一下试试看");
                    ((ProductListView) getUI()).showTipBar();
                    break;
                default:
                    break;
            }
        }
    }

}
