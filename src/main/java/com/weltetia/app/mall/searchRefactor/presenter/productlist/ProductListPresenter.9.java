package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.SearchLayerEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.TwoProduct;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.entity.ProductListHotTag;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public final class ProductListPresenter extends BasePresenter {
    private Long activityId;
    private String adeventid;
    private ProductListEntity productListEntity;
    ProductListActivity activity;
    private String exprid;
    private String logid;
    private String cachedLogid;

    private int currentPage = 1;

    private boolean forNoText = false;
    private ArrayList<SearchFilter> filterList = new ArrayList<>();
    private HashMap<String, SearchFilter> filterMap = new HashMap<>();
    /** 筛选属性名称列表 */
    ArrayList<String> filterAttrNames = new ArrayList<>();

    /**
     * 促销筛选图片地址
     */
    String promotionFilter = "";

    /**
     * 京东试用开关
     */
    Boolean hideJdDy = true;
    private SearchFilter brandFilterF;

    //-- 添加买赠活动筛选条数据

    /**
     * 买赠活动的id
     */
    String promotionID;


    private boolean selfIsTrue = false;

    private boolean firstToList = false;

    private boolean hasHotTags = false;
    private ProductListHotTag hotTag;

    //-- 品类导航的数据集
    ArrayList<Catelogy> catelogyList = new ArrayList<Catelogy>();
    ArrayList<Catelogy> catelogies = new ArrayList<Catelogy>();
    int lastGroupPosition = -1;
    int childIndex = -1;
    int groupIndex = -1;

    public boolean drawerShown = false;


    int firstLabelPosition = -1;
    int listSpacing = -1;
    int fourthLabelPosition = -1;

    int productSize = 0;
    private JDHandler handler = new JDHandler();

    ProductListEntity.WareInfoBean clickedWare = null;
    Context mContext;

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

            // filterCount counts only accepted names, so skipped entries do not use up slots.
            // Callers must pass maxNum of at least 1, because the check runs after the increment
            // and a cap of 0 would never stop the loop.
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
        // Per-response state is reset before parsing. promotionID is not reset here, so the drawer
        // and cap checks read the value from the last response that had a promotion block.
        filterAttrNames.clear();
        filterList.clear();
        promotionFilter = "";
        hideJdDy = true;
        if (needClear) {
            resetFilters();
        }

        if (result == null) {
            drawerShown = false;
        } else {

            // 解析返回的促销信息
            try {
                JSONObjectProxy promotionInfo = result.getJSONObjectOrNull("filterItemPromotion");
                if (promotionInfo != null) {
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

                // The cap is 4 filter names, 3 when the promotion filter has both an id and an
                // image, and one less again when the trial filter is shown, so it always lands
                // between 2 and 4.
                filterAttrNames = pickFilterNames(filterAttrs, maxFilterNum, filterEntryMap);
            }
            // The drawer shows when at least one filter name survived, or when the promotion
            // filter alone is valid.
            if ((filterAttrNames != null) && (filterAttrNames.size() != 0)) {
                drawerShown = true;
            } else if (!TextUtils.isEmpty(promotionID) && !TextUtils.isEmpty(promotionFilter)) {
                drawerShown = true;
            } else {
                drawerShown = false;
            }
        }
    }

    /**
     * Returns "group-child" indexes, for example "2-3" for child 3 of group 2. A match on a group
     * itself returns "i-0", the same as its first child. Returns "" when the id is empty, the list
     * is null or nothing matches.
     */
    private static String findCategoryPath(List<Catelogy> categories, String cateID) {
        if (TextUtils.isEmpty(cateID) || categories == null) {
            return "";
        }
        for (int i = 0; i < categories.size(); i++) {
            // Ids are compared after trimming both sides, so surrounding spaces do not prevent a
            // match.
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
        post(new RefreshCategoryTask(this));
    }

    /**
     * Returns null when the type block or its "value" array is missing, or the type is not listed.
     * Each known type maps to a fixed SearchFilter code from 8 to 13.
     */
    private SearchFilter createFilter(JSONObjectProxy searchResult, String type) {
        SearchFilter filter = null;
        JSONArrayPoxy values = null;
        String key = "";
        try {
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
                // Registers the filter by display name so that pickFilterNames can match names
                // against filterMap.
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
                filter = new SearchFilter(values, 13);
                filter.setFilterName(key);
                filter.setFilterNameId("packstate");
                // packstate gets selected order -1 and, unlike the other types, is not put into
                // filterMap.
                filter.setSelectedOrder(-1);
            }
        }
        return filter;
    }

    private void handleTags(JSONObjectProxy data) {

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
            // The first response with tags creates hotTag. Later responses only merge new tags
            // while hasHotTags is set.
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
            // Label positions are set once, while still at -1, and never in forNoText mode. The
            // third position is 11 * 2 - 1 = 21.
            if (hotTag.getTagList().size() > 0
                    && firstLabelPosition == -1 && !forNoText) {
                setFirstLabelPosition(10);
                setSecondLabelPosition(5);
            }
            if (hotTag.getOtherTagList().size() > 0
                    && listSpacing == -1
                    && fourthLabelPosition == -1 && !forNoText) {
                setThirdLabelPosition(11 * 2 - 1);
                setFourthLabelPosition(11);
            }

            // The exposure statistic is sent on every call that has tags, not just the first.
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

    private ArrayList<ProductListEntity.WareInfoBean> extractProducts(ProductListEntity entity) {
        ArrayList<ProductListEntity.WareInfoBean> productList = null;
        if (entity == null) {
            //do nothing......
        } else {
            // Activity lists take activityProducts as they are. logid, exprid, selfIsTrue and the
            // per-ware flags are only updated for normal search results.
            if (activityId != null) {
                productList = (ArrayList<ProductListEntity.WareInfoBean>) (entity.activityProducts);
            } else {
                logid = entity.logid;
                // cachedLogid keeps the logid of page 1, while logid follows the latest page.
                if (currentPage == 1) {
                    cachedLogid = logid;
                }
                productList = (ArrayList<ProductListEntity.WareInfoBean>) (entity.wareInfo);
                if (productList != null && productList.size() != 0) {
                    // Copies the response-level flags and ids onto each ware, so a single item
                    // carries them once it is split into rows.
                    for (int k = 0; k < productList.size(); k++) {
                        productList.get(k).isBookDisc = entity.isBookDisc;
                        productList.get(k).isFood = entity.isFood;
                        productList.get(k).isShowNetContent = entity.netContent;
                        productList.get(k).logid = entity.logid;
                        productList.get(k).adeventid = entity.adEventId;
                        adeventid = entity.adEventId;
                    }
                }
                // A missing exprid becomes the literal text "null", not a null reference.
                exprid = entity.exprid == null ? "null" : entity.exprid;
                selfIsTrue = entity.selfIsTrue;
            }
            ((ProductListView) getUI()).showSortBar();

            // On the first page of a first entry, a result of zero or one product hides the price
            // bar.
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

        // Pairs products two per row. For example, a page of 7 with no carried item keeps the 7th
        // in clickedWare and returns 3 rows. On the next page, that item is placed at index 0, so
        // 5 new items become 6 and form 3 rows.
        try {
            ArrayList<ProductListEntity.WareInfoBean> productList = extractProducts(entity);
            if (Log.D) {
                Log.d("ProductListPresenter", "toSecondList() -->> productList.size() = "
                        + productList.size());
            }

            if (productList != null && clickedWare != null) {
                productList.add(0, clickedWare);
                clickedWare = null;
            }

            // When the list size equals productSize, every item is paired, including an odd last
            // one, and nothing is carried over.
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
            // Any failure while pairing yields null instead of a partial list.
            twoList = null;
        }
        return twoList;
    }

    @Override
    protected final void onSuspend() {
    }

    /**
     * activity and its category panel must be set before this runs.
     */
    private void bindListViews(){
        activity.getCategoryPanel().getLeftListView().setOnItemClickListener(new CategoryClickListener(this));
        activity.getCategoryPanel().getRightListView().setOnItemClickListener(new SubCategoryClickListener(this));
    }

    /**
     * Posting is skipped when there is no handler.
     */
    private void post(Runnable runnable) {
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
            return catelogies == null ? 0 : catelogies.size();
        }

        @Override
        public final Object getItem(int arg0) {
            // Items are read from catelogies directly, so getItem and getItemId are not used by
            // this adapter.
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
                // Row 0 is prefixed with the "all" label string.
                if(arg0 ==0){
                    holder.textView.setText(mContext.getResources().getString(R.string.filter_all) + catelogyList.get(arg0).getName());
                } else {
                    holder.textView.setText(catelogyList.get(arg0).getName());
                }
            }
            return arg1;
        }

    }

    public interface DataReadyListener {
        void onDataReady(SearchLayerEntity result);
    }
    static final class ItemHolder {
        public TextView textView;


    }

    static final class GridItemHolder {
        public TextView textView;
        public RelativeLayout backgroundLayout;

    }
}
