package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.product.SearchFilterFragment;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.state.SearchState;
import com.weltetia.app.mall.searchRefactor.engine.SearchEngine;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter2;
import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductListPresenter extends BasePresenter {
    boolean initFlag;

    int pageSize = 10; //每页显示多少个商品

    String activityId;//促销Id
    SearchEngine httpGroupPresenter;
    public String fields;// 类目Id的参数,这是网络请求需要用的
    public String cids;// 类目Id的参数,这是网络请求需要用的
    String couponBatchId;//优惠券id
    String author;
    String publishers;
    public String supermarket;
    public boolean isJdDelivery;
    private boolean isPayOnDelivery;
    private boolean isOnlyPhoneExclusive = false;
    private boolean isOnlySeePromotion = false;
    private boolean allCategoryFlag = true;
    private String price; //价格
    private String promotionInfo;
    private String searchOldId;
    private String exprid;
    private String catelogyId;
    String functionId;
    JSONObject params;
    SourceEntity sourceEntity;
    Context mContext;
    private String correctTip;
    private String cachedLogid;
    private String lastParams = "";
    protected String searchKeyWord = "";
    private int currentPage = 1;
    boolean needRebuildFilter = true;

    private HashMap<String, String> expressionKeyMap;//表达式选取的封装
    private HashMap<String, String> expandNameMap;//扩展属性条件的封装
    private HashMap<String, String> bookMediaMap;//书籍音像的封装
    private String packState;
    private int packStateId = -1;

    private SearchFilter categoryFilter = null;  //筛选条件——类别
    ProductListActivity activity;
    SearchState productListModel;
    private ProductBaseFragment currentFragment;
    private ProductBaseFragment previousFragment;
    SearchFilterFragment filterFragment;
    private ProductListAdapter listAdapter;
    private ProductListAdapter2 secondListAdapter;
    ProductListEntity.WareInfoBean clickedWare = null;
    protected ArrayList<Object> showItemList = new ArrayList<>();
    protected ArrayList<Object> secondDataStrucShowItemList = new ArrayList<>();
    private JDHandler handler = new JDHandler();
    public String pageType = "";//页面来源
    protected boolean isPaging = true; //商品是否可以翻页
    int inlet = -1;//入口来源
    private boolean isAllWorldShopping = false;//是否是全球购
    ShopInfo shopInfo;

    public final void showProductList2(String tabType, JSONObject params, boolean isCorrect) {
        if (Log.D && params != null) {
            Log.d("ProductListPresenter", "showProductList()  params:" + params.toString());
        }
        JSONObject newParam;
        if (params == null) {
            newParam = new JSONObject();
        } else {
            // When params is not null, newParam is the caller's own object, so every put and
            // remove below also changes the caller's JSON.
            newParam = params;
        }
        if (!initFlag) {
            ((ProductListView) getUI()).showFilterBar();
        }
        ((ProductListView) getUI()).updateFooter();
        applyStockFilter(newParam);
        try {
            if (!TextUtils.isEmpty(supermarket) && !newParam.has("jdSupermarket")) {
                this.params.put("jdSupermarket", "yes");
            } else {
                //类目锁定
                if (!(TextUtils.isEmpty(cids) || TextUtils.isEmpty(fields)) && !newParam.has("cid")) {
                    this.params.put("cid", cids);
                    this.params.put("filed", fields);
                }
            }
            newParam.put("newVersion", "3");
            // The whole serialized JSON is scanned, keys and values, after newVersion is added.
            // Any "||" in it, as in {"brand":"a||b"}, marks a multi-select request.
            if (newParam.toString().contains("||")) {
                newParam.put("multi_select", "1");
            } else {
                // Removed when absent, so a flag left from an earlier call on the same object does
                // not carry over.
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
            // correctTip keeps the keyword as it was sent.
            if (newParam.has("keyword")) {
                correctTip = newParam.getString("keyword");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("search".equals(functionId) || "searchCatelogy".equals(functionId)) {
            SharedPreferences sp = CommonUtil.getJdSharedPreferences();
            // Empty when no device id is stored; the key is still sent.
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
        // This snapshot is taken before the keyword rewrite and the pagesize entry below.
        lastParams = newParam.toString();
        // The old adapter and footer state are cleared so the previous results are not shown while
        // the new page loads.
        if (((ProductListView) getUI()).getListView() != null) {
            ((ProductListView) getUI()).getListView().setAdapter(null);
            ((ProductListView) getUI()).onLoadMoreComplete();
            ((ProductListView) getUI()).getListView().resetFooterState();
        }
        ((ProductListView) getUI()).hideCategoryBar();
        // Requests of the current engine are paused before the new page request goes out.
        if (httpGroupPresenter.getHttpGroupNPS() != null) {
            httpGroupPresenter.pauseHttpGroupWithNps();
        }
        if (newParam.has("keyword")) {
            String key = newParam.optString("keyword");
            try {
                // On coupon pages the keyword moves to "sirKey" in the shared params. The
                // product-detail branch below does the same without the coupon id.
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
                    // This writes back the same value, read with optString, so a keyword that was
                    // not a string is now stored as its text form.
                    newParam.put("keyword", key);
                }
            } catch (Exception ex) {
                if (Log.E) {
                    ex.printStackTrace();
                }
            }
        }
        // The request string is built here, before "pagesize" is added further down, so this call
        // never sees that key; lastParams lacks it too.
        openPage((IMyActivity) mContext, ProductListActivity.class.getSimpleName(), newParam.toString(), true);
        if (Log.D) {
            Log.d("ProductListPresenter", "resetData() -->> ");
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
        // Paging restarts from the first page for every new search.
        currentPage = 1;//重置到第一页
        try {
            newParam.put("pagesize", String.valueOf(pageSize));
        } catch (JSONException ignored) {
        }
        // Only "crazyIndex" turns paging off. Nothing in this method turns it back on.
        if (tabType != null && tabType.equals("crazyIndex")) {
            this.isPaging = false;//商品不可以翻页
        }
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
        applyPageParams(newParam, tabType);
        ((ProductListView) getUI()).showCategoryBar();
        // The filter header is collapsed after each new request.
        if (activity != null && activity.getFilterHeader() != null) {
            activity.getFilterHeader().setExpandState(false);
        }
    }

    /**
     * 判断是否存在任意一种筛选
     */
    public final boolean hasAnyFilter() {
        // The value "0" in price, in the category selection and in the map entries means not
        // selected. Global shopping only counts while allCategoryFlag is set.
        boolean has = false;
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

    public final void onAddToCart(final ProductListEntity.WareInfoBean wareInfo, final int positionInList,
                                  boolean isFoodWare, View view) {
        // The item tag animation only runs after the filter bar has been set up. Otherwise the bar
        // is shown first.
        if (initFlag) {
            ((ProductListView) getUI()).showTagItem(view, wareInfo.imageurl);
        } else {
            ((ProductListView) getUI()).showFilterBar();
        }
        if (pageType.equals("productDetail")) {
            if (inlet == 1) {
                ShopCartState.getInstance().lastAddedSkuId = String.valueOf(wareInfo.wareId);
            }
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductSale_AddtoCart", buildExposureKey(wareInfo, positionInList), "", "PromotionListPage", activityId + "_" + inlet,
                    ProductListActivity.class, "",
                    "ProductSale_MergeMain");
        } else if (pageType.equals("couponbatch")) {//优惠券
            JDMtaUtils.sendCommonDataForPromotionListPage(mContext, "ProductCoupon_AddToCart", buildExposureKey(wareInfo, positionInList), "", "CouponBatchListPage", couponBatchId + "_" + inlet,
                    ProductListActivity.class, "",
                    "ProductCoupon_MergeMain");
        } else {
            if (isFoodWare) {
                SharedPreferences sp = CommonUtil.getJdSharedPreferences();
                String deviceId = sp.getString("searchDeviceId", "");
                // An empty device id is written as the text "null", so the label keeps its three
                // "_"-separated fields, e.g. "100_null_0".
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

        // Concatenation with "" never yields an empty string, so this check always passes.
        String temp = wareInfo.wareId + "";
        Product ware = null;
        if (!TextUtils.isEmpty(temp)) {
            // 去除空格
            temp = temp.trim();
            ware = new Product();
            try {
                ware.setId(Long.parseLong(temp));
                // Quantity is the minimum purchase amount. "3" gives 3. "1", "0", an empty value
                // or an unparsable one gives 1.
                int num = -1;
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
                ware = null;
            }
        }
        ArrayList<CartSkuSummary> skus = null;
        if (ware != null) {
            CartSkuSummary tempSkus = new CartSkuSummary(ware.getId() + "",
                    ware.getNum());
            if (pageType.equals("productDetail")) {
                // A non-numeric activityId is caught here. The SKU is still added, but without
                // promotion id or sType.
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
            BalanceBeansController.addMultiProductToCart((IMyActivity) mContext, skus,
                    new ArrayList<CartPackSummary>(),
                    new CpaCallback(ProductListPresenter.this, wareInfo, ware), true, false, false);
        }
    }

    public final void sendSearchStatistics(String eventId, String label, String mStatisticsTag,
                                           Class necessaryClass) {
        JDMtaUtils.sendCommonData(mContext, eventId, label, "", ProductListActivity.class, mStatisticsTag, necessaryClass, "");
    }

    public final String getStatisticsTag() {
        String mStatisticsTag = "";
        // Other function ids give an empty tag.
        if (TextUtils.equals(functionId, "search")) {//关键字搜索
            mStatisticsTag = "搜索:" + searchKeyWord;
        } else if (TextUtils.equals(functionId, "searchCatelogy")) {//类别搜索
            mStatisticsTag = "分类:" + catelogyId;
        }
        return mStatisticsTag;
    }

    /**
     * 统计key：统计标签 + 分类下是否有跳转链接 + 是否有排名
     */
    public final String getStatisticsKey(ProductListEntity.WareInfoBean infoBean) {

        String mStatisticsKey = getStatisticsTag();
        // Format is tag, then a jump-link flag for category searches only, then a rank flag. For
        // example "分类:123_1_0".
        if (TextUtils.equals(functionId, "searchCatelogy")) {//类别搜索
            mStatisticsKey = mStatisticsKey + (TextUtils.isEmpty(infoBean.targetUrl) ? "_0" : "_1");
        }
        mStatisticsKey = mStatisticsKey + (infoBean.wareRank != null ? "_1" : "_0");
        return mStatisticsKey;
    }

    private String buildExposureKey(ProductListEntity.WareInfoBean wareInfo, int positionInList) {
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        String deviceId = sp.getString("searchDeviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "null";
        }
        // This overwrites the field itself, so exprid stays "null" for later calls.
        if (TextUtils.isEmpty(exprid)) {
            exprid = "null";
        }
        // The key is deviceId_wareId_position_page_exprid, for example "null_100_3_2_null". A page
        // of zero or below is written as "null".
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
    public final String buildTrackingParams(final ProductListEntity.WareInfoBean wareInfo, int position) {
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

        // Nine fields joined by "_" in a fixed order, with missing strings written as "null".
        // Example: "100_3_null_null_null_null_<flow_order>_0_1". Readers of this string depend on
        // that order.
        String patch = wareInfo.wareId + "_" + (position) + "_" + flag + "_" + logid + "_" + deviceId + "_" + adeventid + "_" + wareInfo.flow_order + "_" + recommendShop + "_" + hasImgPath;
        return patch;
    }

    public final void onFilterClick() {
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
            // Price is "min-max" or a bare minimum, and "0" means no price filter. "100-500" sends
            // min 100 and max 500. "100-" splits into one element, and the index error is caught,
            // so no price is sent.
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
            if (!TextUtils.isEmpty(searchOldId)) {
                if (searchOldId.contains("-")) {
                    String[] temps = searchOldId.split("-");
                    // A first segment of "0" or empty, as in "0-12" or "-12", drops the category
                    // lock. "filed" is only removed together with "cid".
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
            if (!TextUtils.isEmpty(packState)) {
                // A pack state is only sent once an id other than the default -1 is chosen.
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
                    // Entries valued "0" are unselected and are left out. The key is only written
                    // when at least one entry remains.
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
                    // Each selected book or media entry becomes its own top-level request key, not
                    // a nested object.
                    if (!TextUtils.equals(entry.getValue(), "0")) {
                        String key = entry.getKey();
                        value = bookMediaMap.get(key);
                        if (!TextUtils.isEmpty(key)) {
                            // Star-level text is reduced to its number by stripping the two star
                            // labels.
                            if (("starlevel".equals(key)) && (!TextUtils.isEmpty(value))) {
                                value = value.replace(
                                        mContext.getString(R.string.starFontAbout), "").replace(
                                        mContext.getString(R.string.starFont), "");
                            }
                            if (("discount".equals(key)) && (!TextUtils.isEmpty(value))) {
                                // A discount like "8折" is sent as "8".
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
        // Coupon pages show the promotion text alone. Other pages prefix the standard tip string.
        if (!"couponbatch".equals(pageType)) {
            headTip = mContext.getResources().getString(R.string.product_list_tip) + headTip;
        }
        return headTip;
    }

    private void switchFilterTab(int position) {
        // Switching tabs keeps the current filter data. A search or category search sets this back
        // to true.
        needRebuildFilter = false;
        showFilterFragment(position);
        currentFragment = filterFragment;
        // Only the third tab, and only when there is a previous fragment, gets a refresh. It is
        // queued with a 1 ms delay instead of run inline.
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
}
