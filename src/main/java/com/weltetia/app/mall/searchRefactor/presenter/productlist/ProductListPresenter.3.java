package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.SearchInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.engine.SearchEngine;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter2;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CatelogyLevelFour;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表页的 Presenter。
 */
public final class ProductListPresenter extends BasePresenter {

    private final static String FUNCTION_SEARCH = "search";
    private final static String FUNCTION_VIEW_ACTIVITY = "newViewActivity";
    private final static String FUNCTION_SEARCH_INSHOP = "searchInShop";
    private final static String FUNCTION_SEARCH_CATALOG = "searchCatelogy";

    private final static String PAGE_NORMAL = "";
    private final static String PAGE_COMMERCIAL = "commercial";
    private final static String PAGE_JSHOP = "jshop";
    private final static String PAGE_CATEGORY = "category";
    private final static String PAGE_PRODUCT_DETAIL = "productDetail";
    private final static String PAGE_COUPONBATCH = "couponbatch";

    private Long commercialId;
    private boolean forNoText=false;
    private String shopId;
    private String shopName;
    private String shopCategoryId;
    private Commercial commercial;
    private String sortKeyValue;
    private ArrayList<CatelogyLevelFour> catelogyLevelFourList;

    private String searchWay;

    private String name;

    private String searchOldId;

    String field;

    private String skuId;

    /**
     * 品牌Id
     */
    private String filterName;



    private String categoryLevel1Id;
    
    private String categoryLevel2Id;
    /**
     * 是否只看有货（及库存状态）
     */
    private String stock;
    /**
     * 只看自营配送
     */
    public  boolean isJdDelivery ;
    private boolean isPayOnDelivery;
    JSONObject params;
    private SearchInfo searchInfo;
    private String originalCatelogyId;

    String activityId;
    String couponBatchId;
    private String totalPrice;
    private String promotionInfo;
    /** 只看有促销 */
    private boolean isOnlySeePromotion = false;
    /** 环球购 */
    private boolean isAllWorldShopping = false;
    /** 手机专享 */
    private boolean isOnlyPhoneExclusive = false;

    boolean isRefreshing;

    /** 全字段搜索 */
    public String keyWord;
    String author;
    String publishers;
    /**
     * -1 until an intent sets it. -2 means no "sort" is sent.
     */
    public int sortType = -1;
    public String fields;
    public String supermarket;
    /** cids搜索关键词的分类id */
    public String cids;
    public String channelName;
    /** 加载页类型（是搜索引擎 还是商品详情）*/
    public String pageType = PAGE_NORMAL;
    private boolean firstToList = false;

    SourceEntity sourceEntity;

    ProductListActivity activity;

    private ProductListAdapter secondListAdapter;
    private ProductListAdapter2 listAdapter;

    Context mContext;
    SearchEngine httpGroupPresenter;

    String functionId;

    // 入口 外部传入
    int inlet = -1;

    boolean hasDualLabels = false;
    private boolean isFirstItemAtTop = true;

    boolean isCategorySearch = false;

    private boolean hasStock = true;

    // 数据源
    protected ArrayList<Object> showItemList = new ArrayList<>();
    private String catelogyId;

