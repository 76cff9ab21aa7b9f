/*
 * Drives a paged, tabbed product-recommendation list: it builds request parameters (source,
 * geneTabIndex, eventId, skus), hands them to a RecommendDataLoader that it creates lazily, and
 * passes each result page to RecommendGeneUtil, which draws the gene view. When the user leaves
 * the first tab, the loader's paging state (pageNo, filteredPages, loadedLastPage) is copied into
 * fields. It is pushed back onto the loader on return, so that tab resumes where it stopped
 * instead of reloading page one. Click callbacks from the view are wired in the constructor to
 * jumps, cart adds, feedback requests and tracking. Subclasses must implement onRefreshListData
 * and may override the empty hook methods to react to tips, errors, empty pages and gene tab
 * lists.
 */
package com.weltetia.common.recommend.generecommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.TypeToken;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.R;
import com.weltetia.common.recommend.RecommendAddCartUtils;
import com.weltetia.common.recommend.RecommendDataLoader;
import com.weltetia.common.recommend.RecommendJumpUtils;
import com.weltetia.common.recommend.RecommendMtaUtils;
import com.weltetia.common.recommend.entity.RecommendDetails;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendGene;
import com.weltetia.common.recommend.entity.RecommendGuide;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.entity.RecommendShop;
import com.weltetia.common.recommend.entity.RecommendTipsEvent;
import com.weltetia.common.recommend.entity.RecommendVideo;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecommendGeneManager {
    /**
     * Log tag used by every OKLog call in this class.
     */
    final String TAG = RecommendGeneManager.class.getSimpleName();

    RecommendGeneUtil recommendUtil;
    BaseActivity mActivity;
    /**
     * Product ids sent as a JSON "skus" array; when null or empty, no "skus" key is written.
     */
    private String mSkus[];
    /**
     * Sent as the request "source" and used as the origin in tracking and jumps; loadGeneData sets
     * 18 for any tab other than the first, and clearRecommendData sets it to 0.
     */
    int mFrom;
    /**
     * Bound to the main looper so that loader callbacks can run view hooks such as
     * onGeneTabDataFinish on the UI thread.
     */
    Handler mMainHandler;
    public RecommendDataLoader mDataLoader;
    /**
     * Set true once a page with items arrives; while false, onBottomPullUp will start or restart
     * loading.
     */
    boolean mHasData = false;
    /**
     * 进我的京东，进我的关注，下单成功页
     */
    public final static int FROM_MYJD = 0;
    public final static int FROM_MYCONCERN = 1;
    public final static int FROM_PAYSUCCESS = 2;
    public final static int FROM_ORDER_DETAIL = 3;
    public final static int FROM_ORDER_TRACE = 4; // 物流页
    public final static int FROM_SHOPPINGCAR = 6;
    public final static int FROM_HOME_PAGE = 9;
    public final static int FROM_OFTEN_BUY_LIST = 10;
    public final static int FROM_CONFIRMGOODSSUCCESS = 13;
    public final static int FROM_BROWSERHISTORY = 15;
    public final static int FROM_VIRTUAL_ORDERS = 17;

    //基因tab页从0
    int geneTabIndex = 0;
    /**
     * loadRecommendMore adopts this as pageNo only when it is greater than the current pageNo.
     */
    int nextPageNo; // 下一页页码
    boolean loadedLastPage; //是否已经加载完成了最后一页
    /**
     * Index of the tab shown before the last switch; 0 means the first tab is being left, so its
     * paging state is captured from the loader.
     */
    private int lastPosition = 0;
    /**
     * Saved paging state of the first tab; restored onto the loader by loadRecommendMore and
     * loadGeneData.
     */
    private int pageNo = 1; //当前的页码
    private int filteredPages; // 被过滤掉的页

    /**
     * The single product whose feedback overlay is open; onShowFeedbackUi closes the previous one
     * before opening a new one.
     */
    RecommendProduct feedbackProduct;

    /**
     * Targets for jpTest: level "1" opens the top URL, level "2" opens the bottom URL.
     */
    String publicTestTopUrl;
    String publicTestBottomUrl;

    /**
     * Key from the last tips event, passed on product and similar-item jumps.
     */
    int isFromTips = 0;
    /**
     * Set by a product click so that setTipsEvent swallows the next non-click event instead of
     * recording its key.
     */
    boolean productClick = false;
    private int scrollOffset;


    public RecommendGeneUtil getRecommendUtil() {
        return recommendUtil;
    }

    public void geneTabScorllMta() {
        RecommendMtaUtils.GeneTabSlideMta(mActivity);
    }

    public void loadRecommendMore() {
        // Switches back to the first tab with source FROM_MYJD and no skus, then pushes the saved
        // paging state into the existing loader so the next load continues. Example: pageNo 3 and
        // nextPageNo 5 give pageNo 5, and page 5 is marked not loaded. Does nothing when no loader
        // exists yet.
        geneTabIndex = 0;
        if (mDataLoader != null) {
            mFrom = FROM_MYJD;
            mSkus = null;
            try {
                JSONObject params = new JSONObject();
                // Paging only moves forward: a smaller or equal nextPageNo keeps the current
                // pageNo.
                if (nextPageNo > pageNo) {
                    pageNo = nextPageNo;
                }
                params.put("source", mFrom);
                params.put("geneTabIndex", 0);
                params.put("eventId", JDMtaUtils.getLastEventId());
                if (mSkus != null && mSkus.length > 0) {
                    JSONArray skuArray = new JSONArray();
                    for (int i = 0; i < mSkus.length; i++) {
                        skuArray.put(i, mSkus[i]);
                    }
                    params.put("skus", skuArray);
                }
                // The params object is replaced whole, so keys set only at creation, such as
                // needRecomTips, are dropped.
                mDataLoader.setParams(params);
            } catch (JSONException e) {
                OKLog.e(TAG, e);
            }
            mDataLoader.setFilteredPages(filteredPages);
            mDataLoader.setPageNo(pageNo);
            mDataLoader.setLoadedLastPage(loadedLastPage);
            mDataLoader.isPaging = true;//不重置页码
            mDataLoader.loadedMap.put(pageNo,false);//重置加载过得页码
            // Cleared so the next tab switch captures this tab's paging state again.
            lastPosition = 0;
        }
    }

    /**
     * 下一次刷新页码从第2页开始
     */
    public void setLoadSecondParam() {
        // Same parameter reset as loadRecommendMore, but ignores the saved state: the loader is
        // forced to page 2 with one filtered page and loadedLastPage false, so the next load
        // fetches page 2.
        geneTabIndex = 0;
        if (mDataLoader != null) {
            mFrom = FROM_MYJD;
            mSkus = null;
            try {
                JSONObject params = new JSONObject();
                params.put("source", mFrom);
                params.put("geneTabIndex", 0);
                params.put("eventId", JDMtaUtils.getLastEventId());
                if (mSkus != null && mSkus.length > 0) {
                    JSONArray skuArray = new JSONArray();
                    for (int i = 0; i < mSkus.length; i++) {
                        skuArray.put(i, mSkus[i]);
                    }
                    params.put("skus", skuArray);
                }
                mDataLoader.setParams(params);
            } catch (JSONException e) {
                OKLog.e(TAG, e);
            }
            mDataLoader.setFilteredPages(1);
            mDataLoader.setPageNo(2);
            mDataLoader.setLoadedLastPage(false);
            mDataLoader.isPaging = true;//不重置页码
            mDataLoader.loadedMap.put(2,false);//重置加载过得页码
            lastPosition = 0;
        }

    }


    /**
     * 基因页tab切换
     */
    public void loadGeneData(int index, RecommendGene gene) {
        // A null gene makes the whole call a no-op. Example: on the first tab at page 4, tapping
        // tab 2 saves pageNo 4. Going from tab 2 to tab 1 saves nothing, because lastPosition is
        // 2. Tapping tab 0 then restores page 4.
        if (gene != null) {
            // Capturing only when leaving the first tab keeps switches between other tabs from
            // overwriting its saved progress.
            if (lastPosition == 0 && mDataLoader != null) {
                pageNo = mDataLoader.getPageNo();
                filteredPages = mDataLoader.getFilteredPages();
                loadedLastPage = mDataLoader.isLoadedLastPage();
            }
            geneTabIndex = index;
            mFrom = FROM_MYJD;
            //第一个基因
            if (geneTabIndex == 0) {
                mFrom = FROM_MYJD;
                mSkus = null;
                try {
                    JSONObject params = new JSONObject();
                    params.put("source", mFrom);
                    params.put("geneTabIndex", geneTabIndex);
                    params.put("eventId", JDMtaUtils.getLastEventId());
                    if (mSkus != null && mSkus.length > 0) {
                        JSONArray skuArray = new JSONArray();
                        for (int i = 0; i < mSkus.length; i++) {
                            skuArray.put(i, mSkus[i]);
                        }
                        params.put("skus", skuArray);
                    }
                    if (mDataLoader != null) {
                        mDataLoader.setParams(params);
                    }
                } catch (JSONException e) {
                    OKLog.e(TAG, e);
                }
            } else {
                // Other tabs request by the gene's wareId under source 18. These values reach the
                // request only through refresh() below, because initPageDataLoader reads mFrom and
                // mSkus when it builds a new loader.
                mSkus = new String[]{gene.wareId};
                mFrom = 18;
            }
            // Returning to the first tab while the view's current list still has items only
            // restores paging on the existing loader. Any other case calls refresh, which destroys
            // the loader and starts again from page one.
            if (geneTabIndex == 0 && getCurrentRecommendList(geneTabIndex).size() > 0) {
                if (mDataLoader != null) {
                    mDataLoader.setPageNo(pageNo);
                    mDataLoader.setFilteredPages(filteredPages);
                    mDataLoader.setLoadedLastPage(loadedLastPage);
                    mDataLoader.isPaging = true;//不重置页码
                    mDataLoader.loadedMap.put(pageNo,false);//重置加载过得页码
                }
            } else {
                refresh();
            }
            // Recorded so the next call knows which tab is being left.
            lastPosition = index;
        }
    }

    /**
     * 跳公开测试
     */
    final void jpTest(String ogLevel){
        // Any level other than "1" or "2" returns before tracking, so the click is tracked only
        // for a known level.
        if(TextUtils.equals("1",ogLevel)) {
            gotoMWithUrl(mActivity, null, publicTestTopUrl);
        }else if(TextUtils.equals("2",ogLevel)) {
            gotoMWithUrl(mActivity, null, publicTestBottomUrl);
        }else {
            return;
        }
        RecommendMtaUtils.jumpPublicTestClickMta(mActivity, mFrom, ogLevel);
    }

    /**
     * 跳转H5
     */
    public static void gotoMWithUrl(final Context context, String locUrl, String url) {
        // A null or empty url does nothing. The url is wrapped as the "to" entry of a URLParamMap
        // inside a SerializableContainer, stored under "urlParamMap", with urlAction "to"; locUrl
        // is added only when non-empty.
        if(!TextUtils.isEmpty(url)){
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", url);
            Bundle mBundle = new Bundle();
            SerializableContainer serializableContainer = new SerializableContainer();
            serializableContainer.setMap(paramMap);
            mBundle.putSerializable("urlParamMap", serializableContainer);
            mBundle.putString("urlAction", "to");
            if(!TextUtils.isEmpty(locUrl)) {
                mBundle.putString("locUrl", locUrl);
            }
            DeepLinkCommonHelper.startWebActivity(context, mBundle, true);
        }
    }

    public void setTipsEvent(RecommendTipsEvent data) {
        // Small state machine. A click event sets productClick. The next non-click event only
        // clears it, and the one after that records its key. Example: click, then (false, 5)
        // leaves isFromTips unchanged, and a second (false, 5) sets it to 5.
        if (data != null) {
            if (OKLog.D) {
                OKLog.d(TAG, data.mKey + "---" + data.isClick);
            }
            if (data.isClick) {
                productClick = true;
            } else if (productClick) {
                productClick = false;
            } else {
                isFromTips = data.mKey;
            }
        }
    }

    public void loadRecommendData() {
        // The first call creates the loader, which loads page one. Later calls flag paging, so
        // results refresh only the list, and ask the loader for the next page.
        if (mDataLoader == null) {
            if (OKLog.D) {
                OKLog.d(TAG, "initPageDataLoader");
            }
            initPageDataLoader();
        } else {
            mDataLoader.isPaging = true;
            mDataLoader.tryShowNextPage();
        }
    }

    public void loadRecommendData(String[] skus) {
        // The skus are stored before loading so a newly created loader picks them up; an existing
        // loader has its params patched by updateDataLoaderSkus.
        mSkus = skus;
        updateDataLoaderSkus();
        loadRecommendData();
    }

    public synchronized void onBottomPullUp() {
        // Only acts while no page with items has arrived. An existing loader reloads page one;
        // otherwise a new one is built from the current fields.
        if (!mHasData) {
            if (mDataLoader == null) {
                initPageDataLoader();
            } else {
                mDataLoader.showPageOne();
            }
        }
    }

    public boolean hasData() {
        return mHasData;
    }

    public void setRecommendVisible(boolean isVisible){
        if(recommendUtil != null){
            recommendUtil.setVisible(isVisible);
        }
    }

    public void reSet() {
        // Destroying the loader makes the next load build a fresh one from the current mFrom,
        // mSkus and geneTabIndex; the footer is reset only on the first tab.
        if (mDataLoader != null) {
            mDataLoader.onDestroy();
            mDataLoader = null;
        }
        if (geneTabIndex == 0) {
            recommendUtil.setFootState(0);
        }
        this.mHasData = false;
    }

    /**
     * Called at the end of clearRecommendData after all state and view data are cleared.
     */
    protected abstract void onRefreshListData();

    private void initPageDataLoader() {
        mDataLoader = new RecommendDataLoader(mActivity, null) {

            @Override
            public void execute() {
                // errorCode, dataList, model and isPaging are the loader's own fields for the page
                // just received; 0 means success.
                if (errorCode == 0) {
                    if (dataList != null && dataList.size() > 0) {
                        mHasData = true;
                        // When the page starts with a product, that product is offered to the tips
                        // hook.
                        if (dataList.get(0) instanceof RecommendProduct) {
                            onRecommendTips((RecommendProduct) dataList.get(0));
                        }
                        // Without a model, the page counts as data (mHasData is already true) but
                        // nothing is drawn.
                        if (model == null) {
                            return;
                        }
                        // 基因推荐接口返回数据
                        final List<RecommendGene> recommendGenes = model.recommendDna != null
                                ? model.recommendDna : new ArrayList<RecommendGene>();
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onGeneTabDataFinish(recommendGenes);
                            }
                        });

                        String feedbackSendPicUrl = "";//滑动埋点链接
                        if (model.feedbackSendPicUrl != null) {
                            feedbackSendPicUrl = model.feedbackSendPicUrl;
                        }
                        // 第1页刷新整个基因页，分页时只刷新列表
                        if (!isPaging) {
                            // The guide comes from the loader's "asus" parameter; a parse failure
                            // is logged and leaves the guide null.
                            RecommendGuide recommendGuide = null;
                            String asus = getParamsAsus();
                            if (!TextUtils.isEmpty(asus)) {
                                try {
                                    recommendGuide = JDJSON.parseObject(asus, new TypeToken<RecommendGuide>() {
                                    });
                                } catch (Exception e) {
                                    if (OKLog.E) {
                                        OKLog.e(TAG, e);
                                    }
                                }
                            }
                            // First page: the whole gene view is rebuilt with list, guide and gene
                            // tabs, guide exposure is tracked, and the scroll position is reset.
                            recommendUtil.refreshRecommendGene(getList(), model.producttype, model.show_describe_type, model.reason, recommendGuide, model.recommendDna, true, false, feedbackSendPicUrl);
                            RecommendMtaUtils.guideExporMta(mActivity, recommendGuide, mFrom);
                            recommendUtil.resetScrollY4BuyGene();
                        } else {
                            // Later pages refresh only the list; show_describe_type is passed as
                            // the producttype argument.
                            onRefreshGeneView(model.show_describe_type, getList());
                        }
                    } else {
                        noData();
                        onRecommendNoData();
                    }
                } else {
                    // On error the view shows its error layout and the hook runs. reSet then drops
                    // the loader and clears mHasData, so the next pull-up builds a new loader.
                    showErrorPage();
                    onRecommendDataError();
                    reSet();
                }
            }

        };
        mDataLoader.isGene = true;
        try {
            JSONObject params = new JSONObject();
            params.put("source", mFrom);
            // needRecomTips is sent only for the home-page source, and geneTabIndex only for
            // source FROM_MYJD or 18.
            if (mFrom == FROM_HOME_PAGE) {
                params.put("needRecomTips", 1);
            }
            if (mFrom == FROM_MYJD || mFrom == 18) {
                params.put("geneTabIndex", geneTabIndex);
            }
            params.put("eventId", JDMtaUtils.getLastEventId());
            if (mSkus != null && mSkus.length > 0) {
                JSONArray skuArray = new JSONArray();
                for (int i = 0; i < mSkus.length; i++) {
                    skuArray.put(i, mSkus[i]);
                }
                params.put("skus", skuArray);
            }
            mDataLoader.setParams(params);
            // Params must be set before showPageOne, because the first request is built from them.
            mDataLoader.showPageOne();
        } catch (JSONException e) {

        }
    }


    /**
     * Returns the live list of the view's current tab, which onRecommendLongClick mutates in
     * place; the index argument is not read. Without a view, a new empty list is returned.
     */
    public ArrayList<RecommendItem> getCurrentRecommendList(int index) {
        RecommendGeneView geneView = recommendUtil.getRecommendGeneView();
        if (geneView != null) {
            return geneView.getCurrentItemList();
        }
        return new ArrayList<RecommendItem>();
    }

    /**
     * Null when either the gene view or its current RecyclerView is missing; the adapter is cast
     * to RcomGeneAdapter.
     */
    public RcomGeneAdapter getCurrentRecommendAdapter() {
        RcomGeneAdapter adapter = null;
        RecommendGeneView geneView = recommendUtil.getRecommendGeneView();
        if (geneView != null) {
            RecommendGeneRecyclerView recyclerView = geneView.getCurrentView();
            if (recyclerView != null) {
                adapter = (RcomGeneAdapter) recyclerView.getAdapter();
            }
        }
        return adapter;
    }

    public ArrayList<RecommendItem> toRecomendList(JDJSONArray array) {
        // A null array yields an empty list; each element becomes one RecommendItem in the same
        // order.
        ArrayList<RecommendItem> list = new ArrayList<RecommendItem>();
        if (array != null) {
            for (int i = 0, size = array.size(); i < size; i++) {
                list.add(new RecommendItem(array.getJSONObject(i)));
            }
        }
        return list;
    }

    final void noData() {
        // Shows the empty layout; no-op when the gene view does not exist.
        RecommendGeneView geneView = recommendUtil.getRecommendGeneView();
        if (geneView != null) {
            geneView.setEmptyLayout();
        }

    }

    final void showErrorPage() {
        // Shows the error layout; no-op when the gene view does not exist.
        RecommendGeneView geneView = recommendUtil.getRecommendGeneView();
        if (geneView != null) {
            geneView.setErrorLayot();
        }
    }

    protected void setHeadText(String headTitle) {

    }

    public void onRefreshGeneView(int producttype, ArrayList<?> dataList) {
        getRecommendUtil().refreshGeneView(producttype, dataList);
    }

    final void onRefreshGeneView() {
        getRecommendUtil().refreshGeneView();
    }

    protected void onRecommendTips(RecommendProduct product) {

    }

    protected void onRecommendDataError() {

    }

    protected void onRecommendNoData() {

    }

    protected void onGeneTabDataFinish(List<RecommendGene> recommendGenes) {

    }

    protected void onGeneTabChang(int currentIndex, int lastIndex) {

    }

    /**
     * Default of -1 for subclasses that do not track horizontal scroll.
     */
    protected int getScrollX() {
        return -1;
    }

    protected void onRecommendOnePageFinish() {

    }

    protected void onRecommendAddCar(RecommendProduct product) {
        // Tracks the add, then adds the product's wareId to the cart under the current source.
        RecommendMtaUtils.productAddCarMta(mActivity, product, mFrom);
        RecommendAddCartUtils.addCart(mActivity, product.wareId, mFrom);
    }

    protected void onRecommendAddCar(RecommendProduct product, String ep) {
        // The ep value goes only to tracking; the cart add is still keyed by mFrom.
        RecommendMtaUtils.productAddCarMta(mActivity, product, ep);
        RecommendAddCartUtils.addCart(mActivity, product.wareId, mFrom);
    }

    protected void onRecommendLongClick(RecommendProduct product, int position, String ep) {
        // Each getCurrentRecommendList call reads the live list, so sizes below reflect the
        // removal. Example: with 10 items, removing position 7 leaves 9, and 9 - 7 = 2 is under 4,
        // so more data is loaded.
        if (position < getCurrentRecommendList(geneTabIndex).size()) {
            getCurrentRecommendList(geneTabIndex).remove(position);
            RcomGeneAdapter adapter = getCurrentRecommendAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (getCurrentRecommendList(geneTabIndex).size() > 0 && (getCurrentRecommendList(geneTabIndex).size() - position) < 4) {
            loadRecommendData();
        }
        // The toast shows whether or not a removal happened.
        ToastUtils.showToastInCenter(mActivity, (byte) 2, mActivity.getResources().getString(R.string.no_recommend_string), 0);
        // An emptied list discards the loader and reloads from page one.
        if (getCurrentRecommendList(geneTabIndex).size() == 0) {
            reSet();
            loadRecommendData();
        }
        if (mDataLoader != null) {
            mDataLoader.recommendFeedBack(product.wareId, 0, 2, ep);
        }
        RecommendMtaUtils.deleteProductClickMta(mActivity, product, mFrom);
    }

    public int getFrom() {
        return mFrom;
    }

    /**
     * Drops the loader so a new one with the current params loads page one; refreshData instead
     * keeps the loader and calls showPageOne on it.
     */
    public void refresh() {
        reSet();
        onBottomPullUp();
    }

    public void refreshData() {
        this.mHasData = false;
        onBottomPullUp();
    }

    public boolean isLoadFinish() {
        // Reports false when no loader exists.
        if (mDataLoader != null) {
            return mDataLoader.isLoadedLastPage();
        }
        return false;
    }

    /**
     * 设置曝光数量
     */
    public void setExpoNum(int num) {
        // Forwarded to the exposure store only when both the util and its store exist.
        if (recommendUtil != null) {
            ExpoDataStore store = recommendUtil.getExpoDataStore();
            if (store != null) {
                store.setExpoNum(num);
            }
        }
    }

    /**
     * 设置bitmap配置
     */
    public void setBitmapConfig(Bitmap.Config mConfig) {
        // Forwarded to RecommendGeneUtil when it exists.
        if (recommendUtil != null) {
            recommendUtil.setBitmapConfig(mConfig);
        }
    }

    public RecommendGeneManager(BaseActivity activity, int from, String[] skus) {
        // Stores the initial source and skus; no loader is created until the first load call.
        mFrom = from;
        mSkus = skus;
        mMainHandler = new Handler(Looper.getMainLooper());
        mActivity = activity;
        recommendUtil = new RecommendGeneUtil(mActivity, this);
        recommendUtil.setClickedListener(new RecommendUtil.OnRecommendClickedListener() {

            @Override
            public void onEnterShopClick(RecommendShop shop) {
                // Jumps to the shop, then reports its click URL through the loader when one
                // exists; the other jump handlers follow the same pattern.
                RecommendJumpUtils.onEnterShop(mActivity, shop, mFrom);
                if (mDataLoader != null) {
                    mDataLoader.recommendClickRequest(shop.client_click_url);
                }
            }

            @Override
            public void onGeneClick(RecommendDna dna) {
                RecommendJumpUtils.onJumpGene(mActivity, dna, mFrom);
                if (mDataLoader != null) {
                    mDataLoader.recommendClickRequest(dna.client_click_url);
                }
            }

            @Override
            public void onEnterPromotionClick(RecommendPromotion promotion) {
                RecommendJumpUtils.onEnterPromotion(mActivity, promotion, mFrom);
                if (mDataLoader != null) {
                    mDataLoader.recommendClickRequest(promotion.client_click_url);
                }
            }

            @Override
            public void onShowFeedbackUi(RecommendProduct product, int position) {
                // Only one product shows feedback UI at a time; a null product just closes the
                // open overlay.
                if (feedbackProduct != null) {
                    feedbackProduct.isShowFeedbackUi = false;
                }
                if (product != null) {
                    product.isShowFeedbackUi = true;
                    feedbackProduct = product;
                }
                onRefreshGeneView();
            }

            @Override
            public void onDotMoreMta(int k) {
                RecommendMtaUtils.newFloatLayerMta(mActivity, mFrom, k);
            }

            @Override
            public void onRefresh() {
                onRefreshGeneView();
            }

            @Override
            public void onJumpPublicTest(String ogLevel) {
                jpTest(ogLevel);
            }

            @Override
            public void onGeneTabClick(int index, RecommendGene gene) {
                loadGeneData(index, gene);
            }

            @Override
            public void onGeneTabScorllMta() {
                geneTabScorllMta();
            }

            @Override
            public void onProductClick(RecommendProduct data) {
                // On the home page, marks a product click so setTipsEvent ignores the next
                // non-click tips event.
                if (mFrom == FROM_HOME_PAGE) {
                    productClick = true;
                }
                RecommendJumpUtils.onRecommendStartProductDetailActivity(mActivity, data, mFrom, isFromTips);
            }

            @Override
            public void onProductClick(RecommendProduct data, String ep) {
                RecommendJumpUtils.onRecommendStartProductDetailActivity(mActivity, data, mFrom, ep);
            }

            @Override
            public void onAddCarClick(RecommendProduct data) {
                onRecommendAddCar(data);
            }

            @Override
            public void onAddCarClick(RecommendProduct data, String ep) {
                onRecommendAddCar(data, ep);
            }

            @Override
            public void onSimilarClick(RecommendProduct data) {
                if (mFrom == FROM_HOME_PAGE) {
                    productClick = true;
                }
                RecommendJumpUtils.onRecommendStartSimilarActivity(mActivity, data, mFrom, isFromTips);
            }

            @Override
            public void onNoRecommendClick(RecommendProduct data, int position, String ep, ArrayList<Integer> positions) {
                onRecommendLongClick(data, position, ep);
            }

            @Override
            public void onRecommendReasonMta(String text) {
                RecommendMtaUtils.deleteProductResonClickMta(mActivity, text, mFrom);
            }

            @Override
            public void onRecommendVideoClick(RecommendVideo aggregation) {
                RecommendMtaUtils.aggregationClickMtaRealize(mActivity, aggregation.sourceValue, mFrom);
                if (mDataLoader != null) {
                    mDataLoader.recommendClickRequest(aggregation.client_click_url);
                }
            }

            @Override
            public void onRecommendChannelJump(RecommendDna dna) {

            }

            @Override
            public void onAggregationClick(RecommendDna recommendData) {
                RecommendJumpUtils.onJumpAggregation(recommendData, mActivity, mFrom);
                if (mDataLoader != null) {
                    mDataLoader.recommendClickRequest(recommendData.client_click_url);
                }
            }

            @Override
            public void onRecommendDetalis(RecommendDetails details) {
                RecommendJumpUtils.onJumpDetalis(details, mActivity, mFrom);
                if (mDataLoader != null) {
                    mDataLoader.recommendClickRequest(details.client_click_url);
                }
            }

            @Override
            public void onChannelUnderJump(String jumpurl, String wareList, String srvJson) {

            }

            @Override
            public void onRecommendMoneyExpo(String url) {

            }

            @Override
            public void onRecommendJump(String wareList, String srvJson) {

            }

            @Override
            public void onProductClick(RecommendProduct data, RecommendItem item) {

            }
        });
    }

    public void clearRecommendData() {
        // Returns every paging and tab field to its starting value (pageNo 1, nothing loaded,
        // source 0), clears the util's view and data, then notifies the subclass.
        reSet();
        mFrom = 0;
        mSkus = null;
        geneTabIndex = 0;
        lastPosition = 0;
        loadedLastPage = false;
        nextPageNo = 0;
        filteredPages = 0;
        pageNo = 1;

        recommendUtil.clear();
        recommendUtil.clearRecommendData();
        onRefreshListData();
    }

    public void sendExposureMta() {
        // On the home page, feeds a non-click event with key 0. Per setTipsEvent, this either
        // consumes a pending product click or sets isFromTips to 0.
        if (mFrom == FROM_HOME_PAGE) {
            setTipsEvent(new RecommendTipsEvent(false, 0));
        }
        if (recommendUtil != null) {
            recommendUtil.sendExposureMta(mActivity);
        }
    }

    public List<RecommendGene> getGene() {
        // Null only when the util is null; otherwise the util's gene tab list.
        return getRecommendUtil() != null ? getRecommendUtil().getRecommendGene() : null;
    }

    public int getGeneTabsPos() {
        return geneTabIndex;
    }

    public void jumpPublicTest() {
        // Opens the top public-test URL via level "1".
        jpTest("1");
    }

    public BaseActivity getmActivity() {
        return mActivity;
    }

    /**
     * Synchronized like onBottomPullUp, so a skus update and a pull-up start do not interleave.
     */
    public synchronized void setSkus(String[] skus) {
        mSkus = skus;
        updateDataLoaderSkus();
    }

    private void updateDataLoaderSkus() {
        // Patches only the existing loader's params. A null or empty array adds nothing and leaves
        // any earlier "skus" entry in place; failures are logged.
        if (mDataLoader != null) {
            try {
                if (mSkus != null && mSkus.length > 0) {
                    JSONArray skuArray = new JSONArray();
                    for (int i = 0; i < mSkus.length; i++) {
                        skuArray.put(i, mSkus[i]);
                    }
                    mDataLoader.getParams().put("skus", skuArray);
                }
            } catch (Exception e) {
                if (OKLog.E) {
                    OKLog.e(TAG, e);
                }
            }
        }
    }
}
