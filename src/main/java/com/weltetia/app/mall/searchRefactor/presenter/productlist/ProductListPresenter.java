/*
 * Drives the product list screen: it turns intent extras, sort taps and filter picks into one
 * shared JSON request object, sends each page through SearchEngine, and turns the model's response
 * events into view calls. Filter choices live in maps keyed by filter name or filter key, holding
 * "||"-joined indices and values, and are copied into params as expressionKey, expandName or
 * single keys before a reload. showProductList2 starts every new query: it clears both item lists,
 * drops both adapters and resets currentPage to 1. The GET_PAGEDATA_SUCCESS handler then parses
 * filters on page 1, appends wares to the single list and their pairs to the paired list, attaches
 * the adapter that hasDualLabels selects and advances currentPage. initParams2 must run before the
 * first load and the activity must be attached, since most paths call it directly; cart adds,
 * promotion gifts and analytics labels are built from the same state.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.product.CommercialRuleActivity;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.product.ProductFilterSecondPageFragment;
import com.weltetia.app.mall.product.ProductTogetherSearchActivity;
import com.weltetia.app.mall.product.SearchFilterFragment;
import com.weltetia.app.mall.searchRefactor.engine.SearchEngine;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.SearchInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.SearchLayerEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.MyCarEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionCostEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.TwoProduct;
import com.weltetia.app.mall.searchRefactor.model.state.SearchState;
import com.weltetia.app.mall.searchRefactor.model.state.SuggestState;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListShopAtyView;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter2;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter;
import com.weltetia.app.mall.searchRefactor.view.raiseup.RaiseUpDialog;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.app.mall.shopping.GiftPackHelper;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.entity.CatelogyLevelFour;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.ProductListHotTag;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.ArrayAccessUtil;
import com.weltetia.common.utils.CartHttpCacheUtil;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.SDKUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the product search list. It holds the query params, filter and category selection,
 * and paging and scroll state, and it sends list requests through SearchEngine.
 * <p>
 * Presenter for the product list. It turns model events into view calls and keeps two lists fed on
 * every page: showItemList (single entries, shown through listAdapter) and
 * secondDataStrucShowItemList (paired entries, shown through secondListAdapter). hasDualLabels
 * decides which adapter is attached to the list view.
 * <p>
 * Presenter for the product list. It parses filter data from responses into the SearchState model
 * and the activity's filter panel, and keeps paging, stock and analytics state.
 */
public final class ProductListPresenter extends BasePresenter {

    /**
     * Receives the layer data built on page 1 of a response: when the entity carries an
     * eggsAcitivity with a non-empty eggsUrl, onEventMainThread fills a SearchLayerEntity with its
     * count and url, marks it intercepted and passes it to the listener held in dataListener.
     */
    public interface OnDataReadyListener {
        void onDataReady(SearchLayerEntity entity);
    }

    /**
     * Row holder for RightCategoryAdapter, stored as the row view's tag so a recycled row skips
     * the findViewById lookup.
     */
    static final class ItemHolder {
        public TextView textView;
    }

    /**
     * Row holder for LeftCategoryAdapter; the background layout is kept so the selected group row
     * can be recolored on every bind.
     */
    static final class GridItemHolder {
        public RelativeLayout backgroundLayout;
        public TextView textView;
    }
    private boolean hasMore;
    private Commercial commercial;
    private Long activityIdValue;
    /**
     * A non-empty value makes getPageType report productDetail; extractProducts reads
     * entity.activityProducts instead of entity.wareInfo whenever this is non-null.
     */
    String activityId;
    private String adeventid;
    private int screenWidth;
    String author;
    private String betterBrandAdvice;
    private String selectedBrand;
    private String selectedPrice;
    //品牌筛选项
    private HashMap<String, String> expressionKeyMap;
    /**
     * Filter name to the "||"-joined selected indices, e.g. "0||3"; getFilterValueIds splits it
     * back into [0, 3] to preselect the filter page.
     */
    private HashMap<String, String> expressionKeyIdMap;
    ////扩展项目筛选项（分类）
    private HashMap<String, String> expandNameMap;
    /**
     * Filter name to "||"-joined selected indices for expand-name filters, while expandNameMap is
     * keyed by the filter's name id, so the two maps use different keys for the same filter.
     */
    private HashMap<String, String> expandNameIdMap;
    /**
     * Second-level filter key (starlevel, discount, package, publishers, media) to the "||"-joined
     * selected values; applyFilterParams and applyFilterByKey copy each entry into params under
     * the same key.
     */
    private HashMap<String, String> bookMediaMap;
    /**
     * Same keys as bookMediaMap but holding "||"-joined selected indices, read back by
     * getFilterValueIds.
     */
    private HashMap<String, String> bookMediaIdMap;
    String searchWay;
    private String shopCategoryId;
    public String couponBatchId;
    /**
     * Price filter built from filterItems.price in handleSearchFilters2, starting with selected
     * order -1 (nothing picked), and stored in the model through setSelectedFilter.
     */
    private SearchFilter priceFilter;
    private SearchFilter stockFilter;
    private SearchFilter selfSupportFilter;
    private SearchFilter deliveryFilter;
    private SearchFilter discountFilter;
    private SearchFilter globalBuyFilter;
    /**
     * 是否只看有货（及库存状态）
     */
    private String stock;
    public boolean isSelf;
    private boolean isGlobal;
    //当前fragment
    private ProductBaseFragment currentFragment;
    private ProductListEntity productList;
    private SearchInfo searchInfo;
    private int totalCount;
    /**
     * The cid extra exactly as received, kept before a dashed id such as "1-2-3" is split;
     * getCatelogyLevelFourId returns it.
     */
    private String originalCatelogyId;
    private ArrayList<CatelogyLevelFour> catelogyLevelFourList;
    private String correctTip;
    /**
     * Set from the response's showStyleRule on each handled page.
     */
    protected String searchKeyWord = "";
    /**
     * Logid of the first page of the current search; sendRequest writes it as pvid into requests
     * that already carry a pvid key, so later pages repeat the first page's id.
     */
    private String cachedLogid;
    private Integer wareCount;
    boolean isFirstLoad;
    int firstVisibleItem;
    boolean isScrolling;
    /**
     * Position of the second label row in the single-column list, -1 when none; handleTags sets 21
     * and setThirdLabelPosition passes it to listAdapter.
     */
    int listSpacing = -1;
    private String maxPrice;
    private boolean isLongImage;
    /**
     * Position of the second label row in the paired list, -1 when none; handleTags sets 11.
     */
    int fourthLabelPosition = -1;
    ProductListActivity activity;
    LeftCategoryAdapter filterAdapter;
    RightCategoryAdapter productAdapter;
    String categoryLevel2Id;
    Catelogy currentCatelogy;
    /**
     * Width of one fourth-level category cell, computed in initState and passed to the filter
     * panel.
     */
    private int itemWidth;
    private String launchExtra;
    private boolean firstToList;
    private ProductListHotTag hotTag;
    private String minPrice;
    private String shopName;
    private String sortKeyValue;
    private String shopId;
    private SearchFilter selectedFilter;
    /** 加载页类型（是搜索引擎 还是商品详情）*/
    public String pageType = "";
    public String categoryLevel1Id;
    /** 只看有促销 */
    public boolean isOnlySeePromotion;
    //初始化标记
    public boolean initFlag;
    public boolean isPromotion;
    boolean isCategorySearch;
    boolean eggShowed;
    private boolean withoutFilter;
    public int changeStatus;
    private ProductBaseFragment secondFragment;
    SearchFilterFragment searchFilterFragment;
    public OnDataReadyListener dataListener;
    /**
     * 目录地图的原始目录
     */
    private String catelogyId;
    public String channelName;
    /** cids搜索关键词的分类id */
    public String cids;
    private String commercialTitle;
    private int count;
    private String exprid;
    String field;
    public String fields;
    /**
     * 品牌Id
     */
    private String filterName;
    String functionId;
    /** 全字段搜索 */
    public String keyWord;
    private String logid;
    private String myHistory;
    private String name;
    /**
     * The request JSON shared by almost every method here; it is mutated in place, and
     * showProductList2 often receives this same object, so keys it adds (newVersion, pagesize,
     * deviceidTail) stay in it.
     */
    JSONObject params;
    private String price;
    private String promotionDetail;
    //-- 添加买赠活动筛选条数据

    /**
     * 买赠活动的id
     */
    String promotionID;
    private String promotionInfo;
    ShopInfo shopInfo;
    private String skuId;
    SourceEntity sourceEntity;
    public String supermarket;
    private String totalPrice;
    private String launchSource;
    private String selfFlag;
    /**
     * Time of the last accepted click, used by isRepeatClick for its 1000 ms window.
     */
    private long lastClickTime = 0L;
    /**
     * 1-based number of the page the next request asks for; showProductList2 resets it to 1 and
     * the success handler increments it after a page that is not the last.
     */
    private int currentPage = 1;
    /**
     * Sent as pagesize and compared against the size of each arrived page to decide whether it was
     * the last one.
     */
    int pageSize = 10;
    /**
     * When true, handleTags places no hot-tag labels.
     */
    private boolean forNoText = false;
    //是否是按照字母定义的品牌
    private boolean isAlphabetBrand = false;
    /**
     * Integer.MIN_VALUE marks these two scroll markers as not yet recorded.
     */
    int lastTop = Integer.MIN_VALUE;
    int lastPosition = Integer.MIN_VALUE;
    /**
     * -1 means no price range is chosen; resetFilters restores it and it is handed to the filter
     * fragment.
     */
    private int priceId = -1;
    private int packStateId = -1;
    /**
     * 刷新页面时要用到的参数
     */
    private JSONObject baseParams = new JSONObject();
    /**
     * Starts true so the first filter refresh after construction always reloads.
     */
    boolean paramsChanged = true;
    /**
     * Filters parsed from expandSorts on a category search; onFilterSelected's category branch and
     * applyFilterByKey look filters up in it.
     */
    private ArrayList<SearchFilter> categoryFilters = null;
    JSONArrayPoxy filterArray = null;
    /**
     * The category filter for keyword searches, built from the response's catelogyList with order
     * 0 preselected; hasAnyFilter counts it only when its selected item is non-empty and not "0".
     */
    private SearchFilter categoryFilter = null;
    JSONArrayPoxy brandArray = null;
    private ArrayList<SearchFilter> brandFilters = null;
    private ArrayList<SearchFilter> expandNameFilters = null;
    private String addressName = "";
    private String addressId = "";
    /**
     * Filters the panel shows, in the order of filterAttrNames; parseFilterData clears it and the
     * parse methods refill it.
     */
    private ArrayList<SearchFilter> filterList = new ArrayList<>();
    /**
     * Filter name to filter for keyword searches; createFilter also registers second-level filters
     * here.
     */
    private HashMap<String, SearchFilter> filterMap = new HashMap<>();
    /**
     * Filter name to filter for category searches, rebuilt from categoryFilters in
     * handleCategoryFilter.
     */
    private HashMap<String, SearchFilter> sortFilterMap = new HashMap<>();
    /** 筛选属性名称列表 */
    ArrayList<String> filterAttrNames = new ArrayList<>();
    /**
     * 促销筛选图片地址
     */
    String promotionFilter = "";
    /**
     * When true, showFilterFragment builds a new SearchFilterFragment instead of reusing the old
     * one; showProductList2 sets it for search and catalog requests.
     */
    Boolean needRebuildFilter = true;
    /**
     * When true, handleSearchFilters2 hides the global purchase option whatever the response says.
     */
    private boolean skipGlobalPurchase = false;
    /** 环球购 */
    private boolean isAllWorldShopping = false;
    private boolean launchFlag = false;
    /**
     * Lets handleStock2 retry without the stock condition only on the first response of a query;
     * showSearchResult2 and setFirstLoad set it again.
     */
    private boolean firstLoad = true;
    private boolean hasStockFilter = false;
    boolean allowRequest = true;
    /**
     * Saved into and restored from the instance bundle; resetSearch sets -2.
     */
    public int sortKey = -1;
    private boolean selfIsTrue = false;
    /**
     * Master switch for the stock condition; with false, applyStockFilter removes stock from every
     * request.
     */
    public boolean hasStock = true;
    public String fromPage = "";
    private boolean showAlphabet = false;
    boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    protected boolean isPaging = true;
    private boolean showFilter = true;
    int selectedPosition = -1;
    boolean isExpanded = false;
    //-- 品类导航的数据集
    ArrayList<Catelogy> catelogyList = new ArrayList<>();
    ArrayList<Catelogy> subCatelogyList = new ArrayList<>();
    /**
     * Position of the first label row in the single-column list, -1 when none; handleTags sets 10.
     */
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
    /**
     * Total ware count from the latest response; used by the last-page test and by toTwoProducts
     * to pair a complete result.
     */
    int productSize = 0;
    protected String eventParam = "";
    /**
     * Absolute value last passed to setScrollOffset; getListHeight adds it to the screen height.
     */
    int scrollOffset = 0;
    // 数据源
    protected ArrayList<Object> showItemList = new ArrayList<>();
    /**
     * TwoProduct pairs shown by secondListAdapter, appended page by page like showItemList.
     */
    protected ArrayList<Object> secondDataStrucShowItemList = new ArrayList<>();
    private boolean hasCartPromotion = false;
    /**
     * Runs posted tasks such as RefreshCategoryTask and layout refreshers; onDestroyed removes
     * anything still pending.
     */
    private JDHandler handler = new JDHandler();
    String message = "加入购物车成功";
    /**
     * Gift entries to remove from the pack, rebuilt on every updateGifts call.
     */
    protected ArrayList<? super CartSkuSummary> gifts = new ArrayList<>();
    /**
     * Gift entries to add to the pack, rebuilt on every updateGifts call.
     */
    protected ArrayList<CartResponseGift> giftResponses = new ArrayList<>();
    AbsListView.OnScrollListener scrollListener = new ProductScrollListener(this);
    /**
     * In toTwoProducts this holds the last ware of an odd-sized page so it can lead the next
     * page's pairs; showProductList2 and handleStock2 clear it.
     */
    WareInfoBean clickedWare = null;
    Context mContext;
    /**
     * Sends requests and owns the network group; onDetach destroys it and then drops the
     * reference.
     */
    com.weltetia.app.mall.searchRefactor.engine.SearchEngine httpGroupPresenter;
    /**
     * Suggest model obtained through getInstance; onEvent reads its remquery and onDetach clears
     * its state.
     */
    private com.weltetia.app.mall.searchRefactor.model.state.SuggestState searchModel;
    /**
     * Search model obtained through getInstance and shared with SearchEngine; responses, raw JSON
     * and parsed filter slots are read from and stored into it.
     */
    com.weltetia.app.mall.searchRefactor.model.state.SearchState productListModel;

	//二次筛选项  星级A 折扣B 包装C 出版社D 版本E
	private SearchFilter brandFilterA,brandFilterB,brandFilterC,brandFilterD,brandFilterE;
    /**
     * Values functionId takes; they select which request SearchEngine sends and which response
     * branches run.
     */
    private final static String FUNCTION_SEARCH = "search";
    private final static String FUNCTION_VIEW_ACTIVITY = "newViewActivity";
    private final static String FUNCTION_SEARCH_INSHOP = "searchInShop";
    private final static String FUNCTION_SEARCH_CATALOG = "searchCatelogy";
    /**
     * Values pageType takes; PAGE_NORMAL is the empty starting value.
     */
    private final static String PAGE_NORMAL = "";
    private final static String PAGE_COMMERCIAL = "commercial";
    private final static String PAGE_JSHOP = "jshop";
    private final static String PAGE_CATEGORY = "category";
    private final static String PAGE_PRODUCT_DETAIL = "productDetail";
    private final static String PAGE_COUPONBATCH = "couponbatch";
    /**
     * Parsed from the commercial extra's id; a non-null value sends initParams2 down the
     * commercial branch, and a non-numeric id throws out of initParams2.
     */
    private Long commercialId;

    /**
     * 目录地图文案  0-0-0-0-0
     */
    private String searchOldId;

    /**
     * 只看自营配送
     */
    public  boolean isJdDelivery ;

    /**
     * 是否货到付款
     */
    private boolean isPayOnDelivery;

    /** 手机专享 */
    private boolean isOnlyPhoneExclusive = false;
    String publishers;

    /**
     * Sort code sent as "sort": -2 sends no sort key, -1 is the unset value, 1 is sales, 2 and 3
     * the price directions, 5 new and 6 comments, as the sort handlers set them.
     */
    public int sortType = -1;
    /**
     * Paired-row adapter over secondDataStrucShowItemList, attached while hasDualLabels is true.
     */
    private ProductListAdapter secondListAdapter;
    /**
     * Single-row adapter over showItemList, attached while hasDualLabels is false.
     */
    private ProductListAdapter2 listAdapter;

    // 入口 外部传入
    int inlet = -1;
    /**
     * True while the list shows paired rows; it decides which adapter is attached and which label
     * positions apply.
     */
    boolean hasDualLabels = false;
    /**
     * Recorded when switching to paired rows, so switching back can offset the selection.
     */
    private boolean isFirstItemAtTop = true;
    /**
     * Whether the filter panel is shown; parseFilterData sets it from the parsed names and
     * promotion data, and the parse methods clear it when data is missing.
     */
    public boolean drawerShown = false;
    /**
     * The response's catelogyList array; while non-null, handleSearchFilters2 does not parse
     * categories again for the same query.
     */
    JSONArrayPoxy brandList = null;
    /**
     * Global purchase counts as an active filter in hasAnyFilter only while this is true.
     */
    private boolean allCategoryFlag = true;
    private String packState;
    /**
     * Default group and child of the category list; MIN_VALUE means never set and -1 means the
     * default category was not found. showFilterFragment passes non-negative values on.
     */
    int groupPosition = Integer.MIN_VALUE,
            childPosition = Integer.MIN_VALUE;
    public boolean hasPromotion;
    /**
     * Non-null once handleCategoryFilter has parsed expandSorts for the current query, which stops
     * it from parsing again; showSearchResult2 clears it.
     */
    JSONArrayPoxy expandSortsArray = null;
    /**
     * Set once the list or grid style from showStyleRule has been applied for the current search;
     * showSearchResult2 clears it.
     */
    private boolean searchFlag;
    /**
     * String form of the last request params, compared in
     * refreshProductListByBookCategoryFilterData2 to skip identical reloads.
     */
    private String lastParams = "";
    /**
     * Group row painted as selected in LeftCategoryAdapter.
     */
    int lastGroupPosition = -1;
    /**
     * Chosen group and child used for the category title and the right list highlight.
     */
    int groupIndex = -1;
    int childIndex = -1;
    boolean allCategorySelected = false;
    private ProductBaseFragment previousFragment;
    SearchFilterFragment filterFragment;
    String cid;
    private String searchSaltA;                                   	//高亮一串关键字字符串  A
    private String searchSaltB;                                   	//高亮一串关键字字符串  B
    public boolean isEmptyResult;							                	//是否空结果页
    /**
     * Position of the first label row in the paired list, -1 when none; handleTags sets 5.
     */
    int secondDisplayMode = -1;
    private boolean hasFunctionMenu;
    /**
     * Category filter's selected order when the filter fragment was last built;
     * handleSearchFilters2 rebuilds the filter map when the current order differs.
     */
    private int lastSelectedOrder;
    private boolean isBusy = false;    //是否是繁忙状态
    /**
     * Result of the last-page test for the latest response; loadMore does nothing while it is
     * true.
     */
    private boolean isLastPage;
    /**
     * Cleared after the first automatic gift load or after the raise-up dialog opens, so
     * loadFirstPageIfNeeded fires at most once.
     */
    public boolean needsInitialLoad = true;
    private ProductListEntity productListEntity;
    private int layoutMode;
    private String eggsUrl;
    /**
     * True while the filter drawer is open; loadFirstPageIfNeeded waits while it is set.
     */
    public boolean isFilterOpen;
    /**
     * Parsed from the response's Promotion.CountDown.
     */
    public int countDown;
    private SearchFilter starLevelFilter;
    private SearchFilter packageFilter;
    private SearchFilter publisherFilter;
    private SearchFilter mediaFilter;
    private SearchFilter packStateFilter;

    /**
     * 京东试用开关
     */
    Boolean hideJdDy = true;
    /**
     * Whether the global purchase option is offered, set from the response's globalPurchase value
     * and the page type.
     */
    private boolean showGlobalPurchase = true;
    /**
     * Groups shown by LeftCategoryAdapter; handleSearchFilters2 fills it on promotion and coupon
     * pages.
     */
    ArrayList<Catelogy> catelogies = new ArrayList<>();
    /**
     * Loaded from the model's promo filter slot, which holds the packstate filter; pickFilterNames
     * leaves out the name of this filter.
     */
    private SearchFilter brandFilterF;
    /**
     * After the first hot tag object is created, later responses update it instead of replacing
     * it.
     */
    private boolean hasHotTags = false;

    // Passes the list's current top offset to the view; a missing view resets it to 0.
    static void applyScrollOffset(ProductListPresenter presenter, View view, int offset) {
        // The top of the first visible child is capped at 0 and compared with the given offset;
        // e.g. top -30 and offset -50 give -30, stored as 30, while top 12 and offset -50 give 0.
        if (view == null) {
            ((com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) presenter.getUI()).setScrollOffset(0);
        } else {
            int max = Math.max(view.getTop() > 0 ? 0 : view.getTop(), offset);
            ((com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) presenter.getUI()).setScrollOffset(max);
            presenter.scrollOffset = Math.abs(max);
        }
    }

