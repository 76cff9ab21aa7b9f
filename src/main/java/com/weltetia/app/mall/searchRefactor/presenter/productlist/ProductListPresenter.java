package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.product.SearchFilterFragment;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.SearchInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.SearchLayerEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.component.ProductListBar;
import com.weltetia.app.mall.searchRefactor.view.component.ProductListPanel;
import com.weltetia.app.mall.shopping.GiftPackHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.entity.CatelogyLevelFour;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.ProductListHotTag;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.CartRequestSetting;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the product search list. It holds the query params, filter and category selection,
 * and paging and scroll state, and it sends list requests through SearchEngine.
 */
public final class ProductListPresenter extends BasePresenter {

    /**
     * Receives the parsed layer entity once its data is ready.
     */
    public interface OnDataReadyListener {
        void onDataReady(SearchLayerEntity entity);
    }

    /**
     * Holds the text view of a list row so it is looked up only once.
     */
    static final class ItemHolder {
        public TextView textView;
    }

    /**
     * Holds the background and text views of a grid cell.
     */
    static final class GridItemHolder {
        public RelativeLayout backgroundLayout;
        public TextView textView;
    }
    private boolean hasMore;
    private Commercial commercial;
    private Long activityIdValue;
    String activityId;
    private String adeventid;
    private int screenWidth;
    String author;
    private String betterBrandAdvice;
    private String selectedBrand;
    private String selectedPrice;
    private HashMap<String, String> expressionKeyMap;
    private HashMap<String, String> expressionKeyIdMap;
    private HashMap<String, String> expandNameMap;
    private HashMap<String, String> expandNameIdMap;
    private HashMap<String, String> bookMediaMap;
    private HashMap<String, String> bookMediaIdMap;
    String searchWay;
    private String shopCategoryId;
    String couponBatchId;
    private SearchFilter priceFilter;
    private SearchFilter stockFilter;
    private SearchFilter selfSupportFilter;
    private SearchFilter deliveryFilter;
    private SearchFilter discountFilter;
    private SearchFilter globalBuyFilter;
    private String stock;
    public boolean isSelf;
    private boolean isGlobal;
    private ProductBaseFragment currentFragment;
    private ProductListEntity productList;
    private SearchInfo searchInfo;
    private int totalCount;
    private String originalCatelogyId;
    private ArrayList<CatelogyLevelFour> catelogyLevelFourList;
    private String correctTip;
    private String searchKeyWord;
    private String cachedLogid;
    private Integer wareCount;
    boolean isFirstLoad;
    int firstVisibleItem;
    boolean isScrolling;
    public int listSpacing;
    private String maxPrice;
    private boolean isLongImage;
    int fourthLabelPosition;
    ProductListActivity activity;
    LeftCategoryAdapter filterAdapter;
    RightCategoryAdapter productAdapter;
    String categoryLevel2Id;
    Catelogy currentCatelogy;
    private int itemWidth;
    private String launchExtra;
    private boolean firstToList;
    private ProductListHotTag hotTag;
    private String minPrice;
    private String shopName;
    private String sortKeyValue;
    private String shopId;
    private SearchFilter selectedFilter;
    private String pageType;
    public String categoryLevel1Id;
    public boolean isOnlySeePromotion;
    public boolean initFlag;
    public boolean isPromotion;
    boolean isCategorySearch;
    private ProductListPanel productListPanel;
    private ProductListBar productListBar;
    boolean eggShowed;
    private boolean withoutFilter;
    public int changeStatus;
    private ProductBaseFragment secondFragment;
    SearchFilterFragment searchFilterFragment;
    public OnDataReadyListener dataListener;
    private String catelogyId;
    public String channelName;
    public String cids;
    private String commercialTitle;
    private int count;
    private String exprid;
    String field;
    public String fields;
    private String filterName;
    String functionId;
    public String keyWord;
    private String logid;
    private String myHistory;
    private String name;
    JSONObject params;
    private String price;
    private String promotionDetail;
    String promotionID;
    private String promotionInfo;
    ShopInfo shopInfo;
    private String skuId;
    SourceEntity sourceEntity;
    public String supermarket;
    private String totalPrice;
    private String launchSource;
    private String selfFlag;
    private long lastClickTime = 0L;
    /**
     * Pages are 1-based. Page 1 is the only one that carries localNum.
     */
    private int currentPage = 1;
    int pageSize = 10;
    private boolean forNoText = false;
    private boolean isAlphabetBrand = false;
    int lastTop = Integer.MIN_VALUE;
    int lastPosition = Integer.MIN_VALUE;
    private int priceId = -1;
    private int packStateId = -1;
    private JSONObject baseParams = new JSONObject();
    boolean paramsChanged = true;
    private ArrayList<SearchFilter> categoryFilters = null;
    JSONArrayPoxy filterArray = null;
    private SearchFilter categoryFilter = null;
    JSONArrayPoxy brandArray = null;
    private ArrayList<SearchFilter> brandFilters = null;
    private ArrayList<SearchFilter> expandNameFilters = null;
    private String addressName = "";
    private String addressId = "";
    private ArrayList<SearchFilter> filterList = new ArrayList<>();
    private HashMap<String, SearchFilter> filterMap = new HashMap<>();
    private HashMap<String, SearchFilter> sortFilterMap = new HashMap<>();
    ArrayList<String> filterAttrNames = new ArrayList<>();
    String promotionFilter = "";
    Boolean needRebuildFilter = true;
    private boolean skipGlobalPurchase = false;
    private boolean isAllWorldShopping = false;
    private boolean launchFlag = false;
    private boolean firstLoad = true;
    private boolean hasStockFilter = false;
    boolean allowRequest = true;
    public int sortKey = -1;
    private boolean selfIsTrue = false;
    public boolean hasStock = true;
    public String fromPage = "";
    private boolean showAlphabet = false;
    boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    protected boolean isPaging = true;
    private boolean showFilter = true;
    int selectedPosition = -1;
    boolean isExpanded = false;
    ArrayList<Catelogy> catelogyList = new ArrayList<>();
    ArrayList<Catelogy> subCatelogyList = new ArrayList<>();
    int firstLabelPosition = -1;
    int secondLabelPosition = -1;
    boolean isCatelogyChanged = false;
    int thirdLabelPosition = -1;
    private boolean isLabelClicked = false;
    public boolean showFourthCategory = false;
    private boolean canShowTip = true;
    private boolean canShowBrand = true;
    int scrollIndex = -1;
    int scrollTop = -1;
    int listPosition = -1;
    int listOffset = -1;
    private String lastKeyword = "";
    int productSize = 0;
    protected String eventParam = "";
    int scrollOffset = 0;
    protected ArrayList<Object> showItemList = new ArrayList<>();
    protected ArrayList<Object> secondDataStrucShowItemList = new ArrayList<>();
    private boolean hasCartPromotion = false;
    private JDHandler handler = new JDHandler();
    String message = "加入购物车成功";
    protected ArrayList<? super CartSkuSummary> gifts = new ArrayList<>();
    protected ArrayList<CartResponseGift> giftResponses = new ArrayList<>();
    /**
     * The listener receives this presenter so it can update its scroll fields.
     */
    AbsListView.OnScrollListener scrollListener = new ProductListScrollListener(this);
    ProductListEntity.WareInfoBean clickedWare = null;
    Context mContext;
    com.weltetia.app.mall.searchRefactor.engine.SearchEngine httpGroupPresenter;
    private com.weltetia.app.mall.searchRefactor.model.state.SuggestState searchModel;
    com.weltetia.app.mall.searchRefactor.model.state.SearchState productListModel;

