package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.product.CommercialRuleActivity;
import com.weltetia.app.mall.product.ProductBaseFragment;
import com.weltetia.app.mall.product.ProductFilterSecondPageFragment;
import com.weltetia.app.mall.product.ProductTogetherSearchActivity;
import com.weltetia.app.mall.product.SearchFilterFragment;
import com.weltetia.app.mall.searchRefactor.model.entity.ShopInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.state.SearchState;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter;
import com.weltetia.app.mall.searchRefactor.view.filter.ProductListAdapter2;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.ProductListHotTag;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SDKUtils;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// This file is one excerpt of the product list presenter. This part covers filter display,
// sorting, stock and label-position handling, and the item click and long-click actions.
// Members declared in other parts that this code uses:
//   public final String getStatisticsTag()
//   public final String buildTrackingParams(ProductListEntity.WareInfoBean bean, int position)
//   private void switchFilterTab(int type)
public final class ProductListPresenter extends BasePresenter {
    Context mContext;                       //当前上下文
    SearchState productListModel;           			//搜列表数据model
    ProductListActivity activity;
    public String keyWord;                                            	//搜索关键字
    /**
     * Sort codes used in this class: -1 initial, -2 synthesis, 1 amount, 2 and 3 price, 5 new, 6
     * comments.
     */
    public int sortType = -1;
    public boolean isJdDelivery;                           	//京东自营标记
    private boolean isPayOnDelivery;                   	//货到付款标记
    private boolean isOnlyPhoneExclusive = false;             //手机专卖
    String activityId;                                              	//促销id
    String cid;
    String field;
    private String commercialTitle;
    private String promotionDetail;                             	//促销detail
    private String promotionInfo;                               	//促销or优惠券  用于带过去补全关键字提示
    private String skuId;                                             //sku
    String couponBatchId;                           	//优惠批次id
    private String price;                                              	//价格区间
    private String searchSaltA;                                   	//高亮一串关键字字符串  A
    private String searchSaltB;                                   	//高亮一串关键字字符串  B
    public String channelName;
    public String pageType = "";                                        //当前searchPageType
    public boolean isEmptyResult;							                	//是否空结果页
    boolean hasDualLabels = false;                               	//双标签标记

    /**
     * A value of -1 means no label. firstLabelPosition and listSpacing drive listAdapter;
     * secondDisplayMode and fourthLabelPosition drive secondListAdapter and are used in dual-label
     * mode.
     */
    int firstLabelPosition = -1;
    int secondDisplayMode = -1;
    int listSpacing = -1;
    int fourthLabelPosition = -1;

    private boolean hasStock = true;                               //是否只看有货
    private ProductListHotTag hotTag;
    private boolean hasFunctionMenu;

    private HashMap<String, String> expressionKeyMap;
    private HashMap<String, String> expandNameMap;
    private HashMap<String, String> expressionKeyIdMap;
    private HashMap<String, String> expandNameIdMap;

    private HashMap<String, String> bookMediaMap;
    private HashMap<String, String> bookMediaIdMap;
    private String packState; //装帧
    private int packStateId = -1;  //装帧id
    private int priceId = -1;    //价格选中的position
    private String stock;    //库存
    /**
     * 目录地图文案  0-0-0-0-0
     */
    private String searchOldId;
    /**
     * 目录地图的原始目录
     */
    private String catelogyId;

    String publishers;
    String author;
    int inlet = -1;

    //当前fragment
    private ProductBaseFragment currentFragment;
    SearchFilterFragment filterFragment;
    private ProductBaseFragment previousFragment;

    private String name;  		//商品分类的名字

    private boolean allCategoryFlag = true;
    private boolean selfIsTrue = false;
    private boolean isAllWorldShopping = false;	//是否是全球购
    private boolean isAlphabetBrand = false;		//是否是按照首字母查询品牌
    private SearchFilter categoryFilter = null;
    private ProductListAdapter2 listAdapter;
    private ProductListAdapter secondListAdapter;
    private boolean isOnlySeePromotion = false; //只看促销商品
    String functionId;
    private int lastSelectedOrder;
    boolean needRebuildFilter = true;