    /**
     * On the product detail page this opens the share dialog. On every other page it switches
     * between the single list and the two-column grid.
     */
    public final void shareOrToggleViewMode() {
        if (PAGE_PRODUCT_DETAIL.equals(pageType)) {
            String title = getPromotionTip();
            String imageurl = "";
            if (showItemList!=null && showItemList.size()>0) {
                // The first shown item must be a WareInfoBean, otherwise the cast throws.
                imageurl = ((ProductListEntity.WareInfoBean) showItemList.get(0)).imageurl;
            }
            // The drawable is used only as the share logo when the first item has no image url.
            BitmapDrawable drawable = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.jd_buy_icon);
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
            isRefreshing = true;
            if (!hasDualLabels) {// 切换（两列专场页 / 单列列表页）
                hasDualLabels = true;// 是两列
                // 设置顶部背景色
                ((ProductListView) getUI()).setPageIndex(mContext.getResources().getColor(R.color.c_F0F2F5));
                ((ProductListView) getUI()).setSortType(R.drawable.product_list_top_list);

                if (((ProductListView) getUI()).getListView() != null) {
                    // Going to two columns, the single-list position is halved to stay near the
                    // same item. For example, position 7 becomes grid row 3.
                    int gridRow = ((ProductListView) getUI()).getListView().getFirstVisiblePosition();
                    // Recorded here and read only when switching back to the single list.
                    isFirstItemAtTop = gridRow == 0;
                    if (secondListAdapter != null) {
                        ((ProductListView) getUI()).getListView().setAdapter(secondListAdapter);
                    }
                    ((ProductListView) getUI()).getListView().setSelection(gridRow / 2);
                }
            } else {// 当前两列 切换单列
                hasDualLabels = false;// 单行列表
                // 设置顶部背景色
                ((ProductListView) getUI()).setPageIndex(-1);
                ((ProductListView) getUI()).setSortType(R.drawable.product_list_top_grid);

                if (((ProductListView) getUI()).getListView() != null) {
                    int listRow = ((ProductListView) getUI()).getListView().getFirstVisiblePosition();
                    // Coming back to the single list, the grid position is doubled. When the grid
                    // was opened away from the top, 2 is added first, so grid row 3 becomes list
                    // position 10.
                    if (!isFirstItemAtTop) {
                        listRow = 2 + listRow;
                    }
                    if (listAdapter != null) {
                        ((ProductListView) getUI()).getListView().setAdapter(listAdapter);
                    }
                    ((ProductListView) getUI()).getListView().setSelection(listRow * 2);
                }
            }
            // Runs after the adapter swap and selection above.
            post(new LayoutRefresher(this));
        }
    }

    /**
     * Does nothing outside the product detail page.
     */
    public final void reportProductDetailClick(){
        if(pageType.equals(PAGE_PRODUCT_DETAIL)){
            httpGroupPresenter.loadCartPromotion((IMyActivity)mContext,StatisticsReportUtil.readCartUUID(),2,2, activityId);
        }
    }
    public final void reportTotalPriceClick(){
        httpGroupPresenter.loadPromotionGift((IMyActivity)mContext,StatisticsReportUtil.readCartUUID(),3,2, activityId,totalPrice);
    }

    /**
     * The checks run in priority order: product detail, then coupon batch, then category without
     * keyword, then keyword. Anything else gives an empty string. For example, activity "88" with
     * inlet 3 gives "88_3".
     */
    public final String getPageParam() {
        String param = "";
        if (getPageType().equals(PAGE_PRODUCT_DETAIL)) {
            param = activityId + "_" + inlet;
        } else if (getPageType().equals(PAGE_COUPONBATCH)) {
            param = couponBatchId + "_" + inlet;
        } else if (catelogyId != null && TextUtils.isEmpty(keyWord)) {
            param = "categoryID:" + catelogyId + ",categoryName:" + name;
        } else if (!TextUtils.isEmpty(keyWord)) {
            // This colon is the full-width character, unlike the ASCII colon in the category
            // branch. Anything matching on this text must use the same character.
            param = "searchKey：" + keyWord;
        }
        return param;
    }
    /**
     * Does nothing when the intent or its extras are null. Otherwise it fills the fields and
     * params from the extras, picks the page mode and sort, and shows or hides loading.
     */
    public final void initParams2(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            if (Log.D) {
                Log.d("ProductListPresenter", "initParams() -->> intent.getExtras() = " + intent.getExtras());
            }
            // params is reused across calls and only created when null. That is why each filter
            // below either puts its key or removes it, so a flag cleared in the new intent does
            // not linger.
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
            // Defaults to -1 when the intent gives no "inlet".
            inlet = intent.getExtras().getInt("inlet", -1);

            if (commercial != null)// 促销
            {
                // A null or non-numeric commercial id throws NumberFormatException out of this
                // method.
                commercialId = Long.parseLong(commercial.getId());
            }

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
                catelogyId = intent.getExtras().getString("cid");
                // Taken before the dashed id is split below, so this keeps the full "1-2-3" form
                // while catelogyId may end up as only the last part.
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

                // hasStock only changes when the extra is present. "have" gives true, and any
                // other value, including null, gives false.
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
                
                // author and publishers keep earlier values when their extras are absent, so the
                // filter can be reset because of a previous intent.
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
                        String[] str = catelogyId.split("-");
                        switch (str.length) {
                            case 1:
                                categoryLevel1Id = str[0];
                                break;
                            case 2:
                                categoryLevel1Id = str[0];
                                categoryLevel2Id = str[1];
                                break;

                            case 3:
                                categoryLevel1Id = str[0];
                                categoryLevel2Id = str[1];
                                catelogyId = str[2];
                                break;
                        }
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            boolean isSearch;
            // search条件为筛选状态下不需要移动红色返回顶部
            try {
                // Tag searches and filter searches count as not a search. The drawer lock below is
                // then skipped. If reading "searchway" throws, the call falls back to a normal
                // search.
                if ((params != null && params.has("tag")) || (params != null && params.has("searchway") && params.get("searchway").equals("filter"))){//标签搜索
                    isSearch = false;
                } else {
                    isSearch = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isSearch = true;
            }


            // The drawer lock follows "forNoText", which keeps its earlier value when the extra is
            // absent.
            if (isSearch) {
                ((ProductListView) getUI()).setDrawerLocked(forNoText);
            }

            if (Log.D) {
                Log.d("ProductListActivity", "catelogyId=" + catelogyId + "  keyWord=" + keyWord + "  searchway="
                        + searchWay + "  name=" + name + "  filterName=" + filterName + "  levelFirst=" + categoryLevel1Id
                        + "  levelSecond=" + categoryLevel2Id + "  commercial=" + commercial + "  commercialId=" + commercialId + "  field=" + field);
            }

            // The page mode is chosen in this priority: commercial, category (id without keyword),
            // shop, product detail (activity id), and plain search otherwise.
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
                ((ProductListView) getUI()).hideBackTop();//如果是返回顶部 需要隐藏
                
                // Order matters: params is replaced first, then the intent filters are loaded and
                // applied. After that "is_jd_delivery" is read again, so the intent's value
                // overrides whatever those steps left.
                params = cleanParams(params);
                loadFilterFromIntent(intent);
                applyFilterParams();
                isJdDelivery = intent.getExtras().getBoolean("is_jd_delivery");
                // functionId was set to the catalog search just above, so only the level 1 id
                // decides whether the level four list is read.
                if (TextUtils.equals(functionId, FUNCTION_SEARCH_CATALOG)
                        && !TextUtils.isEmpty(categoryLevel1Id)) {
                    catelogyLevelFourList = intent.getExtras().getParcelableArrayList("levelFourList");
                    if (null != catelogyLevelFourList && catelogyLevelFourList.size() > 0) {
                        ((ProductListView) getUI()).setRefreshEnabled(true);
                    }
                }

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

                // Shop mode reads the keyword straight from the extras. With no keyword it lists
                // the shop with "sort". With a keyword it searches in the shop with "sort_type"
                // and "keyword". Both use the sortType left from before, because sortType is only
                // computed further down.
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
                // The detail setup runs between prepareProductDetail and finishProductDetail. The
                // keyword is removed so the request is made by activity and sku only.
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

            // Sort order is the "sortKey" extra, or 1 when it is absent. The checks below may then
            // force -2.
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
            
            // Product detail and coupon batch pages send no sort unless the intent gives one
            // explicitly.
            if (pageType.equals(PAGE_PRODUCT_DETAIL) && key == -1) {
                sortType = -2;
            }

            if (!TextUtils.isEmpty(couponBatchId) && key == -1) {
                sortType = -2;
            }
            
            try {
                // A value of -2 means no "sort" is written. Any "sort" already put earlier, such
                // as in the shop branch, then stays in params.
                if (sortType != -2) {
                    params.put("sort", "" + sortType);
                }
                if (TextUtils.equals(functionId, FUNCTION_SEARCH_CATALOG) && !TextUtils.isEmpty(categoryLevel1Id)) {
                    params.put("catelogyIdLevel1", categoryLevel1Id);
                    // For example, levels 670 and 671 with category 672 give "670-671-672".
                    params.put("fullCategoryId", categoryLevel1Id + "-" + categoryLevel2Id + "-" + catelogyId);
                }
            } catch (JSONException e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
            // Receives the final sort value, including -2.
            activity.setListMode(sortType);
            // Coupon batch and product detail pages hide the loading view, and all other pages
            // show it.
            if (pageType.equals(PAGE_COUPONBATCH) || pageType.equals(PAGE_PRODUCT_DETAIL)) {
                ((ProductListView) getUI()).hideLoadingView();
            } else {
                ((ProductListView) getUI()).showLoadingView();
            }
        }
    }
}