    // Passes the list's current top offset to the view; a missing view resets it to 0.
    static void applyScrollOffset(ProductListPresenter presenter, View view, int offset) {
        if (view == null) {
            ((com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) presenter.getUI()).setScrollOffset(0);
        } else {
            // The top is clamped to 0 or below before comparing with offset. For example, top -120
            // and offset -40 give -40, while top 15 and offset -40 give 0. The field keeps the
            // magnitude, so -40 is stored as 40.
            int max = Math.max(view.getTop() > 0 ? 0 : view.getTop(), offset);
            ((com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) presenter.getUI()).setScrollOffset(max);
            presenter.scrollOffset = Math.abs(max);
        }
    }

    // Adds the selected gifts to the pack, or removes the deselected ones when nothing is added.
    static void updateGifts(ProductListPresenter presenter, ArrayList deleteList, ArrayList addList) {
        // Both lists are emptied first so that each call sends only the current selection. Because
        // of this, add(i, …) below simply appends in order.
        presenter.gifts.clear();
        presenter.giftResponses.clear();
        if (deleteList != null && deleteList.size() > 0) {
            for (int i = 0; i < deleteList.size(); i++) {
                PromotionGiftEntity.ResultBean.GiftListBean bean = (PromotionGiftEntity.ResultBean.GiftListBean) deleteList.get(i);
                CartSkuSummary summary = new CartSkuSummary(bean.id, Integer.valueOf(1));
                presenter.gifts.add(i, summary);
            }
        }
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                PromotionGiftEntity.ResultBean.GiftListBean bean = (PromotionGiftEntity.ResultBean.GiftListBean) addList.get(i);
                CartResponseGift gift = new CartResponseGift(bean.id, Integer.valueOf(1));
                presenter.giftResponses.add(i, gift);
            }
        }
        // Adding takes precedence over removing: when addList is non-empty, deleteList is never
        // sent in the same call. Removals only go out when nothing is added.
        if (addList != null && addList.size() != 0) {
            GiftPackHelper.batchAddGiftToPack(new CartRequestSetting(), (IMyActivity) presenter.mContext, presenter.giftResponses,
                    new CartPackSummary(presenter.activityId, Integer.valueOf(1), "16"),
                    new AddGiftToPackListener(presenter), null, false);
        } else if (deleteList != null && deleteList.size() != 0) {
            GiftPackHelper.batchDeleteGiftToPack(new CartRequestSetting(), (IMyActivity) presenter.mContext, presenter.gifts,
                    new CartPackSummary(presenter.activityId, Integer.valueOf(1), "16"), new DeleteGiftFromPackListener(presenter), null, false);
        }
    }

    static boolean enableRequest(ProductListPresenter presenter, boolean enabled) {
        presenter.allowRequest = true;
        return true;
    }

    @Override
    protected final IBaseUI createNullObject() {
        return new com.weltetia.app.mall.searchRefactor.view.ui.NoOpProductListView();
    }

    @Override
    protected final void onAttach(IBaseUI ui) {
        com.weltetia.app.mall.searchRefactor.view.ui.ProductListView view = (com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) ui;
        // The context and activity are only set when the view is a ProductListActivity; otherwise
        // they keep any earlier value.
        if (view instanceof ProductListActivity) {
            mContext = (ProductListActivity) view;
            activity = (ProductListActivity) view;
        }
    }

    @Override
    protected final void onDetach(IBaseUI ui) {
        // The HTTP group is destroyed before the engine reference is dropped. After that,
        // sendRequest skips sending.
        if (httpGroupPresenter != null) {
            httpGroupPresenter.destroyHttpGroup();
        }
        if (searchModel != null) {
            searchModel.clearState(-1);
        }
        if (httpGroupPresenter != null) {
            httpGroupPresenter = null;
        }
    }

    public ProductListPresenter(com.weltetia.app.mall.searchRefactor.view.ui.ProductListView view) {
        if (view instanceof ProductListActivity) {
            this.mContext = (ProductListActivity) view;
        }
        // SearchState and SuggestState come from getInstance, so their selected filters, filters,
        // brand filter and raw JSON are cleared here. This stops a new list from starting with
        // conditions left over from an earlier one.
        this.httpGroupPresenter = new com.weltetia.app.mall.searchRefactor.engine.SearchEngine(new HttpGroupUtil());
        this.searchModel = com.weltetia.app.mall.searchRefactor.model.state.SuggestState.getInstance();
        this.httpGroupPresenter.setSuggestModel(this.searchModel);
        this.productListModel = com.weltetia.app.mall.searchRefactor.model.state.SearchState.getInstance();
        this.productListModel.clearSelectedFilters();
        this.productListModel.clearFilters();
        this.productListModel.clearBrandFilter();
        this.categoryFilter = null;
        this.productListModel.setRawJson(null);
        this.paramsChanged = true;
        // The model is handed to the engine only after it has been cleared.
        this.httpGroupPresenter.setProductListModel(this.productListModel);
    }

    /**
     * Returns the current ProductBaseFragment bound to this presenter.
     */
    public final ProductBaseFragment getProductBaseFragment() {
        return this.currentFragment;
    }

    public final void setHttpGroupNps(IMyActivity activity, String npsType, String npsExt, boolean isProduct) {
        this.httpGroupPresenter.setHttpGroupNPS(activity, null, npsType, npsExt, true);
        if (Log.D) {
            Log.d("ProductListPresenter", "setHttpGroupNps...");
        }
    }

    /**
     * Returns the HttpGroupWithNPS object for this presenter.
     */
    public final HttpGroupWithNPS getHttpGroupWithNps() {
        return this.httpGroupPresenter.getHttpGroupNPS();
    }

    /**
     * Returns the promotion info string.
     */
    public final String getPromotionInfo() {
        return this.promotionInfo;
    }

    /**
     * Returns the promotion ID.
     */
    public final String getPromotionId() {
        return this.promotionID;
    }

    /**
     * Returns the ShopInfo object that is related to this presenter.
     */
    public final ShopInfo getShopInfo() {
        return this.shopInfo;
    }

    public final String getShopName() {
        return this.shopName;
    }

    public final String getSortKeyValue() {
        return this.sortKeyValue;
    }

    public final ArrayList<CatelogyLevelFour> getCatelogyLevelFourList() {
        return this.catelogyLevelFourList;
    }

    public final String getCatelogyLevelFourId() {
        return this.originalCatelogyId;
    }

    /**
     * Returns the category adapter. Lazily initialized if null.
     */
    public final LeftCategoryAdapter getFilterAdapter() {
        // The adapter is created on first use and then reused for the life of the presenter.
        if (this.filterAdapter == null) {
            this.filterAdapter = new LeftCategoryAdapter();
        }
        return this.filterAdapter;
    }

    /**
     * Returns the product adapter. Lazily initialized if null.
     */
    public final RightCategoryAdapter getProductAdapter() {
        if (this.productAdapter == null) {
            this.productAdapter = new RightCategoryAdapter();
        }
        return this.productAdapter;
    }

    public final void setPagingLoaded(boolean loaded) {
        this.forNoText = false;
    }

    // Clears promotion, self-run and category conditions and loads the list again.
    public final void resetSearch() {
        // The sort key is reset even when params is null, before the list is reloaded.
        this.sortKey = -2;
        if (this.params != null) {
            try {
                // The stripped params have the stock filter reapplied after filters are reset, so
                // stock stays part of the query.
                this.params = cleanParams(this.params);
                resetFilters();
                this.promotionID = "";
                this.promotionFilter = "";
                this.isPromotion = false;
                this.params.remove("promotionID");
                this.isSelf = false;
                this.params.remove("self");
                this.showFourthCategory = false;
                ((com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) getUI()).refreshFourthCategory();
                this.activity.getPromotionView().setVisibility(View.GONE);
                enableStockFilter();
                applyStockFilter(this.params);
                if (this.params.has("cid")) {
                    this.params.remove("cid");
                }
                if (this.params.has("filed")) {
                    this.params.remove("filed");
                }
                if (this.params.has("sort")) {
                    this.params.remove("sort");
                }
                // fromPage starts as "" and must stay non-null for these equals calls. The source
                // item or coupon batch is put back so the reset query keeps its origin.
                if (this.fromPage.equals("productDetail")) {
                    this.params.put("skuId", this.skuId);
                } else if (this.fromPage.equals("couponbatch")) {
                    this.params.put("couponbatch", this.couponBatchId);
                }
                // The has check guards get, which throws JSONException for a missing key. Only a
                // "filter" searchway is dropped; other values are kept.
                if (this.params.has("searchway") && this.params.get("searchway").equals("filter")) {
                    this.params.remove("searchway");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.getFilterLayout().reset();
        this.showProductList2(this.functionId, this.params, true);
    }

    public final void initState(Bundle bundle, String launchSource, String launchExtra, boolean launchFlag) {
        this.screenWidth = DPIUtil.getWidth();
        // This is the width of one cell in a four-column row with five 12dp gaps. For example, at
        // 1080px wide with 12dp = 36px: (1080 - 180) / 4 = 225. Below 10px the fourth category row
        // is hidden.
        this.itemWidth = (this.screenWidth - DPIUtil.dip2px(12.0F) * 5) / 4;
        if (this.itemWidth < 10) {
            this.showFourthCategory = false;
            ((com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) getUI()).refreshFourthCategory();
        }
        this.launchSource = launchSource;
        this.launchExtra = launchExtra;
        this.launchFlag = launchFlag;
        this.stock = "have";
        if (bundle != null) {
            if (Log.D) {
                Log.d("ProductListPresenter", "onCreate() -->> has bundle");
            }
            // Bundle.getInt returns 0 when "sortKey" is absent. If "params" does not parse, the
            // exception is caught and params keeps its previous value.
            this.sortKey = bundle.getInt("sortKey");
            try {
                this.params = new JSONObject(bundle.getString("params"));
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void ensureSourceEntity() {
        // A missing entity, or one with another source type, is replaced so requests are always
        // tagged with "Searchlist_VSearch".
        if (this.sourceEntity == null || !"Searchlist_VSearch".equals(this.sourceEntity.getSourceType())) {
            this.sourceEntity = new SourceEntity("Searchlist_VSearch", "");
        }
    }

    public final void requestPage(JSONObject jSONObject) {
        sendRequest(jSONObject, this.functionId);
    }

    private void sendRequest(JSONObject jSONObject, String str) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Any existing page value is replaced, so the request always carries currentPage as a
        // string, 1-based.
        if (jSONObject.has("page")) {
            jSONObject.remove("page");
        }
        try {
            jSONObject.put("page", String.valueOf(this.currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pvid is only overwritten when the caller already put the key. A null cachedLogid is
        // turned into "" rather than removing the key.
        if (jSONObject.has("pvid")) {
            try {
                if (this.cachedLogid == null) {
                    this.cachedLogid = "";
                }
                jSONObject.put("pvid", this.cachedLogid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only the first page carries localNum, read from the preference "<pin>_gift", or "<device
        // UUID>_gift" when no pin is found, with "0" as the default. If reading or parsing fails,
        // the exception is swallowed and the field is left out.
        if (this.currentPage == 1) {
            String userInfo = SafetyManager.getUserInfo();
            String pin = "";
            if (!TextUtils.isEmpty(userInfo)) {
                try {
                    pin = new JSONObject(userInfo).optString("pin", "");
                } catch (Exception e) {
                }
            }
            try {
                if (!TextUtils.isEmpty(pin)) {
                    jSONObject.put("localNum", CommonUtil.getStringFromPreference(pin + "_gift", "0"));
                } else {
                    jSONObject.put("localNum",
                            ""
                            + CommonUtil.getStringFromPreference(StatisticsReportUtil.readDeviceUUID() + "_gift", "0"));
                }
            } catch (Exception e) {
            }
        } else if (jSONObject.has("localNum")) {
            jSONObject.remove("localNum");
        }
        try {
            // The request gets a copy made by serializing and re-parsing. The page, pvid and
            // localNum edits above were made on the caller's object, so the caller's params still
            // carry them; later edits by the caller do not reach the copy.
            jSONObject = jSONObject != null ? new JSONObject(jSONObject.toString()) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No request is sent once onDetach has released the engine, or while no context is known.
        if (this.httpGroupPresenter != null && this.mContext != null) {
            // functionId must not be null here. "search" goes to the search endpoint; any other
            // value is passed through as the function name.
            if (str.equals("search")) {
                this.httpGroupPresenter.loadSearchPage((IMyActivity) this.mContext, jSONObject, this.httpGroupPresenter.getHttpGroupUtil().getHttpGroupWithNPSGroup((IMyActivity) getUI(), null));
            } else {
                this.httpGroupPresenter.loadProductPage((IMyActivity) this.mContext, jSONObject, str, this.httpGroupPresenter.getHttpGroupUtil().getHttpGroupWithNPSGroup((IMyActivity) getUI(), null));
            }
        }
    }

    public final void resetPage(int i) {
        this.currentPage = 1;
    }

    public final String getName() {
        return this.name;
    }

    public final int getListPosition() {
        return this.listPosition;
    }

    public final int getListOffset() {
        return this.listOffset;
    }

    public final JSONObject getParams() {
        return this.params;
    }

    public final String getPageType() {
        return this.pageType;
    }

    public final void saveInstanceState(Bundle bundle, boolean eggShowed) {
        bundle.putInt("sortKey", this.sortKey);
        // params must be non-null here. It is saved as JSON text and parsed back by initState.
        bundle.putString("params", this.params.toString());
        bundle.putBoolean("eggShowedFlag", eggShowed);
    }

    public final void readIntent(Intent intent) {
        this.keyWord = intent.getStringExtra("keyword");
        this.activityId = intent.getStringExtra("activityId");
        this.skuId = intent.getStringExtra("skuId");
        this.couponBatchId = intent.getStringExtra("couponbatch");
    }

    /**
     * Returns the selected value ids of the given filter, or null if none are selected.
     */
    public final List<Integer> getFilterValueIds(SearchFilter str) {
        Map.Entry<String, String> entry = null;
        String[] split;
        List<Integer> arrayList;
        int length;
        Iterator<Map.Entry<String, String>> iterator;
        int i;
        if ("品牌".equals(str.getFilterName())) {
            // In alphabet-brand mode, or before any expression ids exist, the brand filter reports
            // no selection.
            if (this.isAlphabetBrand || this.expressionKeyIdMap == null) {
                return null;
            }
            // Stored values are numeric ids joined by "||". For example, "12||34" gives [12, 34].
            // A non-numeric or empty part makes Integer.valueOf throw NumberFormatException.
            if (this.expressionKeyIdMap.get("品牌") != null) {
                split = this.expressionKeyIdMap.get("品牌").split("\\|\\|");
                arrayList = new ArrayList<>();
                length = split.length;
                for (i = 0; i < length; i++) {
                    arrayList.add(Integer.valueOf(split[i]));
                }
                return arrayList;
            }
        }
        // Lookup order is expressionKeyIdMap, then expandNameIdMap, both keyed by filter name,
        // then bookMediaIdMap. The first match wins. A "品牌" filter with no "品牌" key falls through
        // to this loop.
        if (this.expressionKeyIdMap != null) {
            for (Map.Entry<String, String> entry2 : this.expressionKeyIdMap.entrySet()) {
                if (entry2.getKey().equals(str.getFilterName())) {
                    entry = entry2;
                    break;
                }
            }
            if (entry != null) {
                split = this.expressionKeyIdMap.get(entry.getKey()).split("\\|\\|");
                arrayList = new ArrayList<>();
                length = split.length;
                for (i = 0; i < length; i++) {
                    arrayList.add(Integer.valueOf(split[i]));
                }
                return arrayList;
            }
        }
        if (this.expandNameIdMap != null) {
            for (Map.Entry<String, String> entry22 : this.expandNameIdMap.entrySet()) {
                if (entry22.getKey().equals(str.getFilterName())) {
                    entry = entry22;
                    break;
                }
            }
            if (entry != null) {
                split = this.expandNameIdMap.get(entry.getKey()).split("\\|\\|");
                arrayList = new ArrayList<>();
                length = split.length;
                for (i = 0; i < length; i++) {
                    arrayList.add(Integer.valueOf(split[i]));
                }
                return arrayList;
            }
        }
        if ("search".equals(this.functionId)) {
            if (this.bookMediaIdMap != null) {
                entry = null;
                iterator = this.bookMediaIdMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry2 = iterator.next();
                    // For "search", book-media ids are keyed by the filter's name id.
                    if (entry2.getKey().equals(str.getFilterNameId())) {
                        entry = entry2;
                        break;
                    }
                }
                if (entry == null) {
                    return null;
                }
                split = this.bookMediaIdMap.get(entry.getKey()).split("\\|\\|");
                arrayList = new ArrayList<>();
                length = split.length;
                for (i = 0; i < length; i++) {
                    arrayList.add(Integer.valueOf(split[i]));
                }
                return arrayList;
            }
        } else if ("searchCatelogy".equals(this.functionId) && this.bookMediaIdMap != null) {
            entry = null;
            iterator = this.bookMediaIdMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry22 = iterator.next();
                // For "searchCatelogy", the book-media map is keyed by the filter's select key
                // instead.
                if (entry22.getKey().equals(str.getSelectKey())) {
                    entry = entry22;
                    break;
                }
            }
            if (entry == null) {
                return null;
            }
            split = this.bookMediaIdMap.get(entry.getKey()).split("\\|\\|");
            arrayList = new ArrayList<>();
            for (String value : split) {
                arrayList.add(Integer.valueOf(value));
            }
            return arrayList;
        }
        // Null is also returned for any other functionId, or when no map holds the filter.
        return null;
    }

}