    private long lastClickTime = 0L;

    int groupPosition = Integer.MIN_VALUE;	//分类的
    int childPosition = Integer.MIN_VALUE;	//分类的

    SourceEntity sourceEntity;// 埋点
    ShopInfo shopInfo;// 商铺推荐

    private boolean isBusy = false;    //是否是繁忙状态

    private void replaceFragment(ProductBaseFragment f) {//放置筛选页/二级分类页
        if (null != f) {
            try {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.product_list_filter_menu, f);
                // On versions the helper reports above 23, the commit may happen after state is
                // saved without throwing. Any failure here is only logged, and the filter menu
                // keeps its old content.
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
        // Without a function menu, the title button does nothing.
        if(hasFunctionMenu) {
            if ("search".equals(functionId)) {
                if (Log.D) {
                    Log.d("ProductListPresenter", " -->>  按下筛选按钮");
                }
                // Tab 1 opens the filter page and tab 2 the catalog map.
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
        // The second page is built only once. Later calls reuse it and ignore the new
        // searchFilter, item and bundle.
        if (previousFragment == null) {
            previousFragment = new ProductFilterSecondPageFragment();
            ((ProductFilterSecondPageFragment) previousFragment).setSearchFilter(searchFilter);
            ((ProductFilterSecondPageFragment) previousFragment).setSortText(item);
            ((ProductFilterSecondPageFragment) previousFragment).setArguments(bundle);
        }
        if (previousFragment != null) {
            replaceFragment(previousFragment);
        }
        currentFragment = previousFragment;
        activity.onFilterMenuChanged();
        activity.onFilterPageChanged();
        // Keeps the current filterFragment, so the next showFilterFragment reuses it instead of
        // rebuilding it from fields.
        needRebuildFilter = false;
    }

    private void showFilterFragment(int type) {
        // When the fragment is reused, its arguments keep the values captured when it was built.
        // Field changes made since then are not passed on.
        if (needRebuildFilter || filterFragment == null) {
            filterFragment = new SearchFilterFragment();
            Bundle bundle = new Bundle();
            filterFragment.statisticsTag = getStatisticsTag();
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
            // This key contains a trailing space, so a reader must use exactly the same string.
            bundle.putBoolean("is_only_phone_exclusive ", isOnlyPhoneExclusive);

            bundle.putBoolean("is_allworld_shopping", isAllWorldShopping);
            bundle.putBoolean("is_need_show_allworld_shopping", allCategoryFlag);
            bundle.putBoolean("is_alphabet_brand", isAlphabetBrand);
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
                    if (!TextUtils.isEmpty(cid)) {
                        bundle.putString("cid", cid);
                        bundle.putString("field", field);
                        // Side effect: a cid given on a promotion or coupon page becomes the
                        // catalog id used for searchOldId.
                        catelogyId = cid;
                    }
                }
                if (!TextUtils.isEmpty(catelogyId)) {
                    // For example, catelogyId "652" gives "652-0-0-0-0". When catelogyId is empty,
                    // the previous searchOldId (possibly null) is sent.
                    searchOldId = catelogyId + "-0-0-0-0";
                }
                bundle.putString("searchOldId",searchOldId);
                bundle.putSerializable("category_filter", categoryFilter);
                if (categoryFilter != null) {
                    lastSelectedOrder = categoryFilter.getSelectedOrder();
                } else {
                    lastSelectedOrder = 0;
                }
                bundle.putInt("inlet", inlet);
                bundle.putInt("sortKey",sortType);
                bundle.putBoolean("productDetail",pageType.equals("productDetail"));
                bundle.putString("allCatelogyClickBuriesPoint", getStatisticsTag());
                bundle.putString("skuId", skuId);
				// groupPosition and childPosition start at Integer.MIN_VALUE, so these keys are
				// only added once a category has been chosen.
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
        // The label positions themselves are checked here, not the clicked position. So the
        // adjustment runs whenever any label of the active mode is placed (index >= 0).
        if (isLabelItem(firstLabelPosition) || isLabelItem(listSpacing) || isLabelItem(secondDisplayMode) || isLabelItem(fourthLabelPosition)) {
            p = adjustPosition(position);
        }

        ProductListEntity.WareInfoBean selectedItem = null;
        try {
            // If the lookup or the cast fails, selectedItem stays null and the click does nothing.
            selectedItem = (ProductListEntity.WareInfoBean) view.getAdapter().getItem(p);
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        if (selectedItem != null) {
            if (!TextUtils.isEmpty(selectedItem.eBookUrl)) {
                CommercialJumper.jump((BaseActivity) mContext, selectedItem.eBookUrl, (Commercial) null);
            } else if (!TextUtils.isEmpty(selectedItem.toMURL)) {
                CommercialJumper.jump((BaseActivity) mContext, selectedItem.toMURL, (Commercial) null);
                if (Log.D) Log.d("ProductListPresenter", "onItemClick() -->> toMURL = " + selectedItem.toMURL);
            } else {
                String fromUrl = selectedItem.targetUrl;
                if (Log.D) Log.d("ProductListPresenter", "onItemClick() -->> targetUrl = " + fromUrl);

                // Navigation needs an Activity. Returning here also skips all click tracking
                // below.
                if (!(getUI() instanceof Activity)) {
                    return;
                }
                ProductNavigator.navigate((Activity) getUI(),
                        Long.valueOf(selectedItem.wareId),
                        selectedItem.getName(),
                        selectedItem.imageurl,
                        selectedItem.jdPrice,
                        fromUrl,
                        buildLogKey(selectedItem),
                        sourceEntity);
            }
            // One-based position among the rows below the list headers. The adapter is expected to
            // be a HeaderViewListAdapter here. For example, p 5 with one header gives 5. The
            // promotion and coupon tracking below pass clickPosition - 1, which is zero-based.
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

    public final String buildLogKey(ProductListEntity.WareInfoBean bean) {
        // Returns null only when both logid and keyWord are empty. Otherwise an empty part is
        // written as "null"; for example, keyWord "phone" with no logid gives "phone-null".
        String logKey = null;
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
            ProductListEntity.WareInfoBean ware = (ProductListEntity.WareInfoBean) view.getAdapter().getItem(position);
            // No dialog for a missing item or for the productDetail page type. Returning false
            // lets the list handle the long click normally.
            if (ware == null || pageType == "productDetail") {
                return consume;
            }
            // The long click counts as consumed before the dialog is built, so a failure while
            // showing the dialog still consumes it.
            consume = true;
            try {
                // The row view's tag must be a ViewHolder2 holding productImage.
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
        // Maps a list position that counts inserted label rows back to the index of the product in
        // the adapter. In dual-label mode only secondDisplayMode and fourthLabelPosition count;
        // otherwise only firstLabelPosition and listSpacing. For example, with firstLabelPosition
        // 3 and listSpacing 8, position 5 becomes 4, 8 becomes 7 and 10 becomes 8, while 3 is
        // returned unchanged. In dual mode with 3 and 8, position 8 is also returned unchanged,
        // and 10 becomes 8.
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

    public final void showLongClickDialog(final ProductListEntity.WareInfoBean bean,
                                          final int position,
                                          final View productView) {
        JDDialog dialog = new JDDialog(mContext);
        final View longClickLayout = ImageUtil.inflate(R.layout.product_list_long_click_layout, null);
        dialog.setContentView(longClickLayout);
        //关注
        Button attentionBtn = (Button) longClickLayout.findViewById(R.id.product_list_attention_btn);
        // Follow is offered for every item, shielded or not.
        attentionBtn.setOnClickListener(new FollowClickListener(this, bean, dialog));
        //加入购物车
        Button addToCartBtn = (Button) longClickLayout.findViewById(R.id.product_list_add_to_cart_btn);
        // Shielded items get a dimmed add-to-cart button that cannot be clicked. setAlpha needs
        // API level 11 or above, so older devices only lose clickability.
        if (bean.needShield) {
            if(Build.VERSION.SDK_INT >= 11) {
                addToCartBtn.setAlpha(0.5f);
            }
            addToCartBtn.setClickable(false);
        } else {
            if(Build.VERSION.SDK_INT >= 11) {
                addToCartBtn.setAlpha(1.0f);
            }
            addToCartBtn.setOnClickListener(new AddCartClickListener(this, bean, position, productView, dialog));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Negative positions are never labels. In dual-label mode only the second and fourth positions
     * match; otherwise only the first and third (listSpacing).
     */
    private boolean isLabelItem(int position) {
        boolean isLabel = false;
        if (Log.D) {
            Log.d("ProductListPresenter", "isLabelItem() -->> position = " + position);
        }
        if (position >= 0) {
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
        ((ProductListView) getUI()).showNoResult();
    }

    private void disableStockFilter() {
        hasStock = false;
        // Clearing stock as well means applyStockFilter removes the key even if the filter is
        // enabled again without enableStockFilter.
        stock = "";
    }

    public final void applyStockFilter(JSONObject paramJson) {
        // A null parameter object is ignored.
        if (paramJson == null) {
            return;
        }

        // "stock":"have" is sent only when the stock filter is enabled and stock is "have". In
        // every other case the key is removed.
        if (hasStock) {
            if (TextUtils.equals(stock, "have")) {
                try {
                    paramJson.put("stock", "have");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (paramJson.has("stock")) {
                    paramJson.remove("stock");
                }
            }
        } else {
            if (paramJson.has("stock")) {
                paramJson.remove("stock");
            }
        }
    }

    public final void openTogetherSearch(String channelName) {
        Intent startRoateSearch = new Intent(mContext, ProductTogetherSearchActivity.class);
        startRoateSearch.putExtra("keyword", channelName);
        startRoateSearch.putExtra("tip", promotionInfo);
        startRoateSearch.putExtra("inlet", inlet);
        // getPageType may update pageType first. Every page type other than productDetail is sent
        // as a coupon batch search.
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

    public final void onSortByPrice(JSONObject paramJson) throws JSONException {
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
        // Toggles between 3 and 2. Any other current sort, including the initial -1, starts at 3.
        if (sortType == 3) {
            sortType = 2;
        } else {
            sortType = 3;
        }
        // The sort parameter is sent only for the search and catalog-map functions. For any other
        // functionId it is removed, so the server default applies.
        if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
            paramJson.put("sort", String.valueOf(sortType));
        } else {
            paramJson.remove("sort");
        }
    }

    public final boolean onSortByAmount(JSONObject paramJson) throws JSONException {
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
        // Returns true when this sort is already active, and then changes neither the parameters
        // nor sortType.
        if (sortType == 1) {
            return true;
        } else {
            sortType = 1;
            if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
                paramJson.put("sort", String.valueOf(sortType));
            } else {
                paramJson.remove("sort");
            }
            return false;
        }
    }

    public final boolean onSortBySynthesis(JSONObject paramJson) {
        sendSearchStatistics("Searchlist_Sortbykeyword", "", getStatisticsTag(), ProductListActivity.class);

        if (Log.D) {
            Log.d("ProductListActivity", "synthesis--pressed");
        }
        if (sortType == -2) {
            return true;
        } else {
            // Synthesis never sends a sort parameter, whatever the functionId.
            sortType = -2;
            paramJson.remove("sort");
            return false;
        }

    }

    public final boolean onSortByNew(JSONObject paramJson) throws JSONException {
        sendSearchStatistics("Searchlist_Sortbynew", "", getStatisticsTag(), ProductListActivity.class);
        if (sortType == 5) {
            return true;
        } else {
            sortType = 5;
            if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
                paramJson.put("sort", String.valueOf(sortType));
            } else {
                paramJson.remove("sort");
            }
            return false;
        }
    }

    public final boolean onSortByComments(JSONObject paramJson) throws JSONException {
        // Unlike the other sort handlers, the statistic is sent only when the sort actually
        // changes.
        if (sortType == 6) {
            return true;
        } else {
            sendSearchStatistics("Searchlist_Sortbycomments", "", getStatisticsTag(), ProductListActivity.class);
            sortType = 6;
            if ("searchCatelogy".equals(functionId) || "search".equals(functionId)) {
                paramJson.put("sort", String.valueOf(sortType));
            } else {
                paramJson.remove("sort");
            }
            return false;
        }
    }

    public final void clearShopRecommend() {
        if (shopInfo != null) {
            shopInfo.hasRecommendShop = false;
            shopInfo.hasRecommendActivityWithShop = false;
            shopInfo.hasRecommendActivityWithoutShop = false;
            // Runs only when shopInfo exists, and then also clears the brand advice text on the
            // current product list.
            productListModel.getProductList().betterBrandAdvice = "";
        }
    }

    public final void resetFilters() {
        priceId = -1;
        // Price is reset to "0", not to null or empty. Stock, sort and label positions are not
        // reset here.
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
        // Pushes the cleared empty-result flag to the activity when one is attached.
        if (activity != null) {
            activity.setEmptyResult(isEmptyResult);
        }
    }

    public final void enableStockFilter() {
        hasStock = true;
        stock = "have";
    }

    /**
     * Both accessors synchronize on this presenter, so the flag reads consistently across threads.
     */
    public final synchronized void setBusy(boolean busy) {
        isBusy = busy;
    }

    public final synchronized boolean isBusy() {
        return isBusy;
    }

    public final void clearLabelPositions() {
        if (hotTag != null) {
            hotTag = null;
        }
        // Every position is reset to -1 through its setter, so the adapters drop their inserted
        // rows as well.
        setFirstLabelPosition(-1);
        setSecondLabelPosition(-1);
        setThirdLabelPosition(-1);
        setFourthLabelPosition(-1);
    }

    private void setFirstLabelPosition(int firstLabelPosition) {
        this.firstLabelPosition = firstLabelPosition;
        if (listAdapter != null) {
            listAdapter.setFirstInsertPos(firstLabelPosition);
        }
    }

    /**
     * The second and fourth positions are the special indexes of secondListAdapter, the dual-label
     * list.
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
     * listSpacing holds the third label position and becomes the second insert position of
     * listAdapter.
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

    private void setFourthLabelPosition(int fourthLabelPosition) {
        this.fourthLabelPosition = fourthLabelPosition;
        if (secondListAdapter != null) {
            secondListAdapter.setSecondSpecialIndex(fourthLabelPosition);
        }
    }

    /**
     * Keeps both adapters on the same page type as the presenter.
     */
    private void setPageType(String pageType) {
        this.pageType = pageType;
        if (listAdapter != null) {
            listAdapter.setPageType(pageType);
        }
        if (secondListAdapter != null) {
            secondListAdapter.setSourceType(pageType);
        }
    }

    public final String getPageType() {
        // This overwrites the pageType field. A non-empty activityId takes precedence over
        // couponBatchId; with neither, the stored value is kept.
        if (!TextUtils.isEmpty(activityId)) {
            pageType = "productDetail";
        } else if (!TextUtils.isEmpty(couponBatchId)) {
            pageType = "couponbatch";
        }
        return pageType;
    }

    public final boolean isRepeatClick() {
        boolean isRepeat = false;
        long currentClickTime = System.currentTimeMillis();
        // A repeat does not move lastClickTime, so the 1000 ms window runs from the last accepted
        // click. For example, clicks at 0, 600 and 1100 ms: 600 is a repeat, 1100 is accepted.
        if (currentClickTime - lastClickTime < 1000) {
            isRepeat = true;
        } else {
            lastClickTime = currentClickTime;
        }
        return isRepeat;
    }
}