    // Adds the selected gifts to the pack, or removes the deselected ones when nothing is added.
    static void updateGifts(ProductListPresenter presenter, ArrayList deleteList, ArrayList addList) {
        // Both gift lists are cleared first, so each call describes only the current change; each
        // gift goes in with quantity 1.
        presenter.gifts.clear();
        presenter.giftResponses.clear();
        if (deleteList != null && deleteList.size() > 0) {
            for (int i = 0; i < deleteList.size(); i++) {
                // Both lists must hold GiftListBean elements; any other element type fails the
                // cast.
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
        // An add takes precedence: with both lists non-empty only the added gifts are sent, and
        // the removals are built but not sent.
        if (addList != null && addList.size() != 0) {
            GiftPackHelper.batchAddGiftToPack(new CartHttpCacheUtil(), (IMyActivity) presenter.mContext, presenter.giftResponses,
                    new CartPackSummary(presenter.activityId, Integer.valueOf(1), "16"),
                    new CartRefreshListener(presenter), null, false);
        } else if (deleteList != null && deleteList.size() != 0) {
            // Removals go through PackCartRefreshListener, while additions use
            // CartRefreshListener.
            GiftPackHelper.batchDeleteGiftToPack(new CartHttpCacheUtil(), (IMyActivity) presenter.mContext, presenter.gifts,
                    new CartPackSummary(presenter.activityId, Integer.valueOf(1), "16"), new PackCartRefreshListener(presenter), null, false);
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
        // The cast requires the attached UI to implement ProductListView.
        com.weltetia.app.mall.searchRefactor.view.ui.ProductListView view = (com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) ui;
        // Context and activity are only bound when the view is the activity itself; other views
        // leave both fields as they were.
        if (view instanceof ProductListActivity) {
            mContext = (ProductListActivity) view;
            activity = (ProductListActivity) view;
        }
    }

    @Override
    protected final void onDetach(IBaseUI ui) {
        // The network group is destroyed before the reference is dropped, so requests still queued
        // on it are ended through the engine.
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

    /**
     * The search model's selected filters, filter lists, brand filter and raw JSON are cleared
     * here, so a new list starts without selections held in the shared model.
     */
    public ProductListPresenter(com.weltetia.app.mall.searchRefactor.view.ui.ProductListView view) {
        if (view instanceof ProductListActivity) {
            this.mContext = (ProductListActivity) view;
        }
        // The engine gets both models, so responses it receives are stored where onEventMainThread
        // later reads them.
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
        this.httpGroupPresenter.setProductListModel(this.productListModel);
    }

    /**
     * Returns the current ProductBaseFragment bound to this presenter.
     */
    public final ProductBaseFragment getProductBaseFragment() {
        return this.currentFragment;
    }

    public final void setHttpGroupNps(IMyActivity activity, String npsType, String npsExt, boolean isProduct) {
        // The ext text passed in is the request params string when showProductList2 calls this.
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
        // -2 is saved with the instance state and marks that no sort is chosen.
        this.sortKey = -2;
        if (this.params != null) {
            try {
                // cleanParams strips filter keys from params and resetFilters empties the maps
                // they came from; both are needed, or applyFilterParams would add the keys back.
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
                // Stock filtering is switched on again and written into params before the reload.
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
                // fromPage restores the id that entry page needs, since the cleanup above may have
                // left it out.
                if (this.fromPage.equals("productDetail")) {
                    this.params.put("skuId", this.skuId);
                } else if (this.fromPage.equals("couponbatch")) {
                    this.params.put("couponbatch", this.couponBatchId);
                }
                // A searchway of "filter" is removed so the next response parses filters fresh
                // instead of keeping the old ones.
                if (this.params.has("searchway") && this.params.get("searchway").equals("filter")) {
                    this.params.remove("searchway");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The filter tab layout is reset before the reload, so the tabs and params agree.
        this.activity.getFilterTabs().resetFilterLayout();
        this.showProductList2(this.functionId, this.params, true);
    }

    public final void initState(Bundle bundle, String launchSource, String launchExtra, boolean launchFlag) {
        this.screenWidth = DPIUtil.getWidth();
        // Four cells with five 12 dp gaps share the screen width; e.g. 1080 px at 3x density gives
        // (1080 - 5*36) / 4 = 225 px per cell.
        this.itemWidth = (this.screenWidth - DPIUtil.dip2px(12.0F) * 5) / 4;
        // Below 10 px the fourth category row is too narrow, so it is hidden.
        if (this.itemWidth < 10) {
            this.showFourthCategory = false;
            ((com.weltetia.app.mall.searchRefactor.view.ui.ProductListView) getUI()).refreshFourthCategory();
        }
        this.searchSaltA = launchSource;
        this.searchSaltB = launchExtra;
        this.launchFlag = launchFlag;
        // Every list starts restricted to stocked wares.
        this.stock = "have";
        // A restored bundle brings back the sort key and params written by saveInstanceState;
        // unparsable params leave the field unchanged.
        if (bundle != null) {
            if (Log.D) {
                Log.d("ProductListPresenter", "onCreate() -->> has bundle");
            }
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
        // Replaces any source other than the voice-search type, keeping an existing one of that
        // type.
        if (this.sourceEntity == null || !"Searchlist_VSearch".equals(this.sourceEntity.getSourceType())) {
            this.sourceEntity = new SourceEntity("Searchlist_VSearch", "");
        }
    }

    public final void requestPage(JSONObject requestJson) {
        sendRequest(requestJson, this.functionId);
    }

    /**
     * Writes the current page into the request, adjusts pvid and localNum, then sends a copy; the
     * caller's object keeps the page number.
     */
    private void sendRequest(JSONObject requestJson, String functionId) {
        if (requestJson == null) {
            requestJson = new JSONObject();
        }
        // The old page value is removed so the number written below is always the current one.
        if (requestJson.has("page")) {
            requestJson.remove("page");
        }
        try {
            requestJson.put("page", String.valueOf(this.currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pvid is only replaced when the caller's params already carry it; a null cached logid is
        // sent as "".
        if (requestJson.has("pvid")) {
            try {
                if (this.cachedLogid == null) {
                    this.cachedLogid = "";
                }
                requestJson.put("pvid", this.cachedLogid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // On page 1 the stored gift count goes out as localNum, read from a preference keyed by
        // the user's pin plus "_gift", or by the device UUID plus "_gift" when no pin is found;
        // the success handler writes the new count back under the same key.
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
                    requestJson.put("localNum", CommonUtil.getStringFromPreference(pin + "_gift", "0"));
                } else {
                    requestJson.put("localNum",
                            ""
                            + CommonUtil.getStringFromPreference(StatisticsReportUtil.readDeviceUUID() + "_gift", "0"));
                }
            } catch (Exception e) {
            }
        } else if (requestJson.has("localNum")) {
            requestJson.remove("localNum");
        }
        try {
            // The engine receives a fresh copy, so later changes to params do not reach a request
            // already sent.
            requestJson = requestJson != null ? new JSONObject(requestJson.toString()) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.httpGroupPresenter != null && this.mContext != null) {
            // Keyword searches go through loadSearchPage; every other function id goes through
            // loadProductPage with that id.
            if (functionId.equals("search")) {
                this.httpGroupPresenter.loadSearchPage((IMyActivity) this.mContext, requestJson, this.httpGroupPresenter.getHttpGroupUtil().getHttpGroupWithNPSGroup((IMyActivity) getUI(), null));
            } else {
                this.httpGroupPresenter.loadProductPage((IMyActivity) this.mContext, requestJson, functionId, this.httpGroupPresenter.getHttpGroupUtil().getHttpGroupWithNPSGroup((IMyActivity) getUI(), null));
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
        // A non-empty activityId wins over a coupon batch id; with neither, the value last set by
        // setPageType is returned.
        if (!TextUtils.isEmpty(activityId)) {
            pageType = "productDetail";
        } else if (!TextUtils.isEmpty(couponBatchId)) {
            pageType = "couponbatch";
        }
        return pageType;
    }

    public final void saveInstanceState(Bundle bundle, boolean eggShowed) {
        // params must be non-null here; initState reads "sortKey" and "params" back.
        bundle.putInt("sortKey", this.sortKey);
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
    public final List<Integer> getFilterValueIds(SearchFilter filter) {
        Map.Entry<String, String> entry = null;
        String[] split;
        List<Integer> arrayList;
        int length;
        Iterator<Map.Entry<String, String>> iterator;
        int i;
        // For the brand filter, an alphabet brand or a missing id map means nothing is
        // preselected.
        if ("品牌".equals(filter.getFilterName())) {
            if (this.isAlphabetBrand || this.expressionKeyIdMap == null) {
                return null;
            }
            if (this.expressionKeyIdMap.get("品牌") != null) {
                // Stored ids are "||"-joined, e.g. "0||3" gives [0, 3]; a non-numeric part throws
                // NumberFormatException to the caller.
                split = this.expressionKeyIdMap.get("品牌").split("\\|\\|");
                arrayList = new ArrayList<>();
                length = split.length;
                for (i = 0; i < length; i++) {
                    arrayList.add(Integer.valueOf(split[i]));
                }
                return arrayList;
            }
        }
        // Other filters are matched by name against the expression key ids first.
        if (this.expressionKeyIdMap != null) {
            for (Map.Entry<String, String> entry2 : this.expressionKeyIdMap.entrySet()) {
                if (entry2.getKey().equals(filter.getFilterName())) {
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
        // entry is still null here, since a match in the loop above already returned.
        if (this.expandNameIdMap != null) {
            for (Map.Entry<String, String> entry22 : this.expandNameIdMap.entrySet()) {
                if (entry22.getKey().equals(filter.getFilterName())) {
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
        // Second-level filters are looked up by filter name id on keyword searches and by select
        // key on category searches.
        if ("search".equals(this.functionId)) {
            if (this.bookMediaIdMap != null) {
                entry = null;
                iterator = this.bookMediaIdMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry2 = iterator.next();
                    if (entry2.getKey().equals(filter.getFilterNameId())) {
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
                if (entry22.getKey().equals(filter.getSelectKey())) {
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
        return null;
    }

	/**
	 * 筛选项选中记录
	 * @param filter
	 * @param selectedOrders
	 */
	public final void onFilterSelected(SearchFilter filter, List<Integer> selectedOrders) {

		try {

			// searchway=filter tells the next response handler to keep the current filter objects,
			// so the user's selections survive the reload.
			params.put("searchway", "filter");
		} catch (Exception e) {
			if(Log.D)
				e.printStackTrace();
		}

		// A filter without a name id changes nothing and sends no request.
		if (!TextUtils.isEmpty(filter.getFilterNameId())) {
			if ("search".equals(functionId)) {
				// Second-level filters are stored under their fixed keys through
				// applyFilterValues, using the filter objects loaded into the brandFilterA to
				// brandFilterE slots.
				switch (filter.getFilterNameId()){
					case "starlevel":
						applyFilterValues(brandFilterA, "starlevel", selectedOrders);
						break;
					case "discount":
						applyFilterValues(brandFilterB, "discount", selectedOrders);
						break;
					case "package":
						applyFilterValues(brandFilterC, "package", selectedOrders);
						break;
					case "publishers":
						applyFilterValues(brandFilterD, "publishers", selectedOrders);
						break;
					case "media":
						applyFilterValues(brandFilterE, "media", selectedOrders);
						break;
					// Any other filter is matched by name in the brand and expand-name lists; both
					// lists are searched, and at most one match in each is updated.
					default:
						if (brandFilters != null) {
							for (SearchFilter searchFilter : brandFilters) {
								if (filter.getFilterName().equals(
										searchFilter.getFilterName())) {
									// 设置已选
									searchFilter
											.setSelectedOrders(selectedOrders);
									// A pick from the brand list clears the alphabet flag so
									// getFilterValueIds returns the stored ids again.
									if ("品牌".equals(searchFilter.getFilterName())) {
										isAlphabetBrand = false;
									}
									if (expressionKeyMap == null) {
										expressionKeyMap = new HashMap<String, String>();
									}
									if(expressionKeyIdMap == null){
										expressionKeyIdMap = new HashMap<String, String>();
									}
									if (searchFilter.getSelectedOrders() != null
											&& searchFilter.getSelectedOrders()
											.size() > 0) {
										// The filter's own joined orders and values are stored; an
										// empty orders string removes the filter from both maps.
										String itemOrders = searchFilter.getItemOrders();
										String filterAllValues = searchFilter.getItemAllValues();
										if (!TextUtils.isEmpty(itemOrders)) {
											expressionKeyMap.put(
													searchFilter.getFilterName(),
													filterAllValues);
											expressionKeyIdMap.put(searchFilter.getFilterName(), itemOrders);
										}else{
											expressionKeyMap.remove(searchFilter.getFilterName());
											expressionKeyIdMap.remove(searchFilter.getFilterName());
										}
									} else {
										if (expressionKeyMap.get(searchFilter
												.getFilterName()) != null) {
											expressionKeyMap.remove(searchFilter
													.getFilterName());
										}
										if(expressionKeyIdMap.get(searchFilter.getFilterName()) != null){
											expressionKeyIdMap.remove(searchFilter.getFilterName());
										}
									}
									break;
								}
							}
						}
						if (expandNameFilters != null) {
							for (SearchFilter searchFilter : expandNameFilters) {
								if (searchFilter.getFilterName().equals(
										filter.getFilterName())) {
									searchFilter
											.setSelectedOrders(selectedOrders);


									// Indices and key names are joined with "||" and the trailing
									// separator is cut; e.g. orders [0, 2] over keys ["a", "b",
									// "c"] store ids "0||2" and values "a||c". An index past the
									// key list throws and leaves both maps unchanged.
									if (selectedOrders != null
											&& selectedOrders.size() > 0) {
										StringBuffer selectedStr = new StringBuffer("");
										StringBuffer allSelectStr = new StringBuffer("");
										try {
											for (Integer selectId : selectedOrders) {
												selectedStr.append(selectId
														+ "||");
												allSelectStr
														.append(searchFilter
																.getKeyList()[selectId]
																+ "||");
											}
											if(expandNameIdMap == null){
												expandNameIdMap = new HashMap<String, String>();
											}
											expandNameIdMap.put(filter.getFilterName(), selectedStr.substring(0, selectedStr.lastIndexOf("||")));
											if (expandNameMap == null) {
												expandNameMap = new HashMap<String, String>();
											}
											expandNameMap.put(filter.getFilterNameId(),
													allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
										} catch (Exception e) {
											if (Log.D)
												e.printStackTrace();
										}

									}else{
										if(expandNameIdMap != null && expandNameIdMap.containsKey(filter.getFilterName())){
											expandNameIdMap.remove(filter.getFilterName());
										}
										if (expandNameMap != null && expandNameMap.containsKey(filter.getFilterNameId())) {
											expandNameMap.remove(filter.getFilterNameId());
										}
									}
									break;
								}
							}
						}

						// expressionKey is rebuilt from the whole map each time; entries whose
						// value is "0" are left out, and when none remain the key stays absent.
						if (params != null)
							params.remove("expressionKey");
						try {
							if (expressionKeyMap != null && expressionKeyMap.size() != 0) {
								HashMap<String, String> tempMap = new HashMap<String, String>();
								for (Map.Entry<String, String> entry : expressionKeyMap.entrySet()) {
									if (!"0".equals(entry.getValue()))
										tempMap.put(entry.getKey(), entry.getValue());
								}
								if (tempMap.size() > 0) {
									JSONObject expressionKeyJson = new JSONObject(tempMap);
									params.put("expressionKey", expressionKeyJson);
								}
							}
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
						// expandName is rebuilt the same way from expandNameMap, which is keyed by
						// filter name id.
						if (params != null)
							params.remove("expandName");
						try {
							if (expandNameMap != null
									&& expandNameMap.size() != 0) {
								HashMap<String, String> tempMap = new HashMap<String, String>();
								for (Map.Entry<String, String> entry : expandNameMap.entrySet()) {
									if (!"0".equals(entry.getValue())) {
										tempMap.put(entry.getKey(), entry.getValue());
									}
								}
								if (tempMap.size() > 0) {
									JSONObject expandNameJson = new JSONObject(tempMap);
									params.put("expandName", expandNameJson);
								}
							}
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}

						// Label positions are cleared before the reload so handleTags places them
						// again for the new results.
						clearLabelPositions();
						showProductList2(functionId, params, true);
						break;
				}
			} else {
				if ("searchCatelogy".equals(functionId)) {

					// Category searches route by select key; without category filters or a select
					// key nothing happens.
					if (categoryFilters != null && !TextUtils.isEmpty(filter.getSelectKey())) {
						switch (filter.getSelectKey()) {
							case "expressionKey":

								// Matched by name id among the category filters; the map updates
								// mirror the keyword branch above.
								for (SearchFilter e : categoryFilters) {
									if (filter.getFilterNameId().equals(
											e.getFilterNameId())) {
										// 设置已选
										e.setSelectedOrders(selectedOrders);
										if (expressionKeyMap == null) {
											expressionKeyMap = new HashMap<String, String>();
										}
										if (expressionKeyIdMap == null) {
											expressionKeyIdMap = new HashMap<String, String>();
										}
										if ("品牌".equals(e.getFilterName())) {
											isAlphabetBrand = false;
										}
										if (e.getSelectedOrders() != null
												&& e.getSelectedOrders().size() > 0) {
											String filterOrder = e.getItemOrders();
											String filterAllValues = e.getItemAllValues();
											if (!TextUtils.isEmpty(filterOrder)) {
												expressionKeyMap.put(
														e.getFilterName(),
														filterAllValues);
												expressionKeyIdMap.put(e.getFilterName(), filterOrder);
											} else {
												expressionKeyMap.remove(e.getFilterName());
												expressionKeyIdMap.remove(e.getFilterName());
											}
										} else {
											if (expressionKeyMap.get(e
													.getFilterName()) != null) {
												expressionKeyMap.remove(e
														.getFilterName());
											}
											if (expressionKeyIdMap.get(e
													.getFilterName()) != null) {
												expressionKeyIdMap.remove(e
														.getFilterName());
											}
										}
										break;
									}
								}


								if (params != null)
									params.remove("expressionKey");
								try {
									if (expressionKeyMap != null
											&& expressionKeyMap.size() != 0) {
										HashMap<String, String> tempMap = new HashMap<String, String>();
										for (Map.Entry<String, String> entry : expressionKeyMap.entrySet()) {
											if (!"0".equals(entry.getValue()))
												tempMap.put(entry.getKey(), entry.getValue());
										}
										if (tempMap.size() > 0) {
											JSONObject expressionKeyJson = new JSONObject(tempMap);
											params.put("expressionKey", expressionKeyJson);
										}
									}
								} catch (Exception e) {
									if (Log.D)
										e.printStackTrace();
								}

								clearLabelPositions();

								showProductList2(functionId, params, true);
								break;
							case "expandName":

								// The matched category filter's key list supplies the joined
								// values, keyed by the picked filter's name and name id.
								for (SearchFilter e : categoryFilters) {
									if (filter.getFilterNameId().equals(
											e.getFilterNameId())) {

										if (selectedOrders != null
												&& selectedOrders.size() > 0) {
											StringBuffer selectedStr = new StringBuffer("");
											StringBuffer allSelectStr = new StringBuffer("");
											try {
												for (Integer selectId : selectedOrders) {
													selectedStr.append(selectId
															+ "||");
													allSelectStr.append(e
															.getKeyList()[selectId]
															+ "||");

												}
												if (expandNameIdMap == null) {
													expandNameIdMap = new HashMap<String, String>();
												}
												expandNameIdMap.put(filter.getFilterName(), selectedStr.substring(0, selectedStr.lastIndexOf("||")));
												if (expandNameMap == null) {
													expandNameMap = new HashMap<String, String>();
												}
												expandNameMap.put(filter.getFilterNameId(), allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
											} catch (Exception pe) {
												if (Log.D)
													pe.printStackTrace();
											}
										} else {
											if (expandNameIdMap != null && expandNameIdMap.containsKey(filter.getFilterName())) {
												expandNameIdMap.remove(filter.getFilterName());
											}
											if (expandNameMap != null && expandNameMap.containsKey(filter.getFilterNameId())) {
												expandNameMap.remove(filter.getFilterNameId());
											}
										}
										break;
									}
								}

								if (params != null)
									params.remove("expandName");
								try {
									if (expandNameMap != null
											&& expandNameMap.size() != 0) {
										HashMap<String, String> tempMap = new HashMap<String, String>();
										for (Map.Entry<String, String> entry : expandNameMap.entrySet()) {
											if (!"0".equals(entry.getValue())) {
												tempMap.put(entry.getKey(),
														entry.getValue());
											}
										}
										if (tempMap.size() > 0) {
											JSONObject expandNameJson = new JSONObject(tempMap);
											params.put("expandName", expandNameJson);
										}
									}
								} catch (Exception e) {
									if (Log.D)
										e.printStackTrace();
								}

								clearLabelPositions();
								showProductList2(functionId, params, true);
								break;

							//二次筛选项设置
							case "starlevel":
								applyFilterByKey("starlevel", selectedOrders);

								break;
							case "discount":
								applyFilterByKey("discount", selectedOrders);
								break;
							case "package":
								applyFilterByKey("package", selectedOrders);
								break;
							case "publishers":
								applyFilterByKey("publishers", selectedOrders);
								break;
							case "media":
								applyFilterByKey("media", selectedOrders);
								break;
						}
					}
				}
			}

		}
	}

	private void applyFilterByKey(String selectKey, List<Integer> selectedOrders) {
		// categoryFilters must be non-null here; onFilterSelected checks it before calling.
		for (SearchFilter e : categoryFilters) {
			if (selectKey.equals(e.getSelectKey())){
				e.setSelectedOrders(selectedOrders);
				if (selectedOrders != null
						&& selectedOrders.size() > 0) {
					StringBuffer selectedStr = new StringBuffer("");
					StringBuffer allSelectStr = new StringBuffer("");
					try {
						for (Integer selectId : selectedOrders) {
							selectedStr.append(selectId
									+ "||");
							// Unlike the expand-name path, values come from the filter's value
							// list rather than its key list.
							allSelectStr.append(e
									.getValueList()[selectId]
									+ "||");

						}
						if (bookMediaIdMap == null) {
							bookMediaIdMap = new HashMap<String, String>();
						}
						bookMediaIdMap.put(selectKey, selectedStr.substring(0, selectedStr.lastIndexOf("||")));
						if (bookMediaMap == null) {
							bookMediaMap = new HashMap<String, String>();
						}
						bookMediaMap.put(selectKey, allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
					} catch (Exception pe) {
						if (Log.D)
							pe.printStackTrace();
					}
				} else {
					if (bookMediaIdMap != null && bookMediaIdMap.containsKey(selectKey)) {
						bookMediaIdMap.remove(selectKey);
					}
					if (bookMediaMap != null && bookMediaMap.containsKey(selectKey)) {
						bookMediaMap.remove(selectKey);
					}
				}
				break;


			}
		}
		//二次筛选，执行以下逻辑
		if (bookMediaMap != null){
			switch (selectKey){
				case "starlevel":
					// The old param is removed first, so a cleared selection also clears the
					// request key.
					params.remove("starlevel");
					String starLevelStr = bookMediaMap.get("starlevel");
					if (!TextUtils.isEmpty(starLevelStr)) {
						// The two star strings from resources are stripped from the joined value
						// before sending.
						starLevelStr = starLevelStr.replace(mContext.getString(R.string.starFontAbout), "").replace(mContext.getString(R.string.starFont), "");
						try {
							params.put("starlevel", starLevelStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "discount":
					params.remove("discount");
					String discountStr = bookMediaMap.get("discount");
					if (!TextUtils.isEmpty(discountStr)){
						// The discount unit character is stripped, so only the numbers are sent.
						discountStr = discountStr.replace("折", "");
						try {
							params.put("discount", discountStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "package":
					params.remove("package");
					String packageStr = bookMediaMap.get("package");
					if (!TextUtils.isEmpty(packageStr)){
						try {
							params.put("package", packageStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "publishers":
					params.remove("publishers");
					String publishersStr = bookMediaMap.get("publishers");
					if (!TextUtils.isEmpty(publishersStr)) {
						try {
							params.put("publishers", publishersStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
				case "media":
					params.remove("media");
					String mediaIdStr = bookMediaMap.get("media");
					if (!TextUtils.isEmpty(mediaIdStr)) {
						try {
							params.put("media", mediaIdStr);
						} catch (Exception e) {
							if (Log.D)
								e.printStackTrace();
						}
					}
					break;
			}
		}

		// Every call reloads with the current function id, whether or not a param changed.
		showProductList2(functionId, params, true);
	}

	private void applyFilterValues(SearchFilter filter, String defKey, List<Integer> selectedOrders) {
		//设置已选
		if (filter != null) {
			filter.setSelectedOrders(selectedOrders);
			if (selectedOrders != null
					&& selectedOrders.size() > 0) {
				StringBuffer selectedStr = new StringBuffer("");
				StringBuffer allSelectStr = new StringBuffer("");
				try {
					for (Integer selectId : selectedOrders) {
						selectedStr.append(selectId
								+ "||");
						// Joined values come from getValueList, e.g. orders [1] over values ["x",
						// "y"] store ids "1" and values "y".
						allSelectStr.append(filter
								.getValueList()[selectId]
								+ "||");

					}
					if (bookMediaIdMap == null) {
						bookMediaIdMap = new HashMap<String, String>();
					}
					bookMediaIdMap.put(defKey, selectedStr.substring(0, selectedStr.lastIndexOf("||")));
					if (bookMediaMap == null) {
						bookMediaMap = new HashMap<String, String>();
					}
					bookMediaMap.put(defKey, allSelectStr.substring(0, allSelectStr.lastIndexOf("||")));
				} catch (Exception pe) {
					if (Log.D)
						pe.printStackTrace();
				}
			} else {
				if (bookMediaIdMap != null && bookMediaIdMap.containsKey(defKey)) {
					bookMediaIdMap.remove(defKey);
				}

				if (bookMediaMap != null && bookMediaMap.containsKey(defKey)) {
					bookMediaMap.remove(defKey);
				}
			}

			// The request key is rewritten from the joined value, with the same star and discount
			// stripping as applyFilterByKey.
			if (bookMediaMap != null){
				switch (defKey){
					case "starlevel":
						params.remove("starlevel");
						String starLevelStr = bookMediaMap.get("starlevel");
						if (!TextUtils.isEmpty(starLevelStr)) {
							starLevelStr = starLevelStr.replace(mContext.getString(R.string.starFontAbout), "").replace(mContext.getString(R.string.starFont), "");
							try {
								params.put("starlevel", starLevelStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "discount":
						String discountStr = bookMediaMap.get("discount");
						params.remove("discount");
						if (!TextUtils.isEmpty(discountStr)){
							discountStr = discountStr.replace("折", "");
							try {
								params.put("discount", discountStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "package":
						params.remove("package");
						String packageStr = bookMediaMap.get("package");
						if (!TextUtils.isEmpty(packageStr)){
							try {
								params.put("package", packageStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "publishers":
						params.remove("publishers");
						String publishersStr = bookMediaMap.get("publishers");
						if (!TextUtils.isEmpty(publishersStr)) {
							try {
								params.put("publishers", publishersStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
					case "media":
						params.remove("media");
						String mediaIdStr = bookMediaMap.get("media");
						if (!TextUtils.isEmpty(mediaIdStr)) {
							try {
								params.put("media", mediaIdStr);
							} catch (Exception e) {
								if (Log.D)
									e.printStackTrace();
							}
						}
						break;
				}
			}
			showProductList2(functionId, params, true);
		}
	}

	@Nullable
	public final Map<String, String> buildExtraParams() {

		Map<String, String> extraParams = null;

		// Only search, category and commercial pages get extra params; the commercial page also
		// needs a non-null commercial, and every other case returns null.
		if (pageType.equals("search")) {
			extraParams = new HashMap<>();
			extraParams.put("searchKeyWord", keyWord);
		} else if (pageType.equals("category")) {
			extraParams = new HashMap<>();
			extraParams.put("categoryId", catelogyId);
		} else if(commercial != null) {
			if (pageType.equals("commercial")) {
				extraParams = new HashMap<>();
				extraParams.put("activityName", commercial.getId());
			}
		}
		return extraParams;
	}

    public final void shareOrToggleViewMode() {
        // On the promotion page this button shares the promotion; on all other pages it switches
        // between single and paired rows.
        if (PAGE_PRODUCT_DETAIL.equals(pageType)) {
            String title = getPromotionTip();
            String imageurl = "";
            // The first ware's image is used as the share icon; with no wares the bundled
            // drawable's bitmap is used.
            if (showItemList!=null && showItemList.size()>0) {
                imageurl = ((WareInfoBean) showItemList.get(0)).imageurl;
            }
            BitmapDrawable drawable = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.jd_buy_icon);
            // The share link carries activityId and promotionInfo as query values.
            String url = "http://m.shop.example/landpage/promotionList.action?activityId=" + activityId + "&promotiontitle=" + promotionInfo;
            String normalText = mContext.getString(R.string.promotion_share_normaltext) + url;
            String wxContent = mContext.getString(R.string.promotion_share_wxcontent);

            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setWxcontent(wxContent);
            shareInfo.setWxMomentsContent(wxContent);
            shareInfo.setUrl(url);
            
            if (!TextUtils.isEmpty(imageurl)) {
                shareInfo.setIconUrl(imageurl);
            } else {
                shareInfo.setShareLogo(drawable.getBitmap());
            }
            
            shareInfo.setEventFrom("shareFromPromotionList");
            shareInfo.setNormalText(normalText);
            shareInfo.setCancelEventId("Share_Cancel");
            ShareUtil.showShareDialog((BaseActivity) mContext, shareInfo);
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_RightTopShare", url, "", "PromotionListPage", activityId + "_" + inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
        } else {
            sendSearchStatistics("Searchlist_Viewmode", "", getStatisticsTag(), ProductListActivity.class);
            // isRefreshing marks the switch as in progress; LayoutRefresher is posted at the end.
            isRefreshing = true;
            // Switching to paired rows: the first visible single row is halved, e.g. row 7 selects
            // pair row 3.
            if (!hasDualLabels) {// 切换（两列专场页 / 单列列表页）
                hasDualLabels = true;// 是两列
                // 设置顶部背景色
                ((ProductListView) getUI()).setPageIndex(mContext.getResources().getColor(R.color.c_F0F2F5));
                ((ProductListView) getUI()).setSwitchIcon(R.drawable.product_list_top_list);

                if (((ProductListView) getUI()).getWareInfoList() != null) {
                    int gridRow = ((ProductListView) getUI()).getWareInfoList().getFirstVisiblePosition();
                    // Whether the list was at the top is remembered for the reverse switch.
                    isFirstItemAtTop = gridRow == 0;
                    if (secondListAdapter != null) {
                        ((ProductListView) getUI()).getWareInfoList().setAdapter(secondListAdapter);
                    }
                    ((ProductListView) getUI()).getWareInfoList().setSelection(gridRow / 2);
                }
            } else {// 当前两列 切换单列
                // Switching back: the pair row is doubled, after adding 2 when the list was not at
                // the top, e.g. row 3 becomes (3 + 2) * 2 = 10.
                hasDualLabels = false;// 单行列表
                // 设置顶部背景色
                ((ProductListView) getUI()).setPageIndex(-1);
                ((ProductListView) getUI()).setSwitchIcon(R.drawable.product_list_top_grid);

                if (((ProductListView) getUI()).getWareInfoList() != null) {
                    int listRow = ((ProductListView) getUI()).getWareInfoList().getFirstVisiblePosition();
                    if (!isFirstItemAtTop) {
                        listRow = 2 + listRow;
                    }
                    if (listAdapter != null) {
                        ((ProductListView) getUI()).getWareInfoList().setAdapter(listAdapter);
                    }
                    ((ProductListView) getUI()).getWareInfoList().setSelection(listRow * 2);
                }
            }
            // The layout refresh runs after the adapter swap has been queued.
            post(new LayoutRefresher(this));
        }
    }

    public final void reportProductDetailClick(){
        // Cart promotion data is only requested on the promotion page.
        if(pageType.equals(PAGE_PRODUCT_DETAIL)){
            httpGroupPresenter.loadCartPromotion((IMyActivity)mContext,StatisticsReportUtil.readCartUUID(),2,2, activityId);
        }
    }

    public final void reportTotalPriceClick(){
        // Requests the promotion gifts using the current totalPrice; the GET_PROMOTIONDATA_SUCCESS
        // handler opens the raise-up dialog once both gift and cost results are present.
        httpGroupPresenter.loadPromotionGift((IMyActivity)mContext,StatisticsReportUtil.readCartUUID(),3,2, activityId,totalPrice);
    }

    public final String getPageParam() {
        String param = "";
        // Checked in order: promotion page, coupon batch page, category without keyword, then
        // keyword; e.g. category "123" named "Phones" gives "categoryID:123,categoryName:Phones",
        // and with none of these the result is "".
        if (getPageType().equals(PAGE_PRODUCT_DETAIL)) {
            param = activityId + "_" + inlet;
        } else if (getPageType().equals(PAGE_COUPONBATCH)) {
            param = couponBatchId + "_" + inlet;
        } else if (catelogyId != null && TextUtils.isEmpty(keyWord)) {
            param = "categoryID:" + catelogyId + ",categoryName:" + name;
        } else if (!TextUtils.isEmpty(keyWord)) {
            param = "searchKey：" + keyWord;
        }
        return param;
    }

    public final void initParams2(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (Log.D) {
                Log.d("ProductListPresenter", "initParams() -->> intent.getExtras() = " + intent.getExtras());
            }
            // params is kept across calls, so keys from an earlier call stay unless a branch below
            // removes them.
            if (params == null) {
                params = new JSONObject();
            }

            isOnlySeePromotion = intent.getExtras().getBoolean("is_only_see_promotion");
            isAllWorldShopping = intent.getExtras().getBoolean("is_allworld_shopping");
            isOnlyPhoneExclusive = intent.getExtras().getBoolean("is_only_phone_exclusive ");

            isJdDelivery = intent.getExtras().getBoolean("is_jd_delivery");
            commercial = (Commercial) intent.getExtras().getSerializable("commercial");

            sourceEntity = (SourceEntity) intent.getExtras().getSerializable("source");

            shopCategoryId = intent.getStringExtra("id");
            shopId = intent.getStringExtra("shopId");
            shopName = intent.getStringExtra("shopName");
            sortKeyValue = intent.getStringExtra("title");
            inlet = intent.getExtras().getInt("inlet", -1);

            // A non-null commercial selects the commercial branch below.
            if (commercial != null)// 促销
            {
                commercialId = Long.parseLong(commercial.getId());
            }

            // Search info from the search page supplies the channel name, supermarket flag and
            // locked category ids that showProductList2 later adds.
            searchInfo = (SearchInfo) intent.getSerializableExtra("searchinfo");
            if (searchInfo != null) {
                channelName = searchInfo.channelName;
                supermarket = searchInfo.supermarket;
                cids = searchInfo.cids;
                fields = searchInfo.fields;
            }

            //只要jshop有先预先隐藏 回车无结果提示
            if (shopId != null) {
                ((ProductListView) getUI()).hideNoResult();
            } else {
                // Only non-shop entries read category, keyword, promotion and filter extras; a
                // shop entry keeps its earlier values.
                catelogyId = intent.getExtras().getString("cid");
                originalCatelogyId = catelogyId;
                keyWord = SearchViewHelper.firstNonEmpty(intent.getStringExtra("keyWord"), keyWord);
                
                if (Log.I) {
                    Log.i("test", "keyWord from intent" + keyWord);
                }
                activityId = intent.getExtras().getString("activityId");
                skuId = intent.getExtras().getString("skuId");
                promotionInfo = SearchViewHelper.firstNonEmpty(intent.getExtras().getString("tip"), promotionInfo);

                // 搜索方式
                searchWay = intent.getExtras().getString("searchway");
                // 搜索的名称（分类或keyword）
                name = intent.getExtras().getString("name");
                // 筛选项名称（品牌）
                filterName = intent.getExtras().getString("filterName");

                // 一级分类id
                categoryLevel1Id = intent.getExtras().getString("levelFirst");
                // 二级分类id
                categoryLevel2Id = intent.getExtras().getString("levelSecond");
                field = intent.getExtras().getString("field");
                searchOldId = intent.getExtras().getString("searchOldId");

                firstToList = intent.getExtras().getBoolean("firstToList");

                // An explicit stock extra decides hasStock: only "have" keeps the stock condition
                // on.
                if (intent.hasExtra("stock")) {
                    stock = intent.getStringExtra("stock");
                    if (TextUtils.equals(stock, "have"))
                        hasStock = true;
                    else
                        hasStock = false;
                }
                       
                // 筛选项，是否货到付款
                isPayOnDelivery = intent.getExtras().getBoolean("is_pay_on_delivery");

                if (intent.hasExtra("forNoText")) {// 无结果
                    forNoText = intent.getExtras().getBoolean("forNoText");
                }

                if (intent.hasExtra("author")) {
                    author = intent.getExtras().getString("author");
                }

                if (intent.hasExtra("publishers")) {
                    publishers = intent.getExtras().getString("publishers");
                }
                
                // A publisher or author search resets the filter view.
                if(!TextUtils.isEmpty(publishers) || !TextUtils.isEmpty(author)){
                    ((ProductListView) getUI()).resetFilter();
                }
                
                if (intent.hasExtra("CouponbatchID")) {
                    couponBatchId = intent.getExtras().getString("CouponbatchID");
                }

                if (Log.D) {
                    Log.d("SearchFilterActivity", " -->> searchOldId 1:" + searchOldId);
                }

                // 分类id 形如 一级-二级-三级
                if (catelogyId != null && catelogyId.contains("-")) {
                    try {
                        String[] cidParts = catelogyId.split("-");
                        switch (cidParts.length) {
                            case 1:
                                categoryLevel1Id = cidParts[0];
                                break;
                            case 2:
                                categoryLevel1Id = cidParts[0];
                                categoryLevel2Id = cidParts[1];
                                break;

                            case 3:
                                categoryLevel1Id = cidParts[0];
                                categoryLevel2Id = cidParts[1];
                                catelogyId = cidParts[2];
                                break;
                        }
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            // The drawer lock is only applied for plain searches, not tag searches or filter
            // reloads.
            boolean isSearch;
            // search条件为筛选状态下不需要移动红色返回顶部
            try {
                if ((params != null && params.has("tag")) || (params != null && params.has("searchway") && params.get("searchway").equals("filter"))){//标签搜索
                    isSearch = false;
                } else {
                    isSearch = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isSearch = true;
            }


            if (isSearch) {
                ((ProductListView) getUI()).setDrawerLocked(forNoText);
            }

            if (Log.D) {
                Log.d("ProductListActivity", "catelogyId=" + catelogyId + "  keyWord=" + keyWord + "  searchway="
                        + searchWay + "  name=" + name + "  filterName=" + filterName + "  levelFirst=" + categoryLevel1Id
                        + "  levelSecond=" + categoryLevel2Id + "  commercial=" + commercial + "  commercialId=" + commercialId + "  field=" + field);
            }

            // Branches are tried in order: commercial, category (cid without keyword), shop,
            // activity id, then keyword search.
            if (commercialId != null) // 促销
            {
                if (Log.D) {
                    Log.d("ProductListPresenter", "initFromCommercial() -->>  ");
                }

                setPageType(PAGE_COMMERCIAL);
                ((ProductListView) getUI()).expandDrawer();
                functionId = FUNCTION_VIEW_ACTIVITY;
                name = mContext.getString(R.string.commercial_title_hint);
                try {
                    params.put("activityId", commercialId);
                    params.put("sourceValue", commercial.getSourceValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isCategorySearch = false;
            } else if (catelogyId != null && TextUtils.isEmpty(keyWord)) {// 分类
                if (Log.D) {
                    Log.d("ProductListPresenter", "initFromCategory() -->> intent = " + intent);
                }

                setPageType(PAGE_CATEGORY);
                functionId = FUNCTION_SEARCH_CATALOG;
                isCategorySearch = true;
                sortType = 1;

                ((ProductListView) getUI()).collapseDrawer();
                ((ProductListView) getUI()).hideToTop();//如果是返回顶部 需要隐藏
                
                // A category entry drops old filter keys, reloads the filter maps from the intent
                // and writes them back into params.
                params = cleanParams(params);
                loadFilterFromIntent(intent);
                applyFilterParams();
                isJdDelivery = intent.getExtras().getBoolean("is_jd_delivery");
                if (TextUtils.equals(functionId, FUNCTION_SEARCH_CATALOG)
                        && !TextUtils.isEmpty(categoryLevel1Id)) {
                    catelogyLevelFourList = intent.getExtras().getParcelableArrayList("levelFourList");
                    if (null != catelogyLevelFourList && catelogyLevelFourList.size() > 0) {
                        ((ProductListView) getUI()).setRefreshEnabled(true);
                    }
                }

                // Each boolean condition is written or removed explicitly, so stale values from an
                // earlier call do not stay.
                try {
                    params.put("catelogyId", catelogyId);
                    if (isPayOnDelivery)// 货到付款
                    {
                        params.put("cod", "1");
                    } else {
                        params.remove("cod");
                    }

                    if (isOnlySeePromotion)// 只看有促销
                    {
                        params.put("promotion", "1");
                    } else {
                        params.remove("promotion");
                    }

                    if (isOnlyPhoneExclusive)// 手机专属
                    {
                        params.put("pprice", "1");
                    } else {
                        params.remove("pprice");
                    }

                    if (isAllWorldShopping)// 全球购
                    {
                        params.put("globalPurchaseFilter", "1");
                    } else {
                        params.remove("globalPurchaseFilter");
                    }

                    if (isJdDelivery)// 平台自营
                    {
                        params.put("self", "1");
                    } else {
                        params.remove("self");
                    }
                    //清除keyword搜索词
                    if (params.has("keyword")) {
                        params.remove("keyword");
                    }


                    if (Log.D) {
                        Log.d("ProductListPresenter", "ProductListPresenter-->final Params" + params);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (shopId != null) {// 店铺
                if (Log.D) {
                    Log.d("ProductListPresenter", "initFromJShop() -->> intent = " + intent);
                }

                // A shop without keyword lists the shop with "sort"; a shop with keyword searches
                // inside it with "sort_type" and the keyword, both using the sortType value from
                // before this call.
                keyWord = intent.getExtras().getString("keyWord");
                if (keyWord == null) {
                    functionId = FUNCTION_SEARCH;
                    try {
                        params.put("shopId", shopId);
                        params.put("sort", String.valueOf(sortType));
                        if (shopCategoryId != null) {
                            params.put("ShopCategoryId", shopCategoryId);
                        }
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    ((ProductListView) getUI()).scrollToTop();
                    functionId = FUNCTION_SEARCH_INSHOP;
                    try {
                        params.put("shopId", shopId);
                        params.put("sort_type", String.valueOf(sortType));
                        params.put("keyword", keyWord);
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }
                setPageType(PAGE_JSHOP);
            } else if (activityId != null) {
                if (Log.D) {
                    Log.d("ProductListPresenter", "initFromProductDetail() -->> intent = " + intent);
                }
                // initFromSearch2 sets the page type first; it is then overwritten with
                // productDetail, and keyword is dropped from params.
                activity.prepareProductDetail();
                initFromSearch2(intent);
                setPageType(PAGE_PRODUCT_DETAIL);
                try {
                    if (!TextUtils.isEmpty(activityId)) {
                        params.put("activityId", activityId);
                    }

                    if (!TextUtils.isEmpty(skuId)) {
                        params.put("skuId", skuId);
                    }
                    if (params.has("keyword")) {
                        params.remove("keyword");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.finishProductDetail();
                isCategorySearch = true;
            } else {
                initFromSearch2(intent);
            }

            // The sort comes from the intent, defaulting to 1.
            int key = intent.getIntExtra("sortKey", -1);
            // 排序
            if (key != -1) {
                sortType = key;
            } else {
                sortType = 1;
            }
            
            // 一级分类为 1672 或 1315 时不传排序字段
            if(intent.getExtras().getBoolean("is_handle_category",true) && TextUtils.equals(functionId, FUNCTION_SEARCH_CATALOG) && (TextUtils.equals(categoryLevel1Id, "1672")||TextUtils.equals(categoryLevel1Id, "1315"))){
                sortType = -2;
            }
            
            // Promotion and coupon pages send no sort unless the intent gave one.
            if (pageType.equals(PAGE_PRODUCT_DETAIL) && key == -1) {
                sortType = -2;
            }

            if (!TextUtils.isEmpty(couponBatchId) && key == -1) {
                sortType = -2;
            }
            
            try {
                // -2 adds no sort key to params.
                if (sortType != -2) {
                    params.put("sort", "" + sortType);
                }
                // Category searches also send level one and the full dashed path, e.g. "1-2-3".
                if (TextUtils.equals(functionId, FUNCTION_SEARCH_CATALOG) && !TextUtils.isEmpty(categoryLevel1Id)) {
                    params.put("catelogyIdLevel1", categoryLevel1Id);
                    params.put("fullCategoryId", categoryLevel1Id + "-" + categoryLevel2Id + "-" + catelogyId);
                }
            } catch (JSONException e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
            activity.setSortTabsState(sortType);
            // Promotion and coupon pages hide the loading view; all others show it until data
            // arrives.
            if (pageType.equals(PAGE_COUPONBATCH) || pageType.equals(PAGE_PRODUCT_DETAIL)) {
                ((ProductListView) getUI()).hideLoadingView();
            } else {
                ((ProductListView) getUI()).showLoadingView();
            }
        }
    }

    private void initFromSearch2(Intent data) {
        if (Log.D) {
            Log.d("ProductListPresenter", "initFromSearch() -->> intent = " + data);
        }
        // Starts as a keyword search; a coupon batch id switches the page type before the branches
        // below read it.
        setPageType("search");
        functionId = "search";
        if (!TextUtils.isEmpty(couponBatchId)) {
            setPageType("couponbatch");
        }

        ((ProductListView) getUI()).showToTop();
        // Keyword searches start without a sort key.
        sortType = -2;
        isCategorySearch = true;
        // With a keyword and no searchOldId this is a plain keyword search; otherwise searchOldId
        // supplies a category and self flag.
        if (keyWord != null && searchOldId == null) {// 搜索的产品列表页界面
            activity.hideToTop();
            name = mContext.getString(R.string.pg_search_result, keyWord);
            try {
                // The keyword is sent through highlightKeyword with both salts, as every keyword
                // request in this class is.
                params.put("keyword", SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB));
                if (!TextUtils.isEmpty(searchWay)) {
                    params.put("searchway", searchWay);
                }
                if (!TextUtils.isEmpty(catelogyId) && !catelogyId.equals("null")
                        && !"0".equals(catelogyId)) {// 分类搜索
                    params.put("cid", catelogyId);
                }
                if (!TextUtils.isEmpty(author)) {
                    // An author or publisher search drops pvid so it is not tied to an earlier
                    // page view.
                    params.put("author", author);
                    params.remove("pvid");
                }
                if (!TextUtils.isEmpty(publishers)) {
                    params.put("publishers", publishers);
                    params.remove("pvid");
                }
                // A coupon batch search sends the keyword as `sirKey` instead of `keyword`, but
                // only when the `SearchViewHelper.highlightKeyword` result is non-empty.
                if (!TextUtils.isEmpty(couponBatchId)) {
                    params.put("couponbatch", couponBatchId);
                    if (!TextUtils.isEmpty(SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB))) {
                        if (params.has("keyword")) {
                            params.remove("keyword");
                        }
                        params.put("sirKey", SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB));
                    }
                }
                if (pageType.equals("productDetail")) {
                    params.put("sirKey", SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB));
                    if (params.has("keyword")) {
                        params.remove("keyword");
                    }
                }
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
                String[] cids = searchOldId.split("-");
                catelogyId = cids[0];
                // Ids with fewer than three parts throw here; part 0 is still assigned when
                // present and the self flag keeps its old value.
                selfFlag = cids[2];
            } catch (Exception e1) {
                if (Log.D) {
                    e1.printStackTrace();
                }
            }
            params = cleanParams(params);
            loadFilterFromIntent(data);
            // The category filter passed by the filter page wins; otherwise the model's stored
            // brand filter is used.
            categoryFilter = (SearchFilter) data.getSerializableExtra("category_filter");
            if (categoryFilter == null) {
                categoryFilter = productListModel.getBrandFilter();
            }
            activity.hideToTop();
            applyFilterParams();
            // 更改筛选后更新筛选条件
            if (filterName != null) {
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
                params.put("keyword", SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB));
                // cid is only sent for real ids, skipping null, the text "null" and "0"; filed
                // goes with it when a field is known.
                if (catelogyId != null && !catelogyId.equals("null")
                        && !"0".equals(catelogyId)) {// 分类搜索
                    params.put("cid", catelogyId);
                    if (!TextUtils.isEmpty(field)) {
                        params.put("filed", field);
                    }
                }
                // A "0" flag removes self; a null flag is passed to JSONObject.put, which removes
                // the key as well.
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
                // Coupon batch searches send the highlighted keyword as sirKey instead of keyword
                // when it is non-empty.
                if (!TextUtils.isEmpty(couponBatchId)) {
                    params.put("couponbatch", couponBatchId);
                    if (!TextUtils.isEmpty(SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB))) {
                        if (params.has("keyword")) {
                            params.remove("keyword");
                        }
                        params.put("sirKey", SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB));
                    }
                }
                if (pageType.equals("productDetail")) {
                    params.put("sirKey", SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB));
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

    public final void refreshProductListByFilterData(Intent data) {
        // Closing the drawer is attempted first, and a failure there does not stop the refresh.
        try {
            ((ProductListView) getUI()).closeDrawer();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // is_handle_category false stops initParams2 from forcing "no sort" for the two
                // listed categories on this refresh.
                bundle.putBoolean("is_handle_category", false);
                data.putExtras(bundle);
                this.groupPosition = data.getExtras().getInt("group_position");
                this.childPosition = data.getExtras().getInt("child_position");
            }

            // The filter page's intent is replayed through initParams2, which rebuilds params with
            // the new conditions.
            initParams2(data);
            if (bundle != null) {
                isAlphabetBrand = bundle.getBoolean("is_alphabet_brand");
            }

            // The stock condition is applied before comparison, so stock changes count as a
            // change.
            applyStockFilter(params);
            if (Log.D) {
                Log.d("ProductListPresenter", "refreshProductListByFilterData() -->> lastParams = " + lastParams);
                Log.d("ProductListPresenter",
                        "refreshProductListByFilterData() -->> params.toString() = " + params.toString());
            }
            if (params != null) {
                // An explicit stock value other than "have" switches stock filtering off.
                if (bundle != null && bundle.containsKey("stock")
                        && !TextUtils.equals(bundle.getString("stock"), "have")) {
                    disableStockFilter();
                }
                try {
                    // promotionID is sent only while a promotion is active.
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
                // The model's raw JSON holds the previous request; keys that change on every
                // request are removed from both sides so only conditions are compared.
                this.baseParams = productListModel.getRawJson();

                if (params != null) {
                    JSONObject tParamJosn = null;
                    try {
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

                        // Compared as text, e.g. a changed price range gives paramsChanged true
                        // and a reload, while identical conditions skip the reload.
                        paramsChanged = !tParamJosn.toString().equals(baseParams.toString());
                    } else {
                        paramsChanged = true;
                    }
                } else {
                    paramsChanged = true;
                }

                // An open search filter also forces a reload.
                boolean isFilterShowing = (SearchFilterFragment.isSearchActive);
                if (drawerShown && (paramsChanged || isFilterShowing)) {
                    ((ProductListView) getUI()).showMoreFilter();
                }

                if (paramsChanged || isFilterShowing) {
                    clearLabelPositions();
                    // Shop recommendations and activity banners are cleared before new results
                    // arrive.
                    resetShopAndRefresh();
                    try {
                        // searchway=filter keeps the picked filter objects when the response is
                        // parsed.
                        params.put("searchway", "filter");
                    } catch (JSONException e2) {
                        if (Log.D) {
                            e2.printStackTrace();
                        }
                    }
                    showProductList2(functionId, params, true);
                }
            }

            // Promotion and coupon pages rebind the category lists and show the chosen child
            // category's name, or the all-categories title when the indices are out of range.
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
                activity.setCategoryText(title);
            }
            // Lets the shop banner be reported again for the new results.
            ProductListShopAtyView.initOnlyReportOnce();
        }
    }

    public final void refreshProductListByBookCategoryFilterData2(Intent data) {
        ((ProductListView) getUI()).closeDrawer();
        // The drawer is marked closed and the more-filter view shown before the reload.
        drawerShown = false;
        ((ProductListView) getUI()).showMoreFilter();

        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                bundle.putBoolean("is_handle_category", false);
                data.putExtras(bundle);
                // The category tab lights up unless the picked entry was "all categories".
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
                    // The new category and its full path are written into params.
                    params.put("catelogyId", catelogyId);
                    if (!TextUtils.isEmpty(categoryLevel1Id)) {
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
            // The reload is skipped when params have the same text as the last request.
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
                    // This refresh always sends the fixed first-level category id shown and asks
                    // for page 1.
                    params.put("catelogyIdLevel1", "1713");
                    params.put("page", "1");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (params != null) {
                    // Filter keys and maps are cleared again just before the reload.
                    params = cleanParams(params);
                    resetFilters();
                }
                showProductList2(functionId, params, true);
                // The next filter drawer open builds a fresh fragment.
                needRebuildFilter = true;
            }
            ProductListShopAtyView.initOnlyReportOnce();
        }
    }

    public final void showSearchResult2(String keyword2, boolean byUser, String page, boolean allWorldShopping) {
        if (Log.D) {
            Log.d("ProductListPresenter", "showSearchResult");
        }
        ((ProductListView) getUI()).showScanEntry();
        // A new keyword resets drawer state, labels, shop banners, all filter conditions and the
        // category filter before sending.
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
        // firstLoad and initFlag are set for the new query, so handleStock2 can retry once.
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
            // The shop path runs when a shop is set and the previous keyword was non-null; shop
            // params go out with the new keyword and are not stored in params.
            if (shopId != null && keyWord != null) {
                functionId = "searchInShop";
                this.keyWord = keyword2;
                JSONObject shopParams = new JSONObject();
                shopParams.put("shopId", shopId);
                shopParams.put("sort_type", String.valueOf(sortType));
                shopParams.put("keyword", keyWord);
                ((ProductListView) getUI()).showEmptyView();
                showProductList2(functionId, shopParams, byUser);
            } else {
                // 参数
                functionId = "search";
                this.keyWord = keyword2;

                // Hidden sort tabs are shown again with no sort, and a delayed task scrolls after
                // they appear.
                if (activity.getSortTabs().getVisibility() == View.GONE) {
                    activity.getSortTabs().setVisibility(View.VISIBLE);
                    sortType = -2;
                    params.remove("sort");
                    activity.getSortTabs().postDelayed(new ScrollToPositionTask(this), 170L);
                }
                ((ProductListView) getUI()).setFilterSelected(false);
                JSONObject searchParams = new JSONObject();
                searchParams.put("keyword", SearchViewHelper.highlightKeyword(keyword2, searchSaltA, searchSaltB));
                if (!TextUtils.isEmpty(selfFlag)
                        && !selfFlag.equalsIgnoreCase("0")) {
                    searchParams.put("self", selfFlag);
                }
                // -1 sends no sort and -2 removes it; e.g. 3 sends "3".
                if (sortType != -1) {
                    searchParams.put("sort", String.valueOf(sortType));
                }

                if (sortType == -2) {
                    searchParams.remove("sort");
                }
                if (!TextUtils.isEmpty(catelogyId)) {
                    searchParams.put("cid", catelogyId);
                }

                // stock=have follows the stock field only, not hasStock; showProductList2 applies
                // hasStock afterwards.
                if (TextUtils.equals(stock, "have")) {
                    searchParams.put("stock", "have");
                } else {
                    searchParams.remove("stock");
                }
                // The promotion page keeps its activity and sku ids in the new params.
                if (pageType.equals("productDetail")) {
                    searchParams.put("activityId", activityId);
                    searchParams.put("skuId", skuId);
                }
                // `params` and `searchParams` are the same object from here on, so the global purchase
                // flag added below lands in `params` too.
                this.params = searchParams;
                ((ProductListView) getUI()).showEmptyView();
                // The global purchase flag is only added when asked and not already present, and
                // the activity toggle follows.
                if (allWorldShopping && !searchParams.has("globalPurchaseFilter")) {
                    isAllWorldShopping = true;
                    activity.setAllWorldShopping(true);
                    searchParams.put("globalPurchaseFilter", "1");
                }
                showProductList2("search", searchParams, byUser);
                if (Log.D) {
                    Log.d("ProductListPresenter", "showSearchResult() -->> keyWord = " + keyWord);
                    Log.d("ProductListPresenter", "showSearchResult() -->> params = " + searchParams);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void loadFilterFromIntent(Intent data) {
        // Filter state is copied back from the intent; a missing map extra sets that map to null.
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

        // Each field reads the model slot handleSearchFilters2 stored it in: star level in the
        // price slot, discount in the shop slot, package in the category slot, publishers in the
        // sort slot, media in the stock slot and packstate in the promo slot.
        priceFilter = productListModel.getSelectedFilter();
        brandFilters = productListModel.getFilterGroup();
        expandNameFilters = productListModel.getFilterList();
        brandFilterA = productListModel.getPriceFilter();
        brandFilterB = productListModel.getShopFilter();
        brandFilterC = productListModel.getCategoryFilter();
        brandFilterD = productListModel.getSortFilter();
        brandFilterE = productListModel.getStockFilter();
        brandFilterF = productListModel.getPromoFilter();
        // The model's keyword field holds the default address id set by the filter parsers.
        addressId = productListModel.keyword;
        addressName = productListModel.addressName;
    }

    /**
     * 重置商品列表页二级分类列表数据
     */
    public final void resetCategorySelection() {
        if (categoryFilter != null) {
            // The category filter goes back to order 0 and its first key, or "" when it has no
            // keys.
            categoryFilter.setSelectedOrder(0);
            categoryFilter.setSelectedItem(String.valueOf(
                    ArrayAccessUtil.getArrayItem(categoryFilter.getKeyList(), 0, "")));
        }
        resetFilters();
    }

    public static JSONObject cleanParams(JSONObject params) {
        // The same object is returned after removal; null passes through unchanged.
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

    public final void openCategoryList() {
        String categoryName = "";
        // With all categories selected the right list is emptied and group 0 painted; otherwise
        // the chosen or first group supplies the children.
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
            // The category lists are refreshed after the data change is queued.
            post(new RefreshCategoryTask(this));
        }
        // Only promotion and coupon pages report opening the category list.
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
        showProductList2(functionId, params, byUser);
    }

    /**
     * Starts a new query: it normalizes the params, clears the shown results and paging, then
     * sends page 1.
     */
    public final void showProductList2(String tabType, JSONObject params, boolean isCorrect) {
        if (Log.D && params != null) {
            Log.d("ProductListPresenter", "showProductList()  params:" + params.toString());
        }
        JSONObject newParam;
        // A null argument is replaced by an empty object; otherwise the caller's object is changed
        // in place.
        if (params == null) {
            newParam = new JSONObject();
        } else {
            newParam = params;
        }
        // The filter bar is shown until initFlag is set.
        if (!initFlag) {
            ((ProductListView) getUI()).showFilterBar();
        }
        ((ProductListView) getUI()).updateFooter();
        applyStockFilter(newParam);
        try {
            // A supermarket search adds its flag; otherwise locked category ids from the search
            // page are sent unless a cid is already present.
            if (!TextUtils.isEmpty(supermarket) && !newParam.has("jdSupermarket")) {
                newParam.put("jdSupermarket", "yes");
            } else {
                //类目锁定
                if (!(TextUtils.isEmpty(cids) || TextUtils.isEmpty(fields)) && !newParam.has("cid")) {
                    newParam.put("cid", cids);
                    newParam.put("filed", fields);
                }
            }
            newParam.put("newVersion", "3");
            // Any "||" in the params, e.g. expressionKey {"品牌":"a||b"}, marks the request as
            // multi-select.
            if (newParam.toString().contains("||")) {
                newParam.put("multi_select", "1");
            } else {
                newParam.remove("multi_select");
            }
            //出版物不纠错
            if (TextUtils.isEmpty(publishers) && TextUtils.isEmpty(author)) {
                //搜索的纠错
                if (isCorrect && "search".equals(functionId)) {
                    newParam.put("isCorrect", "1");
                } else {
                    newParam.remove("isCorrect");
                }
            }
            // The sent keyword is kept as correctTip, shown later with a corrected keyword.
            if (newParam.has("keyword")) {
                correctTip = newParam.getString("keyword");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keyword and category searches send the stored device id tail and force the filter
        // fragment to be rebuilt for the new results.
        if ("search".equals(functionId) || "searchCatelogy".equals(functionId)) {
            SharedPreferences sp = CommonUtil.getJdSharedPreferences();
            String deviceidTail = sp.getString("searchDeviceId", "");
            try {
                newParam.put("deviceidTail", deviceidTail);
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            needRebuildFilter = true;
        }
        lastParams = newParam.toString();
        // The old adapter is removed from the list and its footer reset before the new data
        // arrives.
        if (((ProductListView) getUI()).getWareInfoList() != null) {
            ((ProductListView) getUI()).getWareInfoList().setAdapter(null);
            ((ProductListView) getUI()).onLoadMoreComplete();
            ((ProductListView) getUI()).getWareInfoList().resetFooter();
        }
        ((ProductListView) getUI()).hideCategoryBar();
        // Requests still pending on the previous group are paused before the new one starts.
        if (httpGroupPresenter.getHttpGroupNPS() != null) {
            httpGroupPresenter.pauseHttpGroupWithNps();
        }
        // Coupon and promotion pages move the keyword into sirKey on the params field.
        if (newParam.has("keyword")) {
            String key = newParam.optString("keyword");
            try {
                if (!TextUtils.isEmpty(couponBatchId)) {//优惠券入口
                    this.params.put("couponbatch", couponBatchId);
                    if (!TextUtils.isEmpty(key)) {
                        this.params.put("sirKey", key);
                    }
                    if (this.params.has("keyword")) {
                        this.params.remove("keyword");
                    }
                } else if (pageType.equals("productDetail")) {//领券的内嵌列表入口
                    if (!TextUtils.isEmpty(key)) {
                        this.params.put("sirKey", key);
                    }
                    if (this.params.has("keyword")) {
                        this.params.remove("keyword");
                    }
                } else {
                    newParam.put("keyword", key);
                }
            } catch (Exception ex) {
                if (Log.E) {
                    ex.printStackTrace();
                }
            }
        }
        setHttpGroupNps((IMyActivity) mContext, ProductListActivity.class.getSimpleName(), newParam.toString(), true);
        if (Log.D) {
            Log.d("ProductListPresenter", "resetData() -->> ");
        }
        // Both item lists and adapters are dropped, so the success handler builds new adapters on
        // page 1.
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
        currentPage = 1;//重置到第一页
        try {
            newParam.put("pagesize", String.valueOf(pageSize));
        } catch (JSONException ignored) {
        }
        if (tabType != null && tabType.equals("crazyIndex")) {
            this.isPaging = false;//商品不可以翻页
        }
        // Since currentPage was just set to 1, cachedLogid always becomes "" here for keyword
        // searches, and pvid goes into the params field.
        if (pageType != "couponbatch" && pageType != "productDetail") {
            if ("search".equals(functionId)) {
                if (currentPage == 1 || cachedLogid == null) {
                    cachedLogid = "";
                }
                try {
                    this.params.put("pvid", cachedLogid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // tabType, not functionId, picks the engine call inside sendRequest.
        sendRequest(newParam, tabType);
        ((ProductListView) getUI()).showCategoryBar();
        if (activity != null && activity.getFilterTabs() != null) {
            SearchViewHelper.dismissPopup(activity.getFilterTabs().getPopupWindow());
        }
    }

    /**
     * 判断是否存在任意一种筛选
     */
    public final boolean hasAnyFilter() {
        boolean has = false;
        // A price of "0" or a category item "0" counts as no filter; global purchase only counts
        // while allCategoryFlag is true.
        if ((this.expandNameMap != null && this.expandNameMap.size() > 0)
                || (this.expressionKeyMap != null && this.expressionKeyMap.size() > 0)
                || (!TextUtils.isEmpty(this.price) && !this.price.equals("0"))
                || (this.categoryFilter != null && !TextUtils.isEmpty(this.categoryFilter.getSelectedItem()) && !this.categoryFilter.getSelectedItem().equals("0"))
                || (this.bookMediaMap != null && this.bookMediaMap.size() > 0)
                || this.isJdDelivery
                || this.isPayOnDelivery
                || this.isOnlyPhoneExclusive
                || this.isOnlySeePromotion
                || (this.isAllWorldShopping && this.allCategoryFlag)
                ) {
            has = true;
        }
        return has;
    }

    public final void onAddToCart(final WareInfoBean wareInfo, final int positionInList,
                                  boolean isFoodWare, View view) {
        // Before initFlag is set only the filter bar is shown instead of the add-to-cart
        // animation.
        if (initFlag) {
            ((ProductListView) getUI()).addToCart(view, wareInfo.imageurl);
        } else {
            ((ProductListView) getUI()).showFilterBar();
        }
        if (pageType.equals("productDetail")) {
            // On the promotion page entered with inlet 1, the last added ware id is recorded in
            // the cart state.
            if (inlet == 1) {
                ShopCartState.getInstance().lastAddedWareId = String.valueOf(wareInfo.wareId);
            }
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_AddtoCart", buildExposureKey(wareInfo, positionInList), "", "PromotionListPage", activityId + "_" + inlet,
                    ProductListActivity.class, "",
                    "ProductSale_MergeMain");
        } else if (pageType.equals("couponbatch")) {//优惠券
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductCoupon_AddToCart", buildExposureKey(wareInfo, positionInList), "", "CouponBatchListPage", couponBatchId + "_" + inlet,
                    ProductListActivity.class, "",
                    "ProductCoupon_MergeMain");
        } else {
            // Food wares report a separate event; both labels join ware id, device id ("null" when
            // unset) and the lowest-buy flag, e.g. "100_abc_1".
            if (isFoodWare) {
                SharedPreferences sp = CommonUtil.getJdSharedPreferences();
                String deviceId = sp.getString("searchDeviceId", "");
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "null";
                }
                String lowestBuy = wareInfo.isLowestBuy() ? "1" : "0";
                JDMtaUtils.sendCommonData(mContext, "Searchlist_AddtoCartforfood",
                        wareInfo.wareId + "_" + deviceId + "_" + lowestBuy, "", "", getStatisticsTag(),
                        ProductListActivity.class, "");
            } else {
                SharedPreferences sp = CommonUtil.getJdSharedPreferences();
                String deviceId = sp.getString("searchDeviceId", "");
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "null";
                }
                String lowestBuy = wareInfo.isLowestBuy() ? "1" : "0";
                sendSearchStatistics("Searchlist_AddtoCart", wareInfo.wareId + "_" + deviceId + "_" + lowestBuy, getStatisticsTag(), ProductListActivity.class);
            }
        }

        String temp = wareInfo.wareId + "";
        Product ware = null;
        // wareId is concatenated with "", so this text is never empty.
        if (!TextUtils.isEmpty(temp)) {
            // 去除空格
            temp = temp.trim();
            ware = new Product();
            try {
                ware.setId(Long.parseLong(temp));
                int num = -1;
                // The minimum purchase quantity becomes the cart count: "3" adds 3, while "1", an
                // empty value or non-numeric text adds 1.
                if (!TextUtils.isEmpty(wareInfo.lowestBuy)) {

                    try {
                        num = Integer.parseInt(wareInfo.lowestBuy.trim());// num是起购量
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (num > 1) {
                        ware.setNum(num);// 大于1才设置
                    } else {
                        ware.setNum(1);// 无起购量默认为1
                    }
                } else {
                    ware.setNum(1);// 无起购量默认为1
                }
                if (this.sourceEntity != null) {
                    ware.setSourceEntity(this.sourceEntity);
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
                // A ware id that does not parse as a long leaves no product, and nothing is added
                // to the cart.
                ware = null;
            }
        }
        ArrayList<CartSkuSummary> skus = null;
        if (ware != null) {
            CartSkuSummary tempSkus = new CartSkuSummary(ware.getId() + "",
                    ware.getNum());
            // On the promotion page the sku carries the activity id and the promotion's sType; a
            // non-numeric activity id is skipped.
            if (pageType.equals("productDetail")) {
                try {
                    if (!TextUtils.isEmpty(activityId)) {
                        tempSkus.setActivePromotionId(Long.valueOf(activityId));
                    }
                    if (productListModel != null && productListModel.promotionCost != null && productListModel.promotionCost.result != null) {
                        tempSkus.setsType(String.valueOf(productListModel.promotionCost.result.sType));
                    }
                } catch (NumberFormatException e) {
                    if (Log.D) {
                        Log.d("ProductListPresenter", " addToCart ---> NumberFormatException : ");
                    }
                }
            }
            skus = new ArrayList<CartSkuSummary>();
            skus.add(tempSkus);
        }

        if (skus != null) {
            // A single sku and no packs are sent; AddToCartListener receives the result with the
            // ware.
            BalanceBeansController.addMultiProductToCart((IMyActivity) mContext, skus,
                    new ArrayList<CartPackSummary>(),
                    new AddToCartListener(ProductListPresenter.this, wareInfo, ware), true, false, false);
        }
    }

    public final void sendSearchStatistics(String eventId, String label, String mStatisticsTag,
                                           Class necessaryClass) {
        JDMtaUtils.sendCommonData(mContext, eventId, label, "", ProductListActivity.class, mStatisticsTag, necessaryClass, "");
    }

    public final String getStatisticsTag() {
        String mStatisticsTag = "";
        // e.g. keyword "shoes" gives "搜索:shoes", category "123" gives "分类:123", and other function
        // ids give "".
        if (TextUtils.equals(functionId, "search")) {//关键字搜索
            mStatisticsTag = "搜索:" + keyWord;
        } else if (TextUtils.equals(functionId, "searchCatelogy")) {//类别搜索
            mStatisticsTag = "分类:" + catelogyId;
        }
        return mStatisticsTag;
    }

    /**
     * 统计key：统计标签 + 分类下是否有跳转链接 + 是否有排名
     */
    public final String getStatisticsKey(WareInfoBean infoBean) {

        String mStatisticsKey = getStatisticsTag();
        // Category searches append whether the ware has a target url, then all searches append
        // whether it has a rank, e.g. "分类:123_1_0".
        if (TextUtils.equals(functionId, "searchCatelogy")) {//类别搜索
            mStatisticsKey = mStatisticsKey + (TextUtils.isEmpty(infoBean.targetUrl) ? "_0" : "_1");
        }
        mStatisticsKey = mStatisticsKey + (infoBean.wareRank != null ? "_1" : "_0");
        return mStatisticsKey;
    }

    private String buildExposureKey(WareInfoBean wareInfo, int positionInList) {
        // Joins device id, ware id, list position, page and exprid, e.g. "abc_100_4_2_e1"; a
        // non-positive page is written as "null".
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        String deviceId = sp.getString("searchDeviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "null";
        }
        if (TextUtils.isEmpty(exprid)) {
            exprid = "null";
        }
        if (currentPage <= 0) {
            return deviceId + "_" + wareInfo.wareId + "_"
                    + positionInList + "_null_" + exprid;
        } else {
            return deviceId + "_" + wareInfo.wareId + "_"
                    + positionInList + "_" + currentPage
                    + "_" + exprid;
        }
    }

    /**
     * 构造推荐曝光统计信息
     *
     * @param wareInfo：商品信息
     * @param position：商品在列表中的位置
     */
    public final String buildTrackingParams(final WareInfoBean wareInfo, int position) {
        // Only the last character of the login name is sent, and nothing when logged out.
        String pin = "";
        if (LoginUserBase.hasLogin()) {
            pin = LoginUserBase.getLoginUserName();
        }
        String pinMd5 = "";
        if (pin.length() > 0) {
            pinMd5 = String.valueOf(pin.charAt(pin.length() - 1));
        }
        String flag;
        if (TextUtils.isEmpty(wareInfo.flags)) {
            flag = "null";
        } else {
            flag = wareInfo.flags;
        }
        String logid;
        if (TextUtils.isEmpty(wareInfo.logid)) {
            logid = "null";
        } else {
            logid = wareInfo.logid;
        }
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        String deviceId = sp.getString("searchDeviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "null";
        }
        String adeventid;
        if (TextUtils.isEmpty(wareInfo.adeventid)) {
            adeventid = "null";
        } else {
            adeventid = wareInfo.adeventid;
        }
        String recommendShop = "0";
        String hasImgPath = "0";
        if (shopInfo != null && shopInfo.hasRecommendShop) {
            recommendShop = "1";
        }
        if (shopInfo != null && shopInfo.isHasImgPath) {
            hasImgPath = "1";
        }

        // Nine fields joined by "_": ware id, position, flags, logid, device id, ad event id, flow
        // order and the two shop flags, with "null" for empty text fields.
        return wareInfo.wareId + "_" + (position) + "_" + flag + "_" + logid + "_" + deviceId + "_" + adeventid + "_" + wareInfo.flow_order + "_" + recommendShop + "_" + hasImgPath;
    }

    public final void onFilterClick() {
        // Promotion and coupon pages report their own filter events; other pages report a search
        // filter event with the statistics tag.
        if (pageType.equals("productDetail")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_Filter", "", "", "PromotionListPage", activityId + "_" + inlet,
                    ProductListActivity.class, "",
                    "ProductSale_MergeMain");
        } else if (pageType.equals("couponbatch")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductCoupon_Filter", "", "", "CouponBatchListPage", couponBatchId + "_" + inlet,
                    ProductListActivity.class, "",
                    "ProductCoupon_MergeMain");
        } else {
            sendSearchStatistics("Searchlist_Searchfilter", "", getStatisticsTag(), ProductListActivity.class);
        }
    }

    public final void onShopPopupClick(Long shopId, boolean isSupermarket) {
        // The promotion page reports the shop id; other pages report whether the shop is a
        // supermarket as "1" or "0".
        if (pageType.equals("productDetail")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_ShopDetailInformation", shopId + "", "", "PromotionListPage", activityId + "_" + inlet,
                    PDHelper.getPDClassName(), "",
                    "ProductSale_MergeMain");
        } else {
            JDMtaUtils.sendCommonData(mContext, "Searchlist_ShopPopup", isSupermarket ? "1" : "0", "onClick", ProductListActivity.class.getName(), getStatisticsTag(), "", "");
        }
    }

    private void applyFilterParams() {
        try {
            // "100-200" gives {"min":"100","max":"200"} and "100" gives {"min":"100"}; "100-"
            // yields one part, so reading the max throws and no price is sent.
            if (price != null && !TextUtils.equals(price, "0")) {
                JSONObject priceObj = new JSONObject();
                if (price.contains("-")) {
                    String[] prices = price.split("-");
                    priceObj.put("min", prices[0]);
                    priceObj.put("max", prices[1]);
                    params.put("price", priceObj);
                } else if (!TextUtils.isEmpty(price)) {
                    priceObj.put("min", price);
                    params.put("price", priceObj);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        try {
            // A searchOldId whose first part is "0" or empty, e.g. "0-0-0-0-0", removes cid and
            // filed.
            if (!TextUtils.isEmpty(searchOldId)) {
                if (searchOldId.contains("-")) {
                    String[] temps = searchOldId.split("-");
                    if (temps[0].equals("0") || temps[0].equals("")) {
                        if (params.has("cid")) {
                            params.remove("cid");
                            if (params.has("filed")) {
                                params.remove("filed");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        try {
            // packstate is sent only with a known id.
            if (!TextUtils.isEmpty(packState)) {
                if (packStateId != -1) {
                    params.put("packstate", packState);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        try {
            if (expressionKeyMap != null && expressionKeyMap.size() != 0) {
                Map<String, String> expMap = new HashMap<>();
                Iterator iterator = expressionKeyMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // As in onFilterSelected, entries whose value is "0" are left out of
                    // expressionKey and expandName.
                    if (!TextUtils.equals((String) entry.getValue(), "0")) {
                        expMap.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                if (expMap.size() > 0) {
                    JSONObject e = new JSONObject(expMap);
                    this.params.put("expressionKey", e);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        try {
            if (this.expandNameMap != null && this.expandNameMap.size() != 0) {
                HashMap<String, String> expMap = new HashMap<>();
                Iterator iterator = expandNameMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (!TextUtils.equals((String) entry.getValue(), "0")) {
                        expMap.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                if (expMap.size() > 0) {
                    JSONObject e = new JSONObject(expMap);
                    this.params.put("expandName", e);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        try {
            Set<Map.Entry<String, String>> isBookMediaIterator;
            if (this.bookMediaMap != null && this.bookMediaMap.size() != 0) {
                isBookMediaIterator = bookMediaMap.entrySet();
                Iterator iterator = isBookMediaIterator.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                    String value;
                    // Each second-level value is written under its own key, with the same star and
                    // discount stripping as applyFilterByKey.
                    if (!TextUtils.equals(entry.getValue(), "0")) {
                        String key = entry.getKey();
                        value = bookMediaMap.get(key);
                        if (!TextUtils.isEmpty(key)) {
                            if (("starlevel".equals(key)) && (!TextUtils.isEmpty(value))) {
                                value = value.replace(
                                        mContext.getString(R.string.starFontAbout), "").replace(
                                        mContext.getString(R.string.starFont), "");
                            }
                            if (("discount".equals(key)) && (!TextUtils.isEmpty(value))) {
                                value = value.replace("折", "");
                            }
                            this.params.put(key, value);
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    public final String getPromotionTip() {
        String headTip = promotionInfo;
        // Every page except coupon batch gets the tip prefix from resources.
        if (!"couponbatch".equals(pageType)) {
            headTip = mContext.getResources().getString(R.string.product_list_tip) + headTip;
        }
        return headTip;
    }

    private void switchFilterTab(int position) {
        // Cleared first so showFilterFragment reuses the fragment built when page 1 arrived,
        // keeping its state.
        needRebuildFilter = false;
        showFilterFragment(position);
        currentFragment = filterFragment;
        // The category page, with a second page already built, gets a refresh task shortly after.
        if (position == 2 && previousFragment != null) {
            try {
                RefreshTask taskRef = new RefreshTask(this);
                if (handler != null) {
                    handler.postDelayed(taskRef, 1L);
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        activity.refreshFilterTabs();
        activity.refreshFilterPanel();
    }

    private void replaceFragment(ProductBaseFragment f) {//放置筛选页/二级分类页
        if (null != f) {
            try {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.product_list_filter_menu, f);
                // When the SDK helper reports a newer platform the commit allows state loss, so it
                // cannot throw after the state is saved.
                if (SDKUtils.isSDKVersionMoreThan23()) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void onTitleRightClick() {
        if (Log.D) {
            Log.d("ProductListActivity", "title right button pressed and function id -->> " + functionId);
        }
        // The menu only acts after a response has been handled, since hasFunctionMenu is set
        // there.
        if(hasFunctionMenu) {
            if ("search".equals(functionId)) {
                if (Log.D) {
                    Log.d("ProductListPresenter", " -->>  按下筛选按钮");
                }
                // Keyword searches open the filter page as type 1 and category searches as type 2;
                // commercial pages open the rule page with the stored title and detail.
                switchFilterTab(1);
            } else if ("searchCatelogy".equals(functionId)) {//目录地图
                switchFilterTab(2);
            } else if ("newViewActivity".equals(functionId)) {
                //开启新页面，显示细则
                Intent intent = new Intent(mContext, CommercialRuleActivity.class);
                Bundle b = new Bundle();
                b.putString("title", commercialTitle);
                b.putString("detail", promotionDetail);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        }
    }

    public final void showSecondPage(SearchFilter searchFilter, TextView item, Bundle bundle) {
        // The second page fragment is created once with its filter, subtitle and arguments, then
        // placed in the drawer.
        if (previousFragment == null) {
            previousFragment = new ProductFilterSecondPageFragment();
            ((ProductFilterSecondPageFragment) previousFragment).setFilter(searchFilter);
            ((ProductFilterSecondPageFragment) previousFragment).setSubtitleText(item);
            ((ProductFilterSecondPageFragment) previousFragment).setArguments(bundle);
        }
        if (previousFragment != null) {
            replaceFragment(previousFragment);
        }
        currentFragment = previousFragment;
        activity.onFilterMenuChanged();
        activity.onFilterPageChanged();
        // Keeps the next drawer open from replacing this page with a rebuilt filter fragment.
        needRebuildFilter = false;
    }

    private void showFilterFragment(int type) {
        // A rebuild request or a missing fragment creates one whose arguments hold all current
        // filter maps and flags.
        if (needRebuildFilter || filterFragment == null) {
            filterFragment = new SearchFilterFragment();
            Bundle bundle = new Bundle();
            filterFragment.filterTag = getStatisticsTag();
            bundle.putInt("type",type);
            bundle.putString("packstate", packState);
            bundle.putInt("packstateId", packStateId);
            if(TextUtils.equals(stock, "have")){
                bundle.putString("stock", "have");
            }
            bundle.putSerializable("expressionKeyMap", expressionKeyMap);
            bundle.putSerializable("expandNameMap", expandNameMap);
            bundle.putSerializable("expressionKeyIdMap", expressionKeyIdMap);
            bundle.putSerializable("expandNameIdMap", expandNameIdMap);
            bundle.putSerializable("bookMediaIdMap", bookMediaIdMap);
            bundle.putSerializable("bookMediaMap", bookMediaMap);
            bundle.putString("price", price);
            bundle.putInt("priceId", priceId);
            bundle.putBoolean("is_pay_on_delivery", isPayOnDelivery);
            bundle.putBoolean("is_jd_delivery", isJdDelivery);
            bundle.putBoolean("is_only_see_promotion", isOnlySeePromotion);
            bundle.putBoolean("is_only_phone_exclusive ", isOnlyPhoneExclusive);

            bundle.putBoolean("is_allworld_shopping", isAllWorldShopping);
            bundle.putBoolean("is_need_show_allworld_shopping", allCategoryFlag);
            bundle.putBoolean("is_alphabet_brand", isAlphabetBrand);
            // Type 1 is the keyword filter page and also receives keyword, category, positions and
            // entry ids; other types get only the category, name, self flag and sort.
            if (type == 1) {
                if (!TextUtils.isEmpty(channelName)) {
                    bundle.putString("keyWord", channelName);
                } else {
                    bundle.putString("keyWord", SearchViewHelper.highlightKeyword(keyWord, searchSaltA, searchSaltB));
                }
                if (pageType.equals("productDetail")) {
                    bundle.putString("activityId", activityId);
                }
                if (pageType.equals("productDetail") || pageType.equals("couponbatch")) {
                    // On promotion and coupon pages a known cid becomes the current category and
                    // is passed with its field.
                    if (!TextUtils.isEmpty(cid)) {
                        bundle.putString("cid", cid);
                        bundle.putString("field", field);
                        catelogyId = cid;
                    }
                }
                // searchOldId is rebuilt so the filter page starts on the current category, e.g.
                // "123" gives "123-0-0-0-0".
                if (!TextUtils.isEmpty(catelogyId)) {
                    searchOldId = catelogyId + "-0-0-0-0";
                }
                bundle.putString("searchOldId",searchOldId);
                bundle.putSerializable("category_filter", categoryFilter);
                if (categoryFilter != null) {
                    // The category order sent with the fragment is remembered, so
                    // handleSearchFilters2 can detect a changed category.
                    lastSelectedOrder = categoryFilter.getSelectedOrder();
                } else {
                    lastSelectedOrder = 0;
                }
                bundle.putInt("inlet", inlet);
                bundle.putInt("sortKey",sortType);
                bundle.putBoolean("productDetail",pageType.equals("productDetail"));
                bundle.putString("allCatelogyClickBuriesPoint", getStatisticsTag());
                bundle.putString("skuId", skuId);
				if (groupPosition >= 0) {
					bundle.putInt("group_position", groupPosition);
				}
				if (childPosition >= 0) {
					bundle.putInt("child_position", childPosition);
				}
                if (!TextUtils.isEmpty(author)) {
                    bundle.putString("author", author);
                }
                if (!TextUtils.isEmpty(publishers)) {
                    bundle.putString("publishers", publishers);
                }
                if(!TextUtils.isEmpty(couponBatchId)){
                    bundle.putString("couponbatch", couponBatchId);
                }
                bundle.putString("field", field);
            } else {
                bundle.putString("catelogyId", catelogyId);
                bundle.putString("name", name);
                bundle.putBoolean("selfIsTrue", selfIsTrue);
                bundle.putInt("sortKey",sortType);
            }
            filterFragment.setArguments(bundle);
        }
        replaceFragment(filterFragment);
    }

    public final void onItemClick(AdapterView view, int position) {
        int p = position;
        // Passing the label positions themselves makes isLabelItem true whenever the current mode
        // has any label placed, so the click position is then corrected.
        if (isLabelItem(firstLabelPosition) || isLabelItem(listSpacing) || isLabelItem(secondDisplayMode) || isLabelItem(fourthLabelPosition)) {
            p = adjustPosition(position);
        }

        WareInfoBean selectedItem = null;
        try {
            // A failing lookup or cast leaves no item, and the click does nothing.
            selectedItem = (WareInfoBean) view.getAdapter().getItem(p);
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        if (selectedItem != null) {
            // An ebook link is opened first, then a mobile link, and only otherwise the product
            // page.
            if (!TextUtils.isEmpty(selectedItem.eBookUrl)) {
                CommercialJumper.jump((BaseActivity) mContext, selectedItem.eBookUrl, (Commercial) null);
            } else if (!TextUtils.isEmpty(selectedItem.toMURL)) {
                CommercialJumper.jump((BaseActivity) mContext, selectedItem.toMURL, (Commercial) null);
                if (Log.D) Log.d("ProductListPresenter", "onItemClick() -->> toMURL = " + selectedItem.toMURL);
            } else {
                String fromUrl = selectedItem.targetUrl;
                if (Log.D) Log.d("ProductListPresenter", "onItemClick() -->> targetUrl = " + fromUrl);

                // Product pages can only be opened when the UI is an Activity; otherwise the click
                // ends without analytics.
                if (!(getUI() instanceof Activity)) {
                    return;
                }
                ProductNavigator.navigate((Activity) getUI(),
                        Long.valueOf(selectedItem.wareId),
                        selectedItem.getName(),
                        sourceEntity);
            }
            // The adapter must be a HeaderViewListAdapter; header rows are removed and the
            // position becomes 1-based, e.g. p 5 with one header gives 5.
            int clickPosition = p + 1 - ((HeaderViewListAdapter) view.getAdapter()).getHeadersCount();
            if (pageType.equals("productDetail")) {
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext,
                        "ProductSale_Productid",
                        buildExposureKey(selectedItem, clickPosition - 1),
                        "",
                        "PromotionListPage",
                        activityId + "_" + inlet,
                        PDHelper.getPDClassName(),
                        "",
                        "ProductSale_MergeMain");
            } else if (pageType.equals("couponbatch")) {
                JDMtaUtils.sendCommonDataForPromotionListPage(mContext,
                        "ProductCoupon_Productid",
                        buildExposureKey(selectedItem, clickPosition - 1),
                        "",
                        "CouponBatchListPage",
                        couponBatchId + "_" + inlet,
                        PDHelper.getPDClassName(),
                        "",
                        "ProductCoupon_MergeMain");
            } else {
                String sendSucc = "0";
                if (selectedItem.isLowestBuy()) {
                    sendSucc = "1";
                }
                String statTag = buildTrackingParams(selectedItem, clickPosition);
                statTag = statTag + "_" + sendSucc;
                String statKey = getStatisticsKey(selectedItem);
                String pdClass = PDHelper.getPDClassName();

                JDMtaUtils.sendCommonData(mContext, "Searchlist_Productid", statTag, "", ProductListActivity.class, statKey, pdClass, "");
            }
        }
    }

    public final String buildLogKey(WareInfoBean bean) {
        String logKey = null;
        // Missing parts become "null", e.g. keyword "tea" without logid gives "tea-null"; with
        // both missing the result is null.
        if(!TextUtils.isEmpty(bean.logid) || !TextUtils.isEmpty(keyWord)) {
            String convertLogid = TextUtils.isEmpty(bean.logid) ? "null" : bean.logid;
            String convertKeyWord = TextUtils.isEmpty(keyWord) ? "null" : keyWord;
            logKey = convertKeyWord + "-" + convertLogid;
        }
        return logKey;
    }

    public final boolean onItemLongClick(AdapterView<?> view, int position, View productView) {
        boolean consume = false;
        boolean isLabel =  isLabelItem(firstLabelPosition) || isLabelItem(listSpacing) || isLabelItem(secondDisplayMode) || isLabelItem(fourthLabelPosition);

        if(isLabel) {
            position = adjustPosition(position);
        }
        try {
            WareInfoBean ware = (WareInfoBean) view.getAdapter().getItem(position);
            // No dialog on the promotion page or for a non-ware row, and the long press is then
            // not consumed.
            if (ware == null || pageType == "productDetail") {
                return consume;
            }
            consume = true;
            try {
                // The row's tag must be ProductListAdapter2's ViewHolder2; otherwise the error is
                // logged and the press still counts as consumed.
                ProductListAdapter2.ViewHolder2 holder = (ProductListAdapter2.ViewHolder2) productView.getTag();
                showLongClickDialog(ware, position, holder.productImage);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return consume;
    }

    // 去掉标签位后，换算成商品在列表中的位置
    private int adjustPosition(int position) {
        // Removes label rows above the position: paired rows use labels 5 and 11 as handleTags
        // sets them, e.g. 8 becomes 7 and 13 becomes 11.
        if (hasDualLabels) {
            if (secondDisplayMode != -1 && fourthLabelPosition != -1) {
                if (position < secondDisplayMode) {

                } else if (position == secondDisplayMode) {

                } else if (position > secondDisplayMode && position < fourthLabelPosition) {
                    position = position - 1;
                } else if (position > fourthLabelPosition) {
                    position = position - 2;
                }
            } else if (secondDisplayMode != -1 && fourthLabelPosition == -1) {
                if (position <= secondDisplayMode) {

                } else {
                    position = position - 1;
                }
            } else if (secondDisplayMode == -1 && fourthLabelPosition != -1) {
                if (position <= fourthLabelPosition) {

                } else {
                    position = position - 1;
                }
            }
        } else {
            // Single rows use labels 10 and 21, e.g. 15 becomes 14 and 25 becomes 23; positions
            // before the first label stay as they are.
            if (firstLabelPosition != -1 && listSpacing != -1) {
                if (position < firstLabelPosition) {

                } else if (position == firstLabelPosition) {

                } else if (position > firstLabelPosition && position <= listSpacing) {
                    position = position - 1;
                } else if (position > listSpacing) {
                    position = position - 2;
                }
            } else if (firstLabelPosition != -1 && listSpacing == -1) {
                if (position <= firstLabelPosition) {

                } else {
                    position = position - 1;
                }
            }else if (firstLabelPosition == -1 && listSpacing != -1) {
                if (position <= listSpacing) {

                } else {
                    position = position - 1;
                }
            }
        }
        return position;
    }

    public final void showLongClickDialog(final WareInfoBean bean,
                                          final int position,
                                          final View productView) {
        JDDialog dialog = new JDDialog(mContext);
        final View longClickLayout = ImageUtil.inflate(R.layout.product_list_long_click_layout, null);
        dialog.setContentView(longClickLayout);
        //关注
        Button attentionBtn = (Button) longClickLayout.findViewById(R.id.product_list_attention_btn);
        attentionBtn.setOnClickListener(new FollowClickListener(this, bean, dialog));
        //加入购物车
        Button addToCartBtn = (Button) longClickLayout.findViewById(R.id.product_list_add_to_cart_btn);
        // A shielded ware shows a dimmed add-to-cart button that cannot be pressed; the dimming
        // only applies on API 11 and later.
        if (bean.needShield) {
            if(Build.VERSION.SDK_INT >= 11) {
                addToCartBtn.setAlpha(0.5f);
            }
            addToCartBtn.setClickable(false);
        } else {
            if(Build.VERSION.SDK_INT >= 11) {
                addToCartBtn.setAlpha(1.0f);
            }
            // The follow button always works; add-to-cart gets its listener only for unshielded
            // wares.
            addToCartBtn.setOnClickListener(new AddCartClickListener(this, bean, position, productView, dialog));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private boolean isLabelItem(int position) {
        boolean isLabel = false;
        if (Log.D) {
            Log.d("ProductListPresenter", "isLabelItem() -->> position = " + position);
        }
        // Negative positions, such as the -1 of an unplaced label, are never labels.
        if (position >= 0) {
            // Only label positions of the current mode count.
            if (hasDualLabels) {
                if (secondDisplayMode != -1 &&position == secondDisplayMode) {
                    isLabel = true;
                } else if (fourthLabelPosition != -1 && position == fourthLabelPosition) {
                    isLabel = true;
                }
            } else {
                if (firstLabelPosition != -1 && position == firstLabelPosition) {
                    isLabel = true;
                } else if (listSpacing != -1 && position == listSpacing) {
                    isLabel = true;
                }
            }
        }
        return isLabel;
    }

    private void resetShopAndRefresh() {
        clearShopRecommend();
        ((ProductListView) getUI()).hideAllAty();
    }

    private void disableStockFilter() {
        hasStock = false;
        stock = "";
    }

    public final void applyStockFilter(JSONObject requestJson) {
        // Stock is sent only while hasStock is true and stock equals "have"; any other state
        // removes the key.
        if (requestJson == null) {
            return;
        }

        if (hasStock) {
            if (TextUtils.equals(stock, "have")) {
                try {
                    requestJson.put("stock", "have");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (requestJson.has("stock")) {
                    requestJson.remove("stock");
                }
            }
        } else {
            if (requestJson.has("stock")) {
                requestJson.remove("stock");
            }
        }
    }

    public final void openTogetherSearch(String channelName) {
        // The together-search page gets the keyword, tip and inlet; the promotion page adds its
        // ids, other pages the coupon batch id, and the result comes back with request code 104.
        Intent startRoateSearch = new Intent(mContext, ProductTogetherSearchActivity.class);
        startRoateSearch.putExtra("keyword", channelName);
        startRoateSearch.putExtra("tip", promotionInfo);
        startRoateSearch.putExtra("inlet", inlet);
        if (getPageType().equals("productDetail")) {
            startRoateSearch.putExtra("activityId", activityId);
            startRoateSearch.putExtra("skuId", skuId);
            startRoateSearch.putExtra("hintword", mContext.getResources().getString(R.string.search_promotion_product));
        } else {
            startRoateSearch.putExtra("couponbatch", couponBatchId);
            startRoateSearch.putExtra("hintword", mContext.getResources().getString(R.string.search_couponbatch_product));
        }
        ((BaseActivity) mContext).startActivityForResult(startRoateSearch, 104);
    }

    public final void onSortByPrice(JSONObject requestJson) throws JSONException {
        // Promotion and coupon pages report their own sort events; other pages report the search
        // sort event.
        if (pageType.equals("productDetail")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext,
                    "ProductSale_SortbyPrice",
                    "",
                    "",
                    "PromotionListPage",
                    activityId + "_" + inlet,
                    ProductListActivity.class,
                    "",
                    "ProductSale_MergeMain");
        } else if (pageType.equals("couponbatch")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext,
                    "ProductCoupon_SortbyPrice",
                    "",
                    "",
                    "CouponBatchListPage",
                    couponBatchId + "_" + inlet,
                    ProductListActivity.class,
                    "",
                    "ProductCoupon_MergeMain");
        } else {
            sendSearchStatistics("Searchlist_Sortbyprice", "", getStatisticsTag(), ProductListActivity.class);
        }

        if (Log.D) {
            Log.d("ProductListActivity", "orderButton1--pressed");
        }
        // Price sort alternates between 3 and 2; from any other sort it starts at 3, e.g. 1 gives
        // 3, then 2, then 3.
        if (sortType == 3) {
            sortType = 2;
        } else {
            sortType = 3;
        }
        // Only keyword and category searches send the sort; other requests drop it.
        if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
            requestJson.put("sort", String.valueOf(sortType));
        } else {
            requestJson.remove("sort");
        }
    }

    public final boolean onSortByAmount(JSONObject requestJson) throws JSONException {
        if (pageType.equals("productDetail")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext,
                    "ProductSale_SortbyAmount",
                    "",
                    "",
                    "PromotionListPage",
                    activityId + "_" + inlet,
                    ProductListActivity.class, "",
                    "ProductSale_MergeMain");
        } else if (pageType.equals("couponbatch")) {
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext,
                    "ProductCoupon_SortbyAmount",
                    "",
                    "",
                    "CouponBatchListPage",
                    couponBatchId + "_" + inlet,
                    ProductListActivity.class,
                    "",
                    "ProductCoupon_MergeMain");
        } else {
            sendSearchStatistics("Searchlist_Sortbyamount", "", getStatisticsTag(), ProductListActivity.class);
        }

        if (Log.D) {
            Log.d("ProductListActivity", "sale--pressed");
        }
        // Returns true with nothing changed when sales sort is already chosen; otherwise sets 1
        // and returns false.
        if (sortType == 1) {
            return true;
        } else {
            sortType = 1;
            if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
                requestJson.put("sort", String.valueOf(sortType));
            } else {
                requestJson.remove("sort");
            }
            return false;
        }
    }

    public final boolean onSortBySynthesis(JSONObject requestJson) {
        sendSearchStatistics("Searchlist_Sortbykeyword", "", getStatisticsTag(), ProductListActivity.class);

        if (Log.D) {
            Log.d("ProductListActivity", "synthesis--pressed");
        }
        // The default sort sends no key; returns true when it was already chosen.
        if (sortType == -2) {
            return true;
        } else {
            sortType = -2;
            requestJson.remove("sort");
            return false;
        }

    }

    public final boolean onSortByNew(JSONObject requestJson) throws JSONException {
        sendSearchStatistics("Searchlist_Sortbynew", "", getStatisticsTag(), ProductListActivity.class);
        // Returns true when sort 5 is already chosen, otherwise sets it and updates the request.
        if (sortType == 5) {
            return true;
        } else {
            sortType = 5;
            if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
                requestJson.put("sort", String.valueOf(sortType));
            } else {
                requestJson.remove("sort");
            }
            return false;
        }
    }

    public final boolean onSortByComments(JSONObject requestJson) throws JSONException {
        // The event is only reported when the sort actually changes to 6.
        if (sortType == 6) {
            return true;
        } else {
            sendSearchStatistics("Searchlist_Sortbycomments", "", getStatisticsTag(), ProductListActivity.class);
            sortType = 6;
            if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
                requestJson.put("sort", String.valueOf(sortType));
            } else {
                requestJson.remove("sort");
            }
            return false;
        }
    }

    public final void clearShopRecommend() {
        // With shop info present, the model must hold a product list, since its brand advice is
        // cleared here too.
        if (shopInfo != null) {
            shopInfo.hasRecommendShop = false;
            shopInfo.hasRecommendActivityWithShop = false;
            shopInfo.hasRecommendActivityWithoutShop = false;
            productListModel.getProductList().betterBrandAdvice = "";
        }
    }

    public final void resetFilters() {
        // Price "0" and -1 ids mean no choice, matching hasAnyFilter; all filter maps are dropped
        // and the activity's empty result state follows.
        priceId = -1;
        price = "0";
        packState = "";
        packStateId = -1;

        expressionKeyMap = null;
        expandNameMap = null;
        expressionKeyIdMap = null;
        expandNameIdMap = null;
        bookMediaMap = null;
        bookMediaIdMap = null;
        searchOldId = null;
        isAlphabetBrand = false;
        isEmptyResult = false;
        if (activity != null) {
            activity.setEmptyResult(isEmptyResult);
        }
    }

    public final void enableStockFilter() {
        hasStock = true;
        stock = "have";
    }

    /**
     * Synchronized, so readers see the latest value; hasKeywordCorrection reports this flag.
     */
    public final synchronized void setBusy(boolean busy) {
        isBusy = busy;
    }

    public final synchronized boolean isBusy() {
        return isBusy;
    }

    public final void clearLabelPositions() {
        // All four positions go back to -1, and each setter also updates the adapter that uses it.
        if (hotTag != null) {
            hotTag = null;
        }
        setFirstLabelPosition(-1);
        setSecondLabelPosition(-1);
        setThirdLabelPosition(-1);
        setFourthLabelPosition(-1);
    }

    /**
     * Also sets the first insert position of the single-row adapter when it exists.
     */
    private void setFirstLabelPosition(int firstLabelPosition) {
        this.firstLabelPosition = firstLabelPosition;
        if (listAdapter != null) {
            listAdapter.setFirstInsertPos(firstLabelPosition);
        }
    }

    /**
     * Also sets the first special index of the paired adapter when it exists.
     */
    private void setSecondLabelPosition(int secondDisplayMode) {
        this.secondDisplayMode = secondDisplayMode;
        if (secondListAdapter != null) {
            secondListAdapter.setFirstSpecialIndex(secondDisplayMode);
        }
    }

    public final int getFirstLabelPosition() {
        return firstLabelPosition;
    }

    public final int getSecondLabelPosition() {
        return secondDisplayMode;
    }

    /**
     * Also sets the second insert position of the single-row adapter when it exists.
     */
    private void setThirdLabelPosition(int thirdDisplayMode) {
        this.listSpacing = thirdDisplayMode;
        if (listAdapter != null) {
            listAdapter.setSecondInsertPos(thirdDisplayMode);
        }
    }

    public final void setHotTag(ProductListHotTag hotTag) {
        this.hotTag = hotTag;
    }

    public final ProductListHotTag getHotTag() {
        return hotTag;
    }

    /**
     * Also sets the second special index of the paired adapter when it exists.
     */
    private void setFourthLabelPosition(int fourthLabelPosition) {
        this.fourthLabelPosition = fourthLabelPosition;
        if (secondListAdapter != null) {
            secondListAdapter.setSecondSpecialIndex(fourthLabelPosition);
        }
    }

    public final int getThirdLabelPosition() {
        return listSpacing;
    }

    public final int getFourthLabelPosition() {
        return fourthLabelPosition;
    }

    private void setPageType(String pageType) {
        // Both adapters learn the new page type when they exist.
        this.pageType = pageType;
        if (listAdapter != null) {
            listAdapter.setPageType(pageType);
        }
        if (secondListAdapter != null) {
            secondListAdapter.setSource(pageType);
        }
    }

    public final boolean isRepeatClick() {
        boolean isRepeat = false;
        long currentClickTime = System.currentTimeMillis();
        // Clicks within 1000 ms of the last accepted one are repeats and do not move
        // lastClickTime; e.g. clicks at 0, 600 and 1200 ms give false, true, false.
        if (currentClickTime - lastClickTime < 1000) {
            isRepeat = true;
        } else {
            lastClickTime = currentClickTime;
        }
        return isRepeat;
    }

    private void loadFirstPageIfNeeded() {
        // The first automatic gift load runs only for inlet 1 while the filter is closed, and only
        // once.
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
        if (isShow() && getUI() != null) {
            switch (event.getType()) {
                case "GET_REMQUERY_SUCCESS":
                    // The suggest model's remquery text is shown as the keyword.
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
                    // Page data is dropped unless the UI is a BaseActivity that is not finishing.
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
                    // Without the raw search data the whole event is ignored, including the filter
                    // panel update below.
                    if (searchProxy == null) return;
                    productListEntity = productListModel.getProductList();
                    if (productListEntity == null) {
                        drawerShown = false;
                        ((ProductListView) getUI()).showMoreFilter();
                    } else {
                        // The hint prefers brand advice, then the corrected keyword, then the
                        // typed keyword.
                        if (!TextUtils.isEmpty(productListEntity.betterBrandAdvice)) {
                            ((ProductListView) getUI()).setSearchHint(productListEntity.betterBrandAdvice);
                        } else if (!TextUtils.isEmpty(productListEntity.errorCorrection)) {
                            ((ProductListView) getUI()).setSearchHint(productListEntity.errorCorrection);
                        } else {
                            ((ProductListView) getUI()).setSearchHint(keyWord);
                        }
                        String sPin = "";

                        String userInfo = SafetyManager.getUserInfo();
                        // The returned gift count is stored under the key sendRequest reads on
                        // page 1: the user's pin when found, the device UUID when no user info
                        // exists.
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
                        // Egg layer data is only passed on for page 1 and a non-empty url.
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
                            ((ProductListView) getUI()).showHistoryIcon();

                        } else {

                            ((ProductListView) getUI()).hideHistoryIcon();
                        }
                        // handleStock2 returns false after it has sent a request without stock,
                        // and the rest of this page is skipped.
                        if (handleStock2(productListEntity)) {
                            this.searchKeyWord = productListEntity.showStyleRule;
                            if ("searchCatelogy".equals(functionId)) {
                                try {
                                    // params carries the page number sendRequest wrote into it, so
                                    // filters are only parsed from page 1 responses.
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
                            // The wares of this page; the raw search data is reported with the ad
                            // event id.
                            ArrayList<WareInfoBean> productMessageList = extractProducts(productListEntity);
                            sendSearchStatistics("Searchlist_Ad_Test_Auto", adeventid, "", ProductListActivity.class);
                            if (((ProductListView) getUI()).getWareInfoList() != null) {
                                if (productMessageList == null) {
                                    if (this.showItemList != null && this.showItemList.size() > 0) {
                                        ((ProductListView) getUI()).showBrandBar();
                                    } else {
                                        showEmpty(true);
                                    }
                                } else {
                                    // An empty page hides the reach-end footer.
                                    if (productMessageList.size() <= 0) {
                                        ((ProductListView) getUI()).getWareInfoList().setReachEndInvisible();
                                    }
                                    // Last page when fewer items than a page arrived or paging is off
                                    boolean lastPage;
                                    if (productMessageList == null) {
                                        lastPage = true;
                                    } else {
                                        lastPage = false;
                                        int size = productMessageList.size();
                                        if (hasDualLabels) {
                                            size *= 2;
                                        }
                                        if (Log.D) {
                                            Log.d("ProductListPresenter",
                                                    "judgeIsLastPage() -->> size = " + size + " pageNum =\u3000"
                                                    + currentPage + "  wareCount = " + wareCount);
                                        }
                                        // A short page or paging off makes this the last page; in
                                        // paired mode the count is doubled first. e.g. pageSize 10
                                        // and 7 single rows give last page.
                                        if (size < pageSize || !isPaging) {
                                            lastPage = true;
                                        }
                                        // A full page is also last when the pages so far cover the
                                        // total, e.g. page 3 of 10 with 30 wares.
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
                            if (productMessageList != null && productMessageList.size() > 0) {
                                // The page's wares are appended to the single list and its pairs
                                // to the paired list.
                                this.showItemList.addAll(productMessageList);
                            }
                            ArrayList<TwoProduct> twoProductList = toTwoProducts(productListEntity);
                            if (twoProductList != null && twoProductList.size() > 0) {
                                this.secondDataStrucShowItemList.addAll(twoProductList);
                            }


                            if (currentPage == 1) {
                                // Shop info and banner are taken from page 1 only.
                                shopInfo = new ShopInfo(searchProxy);
                                ((ProductListView) getUI()).handleShopBanner(productListEntity, shopInfo);
                            }

                            if (this.showItemList != null && this.showItemList.size() > 0) {
                                showEmpty(false);
                                // The style rule is applied once per search: a last "_" segment of
                                // "icon" or "longImg" switches to paired rows, e.g. "x_longImg"
                                // gives paired rows with long images, while any other segment
                                // switches back to single rows.
                                if (productListEntity != null && !searchFlag) {
                                    String listGrid = productListEntity.showStyleRule;
                                    if (Log.D) {
                                        Log.d("ProductListPresenter", "handleListOrGrid() -->> listGrid = " + listGrid);
                                    }
                                    if (!TextUtils.isEmpty(listGrid)) {
                                        searchKeyWord = listGrid;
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
                                // A corrected keyword without brand advice sets the busy flag and
                                // shows the correction; otherwise the flag is cleared.
                                if (productListEntity != null && "search".equals(functionId)) {// 错误纠词
                                    this.channelName = productListEntity.errorCorrection;
                                    betterBrandAdvice = productListEntity.betterBrandAdvice;
                                    if (Log.D) {
                                        Log.d("ProductListPresenter", "handleErrorCorrect() -->> correctKeyword = " + channelName);
                                    }

                                    if (TextUtils.isEmpty(channelName) || !TextUtils.isEmpty(betterBrandAdvice)) {
                                        setBusy(false);
                                    } else {
                                        setBusy(true);
                                        String unShowId = channelName;
                                        String showName = unShowId;
                                        // When both salts are set and only the corrected keyword
                                        // contains the second salt, the shown name swaps it for
                                        // the first.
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
                                // Hot tags may place label rows before the adapters are configured
                                // below.
                                handleTags(searchProxy);
                                // Adapters are created on page 1 with the current label positions;
                                // only the one hasDualLabels selects is attached, and later pages
                                // notify both.
                                if (this.listAdapter == null) {
                                    ((ProductListView) getUI()).handleListTitle(productListEntity);
                                    ArrayList<Object> showItemList = this.showItemList;
                                    if (listAdapter == null) {
                                        this.listAdapter = new ProductListAdapter2(mContext, showItemList);
                                        this.listAdapter.setConfig(layoutMode, firstLabelPosition, listSpacing, getPageType());
                                        listAdapter.setListener(new ProductItemCallbackHandler(ProductListPresenter.this));
                                    }

                                    ProductListAdapter2 adapter = listAdapter;
                                    if (!hasDualLabels) {
                                        if (((ProductListView) getUI()).getWareInfoList() != null) {
                                            ((ProductListView) getUI()).getWareInfoList().setAdapter(adapter);
                                        }
                                    }
                                } else {
                                    listAdapter.notifyDataSetChanged();
                                }

                                if (this.secondListAdapter == null) {
                                    ((ProductListView) getUI()).handleListTitle(productListEntity);
                                    ArrayList<Object> showItemList = this.secondDataStrucShowItemList;
                                    if (secondListAdapter == null) {
                                        this.secondListAdapter = new ProductListAdapter(mContext, showItemList);
                                        this.secondListAdapter.setConfig(layoutMode, secondDisplayMode, fourthLabelPosition, pageType, isLongImage);
                                        secondListAdapter.setCallback(new ProductCallbackHandler(ProductListPresenter.this));
                                    }

                                    ProductListAdapter adapter = secondListAdapter;
                                    if (hasDualLabels) {
                                        if (((ProductListView) getUI()).getWareInfoList() != null) {
                                            ((ProductListView) getUI()).getWareInfoList().setAdapter(adapter);
                                            ((ProductListView) getUI()).getWareInfoList().setLoadingMoreSucceed();
                                        }
                                    }

                                } else {
                                    secondListAdapter.notifyDataSetChanged();
                                }
                                // The filter fragment is built on page 1 for keyword and category
                                // searches, so the drawer shows this response's filters.
                                if ("search".equals(functionId) && currentPage == 1) {
                                    showFilterFragment(1);
                                }
                                if ("searchCatelogy".equals(functionId) && currentPage == 1) {
                                    showFilterFragment(2);
                                }
                                // After the last page the reach-end footer shows; otherwise
                                // currentPage advances, so loadMore requests the next page.
                                if (isLastPage) {
                                    ((ProductListView) getUI()).getWareInfoList().setReachEndInvisible();
                                    ((ProductListView) getUI()).getWareInfoList().setReachEnd();
                                    if (this.showItemList.size() > 3) {
                                        ((ProductListView) getUI()).onRefreshComplete();
                                    }

                                } else {
                                    ((ProductListView) getUI()).onLoadMoreComplete();
                                    ((ProductListView) getUI()).getWareInfoList().setLoadingMoreSucceed();
                                    currentPage++;
                                }
                                if (((ProductListView) getUI()).getWareInfoList() != null) {
                                    ((ProductListView) getUI()).getWareInfoList().setExternalScrollListener(new ScrollDelegate(ProductListPresenter.this));
                                }
                                // Commercial pages show the rule panel when a detail exists,
                                // update the coupon view from couponStatus, and show the title
                                // with the total count except on shop pages.
                                if ("newViewActivity".equals(functionId)) {
                                    if (!TextUtils.isEmpty(promotionDetail)) {
                                        ((ProductListView) getUI()).showSortPanel();
                                    }
                                    if (!TextUtils.isEmpty(couponStatus)) {
                                        if ("1".equals(couponStatus)) {
                                            ((ProductListView) getUI()).onSearchWordChanged(roleIds, couponURL);
                                        } else {
                                            ((ProductListView) getUI()).clearProductList();
                                        }
                                    }
                                    if (TextUtils.isEmpty(commercialTitle)) {
                                        commercialTitle = this.name;
                                    }
                                    if (!"jshop".equals(pageType)) {
                                        ((ProductListView) getUI()).setCategoryText(commercialTitle + "(" + totalCount + ")");
                                    }
                                }
                            } else {
                                showEmpty(true);
                            }
                        }
                    }
                    // The filter panel is marked loaded and the filter tab lit from hasAnyFilter
                    // once a page is handled.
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
                        // A failed first page closes the drawer and shows the more-filter view.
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
                    // The brand bar stays only when earlier results are still shown.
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
                    // The raise-up dialog needs both gift and cost results; a positive added
                    // amount passes 1, otherwise 0.
                    if (productListModel.promotionGift.result != null && productListModel.promotionCost.result != null) {
                        RaiseUpDialog.showRaiseUpDialog((BaseActivity) mContext, productListModel.promotionGift.result,
                                (ArrayList) productListModel.promotionCost.result.selectedGiftIds,
                                productListModel.promotionCost.result.addMoney <= 0.0 ? 0 : 1,
                                activityId,
                                inlet, new PromotionGiftCallback(this));
                        needsInitialLoad = false;
                    }

                    break;
                case "GET_PROMOTIONDATA_FAILED":
                    break;
                case "GET_CARTEXT_SUCCESS":
                    if (productListModel.promotionCost.result != null) {
                        String promotionTotalT = productListModel.promotionCost.result.promotionTotalT;
                        // The total price is kept only when the promotion is checked; otherwise
                        // "0" is sent with the next gift request.
                        if(productListModel.promotionCost.result.isCheck) {
                            totalPrice = productListModel.promotionCost.result.totalPrice;
                        } else {
                            totalPrice = "0";
                        }
                        if (pageType.equals("productDetail")) {
                            hasCartPromotion = true;
                            activity.setTotalPrice(promotionTotalT);
                        } else {
                            hasCartPromotion = false;
                        }

                        PromotionCostEntity.ResultBean result = productListModel.promotionCost.result;
                        // Only sType 13 shows the promotion button; its six states are numbered 3
                        // to 5 when addMoney is positive and 0 to 2 otherwise.
                        if (result.sType == 13) {

                            if (result.addMoney > 0) {
                                // Not checked or condition not met shows the look text (3 or 0),
                                // met without a gift shows the go text (4 or 1), and met with a
                                // gift shows the re-pick text (5 or 2); the last two may trigger
                                // the automatic gift load.
                                if (!result.isCheck || (result.isCheck && !result.achieveCondition)) {
                                    ((ProductListView) getUI()).setPromotionText(mContext.getResources().getString(R.string.promotion_look_huan));
                                    changeStatus = 3;
                                }
                                if (result.isCheck && result.achieveCondition && !result.hasSelectedGift) {
                                    ((ProductListView) getUI()).setPromotionText(mContext.getResources().getString(R.string.promotion_goto_huan));
                                    changeStatus = 4;
                                    loadFirstPageIfNeeded();
                                }
                                if (result.isCheck && result.achieveCondition && result.hasSelectedGift) {
                                    changeStatus = 5;
                                    loadFirstPageIfNeeded();

                                    ((ProductListView) getUI()).setPromotionText(mContext.getResources().getString(R.string.promotion_re_huan));
                                }
                            } else {
                                if (!result.isCheck || (result.isCheck && !result.achieveCondition)) {
                                    changeStatus = 0;
                                    ((ProductListView) getUI()).setPromotionText(mContext.getResources().getString(R.string.promotion_look_zeng));
                                }
                                if (result.isCheck && result.achieveCondition && !result.hasSelectedGift) {
                                    changeStatus = 1;

                                    ((ProductListView) getUI()).setPromotionText(mContext.getResources().getString(R.string.promotion_goto_zeng));
                                    loadFirstPageIfNeeded();
                                }
                                if (result.isCheck && result.achieveCondition && result.hasSelectedGift) {
                                    changeStatus = 2;
                                    loadFirstPageIfNeeded();
                                    ((ProductListView) getUI()).setPromotionText(mContext.getResources().getString(R.string.promotion_re_zeng));
                                }
                            }

                            ((ProductListView) getUI()).showPromotionButton();

                        } else {
                            ((ProductListView) getUI()).hidePromotionButton();
                        }
                        ((ProductListView) getUI()).setTabsEnabled(hasCartPromotion);

                    }

                    break;
                case "GET_CARTEXT_FAILED":
                    // A failed cart request disables the tabs.
                    hasCartPromotion = false;
                    ((ProductListView) getUI()).setTabsEnabled(hasCartPromotion);
                    break;
                case "addtocartsuccess":
                    // The toast type is 2 when the message equals the success text, otherwise 1.
                    ToastUtils.showToastInCenter(mContext, "加入购物车成功".equals(event.getMessage()) ? (byte) 2 : (byte) 1, event.getMessage(), 0);
                    ((ProductListView) getUI()).updateCartCount();
                    break;
                case "addtocartsuccess_juhe_page":
                    ToastUtils.showToastInCenter(mContext, "加入购物车成功".equals(event.getMessage()) ? (byte) 2 : (byte) 1, event.getMessage(), 0);
                    ((ProductListView) getUI()).updateCartCount();
                    break;
                case "addtocartfailed":
                    ToastUtils.shortToast(mContext, "程序员哥哥在偷懒，再点一下试试看");
                    ((ProductListView) getUI()).updateCartCount();
                    break;
                default:
                    break;
            }
        }
    }

    public final void sendPromotionMta() {
        // Maps changeStatus to the look, go or re-pick event; states 0 to 2 send label "1" and
        // states 3 to 5 send "0".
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

    public final int getListHeight() {
        if (Log.D) {
            Log.d("", "startAnimation() -->> DPIUtil.getHeight() =" + DPIUtil.getHeight());
            Log.d("", "startAnimation() -->> 剩余=" + (DPIUtil.getHeight() + scrollOffset - listPosition - DPIUtil.dip2px(40.0f)));
        }
        // Screen height plus scroll offset, minus the list position and 40 dp; e.g. 1920 + 30 -
        // 200 - 120 = 1630.
        return ((DPIUtil.getHeight() + scrollOffset) - listPosition) - DPIUtil.dip2px(40.0f);
    }

    private boolean handleStock2(ProductListEntity productListEntity) {
        if (productListEntity == null) {
            return true;
        }
        boolean handled = true;
        // A positive ware count becomes productSize; a null or zero count keeps the previous
        // value.
        wareCount = productListEntity.wareCount;
        if (wareCount != null && wareCount > 0) {
            productSize = wareCount;
        }
        // On the first response of a query with 0 to 19 wares, the stock condition is dropped and
        // page 1 is requested again; firstLoad turns false, so this happens once.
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
                // hasStock is cleared so later requests also leave stock out.
                if (params.has("stock")) {
                    disableStockFilter();
                    params.remove("stock");
                }
                try {
                    if (params.has("page")) {
                        params.remove("page");
                    }
                    params.put("page", String.valueOf(currentPage));
                } catch (JSONException e) {
                }
                if (params.has("stock")) {
                    params.remove("stock");
                }
                if (stock.equals("have")) {
                    stock = "";
                }
                // The retry goes out with the same function id, and the caller skips the current
                // response.
                sendRequest(params, functionId);
                handled = false;
            }
        } else {
            ((ProductListView)this.getUI()).hideSortPanel();
        }

        firstLoad = false;
        return handled;
    }

    private void handleCategoryFilter(JSONObjectProxy p) {
        if (Log.D) {
            Log.d("ProductListPresenter", "handleCategogyFilter() -->> ");
        }
        if(p != null){
            // Without filterItemsData the panel stays hidden.
            JSONObjectProxy filterItems = p.getJSONObjectOrNull("filterItemsData");
            if(filterItems == null) {
                this.drawerShown = false;
                return;
            }
            //筛选项
            if (expandSortsArray == null) {
                resetFilters();

                expandSortsArray = filterItems.getJSONArrayOrNull("expandSorts");
                //解析筛选条件数据
                if (expandSortsArray != null) {
                    isAlphabetBrand = false;
                    // The type code is passed to the filter list builder; the result is stored in
                    // the model as the selected filters.
                    categoryFilters = SearchFilter.toList(expandSortsArray, 111, isAlphabetBrand);
                    productListModel.setSelectedFilters(categoryFilters);
                } else {
                    this.drawerShown = false;
                }

                if (categoryFilters != null) {
                    if (sortFilterMap == null) {
                        sortFilterMap = new HashMap<>();
                    } else {
                        sortFilterMap.clear();
                    }
                    // Filters are keyed by name so parseFilterData can check which names have a
                    // filter.
                    for (SearchFilter f : categoryFilters) {
                        sortFilterMap.put(f.getFilterName(), f);
                    }
                    // The sorted filter items pick and order the names shown; the panel list
                    // follows that order.
                    parseFilterData(filterItems.getJSONObjectOrNull("sortedFilterItems"),true,sortFilterMap);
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
                // The panel learns its page as 1 for normal lists, 2 for coupon batch and 3 for
                // promotion.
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

            // The default address is saved in the model's keyword and addressName fields, where
            // loadFilterFromIntent reads it.
            JSONObjectProxy addressEntity = filterItems.getJSONObjectOrNull("defaultAddress");
            if (addressEntity != null) {
                addressId = addressEntity.optString("id");
                addressName = addressEntity.optString("name");
            }
            productListModel.keyword = addressId;
            productListModel.addressName = addressName;

            // A globalPurchase value enables the option; without it only promotion, coupon, author
            // and publisher searches show it.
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

    private void handleSearchFilters2(JSONObjectProxy p) {
        if (Log.D) {
            Log.d("ProductListPresenter", "handleSearchFilters() -->> ");
        }
        if(p == null)
        {
            this.drawerShown = false;
            return;
        }

        // A non-numeric CountDown throws, and the caller's catch skips the rest of filter
        // handling.
        final JSONObjectProxy promotionObject = p.getJSONObjectOrNull("Promotion");
        if (promotionObject != null) {
            String countString = promotionObject.optString("CountDown");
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
        // Categories are built only without locked category ids or supermarket mode, and only once
        // per query while brandList is null.
        if (TextUtils.isEmpty(cids) && TextUtils.isEmpty(fields) && TextUtils.isEmpty(supermarket)) {
            if (this.brandList == null) {
                this.brandList = filterItems.getJSONArrayOrNull("catelogyList");
                if (this.brandList != null) {
                    this.categoryFilter = new SearchFilter(this.brandList, 1);
                    if (this.categoryFilter != null) {
                        // The category filter starts on order 0 with its first key as the item.
                        this.categoryFilter.setSelectedOrder(0);
                        Object item = ArrayAccessUtil.getArrayItem(this.categoryFilter.getKeyList(), 0, "");
                        this.categoryFilter.setSelectedItem(String.valueOf(item));
                    }
                } else {
                    this.categoryFilter = null;
                }
                productListModel.setBrandFilter(this.categoryFilter);
                // A promotion in filterItemsData switches to the two-level category lists, with
                // nothing selected in the filter.
                JSONObjectProxy Promotion = filterItems.getJSONObjectOrNull("Promotion");
                if (Promotion != null) {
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
                                int Ltype = Promotion.getIntegerValue("Type");
                                String Default_cid = Promotion.optString("Default_Catid");
                                if (!TextUtils.isEmpty(activityId)) {
                                    if (jsonArrayOrNull != null) {
                                        ArrayList<Catelogy> arrayList = new ArrayList<>();
                                        arrayList = Catelogy.toList(jsonArrayOrNull, 1);
                                        ArrayList<Catelogy> newlist;
                                        // On a promotion page, type 2 opens on a default category;
                                        // other types list all categories under an added "全部分类"
                                        // entry with id "-1" in group 0.
                                        if (Ltype == 2) {
                                            if (!TextUtils.isEmpty(Default_cid) && !"-1".equals(Default_cid)) {
                                                //有默认分类cid
                                                field = "cid3";
                                            } else {
                                                // 没有默认分类cid时取1级第一项的第一个子分类
                                                if (arrayList != null) {
                                                    // Without a default cid, the first child of the
                                                    // first group is used, with its field.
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
                                    }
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

        // The global purchase option follows the same rule as in category searches unless it is
        // skipped.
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


        // When the category choice differs from the one the filter fragment was built with, the
        // existing filters are mapped by name and the names are picked again from the model's
        // extra data without clearing selections.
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
            // A filter reload keeps the parsed filters and their selections, only rebinding the
            // panel, and returns.
            if (params.has("searchway") && params.get("searchway").equals("filter")) {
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
                return;
            }
        }catch (Exception e){
            if (Log.D) {
                e.printStackTrace();
            }
        }
        // A new search parses all filters again: model filters and every local filter reference
        // are dropped first.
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
        // The price filter starts unselected and is stored in the model as the selected filter.
        if(pricefilter != null) {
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

                // Each brand-like filter allows several picks and is registered by name.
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

        // Second-level filters are stored in the model slots that loadFilterFromIntent reads back
        // into brandFilterA to brandFilterF.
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
            // Expand-name filters allow several picks and are registered by name like the brands.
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

        // The sorted filter items pick the shown names, clearing earlier selections, and the panel
        // list follows their order.
        parseFilterData(filterItems.getJSONObjectOrNull("sortedFilterItems"),true,filterMap);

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

    /**
     * 检查筛选属性是否有效
     * 
     * @param filterAttrs 筛选属性列表
     * @param maxNum 最大筛选项数量
     * @param filterEntryMap 筛选实体映射
     * @return 有效的筛选属性名称列表
     */
    private ArrayList<String> pickFilterNames(JSONArrayPoxy filterAttrs, int maxNum,
                                             HashMap<String, SearchFilter> filterEntryMap) {
        ArrayList<String> validFilterNames = new ArrayList<>();

        try {
            // 筛选属性为空， 则直接返回；
            if (filterAttrs == null || filterAttrs.length() == 0) {
                return validFilterNames;
            }

            for (int i = 0, filterCount = 0; i < filterAttrs.length(); i++) {
                if (filterAttrs.getString(i) == null) {
                    continue;
                }

                String filterName = filterAttrs.getString(i);

                // 不返回价格和是否套装；过滤掉已自动选中的筛选项及无结果的筛选项
                if (!"价格".equals(filterName) && !"是否套装".equals(filterName)
                        && (brandFilterF == null || !filterName.equals(brandFilterF.getFilterName()))
                        && (filterEntryMap == null || filterEntryMap.get(filterName) != null)) {
                    validFilterNames.add(filterName);
                    filterCount++;
                    // Only accepted names count towards the maximum.
                    if (filterCount == maxNum) {
                        break;
                    }

                }
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return validFilterNames;
    }

    /**
     * 解析并存储筛选信息；
     * 
     * 1、提取可显示的筛选属性列表；
     * 
     * @param result 接口数据；
     * @param needClear 是否需要清理前一次保存的缓存；
     * @param filterEntryMap 筛选属性名称到筛选实体的映射；
     */
    private void parseFilterData(JSONObjectProxy result, boolean needClear, HashMap<String, SearchFilter> filterEntryMap) {
        // The panel list, names and promotion image are cleared before parsing; the hide flag
        // returns to true.
        filterAttrNames.clear();
        filterList.clear();
        promotionFilter = "";
        hideJdDy = true;
        if (needClear) {
            resetFilters();
        }

        // Without result data the panel is hidden.
        if (result == null) {
            drawerShown = false;
        } else {

            // 解析返回的促销信息
            try {
                JSONObjectProxy promotionInfo = result.getJSONObjectOrNull("filterItemPromotion");
                if (promotionInfo != null) {
                    // A promotion block supplies the id and image shown as an extra panel entry;
                    // without it the panel is marked hidden, though names found below can show it
                    // again.
                    promotionID = promotionInfo.optString("promotionId");
                    promotionFilter = promotionInfo.optString("imgUrl");
                } else {
                    drawerShown = false;
                }
            } catch (Exception e1) {
                if (Log.D) {
                    e1.printStackTrace();
                }
            }

            // 提取可显示的筛选属性列表
            hideJdDy = result.optBoolean("filterItemHideJdDy");
            JSONArrayPoxy filterAttrs = result.getJSONArrayOrNull("filterItemAttrs");
            if (filterAttrs != null) {

                // 最多显示筛选数量为4，如果促销筛选信息有效则显示筛选数量为3
                int maxFilterNum = 4;
                if (!TextUtils.isEmpty(promotionID) && !TextUtils.isEmpty(promotionFilter)) {
                    maxFilterNum = 3;
                }

                // 如果含了京东试用筛选，则最多显示筛选数量减一
                if (hideJdDy != null && !hideJdDy) {
                    maxFilterNum = maxFilterNum - 1;
                }

                filterAttrNames = pickFilterNames(filterAttrs, maxFilterNum, filterEntryMap);
            }
            // The panel shows when there are names or a complete promotion entry.
            if ((filterAttrNames != null) && (filterAttrNames.size() != 0)) {
                drawerShown = true;
            } else if (!TextUtils.isEmpty(promotionID) && !TextUtils.isEmpty(promotionFilter)) {
                drawerShown = true;
            } else {
                drawerShown = false;
            }
        }
    }

    private static String findCategoryPath(List<Catelogy> categories, String cateID) {
        // Returns "group-child" positions: a group match gives "i-0" and a child match "i-j"; ids
        // are compared after trimming, and nothing found gives "".
        if (TextUtils.isEmpty(cateID) || categories == null) {
            return "";
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getcId().trim().equals(cateID.trim())) {
                return i+"-0";
            }
            for (int j = 0; j < categories.get(i).getAddHeaderChildCategories().size(); j++) {
                if (((Catelogy) categories.get(i).getAddHeaderChildCategories().get(j)).getcId().trim().equals(cateID.trim())) {
                    return i + "-" + j;
                }
            }
        }
        return "";
    }

    private void postDeferredInit() {
        // The category lists refresh after the current handler message.
        post(new RefreshCategoryTask(this));
    }

    private SearchFilter createFilter(JSONObjectProxy searchResult, String type) {
        SearchFilter filter = null;
        JSONArrayPoxy values = null;
        String key = "";
        try {
            // Each filter type reads a "key" name and a "value" array; missing data returns null.
            JSONObjectProxy types = searchResult.getJSONObjectOrNull(type);
            if (types != null) {
                values = types.getJSONArrayOrNull("value");
                key = types.optString("key");
            } else {
                values = null;
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        if (values != null) {
            // 星级筛选
            if ("starlevel".equals(type)) {
                filter = new SearchFilter(values, 8);
                filter.setFilterName(key);
                filter.setFilterNameId("starlevel");
                filterMap.put(key, filter);
            }
            // 优惠筛选
            else if ("discount".equals(type)) {
                filter = new SearchFilter(values, 9);
                filter.setFilterName(key);
                filter.setFilterNameId("discount");
                filterMap.put(key, filter);
            }
            // 是否套装
            else if ("package".equals(type)) {
                filter = new SearchFilter(values, 10);
                filter.setFilterName(key);
                filter.setFilterNameId("package");
                filterMap.put(key, filter);
            }
            // 出版社类型
            else if ("publishers".equals(type)) {
                filter = new SearchFilter(values, 11);
                filter.setFilterName(key);
                filter.setFilterNameId("publishers");
                filterMap.put(key, filter);
            }
            // 音像制品类型
            else if ("media".equals(type)) {
                filter = new SearchFilter(values, 12);
                filter.setFilterName(key);
                filter.setFilterNameId("media");
                filterMap.put(key, filter);
            }
            // 保险类型
            else if ("packstate".equals(type)) {
                // packstate is not registered in filterMap and starts unselected.
                filter = new SearchFilter(values, 13);
                filter.setFilterName(key);
                filter.setFilterNameId("packstate");
                filter.setSelectedOrder(-1);
            }
        }
        return filter;
    }

    private void handleTags(JSONObjectProxy data) {

        // Tags need a parsed entity and NewHotTags.NewHotTagMap in the data.
        if (productListEntity == null)
            return;

        if (Log.D) {
            Log.d("ProductListPresenter", "handTags() -->> ");
        }
        if (data == null)
            return;
        try {
            JSONObjectProxy hotTags = data.getJSONObjectOrNull("NewHotTags");
            if (hotTags == null)
                return;
            JSONArrayPoxy materials = hotTags.getJSONArrayOrNull("NewHotTagMap");
            if (materials == null)
                return;
            // The first response creates the hot tag object; later responses update it while
            // hasHotTags is set.
            if (hotTag == null) {
                hotTag = new ProductListHotTag(materials);
                hotTag = hotTag;
                hasHotTags = true;
            } else if (hasHotTags) {
                hotTag.updateNewTags(materials, false);
                hotTag = hotTag;
            }

            if (hotTag == null) {
                return;
            }
            // Main tags place labels at row 10 of the single list and row 5 of the paired list,
            // only when none are placed.
            if (hotTag.getTagList().size() > 0
                    && firstLabelPosition == -1 && !forNoText) {
                setFirstLabelPosition(10);
                setSecondLabelPosition(5);
            }
            // Other tags place labels at row 21 (11 * 2 - 1) of the single list and row 11 of the
            // paired list.
            if (hotTag.getOtherTagList().size() > 0
                    && listSpacing == -1
                    && fourthLabelPosition == -1 && !forNoText) {
                setThirdLabelPosition(11 * 2 - 1);
                setFourthLabelPosition(11);
            }

            // Main tag exposure is reported for each response that has main tags.
            if (hotTag != null && hotTag.getTagList().size() > 0 && !forNoText) {
                sendSearchStatistics("Searchlist_MiddleLabel_Expo", "",
                        getStatisticsTag(), ProductListActivity.class);
            }
        } catch (Exception e) {

            if (Log.D) {
                e.printStackTrace();
            }

        }
    }

    private ArrayList<WareInfoBean> extractProducts(ProductListEntity entity) {
        ArrayList<WareInfoBean> productList = null;
        if (entity == null) {
            //do nothing......
        } else {
            // Activity pages use activityProducts; other pages use wareInfo and record the logid,
            // exprid and self flag.
            if (activityId != null) {
                productList = (ArrayList<WareInfoBean>) (entity.activityProducts);
            } else {
                logid = entity.logid;
                // Page 1's logid becomes the pvid of later pages.
                if (currentPage == 1) {
                    cachedLogid = logid;
                }
                productList = (ArrayList<WareInfoBean>) (entity.wareInfo);
                if (productList != null && productList.size() != 0) {
                    // Each ware gets the entity's book, food, net content, logid and ad event
                    // flags.
                    for (int k = 0; k < productList.size(); k++) {
                        productList.get(k).isBookDisc = entity.isBookDisc;
                        productList.get(k).isFood = entity.isFood;
                        productList.get(k).isShowNetContent = entity.netContent;
                        productList.get(k).logid = entity.logid;
                        productList.get(k).adeventid = entity.adEventId;
                        adeventid = entity.adEventId;
                    }
                }
                exprid = entity.exprid == null ? "null" : entity.exprid;
                selfIsTrue = entity.selfIsTrue;
            }
            ((ProductListView) getUI()).showSortBar();

            // A first-to-list entry with at most one ware on page 1 hides the price bar.
            if (firstToList && currentPage == 1 && (productList == null || productList.size() <= 1)) {
                ((ProductListView) getUI()).hidePriceBar();
            }
        }
        return productList;
    }

    private ArrayList<TwoProduct> toTwoProducts(ProductListEntity entity) {
        ArrayList<TwoProduct> twoList = null;
        if (entity == null) {
            return twoList;
        }

        try {
            ArrayList<WareInfoBean> productList = extractProducts(entity);
            if (Log.D) {
                Log.d("ProductListPresenter", "toSecondList() -->> productList.size() = "
                        + productList.size());
            }

            // A ware carried from the previous page leads this page's pairs.
            if (productList != null && clickedWare != null) {
                productList.add(0, clickedWare);
                clickedWare = null;
            }

            // When this batch holds the whole result, every ware is paired, including an odd last
            // one.
            if (productList != null && productList.size() > 0 &&
                    productList.size() == productSize) {
                twoList = TwoProduct.toList(productList);
            } else {
                // 奇数个商品时，最后一个留到下一页拼对
                if (productList != null && productList.size() > 0 &&
                        productList.size() % 2 == 1) {
                    clickedWare = productList.get(productList.size() - 1);
                    productList.remove(productList.size() - 1);
                }
                twoList = TwoProduct.toList(productList);
                if (Log.D) {
                    Log.d("ProductListPresenter", "toSecondList() -->> twoProducts.size() = "
                            + twoList.size());
                }
            }
        } catch (Exception e) {
            // Any failure gives no pairs for this page.
            twoList = null;
        }
        return twoList;
    }

    @Override
    protected final void onSuspend() {
    }

    /**
     * activity and its sort tabs must be set before this runs.
     */
    private void bindListViews(){
        // Group clicks go to CategoryClickListener and child clicks to SubCategoryClickListener.
        activity.getSortTabs().getLeftList().setOnItemClickListener(new CategoryClickListener(this));
        activity.getSortTabs().getRightList().setOnItemClickListener(new SubCategoryClickListener(this));
    }

    private void post(Runnable runnable) {
        // Tasks are queued on the handler; onDestroyed removes those still pending.
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * 分类左侧：一级类目
     */
    public final class LeftCategoryAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // Counts the groups in catelogies; getItem returns null, so click handlers must work
            // from the position.
            return catelogies == null ? 0 : catelogies.size();
        }

        @Override
        public final Object getItem(int arg0) {
            return null;
        }

        @Override
        public final long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public final View getView(int arg0, View arg1, ViewGroup arg2) {
            GridItemHolder holder = null;

            if (arg1 == null) {
                arg1 = LayoutInflater.from(mContext).inflate(
                        R.layout.category_twolist_left_item, null);
                holder = new GridItemHolder();
                holder.textView = (TextView) arg1.findViewById(R.id.text_left);
                holder.backgroundLayout = (RelativeLayout) arg1.findViewById(R.id.text_left_background);
                arg1.setTag(holder);
            } else {
                holder = (GridItemHolder) arg1.getTag();
            }
            // 设置Item被点击后的背景样式
            if (arg0 == lastGroupPosition) {
                holder.backgroundLayout
                        .setBackgroundColor(Color.parseColor("#f3f4f6"));

                if (mContext != null) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_F15353));
                }
            } else {
                holder.backgroundLayout
                        .setBackgroundColor(Color.parseColor("#ffffff"));
                if (mContext != null) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_848689));
                }
            }
            //设置item内文字
            if (catelogies != null && arg0 >= 0 && arg0 < catelogies.size()) {
                holder.textView.setText(catelogies.get(arg0).getName());
            }

            return arg1;
        }

    }

    /**
     * 分类右侧：二级类目
     */
    public final class RightCategoryAdapter extends BaseAdapter {


        @Override
        public final int getCount() {
            // Counts the children of the chosen group.
            return catelogyList == null ? 0 : catelogyList.size();
        }

        @Override
        public final Object getItem(int arg0) {
            return null;
        }

        @Override
        public final long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public final View getView(int arg0, View arg1, ViewGroup arg2) {
            ItemHolder holder = null;

            if (arg1 == null) {
                arg1 = LayoutInflater.from(mContext).inflate(
                        R.layout.category_twolist_right_item, null);
                holder = new ItemHolder();
                holder.textView = (TextView) arg1.findViewById(R.id.text_right);
                arg1.setTag(holder);
            } else {
                holder = (ItemHolder) arg1.getTag();
            }
            // 设置Item被点击后的文字颜色

            if (arg0 == childIndex && lastGroupPosition == groupIndex) {
                if (mContext != null) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_F15353));
                }
            } else {
                if (mContext != null) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_848689));
                }
            }
            if (catelogyList != null && arg0 >= 0 && arg0 < catelogyList.size()) {
                // Row 0 gets the "all" prefix from resources in front of its name.
                if(arg0 ==0){
                    holder.textView.setText(mContext.getResources().getString(R.string.filter_all) + catelogyList.get(arg0).getName());
                } else {
                    holder.textView.setText(catelogyList.get(arg0).getName());
                }
            }
            return arg1;
        }

    }

    /**
     * Called back from the page's onStart, so the page can refresh what depends on the cart.
     */
    public interface StartCallback {
        /**
         * Run by onResumed; onDestroyed drops the callback.
         */
        void onCallback();
    }

    private StartCallback startCallback;
    /** True while the next tap on the coupon toggle uses the coupon. */
    public boolean couponUnselected = true;
    /** The coupon role ids of the current list, as the response's roleIds gave them. */
    public String couponPromId;
    public boolean viewOpened;
    public boolean pausedFlag;
    public String styleVersion;
    public String originalKeyword;
    /** True while the list shows the filter tabs. */
    public boolean hasFilter;
    private boolean fromCamera;
    private MyCarEntity selectedMyCar;

    public final void setStartCallback(StartCallback callback) {
        this.startCallback = callback;
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * A search that does not come from the filter drops a "filter" searchway.
     */
    public final void setFromFilter(boolean fromFilter) {
        // A search from the filter marks searchway; any other search drops "filter" from both the
        // field and params.
        if (fromFilter) {
            searchWay = "filter";
        } else if ("filter".equals(searchWay) || (params != null && "filter".equals(params.optString("searchway")))) {
            searchWay = null;
            if (params != null) {
                params.remove("searchway");
            }
        }
    }

    public final void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    /**
     * The promotion picked on the search page; it is sent while hasPromotion is set.
     */
    public final void setPromotion(String promId, String promType) {
        this.promotionID = promId;
        // hasPromotion follows whether an id was given, and filter refreshes then send
        // promotionID.
        this.hasPromotion = !TextUtils.isEmpty(promId);
    }

    public final void onVoiceSearch() {
        // Marks the source as a voice search with the current keyword.
        sourceEntity = new SourceEntity("Search_Vsearch", keyWord);
    }

    /**
     * A camera result replaces the keyword and drops every filter condition.
     */
    public final void clearConditions(Intent data) {
        if (data != null && data.getExtras() != null) {
            // The camera keyword replaces keyWord; filter keys, maps and the category choice are
            // cleared.
            keyWord = data.getExtras().getString("keyword");
        }
        params = cleanParams(params);
        resetCategorySelection();
    }

    public final void refreshList(JSONObject params, boolean resetFilters, boolean isCorrect) {
        // A null params argument keeps the current params.
        if (resetFilters) {
            resetFilters();
        }
        if (params != null) {
            this.params = params;
        }
        showProductList2(functionId, this.params, isCorrect);
    }

    public final void requestList(String function, JSONObject params, boolean isCorrect, boolean scrollToTop) {
        // Scrolls to the top after the request is sent when asked.
        showProductList2(function, params, isCorrect);
        if (scrollToTop) {
            ((ProductListView) getUI()).scrollToTop();
        }
    }

    public final void refreshBookType() {
        loadWithCurrentFunction(params, false);
    }

    public final void reload(boolean byUser) {
        loadWithCurrentFunction(params, byUser);
    }

    /**
     * The next page goes out with the current params; currentPage advances when a page arrives.
     */
    public final void loadMore() {
        // Only while paging is on, the last page has not arrived and params exist; sendRequest
        // writes the current page number.
        if (isPaging && !isLastPage && params != null) {
            requestPage(params);
        }
    }

    public final void openShoppingCart() {
        DeepLinkCommonHelper.startShoppingCartActivity(mContext, null, false);
    }

    /**
     * Loads the promotion gifts; their arrival opens the raise-up dialog.
     */
    public final void openPromotion() {
        reportTotalPriceClick();
    }

    public final String getMenuParams() {
        return getStatisticsTag();
    }

    public final boolean hasKeywordCorrection() {
        // Reports the busy flag, which the success handler sets when a corrected keyword is shown.
        return isBusy();
    }

    public final String getCorrectedKeyword() {
        return channelName;
    }

    public final void setShowCorrect(boolean show) {
        setBusy(show);
    }

    public final void onFilterMenuDismissed() {
        // Clears the flag that holds back the automatic gift load.
        isFilterOpen = false;
    }

    public final void onFilterTabsMoved() {
        ((ProductListView) getUI()).hideScanEntry();
    }

    /**
     * The filter drawer's first page is built from the current response.
     */
    public final void loadFilter() {
        // Sets the open flag first, then reports the click and opens the filter page for the
        // current function.
        isFilterOpen = true;
        onFilterClick();
        onTitleRightClick();
    }

    public final ProductListActivity getBoundActivity() {
        return activity;
    }

    public final void onResumed() {
        if (startCallback != null) {
            startCallback.onCallback();
        }
    }

    public final void onDestroyed() {
        // Drops the callback and removes pending handler tasks, so none run after the screen is
        // gone.
        startCallback = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final SearchFilterFragment getFilterController() {
        return filterFragment;
    }

    /**
     * Sends the list again with the coupon's role ids, so prices show with the coupon used.
     */
    public final void useCoupon() {
        if (params != null) {
            try {
                // The stored role ids go into params and the list reloads.
                params.put("roleIds", couponPromId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadWithCurrentFunction(params, false);
        }
    }

    public final void returnAllCoupons() {
        // Removing roleIds and reloading shows prices without the coupon.
        if (params != null) {
            params.remove("roleIds");
            loadWithCurrentFunction(params, false);
        }
    }

    public final MyCarEntity getSelectedMyCar() {
        return selectedMyCar;
    }

    public final void setSelectedMyCar(MyCarEntity car) {
        this.selectedMyCar = car;
    }

    /**
     * No request of this program serves the user's cars, so the car tab shows its failed state
     * with the reload button.
     */
    public final void loadMyCar() {
        if (activity != null) {
            activity.getFilterTabs().showMyCarLoadFailed();
        }
    }

    /**
     * After a category pick the category tab is lit and the filter tab follows the conditions.
     */
    static void refreshFilterState(ProductListPresenter presenter, boolean categorySelected) {
        ((ProductListView) presenter.getUI()).setCategoryHighlighted(categorySelected);
        ((ProductListView) presenter.getUI()).setFilterSelected(presenter.hasAnyFilter());
    }

    /**
     * A category without children is searched at once by its id.
     */
    final void reloadParams() {
        // params is created when missing; the child-less category is searched by cid with field
        // "cid2" and no sort.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put("cid", cid);
            params.put("filed", "cid2");
            field = "cid2";
            params.remove("sort");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Filter keys and maps are cleared, so conditions from the old category are not sent.
        params = cleanParams(params);
        resetFilters();
        showProductList2(functionId, params, true);
    }

    /**
     * Has the same callback shape as OnDataReadyListener; dataListener holds the other one.
     */
    public interface DataReadyListener {
        void onDataReady(SearchLayerEntity result);
    }

}
